/*
 * Inserts a fully described sensor, a platform with a description and namespace, and a bare sensor
 * and platform into the repository database named by the ObjectFactory properties, then runs
 * describe requests through the proxy that SensorProxyLocator returns and checks the serialized
 * XML. insertRows opens the shared static connection and clears leftover rows before inserting,
 * and removeRows deletes them and closes it, so all tests share one fixture. assertClosed uses
 * reflection to check that the proxy's JDBC connection was closed after the call. The last test
 * captures what PostgreSQLConnector.main prints.
 */
package org.selmeren.core.scs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.jdom.output.XMLOutputter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.service.scs.sensorml_repository.PostgreSQLConnector;

/**
 * describeSensor and describePlatform through the proxy the locator picks (org.selmeren.core.db.Proxy),
 * on rows inserted into the repository database of application.properties.
 */
public class SensorMLRepositoryTest {

    /**
     * SENSOR gets rows in every metadata table and PLATFORM gets a description and a namespace,
     * while the two BARE ids get only their main row, which the failure test relies on.
     */
    private static final String SENSOR = "Sensor_t6";
    private static final String PLATFORM = "Platform_t6";
    private static final String BARE_SENSOR = "Sensor_t6b";
    private static final String BARE_PLATFORM = "Platform_t6b";
    /**
     * Opened in insertRows and closed in removeRows, so run can only be used between the two.
     */
    private static Connection db;

    /**
     * Binds each value as a string to placeholders 1 to n in order, so the count of values must
     * match the placeholders in sql.
     */
    private static void run(String sql, String... values) throws Exception {
        PreparedStatement stmt = db.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            stmt.setString(i + 1, values[i]);
        }
        stmt.executeUpdate();
        stmt.close();
    }

    @BeforeClass
    public static void insertRows() throws Exception {
        ObjectFactory factory = ObjectFactory.newInstance();
        // The repository.hostname property is passed to DriverManager as the whole JDBC URL.
        db = DriverManager.getConnection(factory.getProperty("repository.hostname"),
                factory.getProperty("repository.username"), factory.getProperty("repository.password"));
        // Clears rows that an earlier run left behind, so the inserts below start from exactly
        // this fixture.
        deleteRows();
        run("INSERT INTO Sensor (SensorId, description) VALUES (?, ?)", SENSOR, "test mote");
        run("INSERT INTO namespace (SensorId, nsPrefix, nsUri) VALUES (?, ?, ?)", SENSOR, "mote", "urn:test:mote");
        run("INSERT INTO SensorDescription (SensorId, descriptionContent) VALUES (?, ?)", SENSOR, "Thermometer on a mote");
        run("INSERT INTO identification VALUES (?, ?, ?, ?)", SENSOR, "longName", "urn:ogc:def:identifier:longName", "Mote Thermometer");
        run("INSERT INTO classification VALUES (?, ?, ?, ?)", SENSOR, "sensorType", "urn:ogc:def:classifier:sensorType", "thermometer");
        // These rows are positional: sensor id, name, type, definition, then three more values;
        // the XML check later expects the celsius unit and the 1000 given here.
        run("INSERT INTO inputList VALUES (?, ?, ?, ?, ?, ?, ?)", SENSOR, "temperature", "Quantity",
                "urn:ogc:def:phenomenon:temperature", "urn:ogc:def:unit:celsius", null, null);
        run("INSERT INTO outputList VALUES (?, ?, ?, ?, ?, ?, ?)", SENSOR, "measuredNodeid", "Count",
                "urn:ogc:def:data:index", null, "1", "1000");
        // types other than Quantity and Count carry neither
        run("INSERT INTO inputList VALUES (?, ?, ?, ?, ?, ?, ?)", SENSOR, "sampleTime", "Time",
                "urn:ogc:def:phenomenon:time", "urn:ogc:def:unit:second", null, null);
        // This Text output is given a unit and two values anyway, and the test expects an empty
        // output element for it, so none of these may reach the XML.
        run("INSERT INTO outputList VALUES (?, ?, ?, ?, ?, ?, ?)", SENSOR, "status", "Text",
                "urn:ogc:def:data:status", "urn:ogc:def:unit:none", "1", "9");
        // The method row is keyed by the sensor id, and its name is one of the strings the
        // description must contain.
        run("INSERT INTO method (methodId, methodName) VALUES (?, ?)", SENSOR, "urn:ogc:def:process:1.0:sensor");
        run("INSERT INTO StationaryPlatform (PlatformId) VALUES (?)", PLATFORM);
        run("INSERT INTO PlatformDescription (PlatformId, descriptionContent) VALUES (?, ?)", PLATFORM, "Roof of building 3");
        // The namespace table is keyed on SensorId for platforms too, and
        // describePlatformKeepsItsNamespaces expects this prefix back.
        run("INSERT INTO namespace (SensorId, nsPrefix, nsUri) VALUES (?, ?, ?)", PLATFORM, "roof", "urn:test:roof");
        run("INSERT INTO Sensor (SensorId, description) VALUES (?, ?)", BARE_SENSOR, "no other rows");
        run("INSERT INTO StationaryPlatform (PlatformId) VALUES (?)", BARE_PLATFORM);
    }

    private static void deleteRows() throws Exception {
        // Pairs of table and key column; only the ids are bound, and the names are concatenated
        // into the SQL text.
        String[][] keys = {{"Sensor", "SensorId"}, {"namespace", "SensorId"}, {"SensorDescription", "SensorId"},
                {"identification", "SensorId"}, {"classification", "SensorId"}, {"inputList", "inputId"},
                {"outputList", "outputId"}, {"method", "methodId"}, {"StationaryPlatform", "PlatformId"},
                {"PlatformDescription", "PlatformId"}, {"namespace", "SensorId"}};
        for (int i = 0; i < keys.length; i++) {
            // The four placeholders take the four test ids, so each table loses every row of this
            // fixture.
            run("DELETE FROM " + keys[i][0] + " WHERE " + keys[i][1] + " IN (?, ?, ?, ?)", SENSOR, PLATFORM, BARE_SENSOR, BARE_PLATFORM);
        }
    }

    @AfterClass
    public static void removeRows() throws Exception {
        // Runs the same deletion as before the inserts, then closes the shared connection.
        deleteRows();
        db.close();
    }

    /**
     * The same DescribeType is used both to pick the proxy and as the describe argument.
     */
    private static DescribeType describe(String id) {
        DescribeType type = new DescribeType();
        type.addType(id);
        return type;
    }

    /** The repository connection the proxy opened is closed once the description is returned. */
    private static void assertClosed(SensorProxy proxy) throws Exception {
        // Reads the private relationalDBconnector declared on DBProxy, then the private db of
        // PostgreSQLConnector, so get throws unless the proxy and its connector have those types.
        Field connector = DBProxy.class.getDeclaredField("relationalDBconnector");
        connector.setAccessible(true);
        Field db = PostgreSQLConnector.class.getDeclaredField("db");
        db.setAccessible(true);
        assertTrue(((Connection) db.get(connector.get(proxy))).isClosed());
    }

    @Test
    public void describeSensorReturnsTheSensorML() throws Exception {
        DescribeType type = describe(SENSOR);
        SensorProxy proxy = (SensorProxy) new SensorProxyLocator().lookup(type);
        // Only the first described element is serialized, and every check below is a plain
        // substring match on that text.
        String xml = new XMLOutputter().outputString(proxy.describeSensor(type)[0].getSensor());
        String[] parts = {"id=\"" + SENSOR + "\"", "xmlns:mote=\"urn:test:mote\"", "Thermometer on a mote",
                "Mote Thermometer", "urn:ogc:def:identifier:longName", "thermometer", "urn:ogc:def:classifier:sensorType",
                "temperature", "urn:ogc:def:unit:celsius", "measuredNodeid", "1000", "urn:ogc:def:process:1.0:sensor"};
        for (int i = 0; i < parts.length; i++) {
            assertTrue(parts[i] + " in " + xml, xml.contains(parts[i]));
        }
        // An input with any child or extra attribute would fail this exact match, so sampleTime
        // must come out empty.
        assertTrue(xml, xml.contains("<input name=\"sampleTime\" />"));
        assertTrue(xml, xml.contains("<output name=\"status\" />"));
        // The connection the proxy opened for describeSensor must already be closed when the
        // description comes back.
        assertClosed(proxy);
    }

    @Test
    public void describePlatformKeepsItsNamespaces() throws Exception {
        DescribeType type = describe(PLATFORM);
        SensorProxy proxy = (SensorProxy) new SensorProxyLocator().lookup(type);
        String xml = new XMLOutputter().outputString(proxy.describePlatform(type)[0].getStationaryPlatform());
        assertTrue(xml, xml.contains("id=\"" + PLATFORM + "\""));
        assertTrue(xml, xml.contains("xmlns:roof=\"urn:test:roof\""));
        assertTrue(xml, xml.contains("Roof of building 3"));
        assertClosed(proxy);
    }

    /** Without its description row a sensor or platform is an error, not a description cut short. */
    @Test
    public void describeFailsWhenTheDescriptionRowIsMissing() throws Exception {
        // The empty catch accepts only SensorException; any other exception propagates and fails
        // the test, and a normal return reaches fail.
        DescribeType type = describe(BARE_SENSOR);
        try {
            ((SensorProxy) new SensorProxyLocator().lookup(type)).describeSensor(type);
            fail("sensor without its rows described");
        } catch (SensorException e) {
        }
        type = describe(BARE_PLATFORM);
        try {
            ((SensorProxy) new SensorProxyLocator().lookup(type)).describePlatform(type);
            fail("platform without its description described");
        } catch (SensorException e) {
        }
    }

    @Test
    public void postgreSQLConnectorMainReadsSensor126() {
        // System.out is swapped to capture what main prints, and finally restores it even if main
        // throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // Run with no arguments; the expected line depends on database rows that this class
            // does not insert.
            PostgreSQLConnector.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("sensorID: Sensor_126"));
    }
}
