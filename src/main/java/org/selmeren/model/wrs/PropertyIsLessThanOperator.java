/*
 * Comparison whose convert() joins both expressions with <, e.g. a and b give a<b.
 */
package org.selmeren.model.wrs;

public class PropertyIsLessThanOperator extends BinaryComparisonOperator
{

  public Object getOperator() {
    return "<";
  }

}
