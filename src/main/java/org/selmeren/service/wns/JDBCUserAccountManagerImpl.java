/*
 * Stores and looks up WNS user accounts with plain JDBC. Each public method opens its own
 * connection from the configured settings, runs one prepared statement and closes the connection
 * in a finally block, so no connection is held between calls. SQL failures are rethrown as
 * RuntimeException with the cause kept.
 */
package org.selmeren.service.wns;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.selmeren.core.ObjectFactory;

/**
 * User accounts of the WNS in the UserAccount table (conf/schema.sql) of the database that the
 * settings wns.db.url, wns.db.username and wns.db.password name. Saving an id that is already
 * stored replaces that account.
 */
public class JDBCUserAccountManagerImpl implements UserAccountManager {

	private static ObjectFactory factory = ObjectFactory.newInstance();

	public void saveUser(String userID, String password, String contact) {
		// ON CONFLICT (UserId) needs a unique constraint on UserId. EXCLUDED holds the row the
		// insert proposed, so an existing id takes the new password and contact.
		update("INSERT INTO UserAccount (UserId, Password, Contact) VALUES (?, ?, ?)"
				+ " ON CONFLICT (UserId) DO UPDATE SET Password = EXCLUDED.Password, Contact = EXCLUDED.Contact",
				new String[] { userID, password, contact });
	}

	public void deleteUser(String userID) {
		// Deleting an id that is not stored changes no row and raises no error.
		update("DELETE FROM UserAccount WHERE UserId = ?", new String[] { userID });
	}

	/**
	 * Returns null when no account has the id.
	 */
	public String getContact(String userID) {
		Connection connection = null;
		try {
			connection = connect();
			PreparedStatement statement = connection
					.prepareStatement("SELECT Contact FROM UserAccount WHERE UserId = ?");
			statement.setString(1, userID);
			ResultSet result = statement.executeQuery();
			return result.next() ? result.getString(1) : null;
		} catch (SQLException e) {
			throw new RuntimeException("user account lookup failed: " + e.getMessage(), e);
		} finally {
			close(connection);
		}
	}

	private void update(String sql, String[] values) {
		Connection connection = null;
		try {
			connection = connect();
			PreparedStatement statement = connection.prepareStatement(sql);
			// JDBC parameters are 1-based, hence i + 1; the array order must match the
			// placeholders in the SQL.
			for (int i = 0; i < values.length; i++) {
				statement.setString(i + 1, values[i]);
			}
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new RuntimeException("user account update failed: " + e.getMessage(), e);
		} finally {
			close(connection);
		}
	}

	private Connection connect() throws SQLException {
		return DriverManager.getConnection(factory.getProperty("wns.db.url"),
				factory.getProperty("wns.db.username"), factory.getProperty("wns.db.password"));
	}

	private void close(Connection connection) {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			// A failed close is only printed, so it never replaces the result or the exception of
			// the statement itself.
			e.printStackTrace();
		}
	}
}
