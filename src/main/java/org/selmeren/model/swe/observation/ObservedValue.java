package org.selmeren.model.swe.observation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.selmeren.model.gml.vo.Value;
import org.selmeren.model.gml.vo.ValueProperty;

/**
 * ObservedValue defines a concrete instance of a value of a particular
 * observation in the context of a tuple or array of samples. The encoding of
 * the value may be provided in several ways. The encoding of ObservedValues in
 * an ObservationArray or ObservationSequence is determined by GML3, so further
 * constraints in a particular application of this schema might be required.
 * Note, too, that the default encoding for ObservedValue is determined by the
 * default encryption for the GML3 Geometry. For ObservedValues, the elements
 * need to fit either the gml:AbstractGeometryType or an appropriate numeric or
 * text elements (maybe LengthType or AngleType).
 * 
 * A simple example of an ObservedValue used to collect a single value of
 * conductivity in an ObservationArray is:
 * 
 * <ObservedValue> <tupleSample>required</tupleSample>
 * <observable>required</observable> <value>required</value>
 * <uom>optional</uom> <qualities>optional</qualities>
 * </ObservedValues>
 * 
 * <ObservedValues>18.24,25.232 18.38,25.233 18.52,25.234 18.66,25.235
 * </ObservedValues>
 * 
 */
public class ObservedValue implements Value {

	/**
	 * 
	 * The value that resulted from this observation
	 * 
	 */
	private ValueProperty value;

	
	/**
	 * 
	 * Optional multiple axis
	 * 
	 */
	private Axis axis;
	
	/**
	 * Quality entries for this single value; addQuality ignores one already present by equals.
	 */
	private Collection qualities = new ArrayList();

	/**
	 * Starts with an empty ValueProperty, so the value is not null right after default
	 * construction.
	 */
	public ObservedValue() {
		this(new ValueProperty());
	}
	/**
	 * @param value - value to be provided
	 */
	public ObservedValue(final ValueProperty value) {
		// The value is kept as given, without copying, and is not checked for null; the axis stays
		// null because it is optional.
		this.value = value;
	}

	/**
	 * @return axis
	 */
	public Axis getAxis() {
		return axis;
	}

	/**
	 * @param axis new value for axis
	 */
	public void setAxis(final Axis axis) {
		this.axis = axis;
	}

	/**
	 * @return qualities
	 */
	public Collection getQualities() {
		// Read-only view of the live list.
		return Collections.unmodifiableCollection(qualities);
	}

	/**
	 * @param qualities new value for qualities
	 */
	public void setQualities(final Collection qualities) {
		// Stored without copying; it must not be null if addQuality or removeQuality is called
		// later.
		this.qualities = qualities;
	}

	/**
	 * @return value
	 */
	public ValueProperty getValue() {
		return value;
	}

	/**
	 * @param value value to be provided
	 */
	public void setValue(final ValueProperty value) {
		this.value = value;
	}

	/**
	 * @param newQuality - new quality to be provided
	 */
	public void addQuality(final Quality newQuality) {
		if (!qualities.contains(newQuality)) {
			qualities.add(newQuality);
		}
	}

	/**
	 * @param removeableQuality - quality to be removed
	 */
	public void removeQuality(final Quality removeableQuality) {
		qualities.remove(removeableQuality);
	}
}
