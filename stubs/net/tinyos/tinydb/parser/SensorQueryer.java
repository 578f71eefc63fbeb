// Stand-in for the TinyDB Java tools' net.tinyos.tinydb.parser.SensorQueryer (TinyOS 1.x, not on Maven
// Central): translates "SELECT f1, f2 FROM sensors [WHERE a op n [AND ...]] [EPOCH DURATION ms]"
// into a TinyDBQuery; fields and condition attributes must be in the current catalog.
package net.tinyos.tinydb.parser;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tinyos.tinydb.Catalog;
import net.tinyos.tinydb.QueryField;
import net.tinyos.tinydb.TinyDBQuery;

public class SensorQueryer {

    public static final int DEFAULT_EPOCH_DURATION = 1024;

    /**
     * Only this SELECT … FROM … WHERE … EPOCH DURATION form is accepted. The aggregates and GROUP
     * BY that TinyDB's parser takes give a ParseException here.
     */
    private static final Pattern QUERY = Pattern.compile(
            "\\s*SELECT\\s+(.+?)\\s+FROM\\s+\\w+(?:\\s+WHERE\\s+(.+?))?(?:\\s+EPOCH\\s+DURATION\\s+(\\d+))?\\s*;?\\s*",
            Pattern.CASE_INSENSITIVE);

    private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*(!=|<>|>=|<=|=|>|<)\\s*(-?\\d+)\\s*");

    public static TinyDBQuery translateQuery(String sql, byte queryId) throws ParseException {
        Matcher m = QUERY.matcher(sql);
        if (!m.matches()) {
            throw new ParseException("Not a TinyDB query: " + sql);
        }
        Catalog catalog = Catalog.currentCatalog();
        if (catalog == null) {
            throw new ParseException("No catalog loaded");
        }
        int epoch = m.group(3) != null ? Integer.parseInt(m.group(3)) : DEFAULT_EPOCH_DURATION;
        TinyDBQuery query = new TinyDBQuery(queryId, epoch);
        StringTokenizer st = new StringTokenizer(m.group(1), ",");
        while (st.hasMoreTokens()) {
            query.addField(attr(catalog, st.nextToken().trim()));
        }
        if (m.group(2) != null) {
            String[] conditions = m.group(2).split("(?i)\\s+AND\\s+");
            for (int i = 0; i < conditions.length; i++) {
                Matcher c = CONDITION.matcher(conditions[i]);
                if (!c.matches()) {
                    throw new ParseException("Bad condition: " + conditions[i]);
                }
                String op = c.group(2).equals("<>") ? "!=" : c.group(2);
                int code = 0;
                while (!TinyDBQuery.OPS[code].equals(op)) {
                    code++;
                }
                query.addCondition(attr(catalog, c.group(1)), code, Integer.parseInt(c.group(3)));
            }
        }
        return query;
    }

    private static QueryField attr(Catalog catalog, String name) throws ParseException {
        QueryField field = catalog.getAttr(name);
        if (field == null) {
            throw new ParseException("Unknown attribute: " + name);
        }
        return field;
    }
}
