/*
 * Final Filter that keeps one operator as set, null until setOperator is called.
 */
package org.selmeren.model.wrs;

public final class OGCFilterImpl implements Filter {

	private Operator operator;

	public void setOperator(Operator operator) {
		this.operator=operator;

	}

	public Operator getOperator() {
		return operator;
	}

}
