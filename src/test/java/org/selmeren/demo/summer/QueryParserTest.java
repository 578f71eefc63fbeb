/*
 * Checks that QueryParser.parseQuery splits a string written with no spaces, such as temp>=35,
 * into property, operator and value. It tries every pairing of four sensor properties with six
 * comparison operators.
 */
package org.selmeren.demo.summer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QueryParserTest {

	@Test
	public void splitsEveryOperatorTheFormOffers() {
		String[] ops = {">", "<", "=", ">=", "<=", "!="};
		String[] props = {"light", "temp", "sound", "volt"};
		QueryParser parser = new QueryParser();
		for (int i = 0; i < props.length; i++) {
			for (int j = 0; j < ops.length; j++) {
				parser.parseQuery(props[i] + ops[j] + "35", "techfest");
				assertEquals(props[i], parser.getQueryProperty());
				// The property joined to the operator is the assertion message, so a failure names
				// the pairing, for example temp<=.
				assertEquals(props[i] + ops[j], ops[j], parser.getQueryOperator());
				assertEquals(props[i] + ops[j], "35", parser.getQueryValue());
			}
		}
	}
}
