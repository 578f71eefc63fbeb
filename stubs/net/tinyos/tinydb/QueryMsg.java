// Stand-in for the TinyDB Java tools' query message (TinyOS 1.x, not on Maven Central), AM type 101.
// Payload: 0 query id, 1 kind (0 run, 1 abort), 2-5 epoch duration ms, 6 number of fields,
// 7 number of conditions, then one attribute index a field, then 4 bytes a condition:
// attribute index, operator code (TinyDBQuery.OPS), signed 16-bit value. Little-endian.
package net.tinyos.tinydb;

import java.util.List;

import net.tinyos.message.Message;

public class QueryMsg extends Message {

    public static final int AM_TYPE = 101;

    public static final int RUN = 0;

    public static final int ABORT = 1;

    public QueryMsg(TinyDBQuery query, int kind) {
        super(8 + query.numFields() + 4 * query.getConditions().size());
        amTypeSet(AM_TYPE);
        setUIntElement(0, 8, query.getId());
        setUIntElement(8, 8, kind);
        setUIntElement(16, 32, query.getEpochDuration());
        setUIntElement(48, 8, query.numFields());
        setUIntElement(56, 8, query.getConditions().size());
        int offset = 64;
        for (int i = 0; i < query.numFields(); i++) {
            setUIntElement(offset, 8, query.getField(i).getIdx());
            offset += 8;
        }
        List<int[]> conditions = query.getConditions();
        for (int i = 0; i < conditions.size(); i++) {
            setUIntElement(offset, 8, conditions.get(i)[0]);
            setUIntElement(offset + 8, 8, conditions.get(i)[1]);
            setSIntElement(offset + 16, 16, conditions.get(i)[2]);
            offset += 32;
        }
    }
}
