/*
 * Serializable source of the text a comparison places on either side.
 */
package org.selmeren.model.wrs;

import java.io.Serializable;

public interface Expression extends Serializable{
	public String getExpression();
}
