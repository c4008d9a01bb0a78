/*
 * Returns a table name not present in the given MySQL database. It runs show tables and appends
 * _1, _2 and so on to table until no existing name equals the candidate ignoring case.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Repetation_Of_Table_Name_In_MySQL {

	public static String repetition_of_table(Connection con, String table, String temp, String mysqldatabase) {

		try {

			int count = 1;

			// check for table name

			Statement st = con.createStatement();

			String use = "use " + mysqldatabase;

			// The database is selected once; the same Statement then runs show tables on every
			// pass, and each result set is closed before the next query.
			st.executeUpdate(use);

			boolean table_match = true;

			while (table_match) {

				ResultSet rs = st.executeQuery("show tables");

				int break_point = 0;
				while (rs.next()) {
					break_point++;

					String temp1 = rs.getString(1);

					// A matching row leaves the flag true through break, while each non-matching
					// row sets it false, so only a match keeps the loop going.
					if (temp1.toLowerCase().equals(temp.toLowerCase())) {
						System.out.println("match");
						table_match = true;
						// append incremented count after table name

						temp = table + "_" + count;

						break;
					} else {

						table_match = false;
					}
				}
				rs.close();
				if (break_point == 0) {

					table_match = false;
				}

				count++;
			}

			st.close();
			return temp;

		} catch (SQLException e) {

			e.printStackTrace();

		}

		return temp;

	}

}
