/*
 * Exports the rows of table_name in db_name to a .txt file named after table_name,
 * joining fields with a terminator the caller chooses. The header names and every row are built in
 * a single StringBuilder, written in one call, and then the file is closed. Returns null whether
 * the export succeeds or fails.
 */
package com.VALRABEX.code;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class MssqlToText {
        
    public static String MssqlToTextConvert(Connection con, String db_name, String table_name, String path_for_csv, String feilds_terminator)
    {
            try
            {
            
                Statement st = con.createStatement();


                // Selecting the catalog first makes the query run against db_name.
                con.setCatalog(db_name);
                ResultSet rs = st.executeQuery("select * from " + table_name);

                ResultSetMetaData metaData = rs.getMetaData();
                int ColumnCount = metaData.getColumnCount();

                System.out.println(ColumnCount);
                String []Header = new String[ColumnCount];

                int k=0;
                for(int i=1;i<=ColumnCount;i++)
                {

                    Header[k]=metaData.getColumnName(i);

                    k++;
                }
                
                
                
                File file = new File(path_for_csv +File.separator+table_name+".txt");
                // createNewFile returns false when the file already exists, and the FileWriter
                // that follows truncates it anyway.
                file.createNewFile();
                FileWriter writer=new FileWriter(file);

               StringBuilder sb = new StringBuilder();
               // The header line uses the same terminator between names, with none after the last.
               for(int l=0;l<ColumnCount;l++)
               {

                       sb.append(Header[l]);
                        if(ColumnCount-1!=l)
                        {
                                sb.append(feilds_terminator);
                        }
               }
               sb.append("\r\n");

               while(rs.next())
               {

                        for(int j=0;j<Header.length;j++)
                        {

                                // Values are written unescaped, so a value containing the
                                // terminator blurs the field boundaries, and a null column is
                                // written as the text null.
                                sb.append(rs.getString(Header[j]));

                                if(ColumnCount-1!=j)
                                {
                                        sb.append(feilds_terminator);
                                }
                        }
                        sb.append("\r\n");   
               }
                // The whole output is held in memory until this single write, so the heap bounds
                // the export size.
                writer.write(sb.toString());
                writer.close();
                System.out.println("Completed");
        }

        catch(Exception e)
        {
                // Exceptions are not rethrown; the caller still receives null.
                e.printStackTrace();
        }
            return null;
    }
}
