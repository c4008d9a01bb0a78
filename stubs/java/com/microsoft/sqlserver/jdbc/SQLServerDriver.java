/*
 * Stand-in for a SQL Server server, not Microsoft's driver: accepts jdbc:sqlserver://host\instance:port;...
 * URLs and keeps each host:port in an H2 database in MSSQLServer mode, where a SQL Server database
 * is an H2 schema (see standin.StandInDriver).
 */
package com.microsoft.sqlserver.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;

public class SQLServerDriver extends standin.StandInDriver {
	static {
		try {
			DriverManager.registerDriver(new SQLServerDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	protected String prefix() {
		return "jdbc:sqlserver://";
	}

	protected String h2Settings() {
		return "MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
	}

	protected String fileName(String rest) {
		String address = rest.split(";")[0];
		String host = address.split("[\\\\:]")[0];
		int colon = address.lastIndexOf(':');
		return host + "_" + (colon < 0 ? "1433" : address.substring(colon + 1));
	}

	/**
	 * The user is ignored and the connection stays in H2's default schema, unlike Microsoft's
	 * driver, which logs the user in on the server and opens that login's default database.
	 */
	protected void open(Connection h2, String user) {
	}

	protected String rewrite(String sql) {
		if (sql.matches("(?is)create\\s+database\\s+.*"))
			return sql.replaceFirst("(?is)create\\s+database", "CREATE SCHEMA");
		if (sql.matches("(?is)use\\s+.*"))
			return sql.replaceFirst("(?is)use", "SET SCHEMA");
		return sql.replaceAll("(?i)\\bsys\\.databases\\b", "(SELECT SCHEMA_NAME AS name FROM INFORMATION_SCHEMA.SCHEMATA"
				+ " WHERE SCHEMA_NAME <> 'INFORMATION_SCHEMA')")
				.replaceAll("(?i)\\bsys\\.tables\\b", "(SELECT TABLE_NAME AS name FROM INFORMATION_SCHEMA.TABLES"
						+ " WHERE TABLE_SCHEMA = SCHEMA() AND TABLE_TYPE = 'BASE TABLE')");
	}

	private static final Map<String, String> TYPES = Map.ofEntries(Map.entry("CHARACTER VARYING", "varchar"), Map.entry("CHARACTER", "char"),
			Map.entry("CHARACTER LARGE OBJECT", "text"), Map.entry("BINARY VARYING", "varbinary"), Map.entry("BINARY LARGE OBJECT", "image"),
			Map.entry("BOOLEAN", "bit"), Map.entry("INTEGER", "int"), Map.entry("NUMERIC", "decimal"), Map.entry("DOUBLE PRECISION", "float"),
			Map.entry("TIMESTAMP", "datetime"), Map.entry("TIMESTAMP WITH TIME ZONE", "datetimeoffset"), Map.entry("UUID", "uniqueidentifier"));

	protected Map<String, String> typeNames() {
		return TYPES;
	}
}
