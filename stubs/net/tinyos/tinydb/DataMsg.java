// Stand-in for the TinyDB Java tools' result message (TinyOS 1.x, not on Maven Central), AM type 100.
// Payload: 0 query id, then one signed 16-bit little-endian value a field of the query, in the
// query's field order.
package net.tinyos.tinydb;

import java.util.Vector;

import net.tinyos.message.Message;

public class DataMsg extends Message {

    public static final int AM_TYPE = 100;

    public DataMsg() {
        super(1);
        amTypeSet(AM_TYPE);
    }

    public int getQueryId() {
        return (int) getUIntElement(0, 8);
    }

    /** The values of the query's fields (as many as the message holds). */
    public Vector getValues(TinyDBQuery query) {
        Vector values = new Vector();
        for (int i = 0; i < query.numFields() && 1 + 2 * i + 2 <= dataLength(); i++) {
            values.add(Integer.valueOf((int) getSIntElement(8 + 16 * i, 16)));
        }
        return values;
    }
}
