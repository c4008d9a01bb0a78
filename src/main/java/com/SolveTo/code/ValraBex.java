/*
 * Copies one table between two JDBC connections. It maps each source column type to a target
 * column definition, creates a new table on the second connection, then copies every row with a
 * prepared insert. Primary-key columns from the source metadata are added as a key clause. The
 * static connections con1 (source) and con2 (target) are those its caller set, or else main opens
 * them from its arguments: SQL Server (Windows authentication) and MySQL. The
 * columnheader labels chosen during type mapping decide, row by row, whether each value is bound
 * as a string, an int, a double, a character stream or a binary stream.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class ValraBex {

	/**
	 * Source connection used for the metadata, the primary-key and exported-key lookups, and the
	 * row select.
	 */
	static Connection con1;
	/**
	 * Target connection on which the table is created and the rows are inserted.
	 */
	static Connection con2;

	public static void main(String[] args) {
		 try {
		 if (con1 == null)
			 con1 = MsSqlConnection.connectionToMssqlWindow(args.length > 0 ? args[0] : "localhost", args.length > 1 ? args[1] : "SQLEXPRESS", args.length > 2 ? args[2] : "1433");
		 if (con2 == null)
			 con2 = MySqlConnection.connectionToMysql(args.length > 3 ? args[3] : "localhost", args.length > 4 ? args[4] : "3306", args.length > 5 ? args[5] : "root", args.length > 6 ? args[6] : "");
		 System.out.println("Connected to MsSql");
		
		 System.out.println("Connected to MySql");
		 String mysql_database = "test123456";
		 String mssql_database = "root";
		 String table = "textdatatype";
		 /*
		 * This section fetch the constraint which are present in MSSQL java database
		 */
		 Statement st1 = con1.createStatement();
		 System.out.println("use " + mssql_database);
		 // Changes the source session's current database so the unqualified table name used below
		 // resolves there.
		 st1.executeUpdate("use " + mssql_database);
		 DatabaseMetaData dbmetadata = con1.getMetaData();
		 ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, table);
		 String Primarykey = "";
		 int count = 0;
		 String temp = "";
		 // Accumulates the key columns in metadata order, and Primarykey is rebuilt each pass; a
		 // single key id gives ",Primary key(id)", and no keys leave it empty.
		 while (keyRs.next()) {
		 if (count == 0) {
		 temp = keyRs.getString("COLUMN_NAME");
		 } else {
		 temp = temp + "," + keyRs.getString("COLUMN_NAME");
		 }
		 Primarykey = ",Primary key(" + temp + ")";
		 count++;
		 }
		
		 // This result set feeds both the type mapping and the copy loop, so it must stay open
		 // until every row is inserted.
		 ResultSet rs = st1.executeQuery("select * from " + table);
		 ResultSetMetaData metadata = rs.getMetaData();
		 int column = metadata.getColumnCount();
		 // One label per column, indexed from zero while JDBC columns start at one; the insert
		 // loop depends on it.
		 String[] columnheader = new String[column];
		 String Query1 = "";
		 for (int i = 1; i <= column; i++) {
		
		 // The if-else chain stops at the first type name that matches, so a name listed in two
		 // branches takes the earlier one. Each branch appends "name TYPE" to Query1 and sets the
		 // column's label.
		 if (metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT")) {
		 columnheader[i - 1] = "BIGINT";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "BIGINT";
		
		 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("BINARY") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("SQL_VARIANT")) {
		 // BINARY and SQL_VARIANT become BLOB, while the larger binary and spatial types below
		 // become LONGBLOB; both labels are copied as binary streams.
		 columnheader[i - 1] = "BLOB";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "BLOB";
		
		 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("VARBINARY") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("GEOMETRY") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("GEOGRAPHY") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("IMAGE")) {
		 columnheader[i - 1] = "LONGBLOB";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "LONGBLOB";
		
		 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("BIT")) {
		// BIT is created as TINYINT, and the TINYINT label is bound with setString.
		columnheader[i - 1] = "TINYINT";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "TINYINT";
		 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR")) {
		 // VARCHAR wider than 16383 becomes LONGTEXT and is copied as a character stream;
		 // otherwise the display size is kept, so size 100 gives VARCHAR(100).
		 if (metadata.getColumnDisplaySize(i) > 16383) {
		columnheader[i - 1] = "LONGTEXT";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "LONGTEXT";
		
		 } else {
		 columnheader[i - 1] = "VARCHAR";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR" + "(" +
		 metadata.getColumnDisplaySize(i) + ")";
		 }
		
		 }// end else if
		 else if (metadata.getColumnTypeName(i).toUpperCase().equals("CHAR")) {
		columnheader[i - 1] = "VARCHAR";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR" + "(" +
		 metadata.getColumnDisplaySize(i) + ")";
		 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("DATE")) {
				// DATE is stored as VARCHAR(255) text and copied with setString.
				columnheader[i - 1] = "VARCHAR";
				 Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR" + "(" +
				 "255" + ")";
				 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME") ||
		metadata.getColumnTypeName(i).toUpperCase().equals("SMALLDATETIME")) {
		 // The DATETIME label is bound with setString, so the target parses the driver's string
		 // form of the value.
		 columnheader[i - 1] = "DATETIME";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "DATETIME";
		 } else if
		 (metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME2")) {
		 columnheader[i - 1] = "VARCHAR";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR" + "(" + "255"
		 + ")";
		 } else if
		 (metadata.getColumnTypeName(i).toUpperCase().equals("DATETIMEOFFSET") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR")) {
		 columnheader[i - 1] = "VARCHAR";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR" + "(" + "255"
		 + ")";
		
		 } else if
		 (metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL") ||
		 metadata.getColumnTypeName(i).toUpperCase().equals("SMALLMONEY")) {
		 columnheader[i - 1] = "DECIMAL";
		 // DECIMAL(displaySize,5); a display size of 20 gives DECIMAL(20,5), and the value is
		 // passed as a string.
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "DECIMAL" + "(" +
		 metadata.getColumnDisplaySize(i) + "," + 5 + ")";
		 } else if (metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT")||
		metadata.getColumnTypeName(i).toUpperCase().equals("REAL")) {
		 columnheader[i - 1] = "DOUBLE";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "DOUBLE";
		 }
		
		 else if (metadata.getColumnTypeName(i).toUpperCase().equals("INT")) {
		 columnheader[i - 1] = "INT";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "INT";
		
		 }
		 else if
		 (metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT")) {
		 columnheader[i - 1] = "SMALLINT";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "SMALLINT";
		
		 }
		
		 else if
		 (metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT")) {
		 // Source TINYINT is created as INT and bound with setInt, unlike BIT, which uses the
		 // TINYINT label.
		 columnheader[i - 1] = "INT";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "INT";
		
		 }
		 else if
		 (metadata.getColumnTypeName(i).toUpperCase().equals("MONEY")) {
		 columnheader[i - 1] = "DECIMAL";
		 // MONEY uses scale 4, while DECIMAL and NUMERIC use scale 5; a display size of 21 gives
		 // DECIMAL(21,4).
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "DECIMAL" + "(" +
		 metadata.getColumnDisplaySize(i) + "," + 4 + ")";
		
		 }
		 else if (metadata.getColumnTypeName(i).toUpperCase().equals("NCHAR")) {
		columnheader[i - 1] = "CHAR";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "CHAR" + "("
		 + metadata.getColumnDisplaySize(i) + ")";
		 } else if
		 (metadata.getColumnTypeName(i).toUpperCase().equals("NTEXT")||
		 metadata.getColumnTypeName(i).toUpperCase().equals("TEXT")) {
		// NTEXT and TEXT become LONGTEXT so the copy loop streams them with a Reader instead of
		// building a String.
		columnheader[i - 1] = "LONGTEXT";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "LONGTEXT";
		 } 
		 else if
		 (metadata.getColumnTypeName(i).toUpperCase().equals("NUMERIC")||
		 metadata.getColumnTypeName(i).toUpperCase().equals("SMALLMONEY")) {
		 columnheader[i - 1] = "DECIMAL";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "DECIMAL" + "(" +
		 metadata.getColumnDisplaySize(i) + "," + 5 + ")";
		 }
		
		 else if (metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR")) {
		 columnheader[i - 1] = "DECIMAL";
		 Query1 = Query1 + metadata.getColumnName(i) + " " + "DECIMAL" + "(" +
		 metadata.getColumnDisplaySize(i) + "," + 5 + ")";
		 }
		 else {
		 // Unmatched types fall back to VARCHAR(255), and a column named user, in any case, is
		 // created as user1. The insert below is positional, so the rename does not affect
		 // copying.
		 columnheader[i - 1] = "VARCHAR";
		 // a column named "user" is renamed to user1 in the target table
		 if(metadata.getColumnName(i).toUpperCase().equals("USER")) {
		Query1 = Query1 + "user1" + " " + "VARCHAR(255)"; }
		else
		Query1 = Query1 + metadata.getColumnName(i) + " " + "VARCHAR(255)";
		}
		 // Commas go between columns only; the key clause appended later starts with its own
		 // comma.
		 if (i < column) {
		 Query1 = Query1 + ",";
		 }
		 }
		 System.out.println("create table " + table +"(" + Query1 + Primarykey + ")");
		 String query = "";
		 // Builds one "?" per column, so four columns give "?,?,?,?" for the positional insert.
		 for (int i = 1; i <= column; i++) {
		 query = query + "?";
		 if (i < column) {
		 query = query + ",";
		 }
		 }
		 Statement st2 = con2.createStatement();
		 st2.executeUpdate("use " + mysql_database);
		
		 // The table is created under a fixed name rather than the source table name that was
		 // printed above.
		 st2.executeUpdate("create table "+"datatype2DEMO2"+"("+Query1+Primarykey+")");
		 query="insert into "+"datatype2DEMO2"+" values("+query+")"; System.out.println(query);
		 PreparedStatement ps = con2.prepareStatement(query);
		 while (rs.next()) {
		 // A new array for each row holds that row's binary streams until executeUpdate reads
		 // them.
		 InputStream[] inputStream = new InputStream[column];
		 for(int i=0;i<columnheader.length;i++){
		 int num = i+1;
		 if(columnheader[i].equals("VARCHAR")){
		 ps.setString(num, rs.getString(num));
		
		 }
		 else if(columnheader[i].equals("CHAR")){
		 ps.setString(num, rs.getString(num));
		 }
		 else if(columnheader[i].equals("SMALLINT")){
		 ps.setString(num, rs.getString(num));
		 }
		 else if(columnheader[i].equals("INT")){
		 // getInt returns 0 for SQL NULL, so a null INT or TINYINT source value is bound as null.
		 ps.setInt(num, rs.getInt(num));
		 if (rs.wasNull()) ps.setString(num, null);
		 }
		 else if(columnheader[i].equals("DOUBLE")){
		 ps.setDouble(num, rs.getDouble(num));
		 if (rs.wasNull()) ps.setString(num, null);
		 }
		 else if(columnheader[i].equals("DECIMAL")){
		 ps.setString(num, rs.getString(num));
		 }
		 else if(columnheader[i].equals("DATETIME")){
		 ps.setString(num, rs.getString(num));
		 }
		 else if(columnheader[i].equals("LONGTEXT")) {
		 // The character stream is bound without a length and is read during executeUpdate, so it
		 // must be consumed before rs.next() moves on.
		 Reader datareader = rs.getCharacterStream(num);
		 ps.setCharacterStream(num, datareader);
		 }
		 else if(columnheader[i].equals("TINYINT")){
		 ps.setString(num, rs.getString(num));
		 }
		 else if(columnheader[i].equals("LONGBLOB")){
		 // LONGBLOB and BLOB are handled the same way: the source binary stream is bound directly
		 // to the parameter.
		 inputStream[i] = rs.getBinaryStream(num);
		 ps.setBinaryStream(num, inputStream[i]);
		 }
		 else if(columnheader[i].equals("BLOB")){
		 inputStream[i] = rs.getBinaryStream(num);
		 ps.setBinaryStream(num, inputStream[i]);
		 }
		 else if(columnheader[i].equals("BIGINT")){
		 ps.setString(num, rs.getString(num));
		 }
		 else {
		 ps.setString(num, rs.getString(num));
		 }
		 }
		 ps.executeUpdate();
		 }
		 /* This is for foreign key fetches the foreign key constraints */
		 String foreignkey = "";
		 // Reads the foreign keys that reference this table; JDBC columns 3, 4, 7 and 8 are the
		 // referenced table and column and the referencing table and column. Each pass replaces
		 // foreignkey, so only the last key survives the loop.
		 keyRs = dbmetadata.getExportedKeys(null, null, table);
		 while (keyRs.next()) {
		 String tablename = keyRs.getString(3);
		 String columnname = keyRs.getString(4);
		 String referenced_table = keyRs.getString(7);
		 String foreignkeycolumnname = keyRs.getString(8);
		 foreignkey = ", FOREIGN KEY(" + foreignkeycolumnname +
		 ") REFERENCES " + tablename + "(" + columnname + ")";
		 }
		} catch (Exception ex) {
		// Any exception stops the copy at that point; it is printed, followed by its stack trace.
		System.out.println(ex);
		 ex.printStackTrace();
		}
	}
	}
