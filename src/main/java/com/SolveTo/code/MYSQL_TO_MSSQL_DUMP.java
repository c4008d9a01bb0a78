/*
 * Writes one MySQL table out as an SQL Server script file made of a comment header, a CREATE TABLE
 * statement and one INSERT statement per row. The primary key comes from DatabaseMetaData, the
 * unique constraints from MySQL's SHOW INDEXES output, and the column types from the metadata of a
 * select-all query. That same select-all ResultSet then supplies the rows, so its metadata is read
 * before any row is consumed. When demo is false, each exported-key reference is passed on to
 * ForeignKeyScriptCreationForMySqlMsSql, which gets the referencing table's name and a ready
 * FOREIGN KEY clause. The method returns the path of the written file.
 */
package com.SolveTo.code;

import com.activation.code.All_Data;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JLabel;

/**
 * Holds a single static method and keeps no state between calls.
 */
public class MYSQL_TO_MSSQL_DUMP {

	// If the demo variable is set to false then it will create the foreign keys
	// also. otherwise it will not create the foreign keys.
	public static String MySQLToMSSQLDumpFile(Connection con, String sqlFileLocation, String database_name, String table, String date_time, JLabel row_count_lable, Boolean demo) throws IOException, SQLException {

		// Creating the file with the table name.
		// If file is already present then it will overwrite from first.
		// If file is not present then it will create automatically.
		File file = new File(sqlFileLocation + File.separator + table + ".sql");
		file.createNewFile();
		// The file is written through this one writer, and every line ends in CRLF; it is closed
		// at the end, or when an error ends the dump.
		FileWriter writer = new FileWriter(file);
		try {

		// To display the tool name.
		String tool_name = All_Data.messageboxtitle;
		// To display the website url.
		String website_url = "https://www.toolmaker.example";

		// Adding the basic information comment to the file.
		writer.write("-- MSSQL SQL Dump File. Created on: " + date_time + "\r\n");
		writer.write("-- Created from MySQL " + database_name + "\r\n");
		writer.write("-- Created with " + tool_name + "\r\n");
		writer.write("-- For more information Please visit " + website_url + "\r\n");
		writer.write(" \r\n\r\n--" + "\r\n-- Tables Structure for : " + table + "\r\n");
		// The header ends on an open comment prefix, and the leading CRLF of the CREATE statement
		// closes that line.
		writer.write("-- ");

		DatabaseMetaData dbmetadata = con.getMetaData();
		// The database name is passed as the catalog, and the driver returns one row for each key
		// column.
		ResultSet keyRs = dbmetadata.getPrimaryKeys(database_name, null, table);
		String Primarykey = "";
		String Uniquekey = "";

		String temp = "";
		int count = 0;
		// Primarykey is rebuilt from the growing list on each pass, so after the loop it holds
		// every column; for key columns id and code it becomes ",Primary key(id,code)", and it
		// stays empty when the table has no key.
		while (keyRs.next())
		{
			if (count == 0)
			{
				temp = keyRs.getString("COLUMN_NAME");
			}
			else
			{
				temp = temp + ("," + keyRs.getString("COLUMN_NAME"));
			}
			Primarykey = (",Primary key(" + temp + ")");
			count++;
		}

		if (keyRs != null)
		{
			keyRs.close();
		}

		Statement statement = con.createStatement();
		// The query names the database, because it runs before the "use" below.
		String query = "show indexes from " + table + " from " + database_name;
		keyRs = statement.executeQuery(query);

		while (keyRs.next())
		{

			// In MySQL's index listing, columns 2, 3 and 5 are Non_unique, Key_name and
			// Column_name, with one row for each column of each index.
			String Non_unique = keyRs.getString(2);
			String Key_name = keyRs.getString(3);
			String Column_name = keyRs.getString(5);
			// A row whose Seq_in_index (column 4) is 1 starts a new index, and the index before it
			// is closed first.
			boolean first = keyRs.getString(4).equals("1");
			String closed = Uniquekey.isEmpty() ? "" : Uniquekey.substring(0, Uniquekey.length() - 1) + "),";

			// Only unique indexes other than PRIMARY contribute, because the primary key is
			// already held in Primarykey.
			if ((Non_unique.equals("0")) && (!Key_name.toUpperCase().equals("PRIMARY")))
			{
				// An index named after its column is a bare UNIQUE; a unique index email followed by
				// a unique index name gives "UNIQUE(email),UNIQUE(name,".
				if (Key_name.equals(Column_name))
				{
					if (first)
					{
						Uniquekey = (closed + "UNIQUE(" + Column_name + ",");
						System.out.println("part1 " + Uniquekey);
					}
					else
					{
						Uniquekey = (Uniquekey + Column_name + ",");
						System.out.println("part2 " + Uniquekey);
					}
				}
				else {
					// An index whose name differs from its column is a named constraint, and its
					// later rows append their columns; index uk over columns a and b gives
					// "CONSTRAINT uk UNIQUE(a,b,".
					if (first)
					{
						Uniquekey = (closed + "CONSTRAINT " + Key_name + " UNIQUE(" + Column_name + ",");
					}
					else
					{
						Uniquekey = (Uniquekey + Column_name + ",");
					}
					System.out.println("part3 " + Uniquekey);
				}
			}
		}
		if (keyRs != null) {
			keyRs.close();
		}
		if (statement != null) {
			statement.close();
		}
		// Any built value starts with "UNIQUE(" or "CONSTRAINT", so it passes this check; the
		// trailing comma is cut and the clause closed, turning "UNIQUE(a,b," into ",UNIQUE(a,b)",
		// while an empty value is left empty.
		if (Uniquekey.length() > 5) {
			System.out.println("Part5 " + Uniquekey);
			Uniquekey = Uniquekey.substring(0, Uniquekey.length() - 1);
			Uniquekey = "," + Uniquekey + ")";
		}
		System.out.println("Part6 " + Uniquekey);

		// Using same database.
		Statement useStatement = con.createStatement();
		// Switches the connection's default database so that the unqualified select below reads
		// the right table.
		useStatement.executeUpdate("use " + database_name);
		// Generating query to get all data for the specific table.
		query = "select * from " + table;

		// This ResultSet stays open through the row loop, and its metadata drives both the type
		// mapping and the value formatting.
		ResultSet rs = useStatement.executeQuery(query);
		ResultSetMetaData metadata = rs.getMetaData();

		// Getting column count.
		int column = metadata.getColumnCount();
		System.out.println("column " + column);

		/* ********************** Table name and columns and its datatype STARTS HERE ************************** */

		// Generate create statement for create table.
		StringBuilder createSql = new StringBuilder("\r\nCREATE TABLE " + table + "(");
		// Getting the column name.
		// Reading for first time.
		// Getting column names starts from 1 to column
		String column_definitions="";
		// Each column adds one "name TYPE null|not null" definition to column_definitions, with commas between
		// columns.
		for (int i = 1; i <= column; i++) {
			String column_name = metadata.getColumnName(i);

			// A column named USER in any case gets its own position as a suffix, so a third column
			// named user becomes user_3.
			if (column_name.toUpperCase().equals("USER")) {
				for (int k = 1; k <= column; k++) {
					if (column_name.toUpperCase().equals(metadata.getColumnName(k).toUpperCase())) {
						column_name = column_name + "_" + k;
					}
				}
			}
			
			// All columns datatypes for mssql database.
			if (metadata.getColumnTypeName(i).toUpperCase().equals("LONGBLOB") || metadata.getColumnTypeName(i).toUpperCase().equals("BLOB") || metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMBLOB"))
			{
				String value_of_null = "";
				// isNullable returns 0 only for columnNoNulls; the nullable and unknown results (1
				// and 2) both map to "null".
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				// All three MySQL blob types become IMAGE.
				column_definitions += (column_name + " " + "IMAGE " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("TEXT") || metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMTEXT") || metadata.getColumnTypeName(i).toUpperCase().equals("LONGTEXT"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions += (column_name + " " + "TEXT " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("TIME"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions += (column_name + " " + "TIME " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions += (column_name + " " + "TINYINT " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions += (column_name + " " + "SMALLINT " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT")) {
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions += (column_name + " " + "BIGINT " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT")) {
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				// MySQL FLOAT maps to SQL Server REAL, which is single precision.
				column_definitions += (column_name + " " + "REAL " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("DOUBLE"))
			{
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				// MySQL DOUBLE maps to SQL Server FLOAT, which is double precision by default.
				column_definitions += (column_name + " " + "FLOAT " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL")) {
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				// The source scale is kept, so a DECIMAL(10,2) column is written as DECIMAL(32,2).
				column_definitions += (column_name + " " + "DECIMAL" + "(" + "32" + "," + metadata.getScale(i) + ")" + " " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("MEDIUMINT")|| metadata.getColumnTypeName(i).toUpperCase().equals("INT")) {
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions += (column_name + " " + "INT " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("DATE") || metadata.getColumnTypeName(i).toUpperCase().equals("TIMESTAMP")) {
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				// DATE and TIMESTAMP both become DATETIME.
				column_definitions += (column_name + " " + "DATETIME " + value_of_null);
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR") || metadata.getColumnTypeName(i).toUpperCase().equals("CHAR")|| metadata.getColumnTypeName(i).toUpperCase().equals("TINYTEXT") || metadata.getColumnTypeName(i).toUpperCase().equals("ENUM") || metadata.getColumnTypeName(i).toUpperCase().equals("SET")) {
				if (column_name.toUpperCase().equals("USER")) {
					String value_of_null = "";
					int null_value = metadata.isNullable(i);
					if (null_value == 0)
					{
						value_of_null = "not null";
					}
					else
					{
						value_of_null = "null";
					}
					column_definitions += ("user1" + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")" + " " + value_of_null);
				}
				else
				{
					String value_of_null = "";
					int null_value = metadata.isNullable(i);
					if (null_value == 0)
					{
						value_of_null = "not null";
					}
					else
					{
						value_of_null = "null";
					}
					// The length comes from the display size, so a VARCHAR(50) column is written
					// as VARCHAR(50).
					column_definitions += (column_name + " " + "VARCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")" + " " + value_of_null);
				}
			}
			else if (metadata.getColumnTypeName(i).toUpperCase().equals("BIT")) {
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions += (column_name + " " + "BIT " + value_of_null);
			}
			else if (column_name.toUpperCase().equals("USER")) {
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0)
				{
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				column_definitions += ("user1" + " " + "VARCHAR(255)"  + " " + value_of_null);
			}
			else {
				String value_of_null = "";
				int null_value = metadata.isNullable(i);
				if (null_value == 0) {
					value_of_null = "not null";
				}
				else
				{
					value_of_null = "null";
				}
				// Any type name not matched above, such as DATETIME or YEAR, is written as
				// VARCHAR(255).
				column_definitions += (column_name + " " + "VARCHAR(255) " + value_of_null);
			}

			// To add , separator.
			if (i < column) { 
				column_definitions+=(",");
			}
		}//for loop Ends Here.

		System.out.println(Primarykey);

		// Adding create and and table structure to the file.
		createSql.append(column_definitions);
				
		// For id INT plus a unique email, the result is "CREATE TABLE t(id INT not null,email
		// VARCHAR(50) null,UNIQUE(email),Primary key(id));".
		createSql.append(Uniquekey + Primarykey + ");");			
		writer.write(createSql.toString());

		// For instert table all records data statement.
		writer.write("\r\n-- " + "\r\n-- Dumping Rows for Table: " + table + "\r\n--");
		String row_values = "";

		int row_count = 0;
		// Each row becomes one INSERT line, and the label shows how many rows have been written so
		// far.
		while (rs.next()) {
			row_count++;
			// Setting row count while insering the rows data to table.
			row_count_lable.setText(String.valueOf(row_count));

			// To append values.
			StringBuilder sb1 = new StringBuilder("\r\nINSERT INTO " + table + " VALUES" + "(");

			for (int i = 1; i <= column; i++) {

				// Checking is it BLOB or remaining orher datatypes.
				if (metadata.getColumnTypeName(i).equals("LONGBLOB") || 
						metadata.getColumnTypeName(i).equals("BLOB") || 
						metadata.getColumnTypeName(i).equals("MEDIUMBLOB")) {

					InputStream input = rs.getBinaryStream(i);
					byte[] bArray = null;
					try {
						// The buffer is sized from available(), and each byte is written as two
						// hex digits, so the bytes 0A and FF give 0x0AFF; for SQL NULL,
						// getBinaryStream returns null, the call here throws, and the catch writes
						// null.
						bArray = new byte[input.available()];
						while (input.read(bArray) > 0)
							;

						String st = "";
						for (int j = 0; j < bArray.length; j++) {
							st += String.format("%02X", bArray[j]);
						}

						row_values += ("0x" + st);
					} catch (Exception ex) {
						row_values += ("null");
					}

				} else if (metadata.getColumnTypeName(i).toUpperCase().contains("YEAR")) {
					// YEAR values are read as int and quoted; SQL NULL is written as null.
					String column_data = String.valueOf(rs.getInt(i));
					row_values+=(rs.wasNull() ? "null" : "'" + column_data + "'");
				}
				else if (metadata.getColumnTypeName(i).toUpperCase().contains("VARCHAR")) {
					String column_data = rs.getString(i);
					if (column_data != null)
					{
						// Quotes inside the value are doubled so the literal stays intact.
						column_data = column_data.trim().replace("'", "''");
					}
					row_values+=(column_data == null ? "null" : "'" + column_data + "'");
				}
				else {

					String column_data = rs.getString(i);
					if (column_data != null)
					{	// To avoid space after data.
						column_data = column_data.trim().replace("'", "''"); 
					}
					row_values+=(column_data == null ? "null" : "'" + column_data + "'");
				}

				// Adding , after every value
				if (i < column) {
					row_values+=(",");
				}
			}

			// row_values is cleared right after this, so one row's values never carry into the next
			// INSERT.
			sb1.append(row_values);

			// For next insert start empty.
			row_values="";

			// Adding );
			sb1.append(");");

			// Adding values to table.
			writer.write(sb1.toString());
		}
		
		
		// After table creation and its records adding then it will be flushed.
		writer.flush();
		String foreignkey = "";
		// Each exported-key row names this table's key column (columns 3 and 4) and the table and
		// column that reference it (columns 7 and 8).
		keyRs = dbmetadata.getExportedKeys(database_name, null, table);
		if (!demo) {
			while (keyRs.next()) {
				String tablename = keyRs.getString(3);
				String columnname = keyRs.getString(4);
				String foreignkeytablename = keyRs.getString(7);
				String foreignkeycolumnname = keyRs.getString(8);
				// For orders.customer_id referencing customers.id, the clause is ", FOREIGN
				// KEY(customer_id) REFERENCES customers(id)" and it is sent with table orders.
				foreignkey = ", FOREIGN KEY(" + foreignkeycolumnname + ") REFERENCES " + tablename + "(" + columnname + ")";
				try {
					// An exception for one referencing table is printed, and the loop goes on to
					// the next reference.
					ForeignKeyScriptCreationForMySqlMsSql.scriptWithForeignKey(con, sqlFileLocation, database_name, foreignkeytablename, date_time, row_count_lable, foreignkey);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Returning the file path for further operations.
		return sqlFileLocation + File.separator + table + ".sql";
		} finally {
			writer.close();
		}
	}

}
