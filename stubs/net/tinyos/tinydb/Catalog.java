// Stand-in for the TinyDB Java tools' net.tinyos.tinydb.Catalog (TinyOS 1.x, not on Maven Central):
// the attributes the motes can report, read from a plain text file (one attribute name a line,
// '#' starts a comment). An attribute's line number (from 0) is its index on the motes.
package net.tinyos.tinydb;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Catalog {

    public static Catalog curCatalog = null;

    private List<QueryField> attrs = new ArrayList<QueryField>();

    public Catalog(String file) throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(file));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                int hash = line.indexOf('#');
                if (hash >= 0) {
                    line = line.substring(0, hash);
                }
                line = line.trim();
                if (line.length() > 0) {
                    attrs.add(new QueryField(line, attrs.size()));
                }
            }
        } finally {
            in.close();
        }
    }

    public static Catalog currentCatalog() {
        return curCatalog;
    }

    public int numAttrs() {
        return attrs.size();
    }

    public QueryField getAttr(int i) {
        return attrs.get(i);
    }

    /** The attribute of that name (case ignored), or null. */
    public QueryField getAttr(String name) {
        for (int i = 0; i < attrs.size(); i++) {
            if (attrs.get(i).getName().equalsIgnoreCase(name)) {
                return attrs.get(i);
            }
        }
        return null;
    }
}
