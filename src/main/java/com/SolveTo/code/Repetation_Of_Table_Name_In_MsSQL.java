/*
 * Returns a table name free in the given SQL Server database. It lists sys.tables, and while any
 * name equals temp ignoring case it replaces temp with table_1, table_2 and so on and checks
 * again. On SQLException it returns temp as far as it got.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Repetation_Of_Table_Name_In_MsSQL {

	public static String repetition_of_table(Connection con, String table, String temp, String mssql_database) {

		try {
			int count = 1;

			// check for table name
			boolean table_match = true;

			while (table_match) {

				// Each pass opens its own Statement, switches to mssql_database and closes the
				// Statement at the end of the pass.
				Statement stmt = con.createStatement();

				// select mssql database

				stmt.executeUpdate("use " + mssql_database);

				ResultSet rs = stmt.executeQuery("select name from sys.tables go");

				int break_point = 0;

				while (rs.next()) {
					break_point++;
					String temp1 = rs.getString(1);
					if (temp1.toLowerCase().equals(temp.toLowerCase())) {
						table_match = true;
						// The counter belongs to the pass: with orders and orders_1 present, pass
						// 1 yields orders_1, pass 2 yields orders_2, and pass 3 finds no match.
						temp = table + "_" + count;
						break;
					} else {
						table_match = false;
					}
				}
				if (rs != null) {

					rs.close();
				}

				if (break_point == 0) {

					table_match = false;
				}
				if (stmt != null) {

					stmt.close();
				}

				count++;

			}
			return temp;

		} catch (SQLException e) {

			e.printStackTrace();
		}
		return temp;
	}

}
