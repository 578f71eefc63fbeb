/*
 * Fills the nictor measurements table with 12 rows and then 5 rows, runs getObservation for
 * network id nictor through the generator and proxy that the factory and locator supply, and
 * checks which values come back. observe empties and refills the table before every request, so
 * each call sees only its own rows. The second test points the databasename property at a missing
 * database in the shared ObjectFactory properties and expects connect to throw.
 */
package org.selmeren.core.scs.nictor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.QueryGenerator;
import org.selmeren.core.scs.SensorProxy;
import org.selmeren.core.scs.SensorProxyLocator;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.service.ServiceException;

/**
 * getObservation with network id nictor: the proxy, connector and formatter of the nictor keys read
 * the measurements table (through the SQL Server stand-in on PostgreSQL).
 */
public class NICTORObservationTest {

    /** getObservation for network id nictor on a table of the given number of rows, values 101.5, 102.5, ... */
    private static String observe(int rows) throws Exception {
        // Built from the same nictor properties, including the databasename property that
        // connectReportsAFailedConnection alters.
        ObjectFactory factory = ObjectFactory.newInstance();
        Connection db = DriverManager.getConnection("jdbc:postgresql://"
                + factory.getProperty("org.selmeren.core.scs.nictor.servername") + "/"
                + factory.getProperty("org.selmeren.core.scs.nictor.databasename"),
                factory.getProperty("org.selmeren.core.scs.nictor.username"),
                factory.getProperty("org.selmeren.core.scs.nictor.password"));
        // The table is emptied first, so observe(5) after observe(12) leaves only five rows.
        db.createStatement().executeUpdate("TRUNCATE dbo.SensorMeasurementsTable");
        PreparedStatement insert = db.prepareStatement("INSERT INTO dbo.SensorMeasurementsTable"
                + " (SensorId, NodeId, SensorType, MeasurementValue) VALUES (?, ?, ?, ?)");
        for (int i = 1; i <= rows; i++) {
            insert.setString(1, "S" + i);
            insert.setInt(2, 7);
            insert.setString(3, "temp");
            // Row Si holds 100 + i + 0.5; for 12 rows S3 to S12 hold 103.5 to 112.5, and the test
            // expects counts 103 to 112, so only the whole part is checked.
            insert.setFloat(4, 100 + i + 0.5f);
            insert.executeUpdate();
        }
        db.close();

        GetObservationType request = new GetObservationType();
        request.addNetworkId("nictor");
        // The QueryGenerator named in the factory properties turns the request into the
        // SensorQuery that the proxy executes.
        SensorQuery query = ((QueryGenerator) factory.createObject("org.selmeren.core.generator.QueryGenerator"))
                .generate(request, new AtomicInteger(0));
        SensorProxy proxy = (SensorProxy) new SensorProxyLocator().lookup(request);
        // The observation's toString is the text the tests search for count elements.
        return proxy.getObservation(query, new AtomicInteger(0)).toString();
    }

    @Test
    public void getObservationReturnsTheLastTenMeasurements() throws Exception {
        String observation = observe(12);
        for (int value = 103; value <= 112; value++) {
            assertTrue(value + " in " + observation, observation.contains("<gml:count>" + value + "</gml:count>"));
        }
        // Row S2 holds 102.5, so 102 must be missing when only the last ten of twelve rows are
        // returned.
        assertFalse(observation, observation.contains("<gml:count>102</gml:count>"));
        // fewer than ten rows: all of them
        observation = observe(5);
        for (int value = 101; value <= 105; value++) {
            assertTrue(value + " in " + observation, observation.contains("<gml:count>" + value + "</gml:count>"));
        }
    }

    /** A database that cannot be opened is reported by connect, not left to fail later. */
    @Test(expected = ServiceException.class)
    public void connectReportsAFailedConnection() throws Exception {
        // props is static, hence get(null), and it is changed in place so that NICTORConnector
        // reads the missing database name.
        Field field = ObjectFactory.class.getDeclaredField("props");
        field.setAccessible(true);
        Properties props = (Properties) field.get(null);
        String name = props.getProperty("org.selmeren.core.scs.nictor.databasename");
        props.setProperty("org.selmeren.core.scs.nictor.databasename", "nictor_missing");
        try {
            new NICTORConnector().connect(new AtomicInteger(0));
        } finally {
            // The name is restored even though connect is expected to throw, so later tests reach
            // the right database.
            props.setProperty("org.selmeren.core.scs.nictor.databasename", name);
        }
    }
}
