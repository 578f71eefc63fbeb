// Stand-in for the TinyDB Java tools' net.tinyos.tinydb.QueryResult (TinyOS 1.x, not on Maven Central):
// one result row of a query, the field values in the query's field order.
package net.tinyos.tinydb;

import java.util.Vector;

public class QueryResult {

    private TinyDBQuery query;

    private Vector values;

    public QueryResult(TinyDBQuery query, Vector values) {
        this.query = query;
        this.values = values;
    }

    public TinyDBQuery getQuery() {
        return query;
    }

    public Vector getFieldValueObjs() {
        return values;
    }

    /** The value of the field of that name (case ignored), or null. */
    public Object getFieldObj(String name) {
        for (int i = 0; i < query.numFields() && i < values.size(); i++) {
            if (query.getField(i).getName().equalsIgnoreCase(name)) {
                return values.get(i);
            }
        }
        return null;
    }
}
