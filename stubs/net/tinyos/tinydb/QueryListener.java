// Stand-in for the TinyDB Java tools' net.tinyos.tinydb.QueryListener (TinyOS 1.x, not on Maven Central).
package net.tinyos.tinydb;

public interface QueryListener {

    void addQuery(TinyDBQuery q);

    void removeQuery(TinyDBQuery q);
}
