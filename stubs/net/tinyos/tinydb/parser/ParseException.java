// Stand-in for the TinyDB Java tools' net.tinyos.tinydb.parser.ParseException (TinyOS 1.x, not on Maven Central).
package net.tinyos.tinydb.parser;

public class ParseException extends Exception {

    public ParseException(String msg) {
        super(msg);
    }
}
