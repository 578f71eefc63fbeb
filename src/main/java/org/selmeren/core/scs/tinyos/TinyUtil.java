/*
 * Static helpers for TinyDB queries and mote connections. parseSensorSQL expands "*" in a query
 * into the current catalog's attribute names. parseColumnNamesFrom then pulls the column list out
 * of a SELECT. parseQueryResult combines the two to map each column to its non-empty value in a
 * QueryResult. getMoteIF builds a MoteIF over a resurrecting PhoenixSource for a comm string and
 * group id.
 */
package org.selmeren.core.scs.tinyos;

import java.util.HashMap;
import java.util.StringTokenizer;

import net.tinyos.message.MoteIF;
import net.tinyos.packet.BuildSource;
import net.tinyos.packet.PhoenixSource;
import net.tinyos.tinydb.Catalog;
import net.tinyos.tinydb.QueryResult;
import net.tinyos.util.PrintStreamMessenger;

public final class TinyUtil {
  /**
   * Extracts the column names as an instance of java.lang.String from a SQL
   * string
   * 
   * @param queryString
   * @return the column names, an empty array if the string doesn't start with
   *         SELECT, or null if the fields contain '*'
   */
  public static Object[] parseColumnNamesFrom(String queryString) {
    String fields = "";
    // The prefix check is case-sensitive, so "select x from t" gives an empty array.
    if (queryString.startsWith("SELECT")) {
      // Takes the text between "SELECT" and "FROM", so the query must contain "FROM". For example,
      // "SELECT light, temp FROM s" yields " light, temp ", which is split on commas and trimmed
      // to ["light", "temp"].
      fields = queryString.substring(6, queryString.indexOf("FROM"));
      if (fields.indexOf("*") >= 0) {
        return null;
      }
      StringTokenizer st = new StringTokenizer(fields, ",");
      Object[] results = new Object[st.countTokens()];
      for (int i = 0; i < results.length; i++) {
        results[i] = st.nextToken().trim();
      }
      return results;
    } else {
      return new Object[0];
    }
  }

  public static HashMap parseQueryResult(Object[] columnNames, QueryResult result) {
    HashMap mapped = new HashMap();
    for (int i = 0; i < columnNames.length; i++) {
      Object value = result.getFieldObj(columnNames[i].toString());
      // Null and empty-string values are skipped, so the map can hold fewer entries than there are
      // columns.
      if (value != null && !"".equals(value)) {
        mapped.put(columnNames[i], value);
      }

    }
    return mapped;
  }

  public static HashMap parseQueryResult(String queryString, QueryResult result) {
    // "*" is expanded from the catalog first, as for the query itself
    Object[] columnNames = parseColumnNamesFrom(parseSensorSQL(queryString));
    return parseQueryResult(columnNames, result);
  }

  public static String parseSensorSQL(String queryString) {
    // replaces the first "*" with all attribute names of the current catalog
    int index = queryString.indexOf("*");
    if (index >= 0) {
      // For example, with catalog attributes nodeid and light, "SELECT * FROM s" becomes "SELECT
      // nodeid,light FROM s".
      String prefix = queryString.substring(0, index);
      String suffix = queryString.substring(index + 1, queryString.length());
      StringBuffer attrs = new StringBuffer();
      Catalog catalog = Catalog.currentCatalog();
      if (catalog == null) {
        throw new RuntimeException("Can't find attributes for tinydb query");
      }
      int numOfAttrs = catalog.numAttrs();
      for (int i = 0; i < numOfAttrs; i++) {
        attrs.append(catalog.getAttr(i).getName());
        if (i < numOfAttrs - 1) {
          attrs.append(",");
        }
      }
      return prefix + attrs.toString() + suffix;
    } else {
      return queryString;
    }
  }

  public static synchronized MoteIF getMoteIF(int groupId) throws Exception {
	  // Uses the simulator comm string "tossim-serial" with the given group id.
	  return getMoteIF("tossim-serial", groupId);
  }


  public static synchronized MoteIF getMoteIF(String commString, int groupId) throws Exception {
    System.err.println("In getMoteIF commString " + commString + "groupId " + groupId);
    // Each call builds a new packet source and MoteIF; only callers that keep the result reuse it.
    PhoenixSource ps = BuildSource.makePhoenix(commString, PrintStreamMessenger.err);
    // Resurrection makes the PhoenixSource restart its packet source after a failure instead of
    // stopping.
    ps.setResurrection();
    return new MoteIF(ps, groupId);
  }

}
