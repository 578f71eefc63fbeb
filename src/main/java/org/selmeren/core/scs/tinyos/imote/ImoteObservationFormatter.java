/*
 * Turns sensor key/value pairs into GML ValueObjects for observation collections identified as
 * "imote-observation". parseValue wraps the value's text in a Category when the key mentions a
 * reading type. It substitutes a fixed message for timeout keys and marks any other key as null.
 * No related features are supplied.
 */
package org.selmeren.core.scs.tinyos.imote;

import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.core.scs.parser.AbstractObservationCollectionFormatter;
import org.selmeren.model.gml.basic.NullType;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.ValueObject;

public class ImoteObservationFormatter extends
		AbstractObservationCollectionFormatter {


	@Override
	protected String provideId() {
		return "imote-observation";
	}

	@Override
	protected ValueObject parseValue(Object key, Object value) {
		ValueObject result = new ValueObject();
		String keyName = key.toString();
		
		// Keys are matched by substring in this order, so a key such as "light_timeout" is treated
		// as a light reading, not as a timeout.
		if (keyName.contains("temp")) {
			
			Category category = new Category();
			category.setValue(value.toString());
			result.setValue(category);
		
		} else if (keyName.contains("volt")) {

			Category category = new Category();
			category.setValue(value.toString());
			result.setValue(category);
			
		} else if (keyName.contains("light")) {

			Category category = new Category();
			category.setValue(value.toString());
			result.setValue(category);

		} else if (keyName.contains("timeout")) {
			
			// the key marks a timeout
			Category category = new Category();
			category.setValue("Sensor Network timeout");
			result.setValue(category);
		
		} else {
			
			// unknown sensor type
			result.setNull(new NullType());
		}

		return result;
	}

	@Override
	protected Collection provideRelatedFeature() {
		
		// A new empty list is returned on every call.
		Collection result = new ArrayList();
		return result;
	}

}
