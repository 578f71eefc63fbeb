/*
 * Formats NICTOR view observations under a fixed id. It returns a newly constructed ValueObject
 * with no fields set for each key and value, and null for related features.
 */
package org.selmeren.core.scs.nictor;

import java.util.Collection;

import org.selmeren.core.scs.parser.AbstractObservationCollectionFormatter;
import org.selmeren.model.gml.vo.ValueObject;

/**
 * The data formatter for NICTOR view observations.
 */
public final class NICTORDataFormatter extends AbstractObservationCollectionFormatter {

	@Override
	protected String provideId() {
		return "NICTOR-view-observation";
	}

	@Override
	protected ValueObject parseValue(Object key, Object value) {
		ValueObject vo = new ValueObject();
		System.err.println("parseValue() in NICTORDataFormatter ");

		return vo;
	}

	@Override
	protected Collection provideRelatedFeature() {
		return null;
	}

}
