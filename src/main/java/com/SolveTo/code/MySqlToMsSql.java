/*
 * Copies one MySQL table into an MS SQL database over two open JDBC connections and returns the
 * name the table got on the destination side. The table name, each primary key column and each
 * result column that equals USER, FILE, PROC, STATISTICS or KEY in any case gets a trailing 1.
 * Outside demo mode, primary and unique key clauses are built from JDBC metadata and SHOW INDEXES.
 * The column list is built from the select's result set metadata, the table is created, and each
 * source row is copied through a parameterised insert. Demo mode skips the key clauses, stops
 * after 25 rows and skips the foreign key pass; outside demo mode that pass hands each referencing
 * table to ForeignKeyTableCreationForMySqlMsSql.
 */
package com.SolveTo.code;

import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class MySqlToMsSql 
{
	/**
	 * con1 must be the MySQL source and con2 the MS SQL destination. table is the source name used
	 * in every MySQL query, while table1 is the destination name that is renamed, created and
	 * returned. row_count shows the running number of copied rows. No SQL failure is caught here,
	 * so it reaches the caller, possibly after the table was created and some rows inserted.
	 */
	public static String  mySqlToMsSqlConversion(Connection con1,Connection con2,String table, String table1, String mysql_database, String mssql_database, JLabel row_count,boolean demo,JTextField mssql_dest_server ) throws Exception, Error{
	
		
		// Rename identifiers that clash with MS SQL reserved words
		if(table1.toUpperCase().equals("USER")){
			table1 = "USER1";
		}else if(table1.toUpperCase().equals("FILE")){
			table1 = "FILE1";
		}
		else if(table1.toUpperCase().equals("PROC")){
			table1 = "PROC1";
		}
		else if(table1.toUpperCase().equals("STATISTICS")){
			table1 = "STATISTICS1";
		}
		else if(table1.toUpperCase().equals("KEY")){
			table1 = "KEY1";
		}
		
		// The renamed name passes through repetition_of_table on the destination connection, and
		// its result is the name used for the create, the insert, the foreign key clause and the
		// return value.
		table1 = Repetation_Of_Table_Name_In_MsSQL.repetition_of_table(con2, table1, table1, mssql_database);
		
		
		DatabaseMetaData dbmetadata = con1.getMetaData();
		// Primary key columns come from JDBC metadata for the source table in the source catalog,
		// but they are only read when demo is false.
		ResultSet rs11 = dbmetadata.getPrimaryKeys(mysql_database, null,
				table);
	
		String Primarykey="",Uniquekey="";
		String path_of_upload = "";
		int count =0;
		String temp = "";

		if (!demo) {

			// Builds a comma-joined list with the same reserved-word renames used for the table
			// name. Primarykey is rewritten on every row, so it ends up holding the full list and
			// stays empty for a table without a primary key; key columns ID and User give ,Primary
			// key(ID,USER1).
			while (rs11.next()) {
				if (count == 0) {
					temp = rs11.getString("COLUMN_NAME");
					
					if(temp.toUpperCase().equals("USER")){
						temp = "USER1";
					}
					else if(temp.toUpperCase().equals("FILE")){
						temp = "FILE1";
					}
					else if(temp.toUpperCase().equals("PROC")){
						temp = "PROC1";
					}
					else if(temp.toUpperCase().equals("STATISTICS")){
						temp = "STATISTICS1";
					}
					
					else if(temp.toUpperCase().equals("KEY")){
						temp = "KEY1";
					}
					
				} else {
					String next_column = rs11.getString("COLUMN_NAME");
					
					
					if(next_column.toUpperCase().equals("USER")){
						next_column = "USER1";
					}
					else if(next_column.toUpperCase().equals("FILE")){
						next_column = "FILE1";
					}
					else if(next_column.toUpperCase().equals("PROC")){
						next_column = "PROC1";
					}
					else if(next_column.toUpperCase().equals("STATISTICS")){
						next_column = "STATISTICS1";
					}
					
					else if(next_column.toUpperCase().equals("KEY")){
						next_column = "KEY1";
					}
					temp = temp + "," + next_column;
				}

				Primarykey = ",Primary key(" + temp + ")";
				count++;
			}

			if (rs11 != null) {
				rs11.close();
			}

			Statement statement = con1.createStatement();

			// SHOW INDEXES returns one row per index column; positions 2, 3, 4 and 5 are Non_unique,
			// Key_name, Seq_in_index and Column_name. It names the database, because it runs
			// before the "use" below.
			rs11 = statement.executeQuery("show indexes from " + table + " from " + mysql_database);



			while (rs11.next()) {

				String Non_unique = rs11.getString(2);
				String Key_name = rs11.getString(3);
				// The column gets the name the created table gives it.
				String Column_name = rs11.getString(5).toUpperCase().replace(" ", "_");
				if (Arrays.asList("USER", "FILE", "PROC", "STATISTICS", "KEY").contains(Column_name)) {
					Column_name = Column_name + "1";
				}
				// A row whose Seq_in_index is 1 starts a new index, and the index before it is
				// closed first.
				boolean first = rs11.getString(4).equals("1");
				String closed = Uniquekey.isEmpty() ? "" : Uniquekey.substring(0, Uniquekey.length() - 1) + "),";

				// Only unique indexes other than the primary key feed the unique clause. An index
				// named after its own column starts an unnamed UNIQUE(...) entry, and any other
				// index starts a named CONSTRAINT A_<index> entry, and later columns of the index
				// are appended to it. Each column is followed by a comma that is dealt with after
				// the loop.
				if (Non_unique.equals("0")
						&& !Key_name.toUpperCase().equals(
								"PRIMARY")) {
					System.out.println(Key_name + "*********************"
							+ Column_name);

					if (Key_name.equals(rs11.getString(5))) {
						if (first) {
							Uniquekey = closed + "UNIQUE(" + Column_name + ",";
							System.out.println("part1 " + Uniquekey);

						} else {
							Uniquekey = Uniquekey + Column_name
									+ ",";

						}

					} else {
						if (first) {
							Uniquekey = closed + "CONSTRAINT A_" + Key_name + " "
									+ "UNIQUE(" + Column_name + ","
									+ "";

						} else {
							Uniquekey = Uniquekey + Column_name + ",";

						}

					}
				}
			}
			if (rs11 != null) {
				rs11.close();
			}
			

			// Anything longer than five characters holds at least one column, so the trailing
			// comma is dropped and the clause is closed and prefixed for appending: UNIQUE(EMAIL,
			// becomes ,UNIQUE(EMAIL).
			if(Uniquekey.length()>5){
				Uniquekey = Uniquekey.substring(0,Uniquekey.length()-1);
				Uniquekey = "," + Uniquekey + ")";
			}
			
		}

		Statement st1 = con1.createStatement();

		// Reads the MySQL data directory into path_of_upload; if several rows came back, the last
		// one would win.
		ResultSet rs12 = st1.executeQuery("select @@datadir");
		
		
		while(rs12.next())
		{
			path_of_upload = rs12.getString(1);
			
			
		}
		
		if(rs12!=null)
		{
			rs12.close();
		}
		
		// Switches the source connection to mysql_database so the unqualified table name in the
		// next select resolves there; this runs in demo mode too.
		st1.executeUpdate("use "+ mysql_database);
		
		// This result set stays open through the create table and the whole row copy, and its
		// metadata drives both the DDL and the insert bindings.
		ResultSet rs = st1.executeQuery("select * from " + table);
		
		
		ResultSetMetaData metadata = rs.getMetaData();

		int column = metadata.getColumnCount();
		String[] columnheader = new String[column];

		String Query1 = "";
		String[] column_name_list= new String[column];
		
		
		// For each column, appends one DDL fragment to Query1 and records in columnheader the tag
		// that later picks the JDBC setter for that position. Names are uppercased and spaces
		// become underscores before the reserved-word rename, and column_name_list keeps the name
		// from before that rename.
		for (int i = 1; i <= column; i++) {

			String column_name  = metadata.getColumnName(i).toUpperCase().replace(" ", "_");
			
			column_name_list[i-1] = column_name;
			
			if(column_name.toUpperCase().equals("USER")){
				column_name = "USER1";
			}
			else if(column_name.toUpperCase().equals("FILE")){
				column_name = "FILE1";
			}
			else if(column_name.toUpperCase().equals("PROC")){
				column_name = "PROC1";
			}
			else if(column_name.toUpperCase().equals("STATISTICS")){
				column_name = "STATISTICS1";
			}
			
			else if(column_name.toUpperCase().equals("KEY")){
				column_name = "KEY1";
			}
			
			// Map the MySQL column type to an MS SQL column type
			if (metadata.getColumnTypeName(i).equals("LONGBLOB")
					|| metadata.getColumnTypeName(i).equals("BLOB")||
					metadata.getColumnTypeName(i).equals("MEDIUMBLOB")){
				columnheader[i-1] = "IMAGE";
				Query1 += column_name + " " + "IMAGE";
				
				
			}else if (metadata.getColumnTypeName(i).equals("TEXT")
					|| metadata.getColumnTypeName(i).equals("MEDIUMTEXT")
					||metadata.getColumnTypeName(i).equals("LONGTEXT")) {
				
				columnheader[i-1] = "TEXT";
				Query1 += column_name + " " + "TEXT";
				
			}
			else if(metadata.getColumnTypeName(i).equals("TIME"))
			{
columnheader[i-1]="TIME";
				
				Query1= Query1+column_name+" "+"TIME";
			}
			
			else if(metadata.getColumnTypeName(i).equals("TINYINT"))
			{
				columnheader[i-1]="TINYINT";
				
				// MS SQL TINYINT holds only 0 to 255, so a signed TINYINT becomes SMALLINT.
				Query1=Query1+column_name+" "+"SMALLINT";
			}
			else if(metadata.getColumnTypeName(i).equals("SMALLINT"))
			{
				columnheader[i-1]="SMALLINT";
				
				Query1 =Query1+column_name+" "+"SMALLINT";
			}
			else if(metadata.getColumnTypeName(i).equals("BIGINT"))
			{
				columnheader[i-1] =  "BIGINT";
				
				Query1 =Query1+column_name+" "+"BIGINT";
				

			}
			
			else if(metadata.getColumnTypeName(i).equals("FLOAT")){
				columnheader[i-1]="REAL";
				Query1 = Query1+column_name+" "+"REAL";
				
			}
			
			else if(metadata.getColumnTypeName(i).equals("DOUBLE")){
				
				columnheader[i-1]="FLOAT";
				Query1 = Query1+column_name+" "+"FLOAT";
				
			}
			else if(metadata.getColumnTypeName(i).equals("DECIMAL")){
				
				columnheader[i-1]="DECIMAL";
				// DECIMAL columns always become DECIMAL(38,6), whatever their source precision and
				// scale.
				int decimal_digit=6,no_digit=38;
				Query1= Query1+ column_name+" "+"DECIMAL"+"("+no_digit+","+decimal_digit +")";
			}
			
			else if(metadata.getColumnTypeName(i).equals("MEDIUMINT")){
				columnheader[i-1]="INT";
				Query1=Query1+column_name+" "+"INT";
				
			}
			else if(metadata.getColumnTypeName(i).equals("INT"))
			{
				columnheader[i-1] =  "INT";
				
				Query1 =Query1+column_name+" "+"INT";
				

			}
			else if(metadata.getColumnTypeName(i).equals("DATE"))
			{
				columnheader[i-1]="DATE";
				
				Query1 =Query1+column_name+" "+ "DATE";
			}
			
			else if(metadata.getColumnTypeName(i).equals("VARCHAR")||
					metadata.getColumnTypeName(i).equals("TIMESTAMP")||
					metadata.getColumnTypeName(i).equals("CHAR")|| 
					metadata.getColumnTypeName(i).equals("TINYTEXT")||
					metadata.getColumnTypeName(i).equals("ENUM")||
					metadata.getColumnTypeName(i).equals("SET"))
			{
				columnheader[i-1]="VARCHAR";
				
		      // Display size is capped at 8000, so a VARCHAR(20000) source becomes VARCHAR(8000)
		      // while VARCHAR(255) keeps 255; TIMESTAMP, ENUM and SET values are stored as text
		      // this way.
		      int size = metadata.getColumnDisplaySize(i);
		      if(size>8000) {
					size=8000;
				}
				if (column_name.equals("USER")) {
					Query1 =  Query1 + "USER1"+" " + "VARCHAR" + "("
							+ size + ")";
				} else {
					Query1 =  Query1 + column_name+" " + "VARCHAR" + "("
							+ size + ")";
				}
		      
			}
			else if(metadata.getColumnTypeName(i).equals("BIT")){
				
				columnheader[i-1]="BIT";
				Query1 = Query1+column_name+" "+"BIT";
				
			}
			
			else
			{
			
				// Any type not matched above, such as DATETIME, becomes VARCHAR(8000) and is later
				// copied with setString.
				columnheader[i-1] = "VARCHAR";
				
				if (column_name.equals("USER")) {
					Query1 =  Query1 + "USER1" + " "+ "VARCHAR(8000)";
				} else {
					Query1 =  Query1 + column_name + " "+ "VARCHAR(8000)";
				}
				
			}
			
			String value_of_null="";
			// isNullable returns 0 for columnNoNulls, so nullable and unknown columns are both
			// declared null.
			int null_value = metadata.isNullable(i);
			
			if(null_value==0) {
				value_of_null = "not null";
			}
			else {
				value_of_null = "null";
			}
				
			Query1 = Query1 + " " + value_of_null;
			
			
			value_of_null = null;
			null_value = 0;
			
			// Only the last column has no trailing comma, which lets the key clauses, each
			// beginning with its own comma, be appended directly.
			if (i < column) {
				Query1 = Query1 + ",";
			}
			
			
			column_name = null;

		}

		System.out.println("create table " + table1+"("+Query1+""+Primarykey+""+Uniquekey+")");
		
		
		
		String query = "";
		
		
		// Builds one placeholder per column, giving ?,?,? for three columns, so the insert relies
		// on the created column order matching the select order.
		for(int i=1;i<=column;i++){
			
			query = query+"?";
			if(i<column){
				
				query = query+",";
			}
		}
		
		
		Statement st2 = con2.createStatement();
		
		// The destination connection is switched to mssql_database first, so both the create and
		// every insert land there.
		st2.executeUpdate("use "+mssql_database);
		st2.executeUpdate("create table "+table1+"("+ Query1+""+Primarykey+""+Uniquekey+")");
		
		query = "insert into "+table1+ " values("+query+")";

		System.out.println(query);
		
	
		 int row_number = 0;
		 
		 
		 List<String> list = Arrays.asList(columnheader);

		 
		 System.out.println("ALL BLOB COLUMN ++++++++++++++++++++++++++"+list.toString().toUpperCase());
		
		 String hostName = "";
		 
		 try 
		 {		      
		      // A failed local host name lookup is only printed, so the copy still goes on.
		      InetAddress addr = InetAddress.getLocalHost();
		      hostName = addr.getHostName();

		      
		    } 
		 catch (Exception e) 
		    {
			  e.printStackTrace();
		    }
		 
		 int row_number_1 =0;
		
		
		// Each source row gets a fresh PreparedStatement that is bound, executed and closed within
		// the iteration. The label shows the 1-based count before that row's insert runs.
		while (rs.next()) {

			
			PreparedStatement ps = con2.prepareStatement(query);
			
			row_number_1++;
			row_count.setText(String.valueOf(row_number_1));
			
			
			InputStream[] inputStream= new InputStream[column];
			
			// The setter follows the tag stored for the same column. TEXT and IMAGE values are
			// streamed from the open source result set instead of being read in full.
			for(int i=0;i<columnheader.length;i++)
			{
				int num = i + 1;
			
				if (columnheader[i].equals("VARCHAR")) {
					ps.setString(num,
							rs.getString(num));

				}
				
			else if (columnheader[i].equals("TEXT")){
				
				Reader datareader = rs.getCharacterStream(num);
				ps.setCharacterStream(num, datareader);
				
			}
				else if (columnheader[i].equals("IMAGE")) {
					
					inputStream[i] = rs.getBinaryStream(num);
					ps.setBinaryStream(num, inputStream[i]);
					
				} else if (columnheader[i].equals("INT")) {
					
					String temp_valaue = rs.getString(num);
					
					// getInt yields 0 for SQL NULL, so the value is first read as a string, and a
					// null is bound through setString to keep NULL in the destination.
					if(temp_valaue==null)
					{
				
						ps.setString(num, null);
					}else
					{
					ps.setInt(num, rs.getInt(num));
					}
					

				}
				else if (columnheader[i].equals("TINYINT")) {
					ps.setInt(num, rs.getInt(num));
					if (rs.wasNull()) ps.setString(num, null);
				}
				else if (columnheader[i].equals("SMALLINT")) {
					ps.setInt(num, rs.getInt(num));
					if (rs.wasNull()) ps.setString(num, null);
					
				}
				
				else if (columnheader[i].equals("BIGINT")) {
					
					// BIGINT values pass as strings, so values beyond the int range are not cut
					// down by an int setter.
					ps.setString(num, rs.getString(num));
					
				}
				else if(columnheader[i].equals("REAL")){
					
					ps.setFloat(num, rs.getFloat(num));
					if (rs.wasNull()) ps.setString(num, null);
				}
				
				else if(columnheader[i].equals("FLOAT")){
					
					// MS SQL FLOAT is double precision, as MySQL DOUBLE is.
					ps.setDouble(num, rs.getDouble(num));
					if (rs.wasNull()) ps.setString(num, null);
				}
				
				
				else if(columnheader[i].equals("DECIMAL")){
					
					ps.setString(num, rs.getString(num));
					
				}
				
				
				else if (columnheader[i].equals("DATE")) {
					ps.setDate(num, rs.getDate(num));

				}
				else if(columnheader[i].equals("BIT")){
					
					ps.setString(num, rs.getString(num));
					
				}
				
				else if(columnheader[i].equals("TIME")){
					
					ps.setTime(num, rs.getTime(num));
					
				}
				else{
					
					ps.setString(num, rs.getString(num));

					
				}
			
						num=0;
			}			
			
			
				ps.executeUpdate();

				if (ps != null) {
					ps.close();

				}
	
			inputStream = null;
			
			// Demo mode copies only the first 25 rows
			if((demo == true) && row_number_1 == 25)
			{
				break;
			}
			
		}
		
		row_number_1=0;
		
		if (st2 != null) {
			st2.close();

		}
		row_number=0;
		

		if (rs != null) {
			rs.close();

		}
		
		
		String foreignkey = "";
		
		// Exported keys are the foreign keys in other tables that point at this one; positions 4,
		// 7 and 8 are the referenced column, the referencing table and its foreign key column.
		rs11  = dbmetadata.getExportedKeys(mysql_database, null, table);
		
		if(!demo)
		{
		while(rs11.next())
		{
			String tablename = rs11.getString(3);
			
			String columnname = rs11.getString(4);
			
			String foreignkeytablename = rs11.getString(7);
			String foreignkeycolumnname = rs11.getString(8);
			
			// The clause names table1, so the referencing table is built against the destination
			// name after renaming, for example , FOREIGN KEY(USER_ID) REFERENCES USER1(ID).
			foreignkey = ", FOREIGN KEY("+foreignkeycolumnname+")"+" REFERENCES "+table1+"("+columnname+")";
			
			
			ForeignKeyTableCreationForMySqlMsSql.tableWithForeignKey(con1, con2, foreignkeytablename, mysql_database, foreignkey,
					mssql_database, demo, row_count);
			
			foreignkey = null;
			
			tablename = null;
			columnname = null;
			foreignkeytablename = null;
			foreignkeycolumnname = null;
			
			
		}
		
		if(rs11!=null)
		{
			rs11.close();
		}
		}
		
		if (columnheader != null) {
			columnheader = null;
		}
		
		if (Query1 != null) {
			Query1 = null;
		}
		
		column = 0;
		if (Primarykey != null) {
			Primarykey = null;
		}
		
		if (Uniquekey != null) {
			Uniquekey = null;
		}
		if (metadata != null) {
			metadata = null;
		}
		
		if (dbmetadata != null) {
			dbmetadata = null;

		}

		 mysql_database = null;
		  table = null;
		if(rs11!=null)
		{
			rs11.close();
		}
		
		// Returns the destination name, which the database-level caller shows as the new table
		// name.
		return table1;
	}
}
