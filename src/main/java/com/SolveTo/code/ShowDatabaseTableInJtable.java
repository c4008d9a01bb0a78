/*
 * Opens a window with a table and an Add Data button. Each press of the button connects to a local
 * MySQL server, switches to the sys schema and reads every row of
 * schema_table_statistics_with_buffer. It takes the column headers from the result-set metadata,
 * then appends each row to the table's model. BLOB columns become image labels and all other
 * columns are read as strings. The connection and the header names are kept in fields that only
 * the button handler fills.
 */
package com.SolveTo.code;

import com.mysql.cj.jdbc.Driver;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class ShowDatabaseTableInJtable extends JFrame {

	private JPanel contentPane;
	private JTable table;
	private JScrollPane scrollPane;
	/**
	 * Replaced by the button handler on each press and null until the first press.
	 */
	Connection con;
	/**
	 * Header names of the last query; slot 0 holds JDBC column 1.
	 */
	String arr[];

	/**
	 * Launch the application.
	 */
	// Server, port, user and password from the command line, in that order.
	static String[] args = {};

	public static void main(String[] args) {
		ShowDatabaseTableInJtable.args = args;
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// Switches to the platform's native look and feel; if that fails, only a stack
					// trace is printed and the default look stays.
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e1) {
					e1.printStackTrace();
				}
				try {
					ShowDatabaseTableInJtable frame = new ShowDatabaseTableInJtable();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public ShowDatabaseTableInJtable() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 750, 500);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, every child is placed by the absolute bounds set on it, sized for
		// the 750 by 500 frame.
		contentPane.setLayout(null);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 11, 714, 405);
		contentPane.add(scrollPane);

		table = new JTable();
		scrollPane.setViewportView(table);

		JButton btnNewButton = new JButton("Add Data");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("OK");
				try {
					Driver dref = new Driver();
					DriverManager.registerDriver(dref);

					String database_Name = "";
					String server_name = args.length > 0 ? args[0] : "localhost";
					String port = args.length > 1 ? args[1] : "3306";
					String username = args.length > 2 ? args[2] : "root";
					String password = args.length > 3 ? args[3] : "<DB_PASSWORD>";

					// With an empty database name the URL reads "localhost:3306/?user=...", so no
					// schema is selected until the USE statement that follows.
					con = DriverManager.getConnection("jdbc:mysql://"
							+ server_name + ":"
							+ port + "/"
							+ database_Name + "?user="
							+ username + "&password="
							+ password);

					Statement st = con.createStatement();
					st.executeUpdate("use sys");

					ResultSet rs = st.executeQuery("select * from schema_table_statistics_with_buffer");

					ResultSetMetaData metadata = rs.getMetaData();

					int column = metadata.getColumnCount();

					arr = new String[column];
					// JDBC columns are 1-based, so slot i takes column i + 1; with 3 columns, arr
					// holds the names of columns 1, 2 and 3.
					for (int i = 0; i < column; i++) {

						arr[i] = metadata.getColumnName(i + 1);

					}
					// With auto-resize off, each column keeps its own width and the scroll pane
					// scrolls sideways instead of squeezing wide results.
					table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					int i = 0;
					// The model starts with one row of two empty cells and the metadata names as
					// headers; fetched rows are appended after it.
					table.setModel(new DefaultTableModel(
							new Object[][]{
								{"", ""}
							},
							arr
					));
					while (rs.next()) {
						Object[] data = new Object[column];

						for (int j = 0; j < column; j++) {
							System.out.println(metadata.getColumnTypeName(j + 1));
							// The type name must match "BLOB" exactly to take the image path,
							// where the bytes become an ImageIcon wrapped in a label; any
							// exception there stores the text "null" in the cell.
							if (metadata.getColumnTypeName(j + 1).equals("BLOB")) {
								try {
									Icon aboutIcon = new ImageIcon(rs.getBytes(j + 1));
									JLabel imagelabl = new JLabel();
									imagelabl.setIcon(aboutIcon);
									data[j] = imagelabl;

								} catch (Exception x) {
									data[j] = "null";
								}

							} else {
								data[j] = rs.getString(j + 1);
							}
						}
						DefaultTableModel model1 = (DefaultTableModel) table.getModel();
						model1.addRow(data);
						table.setModel(model1);
						i++;

					}
					table.setPreferredScrollableViewportSize(table.getPreferredSize());
					// Rows are 100 pixels tall to leave room for image cells.
					table.setRowHeight(100);
				} catch (Exception ex) {
					System.out.println(ex);
					ex.printStackTrace();
				}
			}
		});
		btnNewButton.setBounds(312, 427, 89, 23);
		contentPane.add(btnNewButton);

	}
}
