/*
 * Copies an Oracle table into a MySQL database, mapping Oracle column types to MySQL types, and
 * then runs a conversion for each table whose foreign key references it. The destination name
 * comes from a helper, primary-key columns from metadata, column definitions from the source
 * "select *" metadata, and rows are inserted through one prepared statement. Afterwards
 * getExportedKeys lists the referencing tables, and each is passed to
 * OracleToMySql.oracleToMySqlConversion with a FOREIGN KEY clause that points back at this table,
 * so the parent is created and filled before any child that references it. Exceptions propagate to
 * the caller.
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

public class ForeignKeyTableCreationForOracleMySql {
	/**
	 * con1 is the Oracle source and con2 the MySQL target; mysql_database is selected with "use"
	 * on con2 before the create.
	 */
	public static void tableWithForeignKey(Connection con1, Connection con2, String oracle_table, String mysql_table,
			String mysql_database, String foreignkey) throws Exception {
		// mysql_table is replaced by the helper's result for this name and database, and that name
		// is used for the create and the insert.
		mysql_table = Repetation_Of_Table_Name_In_MySQL.repetition_of_table(con2, mysql_table, mysql_table,
				mysql_database);
		System.out.println("Connected to Oracle");

		DatabaseMetaData dbmetadata = con1.getMetaData();
		ResultSet rs = null;
		ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, oracle_table);
		String Primarykey = "";
		int count = 0;
		String temp = "";
		while (keyRs.next()) {
			if (count == 0) {
				// Key column names are stripped of characters other than letters, digits and
				// underscore, the same way as column names below, so the key clause names columns
				// exactly as the column list does.
				temp = keyRs.getString("COLUMN_NAME").replaceAll("[^a-zA-Z0-9_]", "");
			} else {
				temp += "," + keyRs.getString("COLUMN_NAME").replaceAll("[^a-zA-Z0-9_]", "");

			}
			Primarykey = ",Primary key(" + temp + ")";
			count++;
		}
		Statement st1 = con1.createStatement();
		rs = st1.executeQuery("select * from " + oracle_table);

		ResultSetMetaData metadata = rs.getMetaData();
		int column = metadata.getColumnCount();
		String columnheader[] = new String[column];
		String Query1 = "";
		// map Oracle column types to MySQL column types
		for (int i = 1; i <= column; i++) {
			String column_name = metadata.getColumnName(i);
			// Stripping turns a name such as "ORDER#" into "ORDER".
			column_name = column_name.replaceAll("[^a-zA-Z0-9_]", "");
			// Type names are compared exactly; CHAR and NCHAR keep their display size as CHAR(n),
			// while the VARCHAR family, MLSLABEL and the two INTERVAL types become VARCHAR(n) with
			// n from getColumnDisplaySize.
			if (metadata.getColumnTypeName(i).equals("CHAR")) {
				columnheader[i - 1] = "CHAR";
				Query1 += column_name + " " + "CHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
			} else if (metadata.getColumnTypeName(i).equals("NCHAR")) {
				columnheader[i - 1] = "CHAR";
				Query1 += column_name + " " + "CHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
			} else if (metadata.getColumnTypeName(i).equals("VARCHAR")) {
				columnheader[i - 1] = "VARCHAR";
				Query1 += column_name + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
			} else if (metadata.getColumnTypeName(i).equals("VARCHAR2")) {
				columnheader[i - 1] = "VARCHAR";
				Query1 += column_name + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
			} else if (metadata.getColumnTypeName(i).equals("NVARCHAR2")) {
				columnheader[i - 1] = "VARCHAR";
				Query1 += column_name + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
			} else if (metadata.getColumnTypeName(i).equals("MLSLABEL")) {
				columnheader[i - 1] = "VARCHAR";
				Query1 += column_name + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
			} else if (metadata.getColumnTypeName(i).equals("INTERVAL YEAR TO MONTH")) {
				columnheader[i - 1] = "VARCHAR";
				Query1 += column_name + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
			} else if (metadata.getColumnTypeName(i).equals("INTERVAL DAY TO SECOND")) {
				columnheader[i - 1] = "VARCHAR";
				Query1 += column_name + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
			}

			else if (metadata.getColumnTypeName(i).equals("CLOB")) {
				// CLOB and NCLOB become LONGTEXT and are later copied as character streams.
				columnheader[i - 1] = "LONGTEXT";
				Query1 += column_name + " " + "LONGTEXT";
			} else if (metadata.getColumnTypeName(i).equals("NCLOB")) {
				columnheader[i - 1] = "LONGTEXT";
				Query1 += column_name + " " + "LONGTEXT";
			} else if (metadata.getColumnTypeName(i).equals("LONG")) {
				// LONG holds long character text; it becomes LONGTEXT and is copied as a string.
				columnheader[i - 1] = "BIGINT";
				Query1 += column_name + " " + "LONGTEXT";
			} else if (metadata.getColumnTypeName(i).equals("NUMBER")) {
				// NUMBER becomes DOUBLE regardless of its precision and scale, and values are
				// bound as strings.
				columnheader[i - 1] = "DOUBLE";
				Query1 += column_name + " " + "DOUBLE";
			} else if (metadata.getColumnTypeName(i).equals("BINARY_DOUBLE")) {
				columnheader[i - 1] = "DOUBLE";
				Query1 += column_name +" " + "DOUBLE";
			} else if (metadata.getColumnTypeName(i).equals("DATE")) {
				// DATE and TIMESTAMP both become DATETIME, and values are passed as the string the
				// driver returns from getString.
				columnheader[i - 1] = "DATETIME";
				Query1 += column_name + " " + "DATETIME";
			} else if (metadata.getColumnTypeName(i).equals("TIMESTAMP")) {
				columnheader[i - 1] = "DATETIME";
				Query1 += column_name + " " + "DATETIME";
			} else if (metadata.getColumnTypeName(i).equals("BLOB")) {
				// BLOB becomes LONGBLOB, and each value is read fully into a byte array and bound
				// with setBytes.
				columnheader[i - 1] = "LONGBLOB";
				Query1 += column_name + " " + "LONGBLOB";
			} else if (metadata.getColumnTypeName(i).equals("ROWID")) {
				// A ROWID is an 18-character string.
				columnheader[i - 1] = "VARCHAR";
				Query1 += column_name + " " + "VARCHAR(18)";
			} else if (metadata.getColumnTypeName(i).equals("MLSLABEL")) {
				columnheader[i - 1] = "VARCHAR";
				Query1 += column_name + " " + "VARCHAR";
			} else if (metadata.getColumnTypeName(i).equals("FLOAT")) {
				columnheader[i - 1] = "FLOAT";
				Query1 += column_name + " " + "FLOAT";
			} else if (metadata.getColumnTypeName(i).equals("BINARY_FLOAT")) {
				columnheader[i - 1] = "FLOAT";
				Query1 += column_name + " " + "FLOAT";
			} else if (metadata.getColumnTypeName(i).equals("RAW")) {
				// RAW and BFILE become VARBINARY(600) and are copied as byte arrays.
				columnheader[i - 1] = "VARBINARY";
				Query1 += column_name + " " + "VARBINARY(600)";
			} else if (metadata.getColumnTypeName(i).equals("BFILE")) {
				columnheader[i - 1] = "VARBINARY";
				Query1 += column_name + " " + "VARBINARY(600)";
			} else if (metadata.getColumnTypeName(i).equals("BLOB")) {
				columnheader[i - 1] = "VARBINARY";
				Query1 += column_name + " " + "VARBINARY(600)";
			}

			else {
				// Any type name not listed becomes VARCHAR(256) and is copied as a string.
				columnheader[i - 1] = "VARCHAR";
				Query1 += column_name + " " + "VARCHAR" + "(256)";
			}

			if (i < column) {
				Query1 += ",";
			}
		}
		System.out.println("create table " + mysql_table + "(" + Query1 + Primarykey + foreignkey + ")");
		String query = "";
		// One "?" per column, e.g. "?,?,?" for three columns.
		for (int i = 1; i <= column; i++) {
			query += "?";
			if (i < column) {
				query += ",";
			}
		}
		Statement st2 = con2.createStatement();
		System.out.println("OK");
		System.out.println(columnheader.length);

		st2.executeUpdate("use " + mysql_database);
		st2.executeUpdate("create table " + mysql_table + "(" + Query1 + Primarykey + foreignkey + ")");
		query = "insert into " + mysql_table + " values(" + query + ")";
		System.out.println(query);

		PreparedStatement ps = con2.prepareStatement(query);

		InputStream inputStream[] = new InputStream[column];
		while (rs.next()) {
			System.out.println("DATA inserted");

			for (int i = 0; i < columnheader.length; i++) {

				int num = i + 1;

				System.out.println(columnheader[i]);
				// Each value is bound according to the column's tag: LONGTEXT as a character
				// stream, LONGBLOB and VARBINARY as byte arrays, and all other tags through
				// getString/setString, leaving conversion to MySQL.
				if (columnheader[i].equals("CHAR")) {
					System.out.println("char" + rs.getString(num));
					String column_data = rs.getString(num);
					ps.setString(num, column_data);
				} else if (columnheader[i].equals("VARCHAR")) {
					System.out.println("varchar" + rs.getString(num));

					String column_data = rs.getString(num);
					ps.setString(num, column_data);
				} else if (columnheader[i].equals("LONGTEXT")) {

					Reader datareader = rs.getCharacterStream(num);
					ps.setCharacterStream(num, datareader);
				} else if (columnheader[i].equals("BIGINT")) {
					String column_data = rs.getString(num);
					ps.setString(num, column_data);
				} else if (columnheader[i].equals("DOUBLE")) {
					System.out.println(rs.getDouble(num));

					String column_data = rs.getString(num);
					ps.setString(num, column_data);
				} else if (columnheader[i].equals("DATETIME")) {
					System.out.println(rs.getDate(num));
					String column_data = rs.getString(num);
					ps.setString(num, column_data);
				} else if (columnheader[i].equals("LONGBLOB")) {
					System.out.println(rs.getBytes(num));
					inputStream[i] = rs.getBinaryStream(num);
					ps.setBytes(num, rs.getBytes(num));

				} else if (columnheader[i].equals("VARBINARY")) {
					System.out.println("OK BBLOB" + rs.getBinaryStream(num));

					byte[] bytes = rs.getBytes(num);
					ps.setBytes(num, bytes);

				} else if (columnheader[i].equals("INT")) {

					System.out.println(rs.getString(num));

					String column_data = rs.getString(num);
					ps.setString(num, column_data);
				} else if (columnheader[i].equals("VARCHAR")) {

					System.out.println(rs.getString(num));

					String column_data = rs.getString(num);
					ps.setString(num, column_data);
				} else if (columnheader[i].equals("FLOAT")) {
					String column_data = rs.getString(num);
					ps.setString(num, column_data);
				}

				else {
					String column_data = rs.getString(num);
					ps.setString(num, column_data);
				}

			}
			// Each source row is inserted with its own executeUpdate.
			ps.executeUpdate();

			System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++");

		}
		// The insert statement is closed once all rows are copied, before any referencing table is
		// handled.
		ps.close();
		
		// migrate the tables referencing this one, each with its foreign key
		keyRs = dbmetadata.getExportedKeys(null, null, oracle_table);
		while (keyRs.next()) {
			String tablename = keyRs.getString(3);
			String columnname = keyRs.getString(4).replaceAll("[^a-zA-Z0-9_]", "");
			String foreignkeytablename = keyRs.getString(7);
			String foreignkeycolumnname = keyRs.getString(8);
			// A child ORDERS whose column CUST_ID references CUSTOMER.ID gives ", FOREIGN
			// KEY(CUST_ID) REFERENCES CUSTOMER(ID)", naming this table as it was created in MySQL.
			foreignkey = ", FOREIGN KEY(" + foreignkeycolumnname + ") REFERENCES " + mysql_table + "(" + columnname + ")";
			// The referencing table is passed as both the table to copy and the target name,
			// together with the clause just built.
			OracleToMySql.oracleToMySqlConversion(con1, con2, foreignkeytablename, foreignkeytablename, mysql_database,
					foreignkey);
		}
		// Both statements stay open until every referencing table has been processed, because
		// st1's connection metadata and st2's connection are still in use.
		st1.close();
		st2.close();

	}
}
