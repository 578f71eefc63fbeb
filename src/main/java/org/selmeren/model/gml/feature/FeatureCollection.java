package org.selmeren.model.gml.feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
* General class for feature collections. 
* Extends BoundedFeature and allows to store the class members.
*/
public class FeatureCollection extends BoundedFeature {
	
	/**
	* Collection to collect and store the class members
	*/
	private Collection featureMember = new ArrayList();

	/**
	 * Kept apart from featureMember; starts null and addFeatureMember never fills it.
	 */
	private FeatureMembers featureMembers;

	public Collection getFeatureMember() {
		return Collections.unmodifiableCollection(featureMember);
	}

	/**
	 * Stores the given collection itself, so entries already in it are not checked for duplicates.
	 */
	public void setFeatureMember(Collection featureMember) {
		this.featureMember = featureMember;
	}
	
	/**
	* Metodi per l'aggiunta
	*/
	public void addFeatureMember(FeatureMember fm)
	{
		// Skips an element already present by equals, so each is stored once; the check scans the
		// whole list.
		if (!featureMember.contains(fm)) featureMember.add(fm);
	}

	public void removeFeatureMember(FeatureMember fm)
	{
		featureMember.remove(fm);
	}
	
	public FeatureMembers getFeatureMembers() {
		return featureMembers;
	}

	public void setFeatureMembers(FeatureMembers fm) {
		featureMembers = fm;
	}
	
	public FeatureCollection()
	{
		super();
	}
	
	public FeatureCollection(BoundingShape boundedBy)
	{
		super(boundedBy);
	}
}
