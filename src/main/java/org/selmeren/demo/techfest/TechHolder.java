/*
 * Stores arbitrary keys and values in a HashMap and returns its keys and values as arrays.
 */
package org.selmeren.demo.techfest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Key/value data holder class
 *  
 */
public class TechHolder implements Serializable
{
    private Map data = new HashMap();

    public Object get(Object key)
    {
        return data.get(key);
    }

    public void set(Object key, Object value)
    {
        data.put(key, value);
    }

    public Object[] getKeys()
    {
        return data.keySet().toArray();
    }

    public Object[] getValues()
    {
        return data.values().toArray();
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Pairs follow HashMap order, and every pair is followed by a comma, so one entry a→1
        // prints "a-1,". getKeys builds a new array on each call.
        for (int i = 0; i < getKeys().length; i++)
        {
            Object key = getKeys()[i];
            Object value = get(key);
            sb.append(key + "-" + value);
            sb.append(",");
        }

        return sb.toString();
    }
}
