/*
 * Stand-in for an Oracle server, not Oracle's driver: accepts jdbc:oracle:thin:@host:port:sid URLs
 * and keeps each host:port:sid in an H2 database in Oracle mode, where each user works in an H2
 * schema of its name, as an Oracle user does in its own (see standin.StandInDriver).
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

public class OracleDriver extends standin.StandInDriver {
	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	protected String prefix() {
		return "jdbc:oracle:thin:@";
	}

	protected String h2Settings() {
		return "MODE=Oracle";
	}

	protected String fileName(String rest) {
		return rest;
	}

	protected void open(Connection h2, String user) throws SQLException {
		try (Statement st = h2.createStatement()) {
			String schema = st.enquoteIdentifier(user.toUpperCase(), true);
			st.execute("CREATE SCHEMA IF NOT EXISTS " + schema);
			st.execute("SET SCHEMA " + schema);
		}
	}

	protected String rewrite(String sql) {
		return sql.replaceAll("(?i)\\buser_tables\\b", "(SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES"
				+ " WHERE TABLE_SCHEMA = SCHEMA() AND TABLE_TYPE = 'BASE TABLE')");
	}

	private static final Map<String, String> TYPES = Map.ofEntries(Map.entry("CHARACTER VARYING", "VARCHAR2"), Map.entry("CHARACTER", "CHAR"),
			Map.entry("CHARACTER LARGE OBJECT", "CLOB"), Map.entry("BINARY LARGE OBJECT", "BLOB"), Map.entry("BINARY VARYING", "RAW"),
			Map.entry("NUMERIC", "NUMBER"), Map.entry("INTEGER", "NUMBER"), Map.entry("BIGINT", "NUMBER"), Map.entry("SMALLINT", "NUMBER"),
			Map.entry("TINYINT", "NUMBER"), Map.entry("DOUBLE PRECISION", "BINARY_DOUBLE"), Map.entry("REAL", "BINARY_FLOAT"));

	protected Map<String, String> typeNames() {
		return TYPES;
	}
}
