/*
 * Loads cache settings from a cache.conf resource found through the context class loader, then
 * builds the comparer and discard parser from the configured class names. Each setting is matched
 * by prefix plus field name and converted through the field type's String constructor, so
 * subclasses call init again for their own fields. Getters turn the second-based lifetime and
 * intervals into milliseconds.
 */
package org.selmeren.core.scs.cache.impl;

import java.lang.reflect.Field;
import java.util.Properties;

import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.cache.Comparer;
import org.selmeren.core.scs.cache.DiscardParser;

public abstract class CacheConfig {
    protected Comparer        comparer            = null;
    /**
     * Class names are resolved through ObjectFactory when the constructor runs, and a failure
     * leaves the matching object null.
     */
    protected String          comparerClass       = "cache.comparer.SimpleComparer";
    protected DiscardParser   discardParser       = null;
    protected String          discardParserClass  = "cache.discard.OrderParser";
    protected String          discardPolicy       = "";

    /**
     * -1 turns off the size check in CacheMaintainer.
     */
    protected Integer         maxCacheSize        = -1;                          // entry number
    protected Float           maxEntryLifeTime    = -1.0F;                              // entry
                                                                             // life
                                                                             // time

    protected Properties      prop;
    protected Float           shrinkInterval      = 1.0F;                               // shrink
                                                                             // interval

    protected Integer         shrinkSize          = 1;

    /**
     * Settings are loaded before the factories run, so a configured class name and discard policy
     * take effect.
     */
    public CacheConfig(String prefix) {
        init(CacheConfig.class, prefix);
        createComparer();
        createDiscardParser();
    }

    public DiscardParser getDiscardParser() {
        return this.discardParser;
    }

    public Comparer getComparer() {
        return this.comparer;
    }

    public String getDiscardPolicy() {
        return this.discardPolicy;
    }

    public Integer getMaxCacheSize() {
        return this.maxCacheSize;
    }

    /**
     * Seconds are truncated before scaling, so a configured 2.7 gives 2000 ms.
     */
    public Long getMaxEntryLifeTime() {
        return this.maxEntryLifeTime.longValue() * 1000L;
    }

    /**
     * A value of 1.0 seconds gives 1000.0 ms; CacheMaintainer sleeps this long between passes.
     */
    public Float getShrinkInterval() {
        return this.shrinkInterval * 1000.0F;
    }

    public Integer getShrinkSize() {
        return this.shrinkSize;
    }

    private void createComparer() {
        try {
            this.comparer = (Comparer) ObjectFactory.newInstance().createObject(this.comparerClass);

        } catch (Exception ex) {
            return;
        }
    }

    private void createDiscardParser() {
        try {
            // The policy string goes to a one-String constructor first; a parser without one is
            // built with no arguments, and if both fail discardParser stays null.
            this.discardParser = (DiscardParser) ObjectFactory.newInstance().createObject(this.discardParserClass, new Class[] { String.class }, new Object[] { this.discardPolicy });
        } catch (Exception e) {
            try {
                this.discardParser = (DiscardParser) ObjectFactory.newInstance().createObject(this.discardParserClass);
            } catch (Exception ex) {
                return;
            }
        }
    }

    protected void init(Class classType, String prefix) {
        // A null prefix matches bare field names; otherwise prefix "db" looks up keys such as
        // db.tableName.
        if (prefix == null)
            prefix = "";
        else
            prefix = prefix + ".";
        this.prop = new Properties();
        try {
            // A missing resource or an unreadable stream ends loading silently and keeps every
            // field at its default.
            this.prop.load(Thread.currentThread().getContextClassLoader().getResource("cache.conf").openStream());
        } catch (Exception e) {
            return;
        }
        // getDeclaredFields covers only the given class, not its parents or subclasses.
        Field[] fields = classType.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (this.prop.containsKey(prefix + fields[i].getName())) {
                try {

                    // A value like "50" becomes new Integer("50"); a field type without a String
                    // constructor throws, and the failure is printed without stopping the loop.
                    fields[i].set(this, fields[i].getType().getConstructor(new Class[] { String.class }).newInstance(new Object[] { this.prop.getProperty(prefix + fields[i].getName()) }));
                    System.out.println("set " + fields[i].getName() + " to " + this.prop.getProperty(prefix + fields[i].getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
