package org.selmeren.model.wrs;

/**
 * convert the instance to a SQL where clause
 */
public interface Convertable
{
  /**
   * BinaryComparisonOperator returns only the condition, without a WHERE keyword.
   */
  public String convert();
}
