// Stand-in for the TinyDB Java tools' net.tinyos.tinydb.TinyDBQuery (TinyOS 1.x, not on Maven Central):
// a query as SensorQueryer translated it: id, fields, WHERE conditions, epoch duration.
package net.tinyos.tinydb;

import java.util.ArrayList;
import java.util.List;

public class TinyDBQuery {

    /** Operators of a WHERE condition, by their code on the motes. */
    public static final String[] OPS = {"=", "!=", ">", ">=", "<", "<="};

    private int id;

    private String sql;

    private int epochDuration;

    private List<QueryField> fields = new ArrayList<QueryField>();

    /** Each condition: {attribute index, operator code, value}. */
    private List<int[]> conditions = new ArrayList<int[]>();

    public TinyDBQuery(byte qid, int epochDuration) {
        this.id = qid & 0xff;
        this.epochDuration = epochDuration;
    }

    public int getId() {
        return id;
    }

    public void setSQL(String sql) {
        this.sql = sql;
    }

    public int getEpochDuration() {
        return epochDuration;
    }

    public void addField(QueryField field) {
        fields.add(field);
    }

    public int numFields() {
        return fields.size();
    }

    public QueryField getField(int i) {
        return fields.get(i);
    }

    public void addCondition(QueryField field, int op, int value) {
        conditions.add(new int[] {field.getIdx(), op, value});
    }

    public List<int[]> getConditions() {
        return conditions;
    }
}
