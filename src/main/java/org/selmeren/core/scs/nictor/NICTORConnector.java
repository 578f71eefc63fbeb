package org.selmeren.core.scs.nictor;

import com.microsoft.sqlserver.jdbc.SQLServerDataSource;
import com.sun.rowset.CachedRowSetImpl;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.QueryException;
import org.selmeren.core.scs.SQLDbConnector;
import org.selmeren.service.ServiceException;

/**
 * Connector for the NICTOR SQL Server database.
 */
public class NICTORConnector implements SQLDbConnector {

	private Connection connection;
	private Statement stmt;
	private static ObjectFactory factory = ObjectFactory.newInstance();

	@Override
	public CachedRowSetImpl query(String queryString) throws QueryException {
		ResultSet rs = null;

		// Disconnected in-memory copy of the result rows
		CachedRowSetImpl crs = null;
		
		System.err.println("Query in NICTORConnector");
		
		try {
			String SQL = "SELECT * FROM dbo.SensorMeasurementsTable";
			// A scrollable cursor is needed so absolute() can move back after the counting pass.
			stmt = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery(SQL);
			
			//get numbers of rows from result set
			int rowCount=0; 
			// Counts rows by walking to the end.
			while (rs.next()) {
				rowCount++;
			}
			System.err.println("i = " +rowCount);
			// Positions the cursor so populate copies the last ten rows. With 25 rows,
			// absolute(15) leaves row 15 current and rows 16–25 are copied; with ten or fewer,
			// absolute(0) is before the first row and all are copied.
			rs.absolute(Math.max(rowCount-10, 0));
			
			crs = new CachedRowSetImpl();
			crs.populate(rs);

		}

		catch (SQLException e) {
			SQLException se = e;
			do {
				System.out.println("SQL STATE: " + se.getSQLState());
				System.out.println("ERROR CODE: " + se.getErrorCode());
				System.out.println("MESSAGE: " + se.getMessage());
				System.out.println();
				se = se.getNextException();
			} while (se != null);
			throw new QueryException("Failed to query the NICTOR database due to " + e.getMessage(), e);
		}
		finally {
			// The statement and its result set are released here; the copied rows stay readable.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					System.out.println("SQL Exception in closing the statement: " + e.getMessage());
				}
			}
		}
		return crs;
	}

	@Override
	public void close() throws RemoteException {
		try {
			if (stmt != null) {
				stmt.close();
			}
			if (connection != null) {
				connection.close();
			}
		}

		catch (SQLException e) {
			System.out.println("SQL Exception in closing the DB");
			if (e != null) {
				System.out.println("SQLState: " + e.getSQLState());
				System.out.println("Message: " + e.getMessage());
				SQLException next = e.getNextException();
				if (next != null) {
					e = next;
				}
				throw new ServiceException(e.getMessage(), e);
			}
		}

	}

	/**
	 * Create the connection to server
	 * 
	 * @param atmInt
	 */
	@Override
	public synchronized void connect(AtomicInteger atmInt) throws ServiceException {
		try {
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");

			SQLServerDataSource ds = new SQLServerDataSource();
			ds.setUser(factory.getProperty("org.selmeren.core.scs.nictor.username"));

			ds.setPassword(factory.getProperty("org.selmeren.core.scs.nictor.password"));

			ds.setServerName(factory.getProperty("org.selmeren.core.scs.nictor.servername"));

			ds.setPortNumber(1433);

			ds.setDatabaseName(factory.getProperty("org.selmeren.core.scs.nictor.databasename"));

			connection = ds.getConnection(); // creating physical connection
		}
		catch (Exception e) {
			System.err.println("NICTOR Connector failed" + e.getMessage()); 
			throw new ServiceException("NICTOR Connector failed: " + e.getMessage(), e);
		}

	}

}
