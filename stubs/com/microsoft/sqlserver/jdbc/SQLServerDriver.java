package com.microsoft.sqlserver.jdbc;

/**
 * Stand-in for com.microsoft.sqlserver.jdbc.SQLServerDriver of the Microsoft SQL Server JDBC driver.
 * Loading it by name loads the PostgreSQL driver that the SQLServerDataSource stand-in opens.
 */
public class SQLServerDriver extends org.postgresql.Driver {
}
