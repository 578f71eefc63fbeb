/*
 * Serializable key-value record backed by a HashMap. Key order in getKeys, getValues and toString
 * is therefore unspecified, and null keys are accepted.
 */
package org.selmeren.core.scs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class DataHolder implements Serializable {

    private Map data;

    public DataHolder() {

        this.data = new HashMap();
    }

    public Object get(Object key) {
        return data.get(key);
    }

    public void set(Object key, Object value) {
        data.put(key, value);
    }

    public Object[] getKeys() {
        return data.keySet().toArray();
    }

    public Object[] getValues() {
        return data.values().toArray();
    }

    /**
     * Writes each entry as key-value followed by a comma, so {temp=21} gives "temp-21," and an
     * empty holder gives an empty string.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < getKeys().length; i++) {
            Object key = getKeys()[i];
            Object value = get(key);
            sb.append(key + "-" + value);
            sb.append(",");
        }
        return sb.toString();
    }

}
