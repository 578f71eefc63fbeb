/*
 * Comparison whose convert() joins both expressions with =, e.g. a and b give a=b.
 */
package org.selmeren.model.wrs;

public class PropertyIsEqualToOperator extends BinaryComparisonOperator
{

  public Object getOperator() {
    return "=";
  }

}
