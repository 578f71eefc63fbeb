/*
 * Connects to the SensorML repository database over JDBC and runs SQL against it, returning the
 * rows as disconnected CachedRowSets. connect must succeed before query or close, because it is
 * the only place the Connection is assigned. The URL, user name and password come from
 * ObjectFactory properties. Queries hold both this connector's monitor and
 * GlobalConstant.HARDWARE_LOCK, so they run one at a time across every holder of that lock.
 */
package org.selmeren.service.scs.sensorml_repository;

import com.sun.rowset.CachedRowSetImpl;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.GlobalConstant;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.QueryException;
import org.selmeren.core.scs.SQLDbConnector;
import org.selmeren.service.ServiceException;

public class PostgreSQLConnector implements SQLDbConnector {

    private static ObjectFactory factory = ObjectFactory.newInstance();
    /**
     * Assigned only by connect; null until then.
     */
    private Connection db;
    private DataHandler handler = null;

    public PostgreSQLConnector(DataHandler handler) {
        setHandler(handler);
    }

    public PostgreSQLConnector() {
    }

    /**
     * A null handler is replaced by the class configured under
     * SENSORML_REPOSITORY_DB_HANDLER_CLASS_KEY; the no-argument constructor skips this call, so
     * handler stays null.
     */
    public void setHandler(DataHandler handler) {
        if (handler == null) {
            this.handler = (DataHandler) factory.createObject(GlobalConstant.SENSORML_REPOSITORY_DB_HANDLER_CLASS_KEY);
        } else {
            this.handler = handler;
        }

    }

    /**
     * Registers the PostgreSQL driver by class name, then opens the connection; a missing driver
     * class is only logged, and connecting is still attempted.
     */
    public synchronized void connect(AtomicInteger atmInt) throws ServiceException {

        try {
            Class.forName("org.postgresql.Driver");
        } catch (ClassNotFoundException e) {
            System.err.println("Database class not found!");
        }

        String hostname = factory.getProperty(GlobalConstant.SENSORML_REPOSITORY_HOSTNAME);
        String username = factory.getProperty(GlobalConstant.SENSORML_REPOSITORY_USERNAME);
        String password = factory.getProperty(GlobalConstant.SENSORML_REPOSITORY_PASSWORD);
        try {
            // The hostname property is passed as the full JDBC URL.
            db = DriverManager.getConnection(hostname, username, password);
        } catch (SQLException e) {

            System.out.println("SQLException!!!");
            if (e != null) {

                System.out.println("SQLState: " + e.getSQLState());
                System.out.println("Message: " + e.getMessage());
                // When the driver chained a further SQLException, that one is reported instead of
                // the outer one.
                SQLException e1 = e.getNextException() != null ? e.getNextException() : e;

                throw new ServiceException(e1.getMessage(), e1);
            }
        }
    }

    /**
     * Needs a prior successful connect; a failure to close is rethrown as a ServiceException,
     * preferring the chained SQLException in the same way as connect.
     */
    public synchronized void close() throws RemoteException {

        try {
            db.close();
        } catch (SQLException e) {

            System.out.println("SQL Exception in closing the DB");
            if (e != null) {

                System.out.println("SQLState: " + e.getSQLState());
                System.out.println("Message: " + e.getMessage());

                // Remove Wrapper
                SQLException e1 = e.getNextException() != null ? e.getNextException() : e;

                throw new ServiceException(e1.getMessage(), e1);
            }
        }
    }

    /**
     * Returns null when the SQL fails and only prints the error, so callers must check for null
     * before moving the cursor.
     */
    public synchronized CachedRowSetImpl query(String sqlString) throws QueryException {
        try {
            // This global lock serializes the query with all code that locks HARDWARE_LOCK, not
            // just with queries on this connector.
            synchronized (GlobalConstant.HARDWARE_LOCK) {

                System.err.println("sqlString: " + sqlString);
                Statement stmt = db.createStatement();
                if (stmt == null) {
                    System.err.println("ERROR null statement");
                }

                try {
                    ResultSet sensorRS = stmt.executeQuery(sqlString);
                    // Rows are copied into a disconnected CachedRowSet, so the result stays readable
                    // after the statement and its ResultSet are closed.
                    CachedRowSetImpl crs = new CachedRowSetImpl();
                    crs.populate(sensorRS);


                    if (sensorRS == null) {
                        System.err.println("ERROR null statement");
                    }
                    return crs;
                } finally {
                    // Runs after populate, so the returned copy is filled before closing the
                    // statement also closes its ResultSet.
                    stmt.close();
                }
            }
        } catch (SQLException e) {

            System.out.println("SQLState: " + e.getSQLState());
            System.out.println("Message: " + e.getMessage());
        }
        return null;
    }

    /**
     * Demo: reads one sensor row by id and prints its SensorId and description, closing the
     * connection on both the success path and the error path.
     */
    public static void main(String[] args) {
        PostgreSQLConnector connector = new PostgreSQLConnector();
        try {
            AtomicInteger atmInt = new AtomicInteger(0);
            connector.connect(atmInt);
            String queryString = "SELECT * FROM Sensor WHERE SensorId = 'Sensor_126';";

            ResultSet result = connector.query(queryString);
            //Move the Cursor to the first Cursor(Result is only one row)
            result.next();
            String FreshSensorId = result.getString("SensorId");
            System.out.println("sensorID: " + FreshSensorId);
            String description = result.getString("description");
            System.out.println("descirption" + description);

            connector.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                connector.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
