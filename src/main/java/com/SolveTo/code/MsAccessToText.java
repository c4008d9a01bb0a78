/*
 * Writes an MS Access table to table.txt; the export is the same plain JDBC one as OracleToText.
 */
package com.SolveTo.code;

import java.io.File;
import java.sql.Connection;

public class MsAccessToText
{
	public static String MsAccessToTextConvert(Connection con, String table_name, String path_for_csv, String feilds_terminator) {
		OracleToText.OracleToTextConvert(con, table_name, path_for_csv, feilds_terminator);
		return path_for_csv + File.separator + table_name + ".txt";
	}
}
