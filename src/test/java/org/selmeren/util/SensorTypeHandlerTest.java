/*
 * Checks that SensorTypeHandler finds the same sensor type by network name "imote" and by type id
 * "$5", and that the default communication string is read from the sensor-type settings.
 */
package org.selmeren.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SensorTypeHandlerTest {

	@Test
	public void readsSensorTypeByNetworkNameAndById() {
		SensorType byName = SensorTypeHandler.getSensorType("imote");
		SensorType byId = SensorTypeHandler.getSensorType("$5");
		assertEquals("$5", byName.getTypeId());
		assertEquals(byId.getConnectionUrl().get("imote"), byName.getConnectionUrl().get("imote"));
		assertEquals("sf@localhost:9001", SensorTypeHandler.getSensorType().getUrls().get("DEFAULT_COMM_STRING"));
	}
}
