/*
 * Copies one table from the source connection con1 to the destination connection con2. It reads
 * the primary-key columns and the column metadata, maps each source type name to an Oracle-style
 * type and builds a column definition list, creates the destination table, then inserts every
 * source row through a prepared statement. The columnheader array is filled while the types are
 * mapped, and it is the shared state that later decides which setter binds each column. The table
 * must be created before the insert is prepared, and the one select result set stays open across
 * both phases. Any exception is printed and ends the run.
 */
package com.VALRABEX.code;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MsSQLToOracle {
     /**
      * Destination connection; it receives the use, create table and insert statements.
      */
     static Connection con2;
    /**
     * Source connection; it supplies the primary keys, the column metadata and the rows to copy.
     */
    static Connection con1;
    public static void main(String args[]) {
        try {
            

            System.out.println("Connected to MsSql");

           
            System.out.println("Connected to MySql");

            // mysql_database is applied to con2 and mssql_database to con1, whatever the names
            // suggest; table names the source table.
            String mysql_database = "test123456";
            String mssql_database = "root";
            String table="textdatatype";

            
            Statement st1 = con1.createStatement();
            System.out.println("use " + mssql_database);
            st1.executeUpdate("use " + mssql_database);
        DatabaseMetaData dbmetadata = con1.getMetaData();
        ResultSet keyRs = dbmetadata.getPrimaryKeys(null, null, table);

        // Stays empty when the table has no primary key, so no constraint clause is appended.
        // Otherwise it is rebuilt after each key column in the order returned: key columns id and
        // code give ",Primary key(id,code)".
        String Primarykey = "";
        int count=0;
        String temp="";
        while (keyRs.next()) {
            if(count==0){
                temp=keyRs.getString("COLUMN_NAME");
            }else{
                temp=temp+","+keyRs.getString("COLUMN_NAME");
            }
            Primarykey = ",Primary key("+temp+")";
            count++;
        }
      
        // The rows are read here but consumed only after the destination table exists; the same
        // result set also supplies the metadata for the type mapping.
        ResultSet rs = st1.executeQuery("select * from " + table);

        ResultSetMetaData metadata = rs.getMetaData();

        int column = metadata.getColumnCount();
        // Holds the mapped target type name for each column at index i-1; the insert loop compares
        // against these strings to pick a setter.
        String columnheader[] = new String[column];
        String Query1 = "";

        // Map each MS SQL column type to an Oracle column definition
        for (int i = 1; i <= column; i++) {

            // Type names are upper-cased, so the match ignores case; every numeric type listed
            // here becomes an unsized NUMBER.
            if (metadata.getColumnTypeName(i).toUpperCase().equals("BIGINT") || metadata.getColumnTypeName(i).toUpperCase().equals("BIT") || metadata.getColumnTypeName(i).toUpperCase().equals("DECIMAL") || metadata.getColumnTypeName(i).toUpperCase().equals("FLOAT")
                    || metadata.getColumnTypeName(i).toUpperCase().equals("REAL") || metadata.getColumnTypeName(i).toUpperCase().equals("INT") || metadata.getColumnTypeName(i).toUpperCase().equals("SMALLINT") || metadata.getColumnTypeName(i).toUpperCase().equals("TINYINT")
                    || metadata.getColumnTypeName(i).toUpperCase().equals("MONEY") || metadata.getColumnTypeName(i).toUpperCase().equals("SMALLMONEY")) {

                columnheader[i - 1] = "NUMBER";
                Query1 += metadata.getColumnName(i) + " " + "NUMBER";
            } else if (metadata.getColumnTypeName(i).toUpperCase().equals("BINARY") || metadata.getColumnTypeName(i).toUpperCase().equals("SQL_VARIANT") || metadata.getColumnTypeName(i).toUpperCase().equals("VARBINARY") || metadata.getColumnTypeName(i).toUpperCase().equals("GEOMETRY") || metadata.getColumnTypeName(i).toUpperCase().equals("GEOGRAPHY")
                    || metadata.getColumnTypeName(i).toUpperCase().equals("IMAGE")) {

                columnheader[i - 1] = "BLOB";
                Query1 += metadata.getColumnName(i) + " " + "BLOB";
            } else if (metadata.getColumnTypeName(i).toUpperCase().equals("VARCHAR") || metadata.getColumnTypeName(i).toUpperCase().equals("CHAR")) {

                // A VARCHAR with display size 20000 becomes CLOB, while one of size 50 becomes
                // VARCHAR2(50).
                if (metadata.getColumnDisplaySize(i) > 16383) {

                    columnheader[i - 1] = "CLOB";
                    Query1 += metadata.getColumnName(i) + " " + "CLOB";
                } else {
                    columnheader[i - 1] = "VARCHAR2";
                    Query1 += metadata.getColumnName(i) + " " + "VARCHAR2" + "(" + metadata.getColumnDisplaySize(i) + ")";
                }
            } else if (metadata.getColumnTypeName(i).toUpperCase().equals("DATE") || metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME2") || metadata.getColumnTypeName(i).toUpperCase().equals("DATETIMEOFFSET") || metadata.getColumnTypeName(i).toUpperCase().equals("NVARCHAR")) {
                // DATE, DATETIME2, DATETIMEOFFSET and NVARCHAR all map to NVARCHAR2, sized by the
                // column's display size.
                columnheader[i - 1] = "NVARCHAR2";
                Query1 += metadata.getColumnName(i) + " " + "NVARCHAR2" + "(" + metadata.getColumnDisplaySize(i) + ")";
            } else if (metadata.getColumnTypeName(i).toUpperCase().equals("DATETIME") || metadata.getColumnTypeName(i).toUpperCase().equals("SMALLDATETIME")) {

                columnheader[i - 1] = "DATE";
                Query1 += metadata.getColumnName(i) + " " + "DATE";
            } else if (metadata.getColumnTypeName(i).toUpperCase().equals("NCHAR")) {
                columnheader[i - 1] = "NCHAR";
                Query1 += metadata.getColumnName(i) + " " + "NCHAR" + "(" + metadata.getColumnDisplaySize(i) + ")";
            } else if (metadata.getColumnTypeName(i).toUpperCase().equals("NTEXT")) {

                columnheader[i - 1] = "NCLOB";
                Query1 += metadata.getColumnName(i) + " " + "NCLOB";
            } else if (metadata.getColumnTypeName(i).toUpperCase().equals("NUMERIC")) {

                columnheader[i - 1] = "NUMBER";
                // The scale is fixed at 5 and the precision is taken from the display size, so a
                // display size of 10 gives NUMBER(10,5).
                Query1 += metadata.getColumnName(i) + " " + "NUMBER" + "(" + metadata.getColumnDisplaySize(i) + ",5)";
            } else if (metadata.getColumnTypeName(i).toUpperCase().equals("TEXT")) {

                columnheader[i - 1] = "CLOB";
                Query1 += metadata.getColumnName(i) + " " + "CLOB";
            } else {

                // Any type not listed becomes VARCHAR(255). A column named USER in any case is
                // written as user1 in the definition, and the insert still binds by position, so
                // values stay aligned.
                columnheader[i - 1] = "VARCHAR";
                if (metadata.getColumnName(i).toUpperCase().equals("USER")) {

                    Query1 += "user1" + " " + "VARCHAR(255)";
                } else {
                    Query1 += metadata.getColumnName(i) + " " + "VARCHAR(255)";
                }
            }
            // A comma goes only between definitions, so none trails the last one.
            if (i < column) {
                Query1 += ",";
            }
        }
        

        // The printed statement names the source table, while the statement executed below uses
        // the fixed name datatype2DEMO2.
        System.out.println("create table "+table+"("+Query1+Primarykey+")");

        String query = "";


            // Builds one placeholder per column, so 3 columns give "?,?,?"; the insert therefore
            // relies on the destination column order matching the source.
            for (int i = 1; i <= column; i++) {

                query += "?";

                if (i < column) {
                    query += ",";
                }

            }

            Statement st2 = con2.createStatement();
            // Oracle has no use statement; the session's schema is set instead.
            st2.executeUpdate("alter session set current_schema = " + mysql_database);
            st2.executeUpdate("create table datatype2DEMO2("+Query1+Primarykey+")");
            query = "insert into datatype2DEMO2 values(" + query + ")";
            System.out.println(query);
            PreparedStatement ps = con2.prepareStatement(query);
            

            while (rs.next()) {
                // A fresh array is made for each row, but only BLOB or LONGBLOB columns fill a
                // slot; each stream is bound before executeUpdate reads it.
                InputStream[] inputStream = new InputStream[column];
                for (int i = 0; i < columnheader.length; i++) {
                    Reader datareader;
                    int num = i + 1;
                    // Only a few mapped names have matching branches here: VARCHAR binds as a
                    // string and BLOB streams binary. NUMBER, CLOB, NVARCHAR2, DATE and the other
                    // names fall to the final setString, so their values travel as text.
                    if (columnheader[i].equals("VARCHAR")) {

                        ps.setString(num, rs.getString(num));
                    } else if (columnheader[i].equals("CHAR")) {

                        ps.setString(num, rs.getString(num));
                    } else if (columnheader[i].equals("SMALLINT")) {

                        ps.setString(num, rs.getString(num));
                    } else if (columnheader[i].equals("INT")) {

                        ps.setInt(num, rs.getInt(num));
                    } else if (columnheader[i].equals("DOUBLE")) {

                        ps.setDouble(num, rs.getDouble(num));
                    } else if (columnheader[i].equals("DECIMAL")) {

                        ps.setString(num, rs.getString(num));
                    } else if (columnheader[i].equals("DATETIME")) {

                        ps.setString(num, rs.getString(num));
                    } else if (columnheader[i].equals("LONGTEXT")) {

                        datareader = rs.getCharacterStream(num);
                        ps.setCharacterStream(num, datareader);
                    } else if (columnheader[i].equals("TINYINT")) {

                        ps.setString(num, rs.getString(num));
                    } else if (columnheader[i].equals("LONGBLOB")) {
                        inputStream[i] = rs.getBinaryStream(num);
                        ps.setBinaryStream(num, inputStream[i]);
                    } else if (columnheader[i].equals("BLOB")) {
                        inputStream[i] = rs.getBinaryStream(num);
                        ps.setBinaryStream(num, inputStream[i]);
                    } else if (columnheader[i].equals("BIGINT")) {

                        ps.setString(num, rs.getString(num));
                    } else {
                        ps.setString(num, rs.getString(num));
                    }
                }
                // Each row is executed on its own, with no batching.
                ps.executeUpdate();
            }

            String foreignkey="";
            // Exported keys describe other tables that reference this one. Under JDBC, columns 3,
            // 4, 7 and 8 are PKTABLE_NAME, PKCOLUMN_NAME, FKTABLE_NAME and FKCOLUMN_NAME.
            keyRs = dbmetadata.getExportedKeys(null, null, table);

            while (keyRs.next()) {
                String tablename = keyRs.getString(3);
                String columnname = keyRs.getString(4);
                keyRs.getString(7);
                String foreignkeycolumnname = keyRs.getString(8);

                // The string is overwritten for each row, so only the last exported key remains in
                // it.
                foreignkey = ", FOREIGN KEY("+foreignkeycolumnname+") REFERENCES "+tablename+"("+columnname+")";

            }

        
        } catch (Exception ex) {
            System.out.println(ex);

        }

    }
    
    
}
