/*
 * Stand-in, not a real server: the base of the two stand-in JDBC drivers for SQL Server and Oracle,
 * which cannot run on these machines. It hands every call on to an H2 file database (one per
 * host:port, under the temp folder, so data outlives one run) and rewrites only the statements,
 * metadata calls, type names and bit values of the servers' own that the program uses; a server's
 * database (SQL Server) or user (Oracle) is an H2 schema. It accepts any user and password.
 */
package standin;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.*;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class StandInDriver implements Driver {
	/** URL prefix this driver accepts. */
	protected abstract String prefix();

	/** H2 mode and settings after the file name. */
	protected abstract String h2Settings();

	/** The database file name for the part of the URL after the prefix. */
	protected abstract String fileName(String rest);

	/** Prepares a new connection, for example choosing the user's schema. */
	protected abstract void open(Connection h2, String user) throws SQLException;

	/** The server's own statement in H2's words. */
	protected abstract String rewrite(String sql);

	/** H2's type name as the server names it. */
	protected abstract Map<String, String> typeNames();

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		File dir = new File(System.getProperty("java.io.tmpdir"), getClass().getSimpleName() + "-standin");
		String file = new File(dir, fileName(url.substring(prefix().length())).replaceAll("[^A-Za-z0-9_.-]", "_")).getAbsolutePath();
		Connection h2 = org.h2.Driver.load().connect("jdbc:h2:file:" + file + ";AUTO_SERVER=TRUE;" + h2Settings(), new Properties());
		open(h2, info.getProperty("user", ""));
		Connection[] self = new Connection[1];
		self[0] = wrap(h2, Connection.class, self);
		return self[0];
	}

	@SuppressWarnings("unchecked")
	private <T> T wrap(Object target, Class<T> type, Connection[] self) {
		InvocationHandler handler = (proxy, m, args) -> call(target, m, args, self);
		return (T) Proxy.newProxyInstance(StandInDriver.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	private Object call(Object target, Method m, Object[] args, Connection[] self) throws Throwable {
		String name = m.getName();
		if (target instanceof Connection c && name.equals("setCatalog")) {
			try (Statement st = c.createStatement()) {
				st.execute("SET SCHEMA " + st.enquoteIdentifier((String) args[0], true));
			}
			return null;
		}
		if (target instanceof Connection c && name.equals("getCatalog"))
			return c.getSchema();
		if (name.equals("getConnection") && !(target instanceof Connection))
			return self[0];
		if (target instanceof ResultSetMetaData && name.equals("getColumnTypeName")) {
			String type = (String) m.invoke(target, args);
			return typeNames().getOrDefault(type, type);
		}
		if (target instanceof DatabaseMetaData md && name.equals("getCatalogs"))
			return wrap(md.getConnection().createStatement().executeQuery("SELECT SCHEMA_NAME AS TABLE_CAT FROM INFORMATION_SCHEMA.SCHEMATA"
					+ " WHERE SCHEMA_NAME <> 'INFORMATION_SCHEMA' ORDER BY 1"), ResultSet.class, self);
		if (target instanceof DatabaseMetaData md && args != null && args.length >= 3 && m.getParameterTypes()[0] == String.class
				&& m.getParameterTypes()[1] == String.class) {
			// The server's database (the catalog) or the current user is an H2 schema.
			args[1] = args[0] != null ? args[0] : args[1] != null ? args[1] : md.getConnection().getSchema();
			args[0] = null;
		}
		if (args != null && args.length > 0 && args[0] instanceof String sql && (name.startsWith("execute") || name.startsWith("prepare")
				|| name.equals("addBatch")))
			args[0] = rewrite(sql.trim());
		Object result;
		try {
			result = m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		if (target instanceof ResultSet rs && name.equals("getString") && result != null && "bit".equals(typeNames().get(
				rs.getMetaData().getColumnTypeName(args[0] instanceof Integer i ? i : rs.findColumn((String) args[0])))))
			return Boolean.parseBoolean((String) result) ? "1" : "0"; // a bit reads as 1 or 0, as the server's driver gives it
		Class<?> type = m.getReturnType();
		if (result != null && type.isInterface() && type.getPackageName().equals("java.sql") && type != Array.class && type != Blob.class
				&& type != Clob.class && type != NClob.class && type != SQLXML.class && type != Savepoint.class)
			return wrap(result, type, self);
		return result;
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(prefix());
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
