// Stand-in for net.tinyos.util.Messenger of the TinyOS Java SDK: where a packet source reports.
package net.tinyos.util;

public interface Messenger {
    void message(String s);
}
