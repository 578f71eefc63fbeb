package com.microsoft.sqlserver.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for com.microsoft.sqlserver.jdbc.SQLServerDataSource of the Microsoft SQL Server JDBC driver.
 * No SQL Server runs here: the same settings (server name, database name, user, password) open that
 * database on PostgreSQL, where the tables stand in a schema of the same name (dbo).
 */
public class SQLServerDataSource {

    private String user;
    private String password;
    private String serverName;
    private String databaseName;

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Host, or host:port of the PostgreSQL server (its own port 5432 when none is given).
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * The SQL Server port (1433) does not apply: PostgreSQL is reached on the port of the server name.
     */
    public void setPortNumber(int portNumber) {
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection("jdbc:postgresql://" + serverName + "/" + databaseName, user, password);
    }
}
