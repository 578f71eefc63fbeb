package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.vo.ValueProperty;

/**
 * A suggested property element to hold ops and other swecommon results.
 * 
 *
 */
public class ResultOf extends ValueProperty {
	public ResultOf() {
		super();
	}
	
	/**
	 * @param association
	 */
	public ResultOf(final AssociationAttribute association) {
		super(association);
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("<ows:resultOf>\n");
		// The value object is called without a null check, so it must be set before printing.
		buf.append(this.getValueObject().toString() + "\n");
		buf.append("</ows:resultOf>\n");
		
		return buf.toString();
	}
}
