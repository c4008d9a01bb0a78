/*
 * Returns a table name unused among the current user's Oracle tables in user_tables. It appends
 * _1, _2 and so on to table until no listed name equals the candidate ignoring case. Any Exception
 * or Error is printed and temp is returned as it stood.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class Repetation_Of_Table_Name_In_Oracle {

	public static String repetition_of_table(Connection con, String table, String temp) {

		try {

			int count = 1;

			// check for table name
			Statement st = con.createStatement();
			boolean table_match = true;
			while (table_match) {

				ResultSet rs = st.executeQuery("select table_name from user_tables");

				int break_point = 0;
				while (rs.next()) {
					break_point++;

					String table_name = rs.getString(1);

					if (table_name.toLowerCase().equals(temp.toLowerCase())) {

						table_match = true;

						// Names of 30 or more characters are cut to 27 before the suffix, so the
						// first candidate is 27 + 1 + 1 = 29 characters long. The cut is stored
						// back into table, so later passes reuse the shortened base.
						if (table.length() >= 30) {

							table = table.substring(0, 27);
						}

						// append incremented count after table name

						temp = table + "_" + count;

						break;

					} else {

						table_match = false;
					}
				}
				if (rs != null) {
					rs.close();
				}

				// no tables at all, so the name cannot clash
				if (break_point == 0) {
					table_match = false;
				}

				count++;

			}

			if (st != null) {
				st.close();
			}

		} catch (Exception exc) {

			// tracing
			exc.printStackTrace();
		} catch (Error err) {

			err.printStackTrace();

		}

		return temp;

	}

}
