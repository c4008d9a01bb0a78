package com.SolveTo.code;

import java.io.File;
import java.sql.Connection;

/** Writes an MS Access table to table.csv; the export is the same plain JDBC one as OracleToCSV. */
public class MsAccessToCSV 
{
	public static String MsAccessToCsvConvert(Connection con, String table_name, String path_for_csv) {
		OracleToCSV.OracleToCsvConvert(con, table_name, path_for_csv);
		return path_for_csv + File.separator + table_name + ".csv";
	}
}
