/*
 * Copies one table from con1 to con2: it reads the source's primary keys and every row, maps each
 * source column type to a target type, creates the table on the target, and inserts the rows
 * through a prepared statement. The columnheader array is filled during type mapping and carries
 * each column's target label into the copy loop, where it picks how the value is bound. Any
 * exception stops the copy and is only printed.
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

public class OracleToMsAccess {
	public static void oracleToMsaccessConversion(Connection con1, Connection con2, String table) {

		try {
			DatabaseMetaData dbmetadata = con1.getMetaData();

			// Key columns are joined in driver order into a clause such as ",Primary key(ID)",
			// which stays empty for a table with no key and is appended after the column list.
			ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, table);

			String Primarykey = "";
			int count = 0;
			String temp = "";

			while (keyRs.next()) {
				if (count == 0) {
					temp = keyRs.getString("COLUMN_NAME");
				} else {
					temp += "," + keyRs.getString("COLUMN_NAME");
				}
				Primarykey = ",Primary key(" + temp + ")";
				count++;
			}

			Statement st1 = con1.createStatement();

			ResultSet rs = st1.executeQuery("select * from " + st1.enquoteIdentifier(table, false));

			ResultSetMetaData metadata = rs.getMetaData();

			int column = metadata.getColumnCount();

			String[] columnheader = new String[column];

			String Query1 = "";

			// Each source type name maps to a target type, and a label is stored in columnheader
			// at index i-1; NUMBER becomes INT with no length, BINARY_DOUBLE becomes a plain DOUBLE,
			// RAW and BFILE become BLOB, and any unlisted type becomes VARCHAR(255).
			for (int i = 1; i <= column; i++) {
				System.out.println(metadata.getColumnTypeName(i));
				if (metadata.getColumnTypeName(i).equals("NCHAR")) {
					columnheader[i - 1] = "NCHAR";
					Query1 += metadata.getColumnName(i) + " " + "NCHAR" + "(" + metadata.getColumnDisplaySize(i)
							+ ")";
				} else if (metadata.getColumnTypeName(i).equals("VARCHAR")
						|| metadata.getColumnTypeName(i).equals("VARCHAR2")
						|| metadata.getColumnTypeName(i).equals("INTERVAL YEAR TO MONTH")
						|| metadata.getColumnTypeName(i).equals("INTERVAL DAY TO SECOND")
						|| metadata.getColumnTypeName(i).equals("NVARCHAR2")
						|| metadata.getColumnTypeName(i).equals("CLOB")
						|| metadata.getColumnTypeName(i).equals("LONG")) {
					columnheader[i - 1] = "VARCHAR";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i)
							+ ")";
				} else if (metadata.getColumnTypeName(i).equals("NUMBER")) {
					columnheader[i - 1] = "INT";

					Query1 += metadata.getColumnName(i) + " " + "INT";
				} else if (metadata.getColumnTypeName(i).equals("BINARY_DOUBLE")
						|| metadata.getColumnTypeName(i).equals("BINARY_FLOAT")) {
					columnheader[i - 1] = "DOUBLE";
					Query1 += metadata.getColumnName(i) + " " + "DOUBLE";
				} else if (metadata.getColumnTypeName(i).equals("DATE")
						|| metadata.getColumnTypeName(i).equals("TIMESTAMP")) {
					columnheader[i - 1] = "TIMESTAMP";
					Query1 += metadata.getColumnName(i) + " " + "TIMESTAMP";
				} else if (metadata.getColumnTypeName(i).equals("BLOB")) {
					columnheader[i - 1] = "BLOB";
					Query1 += metadata.getColumnName(i) + " " + "BLOB";
				}

				else if (metadata.getColumnTypeName(i).equals("ROWID")) {
					columnheader[i - 1] = "VARCHAR";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i)
							+ ")";
				} else if (metadata.getColumnTypeName(i).equals("MLSLABEL")) {
					columnheader[i - 1] = "VARCHAR";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i)
							+ ")";
				} else if (metadata.getColumnTypeName(i).equals("FLOAT")) {
					columnheader[i - 1] = "FLOAT";
					Query1 += metadata.getColumnName(i) + " " + "FLOAT";
				}

				else if (metadata.getColumnTypeName(i).equals("RAW")
						|| metadata.getColumnTypeName(i).equals("BFILE")) {
					columnheader[i - 1] = "BLOB";
					Query1 += metadata.getColumnName(i) + " " + "BLOB";
				} else {
					columnheader[i - 1] = "VARCHAR";
					Query1 += metadata.getColumnName(i) + " " + "VARCHAR" + "(255)";
				}
				if (i < column) {
					Query1 += ",";
				}
			}

			System.out.println("create table " + table + "(" + Query1 + Primarykey + ")");

			String query = "";
			
			// One placeholder is added per column, so three columns give "?,?,?"; values then bind
			// by position in source column order.
			for (int i = 1; i <= column; i++) {

				query += "?";
				if (i < column) {
					query += ",";
				}
			}

			Statement st2 = con2.createStatement();

			// The name is quoted by the target driver's rules, since the CREATE and INSERT run on
			// con2; the printed statements show the raw name instead.
			String tableIdentifier = st2.enquoteIdentifier(table, false);

			System.out.println("OK");

			System.out.println(columnheader.length);

			System.out.println("create table " + table + "(" + Query1 + Primarykey + ")");
			// The table is created before the insert is prepared; if creation throws, control
			// jumps to the catch and no rows are copied.
			st2.executeUpdate("create table " + tableIdentifier + "(" + Query1 + Primarykey + ")");
			query = "insert into " + tableIdentifier + " values(" + query +")";

			System.out.println(query);

			PreparedStatement ps = con2.prepareStatement(query);

			InputStream[] inputStream = new InputStream[column];

			while (rs.next()) {
				// For each row every parameter is bound before executeUpdate, and the label
				// decides the setter; the labels NCHAR and TIMESTAMP match no named branch, so they
				// fall to the final else and are bound from getString.
				for (int i = 0; i < columnheader.length; i++) {
					int num = i + 1;

					System.out.println(columnheader[i]);

					if (columnheader[i].equals("CHAR")) {
						System.out.println("char" + rs.getString(num));
						ps.setString(num, rs.getString(num));

					} else if (columnheader[i].equals("VARCHAR")) {
						System.out.println("varchar" + rs.getString(num));
						ps.setString(num, rs.getString(num));
					} else if (columnheader[i].equals("LONGTEXT")) {
						Reader datareader = rs.getCharacterStream(num);
						ps.setCharacterStream(num, datareader);
					} else if (columnheader[i].equals("BIGINT")) {
						ps.setString(num, rs.getString(num));
					} else if (columnheader[i].equals("DOUBLE")) {
						System.out.println(rs.getDouble(num));
						ps.setString(num, rs.getString(num));
					} else if (columnheader[i].equals("DATETIME")) {
						System.out.println(rs.getDate(num));
						ps.setString(num, rs.getString(num));
					} else if (columnheader[i].equals("BLOB")) {
						System.out.println(rs.getBytes(num));
						inputStream[i] = rs.getBinaryStream(num);
						ps.setBytes(num, rs.getBytes(num));
					} else if (columnheader[i].equals("VARBINARY")) {
						System.out.println("OK BBLOB" + rs.getBinaryStream(num));

						byte[] bytes = rs.getBytes(num);
						ps.setBytes(num, bytes);
					} else if (columnheader[i].equals("INT")) {
						System.out.println(rs.getString(num));
						ps.setString(num, rs.getString(num));
					}

					else if (columnheader[i].equals("VARCHAR")) {
						System.out.println(rs.getString(num));
						ps.setString(num, rs.getString(num));
					}

					else if (columnheader[i].equals("FLOAT")) {
						ps.setString(num, rs.getString(num));

					} else {
						ps.setString(num, rs.getString(num));
					}

				}
				// One INSERT runs per source row, so the target receives rows in the order the
				// select returns them.
				ps.executeUpdate();

				System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
			}

			String foreignkey = "";

			// Exported keys describe tables that reference this one: by JDBC column positions, 3
			// and 4 are the referenced table and column and 8 is the referencing column; each row
			// overwrites foreignkey, so it ends holding the last key's clause.
			keyRs = dbmetadata.getExportedKeys(null, null, table);
			while (keyRs.next()) {
				String tablename = keyRs.getString(3);
				String columnname = keyRs.getString(4);
				String foreignkeycolumnname = keyRs.getString(8);

				foreignkey = ", FOREIGN KEY(" + foreignkeycolumnname + ") REFERENCES " + tablename + "("
						+ columnname + ")";

			}

		} catch (Exception ex) {
			// The exception is printed and swallowed, so callers cannot tell whether the table and
			// rows were created.
			System.out.println(ex);
			ex.printStackTrace();
		}
	}
}
