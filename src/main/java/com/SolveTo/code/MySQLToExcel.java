/*
 * Exports every row of a table to an .xlsx workbook with Apache POI: one sheet whose row 0 holds
 * the column names and whose later rows hold each value as text. The static entry point builds an
 * instance, runs export and returns the expected file path. export must call writeHeaderLine
 * before writeDataLines, because the header step sets ColumnCount, which the data step loops over.
 * In demo mode each value passes through checkDemo first.
 */
package com.SolveTo.code;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class MySQLToExcel {

	public static String mysqlToExcelfile(Connection con, String mysql_database_name, String table,
			String excelFilePath, Boolean demo) {
		new MySQLToExcel().export(con, mysql_database_name, table, excelFilePath, demo);
		// The path is built apart from export, so it is returned even when export failed and
		// printed its error.
		return excelFilePath + File.separator + table + ".xlsx";
	}

	public void export(Connection connection, String mysql_database_name, String table, String excelFilePath,
			Boolean demo) {
		try {
			String sql = "SELECT * FROM " + quoteIdentifier(connection, table);
			Statement statement = connection.createStatement();
			// The database is switched before the SELECT runs, so the table name resolves in
			// mysql_database_name.
			statement.executeUpdate("use " + quoteIdentifier(connection, mysql_database_name));
			ResultSet result = statement.executeQuery(sql);
			XSSFWorkbook workbook = new XSSFWorkbook();
			XSSFSheet sheet = workbook.createSheet("Sheet1");
			writeHeaderLine(sheet, result);
			writeDataLines(result, workbook, sheet, demo);
			FileOutputStream outputStream = new FileOutputStream(excelFilePath + File.separator + table + ".xlsx");
			workbook.write(outputStream);
			workbook.close();
			statement.close();

		} catch (SQLException e) {
			// Only SQL and I/O failures are caught here; other exceptions reach the caller of
			// mysqlToExcelfile.
			System.out.println("Datababse error:");
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("File IO error:");
			e.printStackTrace();
		}
	}

	/**
	 * Column count of the current result, set by writeHeaderLine and read by writeDataLines.
	 */
	int ColumnCount;

	private static String quoteIdentifier(Connection con, String name) throws SQLException {
		String q = con.getMetaData().getIdentifierQuoteString();
		if (q == null || q.trim().isEmpty()) {
			return name;
		}
		return q + name.replace(q, q + q) + q;
	}

	private void writeHeaderLine(XSSFSheet sheet, ResultSet result) throws SQLException {

		Row headerRow = sheet.createRow(0);
		ResultSetMetaData metaData = result.getMetaData();
		ColumnCount = metaData.getColumnCount();
		System.out.println(ColumnCount);
		int k = 0;
		Cell headerCell = null;
		for (int i = 1; i <= ColumnCount; i++) {
			headerCell = headerRow.createCell(k);
			headerCell.setCellValue(metaData.getColumnName(i));
			k++;
		}

	}

	private void writeDataLines(ResultSet result, XSSFWorkbook workbook, XSSFSheet sheet, Boolean demo)
			throws SQLException {
		// Data starts at row 1 because row 0 holds the header.
		int rowCount = 1;

		while (result.next()) {

			Row row = sheet.createRow(rowCount++);
			int colCount = 0;
			Cell cell = null;

			for (int j = 0; j < ColumnCount; j++) {
				cell = row.createCell(colCount++);
				if (demo) {
					cell.setCellValue(checkDemo(result.getString(j + 1)));
				} else {
					// Every value is stored as a string cell, so numbers and dates appear in the
					// driver's text form.
					cell.setCellValue(result.getString(j + 1));
				}
			}

		}
	}

	public String checkDemo(String strDemo) {
		if (strDemo == null)
			return null; // a NULL stays an empty cell
		// keep the cell text within the Excel cell length limit after appending the suffix
		if (strDemo.length() > 32760) {
			// Excel caps a cell at 32767 characters; a 32761-character value is cut to 32759 and
			// grows to 32763 with the suffix, while one of exactly 32760 is kept and becomes
			// 32764.
			strDemo = strDemo.substring(0, 32759);
		}
		System.out.println("++++++++++++Excel+++++++++++++++");
		return strDemo + "Demo";
	}

}
