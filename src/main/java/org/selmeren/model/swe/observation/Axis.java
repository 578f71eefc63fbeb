package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * 
 * The property elements swe:axis... are intended to provide orientation for
 * vector components in an orthogonal coordinate system. The identity of the
 * coordinate system is provided by applying the swe:axis element to a
 * component in a vector constructed in a coordinate system such as a GML 3
 * vector (gml:VectorType).
 * 
 * In this example, the xAxis element specifies the orientation of the x-axis
 * component of the vector. An ObservedValue compliant with the AxisType might
 * use such a property element if the concept of the axis element cannot be
 * provided using a more specific element, or if axis properties that are not
 * part of a more specific axis element are required. For example, the
 * VisualUnitAxis (allowing an axis to be described with a specific visual
 * marker) provides an example of more specific extensions that are appropriate
 * for Axis elements.
 * 
 * ObservedValue.
 * 
 * <gml:vector> <swe:xAxis/> <swe:yAxis/> </gml:vector>
 * 
 * 
 * 
 */
public class Axis extends ObservableProperty {

	/**
	 * Creates an axis with no association and no observable definition; the definition can be set
	 * later through the inherited setter.
	 */
	public Axis() {
		super();
	}
	
	
	/**
	 * @param association
	 */
	public Axis(final AssociationAttribute association) {
		// The association is passed unchanged to ObservableProperty; the observable definition
		// stays null until set.
		super(association);
	}
}
