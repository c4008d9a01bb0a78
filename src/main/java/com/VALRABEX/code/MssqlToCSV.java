/*
 * Writes the rows of table_name in the given catalog to a CSV file named after
 * table_name under path_for_csv. The header goes out through CSVWriter, and each row's values are
 * joined by commas in a StringBuilder and written straight to the underlying FileWriter. Every
 * path returns null.
 */
package com.VALRABEX.code;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MssqlToCSV {

        /**
         * A static writer that each call reassigns, so concurrent calls share it.
         */
        static FileWriter writer;

        public static String MssqlToCsvConvert(Connection con, String db_name, String table_name, String path_for_csv) {
                try {

                        Statement st = con.createStatement();

                        // Setting the catalog before the query makes table_name refer to db_name.
                        con.setCatalog(db_name);
                        ResultSet rs = st.executeQuery("select * from " + table_name);

                        ResultSetMetaData metaData = rs.getMetaData();
                        int ColumnCount = metaData.getColumnCount();

                        System.out.println(ColumnCount);
                        // The column labels from the metadata also serve as the keys used to fetch
                        // each value by name below.
                        String[] Header = new String[ColumnCount];

                        int k = 0;
                        for (int i = 1; i <= ColumnCount; i++) {

                                Header[k] = metaData.getColumnName(i);

                                k++;
                        }

                        writer = new FileWriter(path_for_csv + File.separator + table_name + ".csv");
                        CSVWriter csvWriter = new CSVWriter(writer);
                        csvWriter.writeNext(Header);
                        StringBuilder sb = new StringBuilder();

                        while (rs.next()) {

                                for (int j = 0; j < Header.length; j++) {

                                        // Values are appended raw with no quoting, and a null
                                        // column appears as the text null.
                                        sb.append(rs.getString(Header[j]));

                                        // The comma goes only between values, so a one-column
                                        // result writes no comma at all.
                                        if (ColumnCount - 1 != j) {
                                                sb.append(",");
                                        }
                                }
                                sb.append("\r\n");
                        }
                        writer.write(sb.toString());
                        csvWriter.close();
                        writer.close();
                        System.out.println("Completed");

                } catch (Error e) {
                        // Errors such as running out of memory are only printed, while other
                        // exceptions get a stack trace; neither is rethrown.
                        System.out.println(e);
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return null;

        }
}
