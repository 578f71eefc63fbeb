package org.selmeren.model.gml.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * <p>Java class for ValueArrayProperty complex type. <p/>
 */
public class ValueArrayProperty implements Serializable {

    /**
     * Starts empty, so addValueObject works before any setValueObjects call.
     */
    private Collection valueObjects = new ArrayList();

    /**
     * Gets the value of the valueObject property. <p> Objects of the following type(s) are allowed in the list
     * {@link ValueObject } </p>
     *
     * @return an unmodifiable collection of {@link ValueObject } objects.
     */
    public Collection getValueObjects() {
        // This is a read-only view over the live collection, not a copy. Changes made through add
        // and remove show through it.
        return Collections.unmodifiableCollection(valueObjects);
    }

    /**
     * Keeps the given collection itself. With null, getValueObjects, toString, add and remove all
     * throw NullPointerException.
     */
    public void setValueObjects(Collection valueObjects) {
        this.valueObjects = valueObjects;
    }

    public boolean addValueObject(ValueObject vp) {
        return valueObjects.add(vp);
    }

    public boolean removeValueObject(ValueObject vp) {
        return valueObjects.remove(vp);
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("<gml:valueComponents>\n");
        // Entries are written back to back in iteration order, with no separator. A null entry
        // throws NullPointerException.
        for (Iterator it = getValueObjects().iterator(); it.hasNext();) {
            buff.append(it.next().toString());
        }
        buff.append("</gml:valueComponents>\n");
        return buff.toString();
    }
}
