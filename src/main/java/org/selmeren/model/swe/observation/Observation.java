/*
 * A single observation feature: the constructor fixes its time stamp and result, single references
 * to sample, procedure and observable are set afterwards, and qualities and related features are
 * kept in lists. The add methods skip entries already present, the collection getters hand out
 * read-only views, and toString prints the bounding box, time stamp and result inside an
 * ows:observation wrapper.
 */
package org.selmeren.model.swe.observation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.selmeren.model.gml.feature.Feature;
import org.selmeren.model.gml.temporal.TimeStamp;

/**
 * Definition of a JUST simple observation.
 * 
 * 
 * 
 */
public class Observation extends Feature implements SWEObservation {

	private TimeStamp timeStamp;

	private ResultOf resultOf;

	private Sample sample;

	private Using using;

	private Observable observable;

	/**
	 * Duplicates are kept out only by addQuality; setQualities installs whatever collection is
	 * passed.
	 */
	private Collection qualities = new ArrayList();
	

	private Collection relatedFeatures = new ArrayList();

	/**
	 * @return
	 */
	public Observable getObservable() {
		return observable;
	}

	/**
	 * @param observable
	 */
	public void setObservable(final Observable observable) {
		this.observable = observable;
	}

	/**
	 * @return
	 */
	public Collection getQualities() {
		// The view reads through to the stored list, so later adds and removes show up in it.
		return Collections.unmodifiableCollection(qualities);
	}

	/**
	 * @param qualities
	 */
	public void setQualities(final Collection qualities) {
		this.qualities = qualities;
	}

	/**
	 * @return
	 */
	public ResultOf getResultOf() {
		return resultOf;
	}

	/**
	 * @param resultOf
	 */
	public void setResultOf(final ResultOf resultOf) {
		this.resultOf = resultOf;
	}

	/**
	 * @return
	 */
	public Sample getSample() {
		return sample;
	}

	/**
	 * @param sample
	 */
	public void setSample(final Sample sample) {
		this.sample = sample;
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

	/**
	 * @return
	 */
	public Using getUsing() {
		return using;
	}

	/**
	 * @param using
	 */
	public void setUsing(final Using using) {
		this.using = using;
	}

	/**
	 * 
	 * @param timeStamp
	 * @param res
	 */
	public Observation(final TimeStamp timeStamp, final ResultOf res) {
		// Feature's no-argument constructor runs implicitly before these assignments.
		this.timeStamp = timeStamp;
		this.resultOf = res;
	}

	/**
	 * @param obs
	 */
	public void addRelatedFeature(final RelatedFeature obs) {
		// contains compares with equals, so an equal but distinct RelatedFeature is not added a
		// second time.
		if (!relatedFeatures.contains(obs)) {
			relatedFeatures.add(obs);
		}
	}

	/**
	 * @param quality
	 */
	public void addQuality(final Quality quality) {
		if (!qualities.contains(quality)) {
			qualities.add(quality);
		}
	}

	/**
	 * @param obs
	 */
	public void removeRelatedFeature(final RelatedFeature obs) {
		// Removes one equal element; a feature that is absent leaves the list unchanged.
		relatedFeatures.remove(obs);
	}

	/**
	 * @param quality
	 */
	public void removeQuality(final Quality quality) {
		qualities.remove(quality);
	}

	/**
	 * @return
	 */
	public Collection getRelatedFeatures() {
		return Collections.unmodifiableCollection(relatedFeatures);
	}

	/**
	 * @param relatedFeatures
	 */
	public void setRelatedFeatures(final Collection relatedFeatures) {
		this.relatedFeatures = relatedFeatures;
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("<ows:observation>\n");
		// Bounding box, time stamp and result must all be non-null here, or a NullPointerException
		// is thrown; sample, using, observable and both lists are not printed.
		buf.append(this.getBoundedBy().toString() + "\n");
		buf.append(this.getTimeStamp().toString() + "\n");
		buf.append(this.getResultOf().toString() + "\n");
		buf.append("</ows:observation>\n");

		return buf.toString();
	}
}
