/*
 * Renders a time stamp property as a gml:timeStamp XML fragment, wrapping the text of the
 * inherited time primitive; construction and storage of that primitive come from
 * TimePrimitiveProperty.
 */
package org.selmeren.model.gml.temporal;

import org.selmeren.model.gml.base.AssociationAttribute;

public class TimeStamp extends TimePrimitiveProperty {
    public TimeStamp() {
        super();
    }

    /**
     * The association is passed straight to the parent constructor.
     */
    public TimeStamp(AssociationAttribute association) {
        super(association);
    }

    public String toString() {
        StringBuffer sbResult = new StringBuffer();
        sbResult.append("<gml:timeStamp>\n");
        // Without a time primitive the element stays empty.
        if (getTimePrimitive() != null)
            sbResult.append(getTimePrimitive().toString());
        sbResult.append("</gml:timeStamp>\n");
        return sbResult.toString();
    }
}
