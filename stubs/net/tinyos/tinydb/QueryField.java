// Stand-in for the TinyDB Java tools' net.tinyos.tinydb.QueryField (TinyOS 1.x, not on Maven Central):
// one attribute of the catalog or one field of a query.
package net.tinyos.tinydb;

public class QueryField {

    private String name;

    private int idx;

    public QueryField(String name, int idx) {
        this.name = name;
        this.idx = idx;
    }

    public String getName() {
        return name;
    }

    /** Position of the attribute in the catalog, as the motes know it. */
    public int getIdx() {
        return idx;
    }
}
