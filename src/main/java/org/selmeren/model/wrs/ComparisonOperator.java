/*
 * Abstract common parent for comparison operators; it adds nothing to Operator.
 */
package org.selmeren.model.wrs;

public abstract class ComparisonOperator implements Operator
{

}
