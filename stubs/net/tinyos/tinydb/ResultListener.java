// Stand-in for the TinyDB Java tools' net.tinyos.tinydb.ResultListener (TinyOS 1.x, not on Maven Central).
package net.tinyos.tinydb;

public interface ResultListener {

    void addResult(QueryResult qr);
}
