/*
 * Copies one MySQL table into MS Access. It cleans the target name, reads primary keys from con1's
 * metadata, maps each MySQL column type to an Access type to build a CREATE TABLE run on con2,
 * then copies rows from the source through a prepared INSERT. The kinds stored in columnheader
 * during the schema pass decide which setter each value uses in the copy pass, so both loops rely
 * on the same column index. With demo set, keys are skipped and copying stops after 25 rows.
 * Otherwise each exported key is handed to ForeignKeyTableCreationForMySqlMsAccess, and the final
 * Access name is returned.
 */
package com.SolveTo.code;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

import javax.swing.JLabel;

public class MySqlToMsAccess {

	public static String mySqlToMsAccessConversion(Connection con1, Connection con2, String table,
			String msaccesstable, String mysql_database, JLabel lblNewLabel_60, boolean demo) throws Exception {

		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> Mysql table" + table);
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> MS Access" + msaccesstable);
		System.out.println(
				"++++++++++++++++++++++++++++++++++++++++++++++++++MySQL_TO_MSACCESS++++++++++++++++++++++++++++++++++++"
						+ con1 + " " + con2);
		// Keeps only letters, digits and underscore, so "order-items 2" becomes "orderitems2"
		// before it is concatenated into SQL.
		msaccesstable = msaccesstable.replaceAll("[^a-zA-Z0-9_]", "");
		// The result of repetition_of_table becomes the name used for the create, the insert and
		// the return value.
		msaccesstable = Repetation_Of_Table_Name_In_MsAccess.repetition_of_table(con2, msaccesstable, msaccesstable);

		DatabaseMetaData dbmetadata = con1.getMetaData();
		ResultSet rs11 = dbmetadata.getPrimaryKeys(mysql_database, null, table);
		String Primarykey = "";
		int count = 0;
		String temp = "";

		if (demo == false) {
			// Primarykey is rebuilt on every key row, so after the loop it lists all key columns
			// in order: keys id and user give ",Primary key(id,USER1)". It stays empty if there
			// are no keys or in demo mode.
			while (rs11.next()) {

				if (count == 0) {

					temp = rs11.getString("COLUMN_NAME");
					// Matches the USER to USER1 rename done on column names below, so the key
					// clause names a column that exists in the created table.
					if (temp.toUpperCase().equals("USER")) {
						temp = "USER1";
					}
				} else {

					String next_column = rs11.getString("COLUMN_NAME");
					if (next_column.toUpperCase().equals("USER")) {
						next_column = "USER1";
					}
					temp = temp + "," + next_column;

				}

				Primarykey = "," + "Primary key" + "(" + temp + ")";
				count++;
			}
		}
		Statement st1 = con1.createStatement();
		System.out.println("table name ++++++++++++++++" + table);
		// This one result set supplies both the metadata for the schema and the rows copied later.
		ResultSet rs = st1.executeQuery("select * from " + table);
		ResultSetMetaData metadata = rs.getMetaData();
		int column = metadata.getColumnCount();
		// Holds one kind per column (VARCHAR, BLOB, NUMERIC, NUMBER, DOUBLE or TIMESTAMP), indexed
		// from 0 while JDBC columns start at 1.
		String columnheader[] = new String[column];
		String column_name;
		String Query = "", Query1 = "";

		for (int i = 1; i <= column; i++) {

			column_name = metadata.getColumnName(i).toUpperCase();
			if (column_name.toUpperCase().equals("USER")) {
				column_name = "USER1";

			} else if (column_name.toUpperCase().equals("IS_DEFAULT")) {
				column_name = "IS_DEFAULT1";
			}

			if (metadata.getColumnTypeName(i).toUpperCase().equals("CHAR")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("TINYTEXT")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("TEXT")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMTEXT")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("LONGTEXT")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("TIME")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("ENUM")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("SET")) {

				columnheader[i - 1] = "VARCHAR";

				// Text-like types, including TIME, ENUM and SET, are sized by display size, so a
				// VARCHAR(50) column NAME gives "NAME VARCHAR(50)".
				Query1 = Query1 + column_name + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
			} else if (metadata.getColumnTypeName(i).toUpperCase().equals("BLOB")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMBLOB")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("LONGBLOB")) {

				columnheader[i - 1] = "BLOB";

				Query1 = Query1 + column_name + " " + "BLOB";

			} else if (metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("BIT")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("INT")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT")) {

				columnheader[i - 1] = "NUMERIC";

				Query1 = Query1 + column_name + " " + "NUMERIC";
			} else if (metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("DOUBLE")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT")) {

				columnheader[i - 1] = "DOUBLE";

				Query1 = Query1 + column_name + " " + "DOUBLE";
			} else if (metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMINT UNSIGNED")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT UNSIGNED")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT UNSIGNED")) {

				columnheader[i - 1] = "NUMERIC";

				Query1 = Query1 + column_name + " " + "NUMERIC";
			} else if (metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMINT")) {

				columnheader[i - 1] = "NUMBER";

				Query1 = Query1 + column_name + " " + "NUMBER";

			} else if (metadata.getColumnTypeName(i).toUpperCase().equals("DATE")
					|| metadata.getColumnTypeName(i).toUpperCase().equals("TIMESTAMP")) {

				columnheader[i - 1] = "TIMESTAMP";

				Query1 = Query1 + column_name + " " + "TIMESTAMP";
			} else {
				// Any type not listed above becomes VARCHAR(255) and is copied as a string.
				columnheader[i - 1] = "VARCHAR";

				Query1 = Query1 + column_name + " " + "VARCHAR(255)";
			}
			// Adds commas only between columns, so three columns give "A ...,B ...,C ...".
			if (i < column) {
				Query1 = Query1 + ",";
			}
		}

		System.out.println("new table name ++++++++++++++++" + msaccesstable);
		System.out.println("create table " + msaccesstable + "(" + Query1 + Primarykey + ")");

		Query = "";
		// One placeholder per column, so three columns give "?,?,?". The insert uses positional
		// values, so the created table's column order must follow the select * order.
		for (int i = 1; i <= column; i++) {
			Query = Query + "?";
			if (i < column) {
				Query = Query + ",";
			}
		}

		Statement st2 = con2.createStatement();

		st2.executeUpdate("create table " + msaccesstable + "(" + Query1 + Primarykey + ")");

		Query = "insert into " + msaccesstable + " values" + "(" + Query + ")";
		System.out.println(Query);
		PreparedStatement ps = con2.prepareStatement(Query);

		int rowcount = 0;
		while (rs.next()) {

			rowcount++;
			// Shows the running count of rows read.
			lblNewLabel_60.setText(String.valueOf(rowcount));
			InputStream inputStream[] = new InputStream[column];
			for (int i = 0; i < columnheader.length; i++) {
				int num = (i + 1);
				if (((columnheader[i]).equals("VARCHAR"))) {
					String dump = rs.getString(num);
					ps.setString(num, dump);
					System.out.println(">>>>>>>>>>>>>>>>>" + dump);
				}

				else if (((columnheader[i]).equals("BLOB"))) {

					inputStream[i] = rs.getBinaryStream(num);

					// String.valueOf turns a null stream into "null", so a NULL blob is bound as
					// the bytes of that text rather than as a null parameter.
					String temp1 = String.valueOf(inputStream[i]);
					if (temp1.toUpperCase().equals("NULL")) {

						InputStream nullTextStream = new ByteArrayInputStream(temp1.getBytes());

						ps.setBinaryStream(num, nullTextStream);
					} else {
						ps.setBinaryStream(num, inputStream[i]);

					}
				} else if ((columnheader[i]).equals("NUMBER")) {
					// NUMBER, NUMERIC and DOUBLE values are all bound as text through setString.
					ps.setString(num, rs.getString(num));
				} else if ((columnheader[i]).equals("NUMERIC")) {
					ps.setString(num, rs.getString(num));
				} else if ((columnheader[i]).equals("TIMESTAMP")) {
					// DATE and TIMESTAMP columns are both bound with setTimestamp.
					ps.setTimestamp(num, rs.getTimestamp(num));
				} else if ((columnheader[i]).equals("DOUBLE")) {
					ps.setString(num, rs.getString(num));

				} else {
					ps.setString(num, rs.getString(num));
				}

			}

			System.out.println("+++++DataInserted+++++++++++++++++++++++++++++++++++++++++++++++++++++++");

			// Each row is inserted with its own executeUpdate.
			ps.executeUpdate();
			if (demo) {
				// In demo mode the loop ends right after the 25th row is inserted.
				if (rowcount == 25) {

					break;

				}
			}

		}
		ps.close();
		String foreignkey = "";

		// getExportedKeys lists foreign keys in other tables that reference this table. Columns 3
		// and 4 give the referenced table and column, and columns 7 and 8 give the referencing
		// table and column.
		rs11 = dbmetadata.getExportedKeys(mysql_database, null, table);

		if (demo == false) {
			while (rs11.next()) {
				String tablename = rs11.getString(3);

				String columnname = rs11.getString(4);
				String foreignkeytablename = rs11.getString(7);
				String foreignkeycolumnname = rs11.getString(8);
				// The clause is replaced on each row, so every call gets a single clause, e.g. ",
				// FOREIGN KEY(customer_id) REFERENCES customers(id)". It names the source MySQL
				// table, not msaccesstable.
				foreignkey = ", FOREIGN KEY(" + foreignkeycolumnname + ") REFERENCES " + tablename + "(" + columnname
						+ ")";
				System.out.println("Foreign key table: " + foreignkeytablename);
				System.out.println("foreignkeycolumnname : " + foreignkeycolumnname);

				// con1 gives the connection between the java and mysql
				// con2 gives the connection between java and MS Access

				ForeignKeyTableCreationForMySqlMsAccess.tableWithForeignKey(con1, con2, foreignkeytablename, foreignkey);
			}
		}
		st1.close();
		st2.close();
		return msaccesstable;
	}

}
