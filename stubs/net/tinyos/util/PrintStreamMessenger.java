// Stand-in for net.tinyos.util.PrintStreamMessenger of the TinyOS Java SDK.
package net.tinyos.util;

import java.io.PrintStream;

public class PrintStreamMessenger implements Messenger {
    public static PrintStreamMessenger err = new PrintStreamMessenger(System.err);

    private PrintStream out;

    public PrintStreamMessenger(PrintStream out) {
        this.out = out;
    }

    public void message(String s) {
        out.println(s);
    }
}
