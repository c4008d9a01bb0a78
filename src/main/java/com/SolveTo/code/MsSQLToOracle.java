/*
 * Copies one table from the database behind con1 into a new table on con2. It reads the source
 * table's primary-key columns, then maps each column's reported type name to a target type to
 * build a column list. It creates the target table and streams every source row into it through
 * one prepared insert. The column list and primary-key clause built from con1's metadata are
 * reused verbatim in the CREATE statement. The per-column labels in columnheader decide how each
 * value is bound during the copy.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MsSQLToOracle {
	/**
	 * Source connection; the database switch, key metadata and row query all go through it.
	 */
	static Connection con1;
	/**
	 * Target connection; the new table is created and filled through it.
	 */
	static Connection con2;

	public static void main(String[] args) {
		try {
			System.out.println("Connected to MsSql");
			System.out.println("Connected to MySql");
			// The source database and table come from the window: args[0] and args[1].
			String mssql_database = args[0];
			String table = args[1];
			Statement st1 = con1.createStatement();
			System.out.println("use " + mssql_database);
			// Switches the source session's database so the unqualified table name in the
			// following calls resolves there.
			st1.executeUpdate("use " + mssql_database);
			DatabaseMetaData dbmetadata = con1.getMetaData();
			ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, table);
			String Primarykey = "";
			int count = 0;
			String temp = "";
			// Joins the key columns in the order the driver returns them; for keys id and code,
			// temp becomes "id,code" and Primarykey ",Primary key(id,code)". With no primary key,
			// Primarykey stays empty and the CREATE statement gets no key clause.
			while (keyRs.next()) {

				if (count == 0) {
					temp = keyRs.getString("COLUMN_NAME");
				} else {
					temp = temp + "," + keyRs.getString("COLUMN_NAME");
				}
				Primarykey = ",Primary key(" + temp + ")";
				count = count + 1;
			}
			// This result set stays open through the insert loop below, so st1 must not run
			// another statement before the copy ends, since re-executing a Statement closes its
			// current result set.
			ResultSet rs = st1.executeQuery("select * from " + table);
			ResultSetMetaData metadata = rs.getMetaData();
			int column = metadata.getColumnCount();
			// Holds the target type label chosen for each column at index i - 1; the insert loop
			// reads it to pick a binder.
			String[] columnheader = new String[column];
			String Query1 = "";
			// Each pass appends one "name TYPE" definition to Query1, choosing the target type
			// from the upper-cased source type name.
			for (int i = 1; i <= column; i++) {
				if (metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("BIT")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("REAL")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("INT")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("MONEY")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("SMALLMONEY")) {
					columnheader[i - 1] = "NUMBER";
					Query1 = Query1 + metadata.getColumnName(i) + " " + "NUMBER";
				} else if (metadata.getColumnTypeName(i).toUpperCase().equals("BINARY")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("SQL_VARIANT")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("VARBINARY")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("GEOMETRY")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("GEOGRAPHY")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("IMAGE")) {
					columnheader[i - 1] = "BLOB";
					Query1 = Query1 + metadata.getColumnName(i) + " " + "BLOB";
				}

				else if (metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("CHAR")) {
					// Character columns wider than 4000, the VARCHAR2 limit, become CLOB; a VARCHAR
					// of display size 50 becomes "name VARCHAR2(50)".
					if (metadata.getColumnDisplaySize(i) > 4000) {
						columnheader[i - 1] = "CLOB";
						Query1 = Query1 + metadata.getColumnName(i) + " " + "CLOB";
					} else {
						columnheader[i - 1] = "VARCHAR2";
						Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR2" + "("
								+ metadata.getColumnDisplaySize(i) + ")";
					}
				} else if (metadata.getColumnTypeName(i).toUpperCase().equals("DATE")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME2")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("DATETIMEOFFSET")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR")) {

					// Wider than 2000, the NVARCHAR2 limit, such as NVARCHAR(max), becomes NCLOB.
					columnheader[i - 1] = "NVARCHAR2";
					Query1 = Query1 + metadata.getColumnName(i) + " " + (metadata.getColumnDisplaySize(i) > 2000 ? "NCLOB" : "NVARCHAR2" + "("
							+ metadata.getColumnDisplaySize(i) + ")");

				}

				else if (metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME")
						|| metadata.getColumnTypeName(i).toUpperCase().equals("SMALLDATETIME")) {
					columnheader[i - 1] = "DATE";
					Query1 = Query1 + metadata.getColumnName(i) + " " + "DATE";
				}

				else if (metadata.getColumnTypeName(i).toUpperCase().equals("NCHAR")) {
					columnheader[i - 1] = "NCHAR";
					Query1 = Query1 + metadata.getColumnName(i) + " " + "NCHAR" + "("
							+ metadata.getColumnDisplaySize(i) + ")";
				}

				else if (metadata.getColumnTypeName(i).toUpperCase().equals("NTEXT")

				) {
					columnheader[i - 1] = "NCLOB";
					Query1 = Query1 + metadata.getColumnName(i) + " " + "NCLOB";
				}

				else if (metadata.getColumnTypeName(i).toUpperCase().equals("NUMERIC")) {
					columnheader[i - 1] = "NUMBER";
					// Precision comes from the display size and the scale is fixed at 5, so a
					// NUMERIC with display size 10 becomes "NUMBER(10,5)".
					Query1 = Query1 + metadata.getColumnName(i) + " " + "NUMBER" + "("
							+ metadata.getColumnDisplaySize(i) + "," + 5 + ")";
				}

				else if (metadata.getColumnTypeName(i).toUpperCase().equals("TEXT")) {
					columnheader[i - 1] = "CLOB";
					Query1 = Query1 + metadata.getColumnName(i) + " " + "CLOB";
				}

				else {
					// Any type not listed above falls back to VARCHAR(255).
					columnheader[i - 1] = "VARCHAR";
					// a column named "user" is created as "user1"
					if (metadata.getColumnName(i).toUpperCase().equals("USER")) {
						Query1 = Query1 + "user1" + " " + "VARCHAR(255)";
					} else {
						Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR(255)";
					}
				}
				// Separates definitions with no trailing comma, so Primarykey, which starts with
				// its own comma, can be appended directly.
				if (i < column) {
					Query1 = Query1 + ",";
				}
			}

			System.out.println("create table " + table + "(" + Query1 + Primarykey + ")");

			String query = "";
			// Builds one placeholder per column; three columns give "?,?,?".
			for (int i = 1; i <= column; i++) {
				query = query + "?";
				if (i < column) {
					query = query + ",";
				}
			}

			Statement st2 = con2.createStatement();
			// The target table takes the source table's name in the destination user's schema.
			st2.executeUpdate("create table " + table + "(" + Query1 + Primarykey + ")");

			query = "insert into " + table + " values(" + query + ")";
			System.out.println(query);
			PreparedStatement ps = con2.prepareStatement(query);

			while (rs.next()) {
				// A fresh array per row holds the binary streams bound for this row until
				// executeUpdate consumes them.
				InputStream[] inputStream = new InputStream[column];
				for (int i = 0; i < columnheader.length; i++) {
					int num = i + 1;

					// Of the labels stored in columnheader, only VARCHAR, DATE and BLOB match a
					// branch here; BLOB columns are bound as binary streams, DATE as timestamps, and
					// every other value goes through setString.
					if (columnheader[i].equals("VARCHAR")) {
						ps.setString(num, rs.getString(num));

					} else if (columnheader[i].equals("CHAR")) {
						ps.setString(num, rs.getString(num));

					} else if (columnheader[i].equals("SMALLINT")) {
						ps.setString(num, rs.getString(num));

					} else if (columnheader[i].equals("INT")) {
						ps.setInt(num, rs.getInt(num));

					} else if (columnheader[i].equals("DOUBLE")) {
						ps.setDouble(num, rs.getDouble(num));

					} else if (columnheader[i].equals("DECIMAL")) {
						ps.setString(num, rs.getString(num));

					} else if (columnheader[i].equals("DATE")) {
						ps.setTimestamp(num, rs.getTimestamp(num));

					} else if (columnheader[i].equals("LONGTEXT")) {
						Reader datareader = rs.getCharacterStream(num);
						ps.setCharacterStream(num, datareader);

					} else if (columnheader[i].equals("TINYINT")) {
						ps.setString(num, rs.getString(num));

					} else if (columnheader[i].equals("LONGBLOB")) {
						inputStream[i] = rs.getBinaryStream(num);
						ps.setBinaryStream(num, inputStream[i]);

					} else if (columnheader[i].equals("BLOB")) {
						inputStream[i] = rs.getBinaryStream(num);
						ps.setBinaryStream(num, inputStream[i]);

					} else if (columnheader[i].equals("BIGINT")) {
						ps.setString(num, rs.getString(num));

					} else {
						ps.setString(num, rs.getString(num));

					}

				}

				// Inserts one target row per source row, each a separate execution of the same
				// prepared statement.
				ps.executeUpdate();
			}

			String foreignkey = "";
			// Lists the foreign keys in other tables that reference this table's primary key.
			keyRs = dbmetadata.getExportedKeys(null, null, table);

			while (keyRs.next()) {

				// Columns 3, 4, 7 and 8 of getExportedKeys are the primary-key table, the
				// primary-key column, the foreign-key table and the foreign-key column.
				String tablename = keyRs.getString(3);
				String columnname = keyRs.getString(4);

				String foreignkeytablename = keyRs.getString(7);
				String foreignkeycolumnname = keyRs.getString(8);

				// Each key overwrites foreignkey, so after the loop it holds only the last key's
				// clause.
				foreignkey = ", FOREIGN KEY(" + foreignkeycolumnname + ") REFERENCES " + tablename + "(" + columnname
						+ ")";
			}

		} catch (Exception ex) {
			// Any failure ends main after printing the exception; rows inserted before it are not
			// removed by this code.
			System.out.println(ex);

		}

	}

}
