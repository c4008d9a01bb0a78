/*
 * Finds an unused table name in the Access database: it checks temp against the driver's table
 * list and, on a case-insensitive match, retries with table plus "_" and a counter.
 */
package com.SolveTo.code;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Repetation_Of_Table_Name_In_MsAccess {

	public static String repetition_of_table(Connection con, String table, String temp) {

		try {
			int count = 1;

			// check for table name

			boolean table_match = true;

			while (table_match) {

				DatabaseMetaData metaData = con.getMetaData();

				// Null types asks the driver for every object type; column 3 of each row is the
				// object's name.
				ResultSet rs = metaData.getTables(null, null, "%", null);

				int break_point = 0;
				while (rs.next()) {
					String temp1 = rs.getString(3);
					break_point++;
					if (temp1.toLowerCase().equals(temp.toLowerCase())) {

						table_match = true;
						// append incremented count after table name

						temp = table + "_" + count;

						break;
					} else {

						table_match = false;
					}
				}

				// With no rows the flag would keep its initial true and the loop would never end.
				if (break_point == 0) {

					table_match = false;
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
