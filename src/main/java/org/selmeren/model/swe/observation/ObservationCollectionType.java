package org.selmeren.model.swe.observation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.selmeren.model.gml.temporal.TimeStamp;

/**
 * This <tt>ObservationCollection</tt> definition in this case is designed to 
 * collect <tt>ObservedValues</tt> without any further processing or
 * validation. This definition shows the use of the Partial Feature pattern to
 * define useful recurrent patterns inaddition to resolving multiple inheritance
 * that does not serializes easily. The <tt>ObservationCollectionType</tt> elements
 * here are all direct extensions of the <tt>ObservationType</tt>
 * <tt>ObservationArray</tt> and <tt>ObservationSequence</tt> to provide specific
 * check of the value elements into a new class to provide better alignment with
 * the nominal classes of the coverages.
 * 
 * 
 * 
 */
public abstract class ObservationCollectionType extends
		ObservationCollectionBase {
	
	/**
	 * Null until set; no constructor here fills it.
	 */
	private TimeStamp timeStamp;
	
	/**
	 * RelatedFeature entries shared by the subclasses; addRelatedFeature keeps equal entries out.
	 */
	private Collection relatedFeatures = new ArrayList();

	
	/**
	 * @return
	 */
	public Collection getRelatedFeatures() {
		// Read-only view; changes must go through add and remove.
		return Collections.unmodifiableCollection(relatedFeatures);
	}
	/**
	 * @param relatedFeatures
	 */
	public void setRelatedFeatures(final Collection relatedFeatures) {
		// Stored as given, so the caller's collection becomes this one; it must not be null for
		// later adds and removes.
		this.relatedFeatures = relatedFeatures;
	}
	/**
	 * @param newRelatedFeature
	 */
	public void addRelatedFeature(final RelatedFeature newRelatedFeature) {
		if(!relatedFeatures.contains(newRelatedFeature)) {
			relatedFeatures.add(newRelatedFeature);
		}
	}
	/**
	 * @param relatedFeature
	 */
	public void removeRelatedFeature(final RelatedFeature relatedFeature) {
		relatedFeatures.remove(relatedFeature);
	}
	/**
	 * @return
	 */
	public TimeStamp getTimeStamp() {
		return timeStamp;
	}
	/**
	 * @param timeStamp
	 */
	public void setTimeStamp(final TimeStamp timeStamp) {
		this.timeStamp = timeStamp;
	}
}
