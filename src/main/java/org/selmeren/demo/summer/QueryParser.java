package org.selmeren.demo.summer;

import java.util.HashMap;

import org.selmeren.GlobalConstant;
import org.selmeren.util.SensorTypeHandler;

/**
 * Splits a query into property, operator and value by fixed character positions. The first letter
 * chooses the layout.
 */
public class QueryParser {

	private String queryProperty;
	private String queryOperator;
	private String queryValue;

	public void parseQuery(String query, String networkType) {
		HashMap<String, String> keyNameMap = SensorTypeHandler
				.getSensorType(networkType).getKeyNames();
		// An empty query throws here. An unmatched first letter leaves the fields from the
		// previous call in place.
		char c = query.charAt(0);
		switch (c) {
		// If the query is about temperature
		case 't': {
			System.err.println("temp");
			queryProperty = keyNameMap.get(GlobalConstant.SensorTypeConstants.TEMPERATURE);
			// "temp" is four characters, so the operator starts at index 4. For example,
			// "temp>=20" gives ">=" and "20", and "temp>20" gives ">" and "20".
			if (isTwoCharOperator(query, 4)) {
				queryOperator = query.substring(4, 6);
				queryValue = query.substring(6);
			} else {
				queryOperator = query.substring(4, 5);
				queryValue = query.substring(5);
			}
			break;
		}

		// If the query is about light
		case 'l': {
			System.err.println("light");
			queryProperty = keyNameMap.get(GlobalConstant.SensorTypeConstants.LIGHT);
			// "light" is five characters, so every index is one higher than in the temp case.
			if (isTwoCharOperator(query, 5)) {
				queryOperator = query.substring(5, 7);
				queryValue = query.substring(7);
			} else {
				queryOperator = query.substring(5, 6);
				queryValue = query.substring(6);
			}
			break;
		}
		// If the query is about volt
		case 'v': {
			System.err.println("volt");
			// Uses the literal name instead of a keyNameMap lookup.
			queryProperty = "volt";
			if (isTwoCharOperator(query, 4)) {
				queryOperator = query.substring(4, 6);
				queryValue = query.substring(6);
			} else {
				queryOperator = query.substring(4, 5);
				queryValue = query.substring(5);
			}
			break;
		}
		// If the query is about sound
		case 's': {
			System.err.println("sound");
			queryProperty = keyNameMap.get(GlobalConstant.SensorTypeConstants.SOUND);
			// "sound" is five characters, like "light".
			if (isTwoCharOperator(query, 5)) {
				queryOperator = query.substring(5, 7);
				queryValue = query.substring(7);
			} else {
				queryOperator = query.substring(5, 6);
				queryValue = query.substring(6);
			}
			break;
		}
		}
	}

	// The operators <>, >=, <= and != have two characters; the others have one.
	private static boolean isTwoCharOperator(String query, int index) {
		return query.startsWith("<>", index) || query.startsWith("=", index + 1);
	}

	public String getQueryProperty() {
		return queryProperty;
	}

	public String getQueryOperator() {
		return queryOperator;
	}

	public String getQueryValue() {
		return queryValue;
	}
}
