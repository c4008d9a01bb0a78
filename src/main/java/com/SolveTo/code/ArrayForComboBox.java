/*
 * The source and destination choices of the main window, each with the icon shown beside it.
 */
package com.SolveTo.code;

public class ArrayForComboBox {
	public static String[] icontext = { "MySQL", "MS SQL Server", "Oracle", "MS Access" };
	public static String[] icon = { "/mysql.png", "/mssql.png", "/oracle.png", "/msaccess.png" };

	public static String[] dest_icontext = { "MySQL", "MS SQL Server", "Oracle", "MS Access", "CSV", "Excel", "Text",
			"SQL dump file" };
	public static String[] dest_icon = { "/mysql.png", "/mssql.png", "/oracle.png", "/msaccess.png", "/csv.png",
			"/excel.png", "/text.png", "/dump.png" };
}
