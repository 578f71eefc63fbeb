package org.selmeren.core.scs.nictor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.QueryGenerator;
import org.selmeren.core.scs.SensorProxy;
import org.selmeren.core.scs.SensorProxyLocator;
import org.selmeren.model.scs.GetObservationType;

/**
 * getObservation with network id nictor: the proxy, connector and formatter of the nictor keys read
 * the measurements table (through the SQL Server stand-in on PostgreSQL).
 */
public class NICTORObservationTest {

    @Test
    public void getObservationReturnsTheLastTenMeasurements() throws Exception {
        ObjectFactory factory = ObjectFactory.newInstance();
        Connection db = DriverManager.getConnection("jdbc:postgresql://"
                + factory.getProperty("org.selmeren.core.scs.nictor.servername") + "/"
                + factory.getProperty("org.selmeren.core.scs.nictor.databasename"),
                factory.getProperty("org.selmeren.core.scs.nictor.username"),
                factory.getProperty("org.selmeren.core.scs.nictor.password"));
        db.createStatement().executeUpdate("TRUNCATE dbo.SensorMeasurementsTable");
        PreparedStatement insert = db.prepareStatement("INSERT INTO dbo.SensorMeasurementsTable"
                + " (SensorId, NodeId, SensorType, MeasurementValue) VALUES (?, ?, ?, ?)");
        for (int i = 1; i <= 12; i++) {
            insert.setString(1, "S" + i);
            insert.setInt(2, 7);
            insert.setString(3, "temp");
            insert.setFloat(4, 100 + i + 0.5f);
            insert.executeUpdate();
        }
        db.close();

        GetObservationType request = new GetObservationType();
        request.addNetworkId("nictor");
        SensorQuery query = ((QueryGenerator) factory.createObject("org.selmeren.core.generator.QueryGenerator"))
                .generate(request, new AtomicInteger(0));
        SensorProxy proxy = (SensorProxy) new SensorProxyLocator().lookup(request);
        String observation = proxy.getObservation(query, new AtomicInteger(0)).toString();

        for (int value = 103; value <= 112; value++) {
            assertTrue(value + " in " + observation, observation.contains("<gml:count>" + value + "</gml:count>"));
        }
        assertFalse(observation, observation.contains("<gml:count>102</gml:count>"));
    }
}
