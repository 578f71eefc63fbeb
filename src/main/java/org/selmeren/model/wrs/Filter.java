/*
 * Serializable holder of one filter operator, which is set and read back.
 */
package org.selmeren.model.wrs;

import java.io.Serializable;

public interface Filter extends Serializable
{
	public void setOperator(Operator operator);
	public Operator getOperator();
}
