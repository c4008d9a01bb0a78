/*
 * Declares the application's main Swing window, which keeps the form widgets, the source and
 * destination JDBC connections and the state flags used across the window as instance fields. Its
 * static initializer runs once, when the class is first initialized and before any window exists.
 * It sets up a log file handler, copies a native DLL from the classpath into a fresh temporary
 * directory and loads it, and then copies the message-box title into projectTitle. Each step
 * catches and prints its own failures, so class loading continues even when one of them fails.
 */
package com.SolveTo.code;
import com.activation.code.All_Data;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.EventQueue;
import javax.swing.JScrollPane;
import java.util.Calendar;
import java.util.HashMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import java.util.ArrayList;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Main application window.
 */
public class MainFrame extends JFrame {
	Thread thread;
	String user;
	String password;
	/**
	 * Starts false and count_for_msaccess starts at 0, so both begin in a cleared state for every
	 * new window.
	 */
	boolean msaccesspopupcancel=false;
	String passwordcheckformsaccess;
	int count_for_msaccess=0;
	JPanel dest_panel_1;
	static File licFileon;

	
	
	/**
	 * JFrame is Serializable, so a fixed id keeps the serialized form stable when fields change.
	 */
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	JRadioButton mssql_source_table;
	private JTextField mysql_src_server_name;
	private JTextField mysql_src_username;
	private JTextField mysql_src_port;
	public static String projectTitle; 
	private JTable table;
	private JTextField mysql_dest_server;
	private JTextField mysql_dest_port;
	private JTextField mysql_dest_username;
	private JPasswordField mysql_dest_password;
	private JComboBox<String>  comboBox_2;
	private JComboBox<String> comboBox_3;
	private JPanel mysqlsrc_panel;
	
	JCheckBox chckbxNewCheckBox_6;
	JPanel panel_2, panel_7;
	JButton mssql_src_connect;
	JLabel lblNewLabel_97,lblNewLabel_99;
	private JLabel lblNewLabel_65;
	private JLabel lblNewLabel_63;
	private JLabel lblNewLabel_24;
	private JLabel lblNewLabel_39;
	private JLabel lblNewLabel_37;
	private JLabel lblNewLabel_22;
	private JLabel lblNewLabel_8;
	private JLabel lblNewLabel_49;
	private JLabel lblNewLabel_58;
	private JLabel lblNewLabel_68;
	private JLabel lblNewLabel_36;
	private JLabel lblNewLabel_21;
	private JLabel lblNewLabel_40;
	private JLabel lblNewLabel_25;
	private JLabel lblNewLabel_41;
	private JLabel lblNewLabel_42;
	/**
	 * One connection is kept for each side of the migration, and they are stored separately so
	 * that each side can be opened or replaced on its own.
	 */
	Connection source_connection;
	Connection destination_connection;
	private JComboBox<Object> comboBox_5;
	private JComboBox<Object> show_table_table;
	private JComboBox<Object> show_table_all_databases;
	private JComboBox<Object> mssql_dest_combox;
	String DatabaseId;
	JRadioButton mssql_source_database ;
	private JTextField oracle_dest_username;
	private JPasswordField oracle_dest_password;	
	private JTextField oracle_dest_hostname;
	private JTextField oracle_dest_port;
	private JTextField mssql_dest_server;
	private JTextField mssql_dest_instancename;
	private JTextField mssql_dest_username;
	private JPasswordField mssql_dest_password;
	private JTextField mssql_dest_port;
	private JRadioButton mssql_dest_window_auth;
	private JRadioButton mssql_dest_server_auth;
	private JRadioButton mysql_source_database,mysql_source_table;
	private JTable table_5;
	private JTextField textField_22;
	JComboBox<String>  comboBox;
	
	int connection;
	JComboBox<String> mssql_src_combox;
	JLabel lblNewLabel_93_4;
	private JTextField textField_25;
	JLabel lblNewLabel_70;
	public JEditorPane editorPane;
	
	/**
	 * Each ButtonGroup is final and created with the frame; radio buttons added to the same group
	 * exclude one another, so only one in each group can be selected.
	 */
	private final ButtonGroup buttonGroup = new ButtonGroup();	
	private final ButtonGroup buttonGroup3 = new ButtonGroup();
	private final ButtonGroup buttonGroup2 = new ButtonGroup();
	
	private JTextField textField_26;
	JRadioButton rdbtnNewRadioButton_1;
	JComboBox<String> comboBox_4;
	JComboBox<String> comboBox_1;
	JComboBox<String> comboBox_6;
	JLabel lblNewLabel_15;
	/**
	 * Both database-choice strings start at the same "Select Database" value, so neither side
	 * shows a choice until one is made.
	 */
	String fileoption="Select Database";
	String fileoption_for_mssql="Select Database";
	
	JPanel panel_14, panel_36;
	JLabel lblNewLabel_90_4;
	private JTextField textField_18;
	private JTable table_8;
	boolean msaccesspassword ;
	boolean msaccess_authentication;
	
	private JPasswordField mysql_src_pswd;
	private final ButtonGroup buttonGroup_1 = new ButtonGroup();
	JLabel lblNewLabel_35;
	JLabel lblNewLabel_20;
	JLabel lblNewLabel_27;
	JLabel lblNewLabel_66;	
	JProgressBar progressBar;
	JPanel output_panel_1;
	JLabel lblNewLabel_90_3;
	
	JRadioButton rdbtnNewRadioButton_3;
	JButton btnNewButton_33;
	JRadioButton rdbtnNewRadioButton_2;
	JRadioButton rdbtnNewRadioButton;
	private final ButtonGroup buttonGroup_2 = new ButtonGroup();
	private final ButtonGroup buttonGroup5 = new ButtonGroup();	
	/**
	 * Read by ListRenderer; imageMap1 is read by ListRenderer1. An entry whose text has no key in
	 * the map is drawn without an icon.
	 */
	Map<String, ImageIcon> imageMap ;
	Map<String, ImageIcon> imageMap1;
	boolean testActionListenerActive; 
	XSSFWorkbook wb;
	boolean testexcelfilecombobox = false;
	boolean testSourceComboboxexecution =false;
	boolean comboboxformssqlsrc = false;
	boolean msaccessversionupdate = false;	
	boolean Destination_comboBox;
	/**
	 * Created empty with the frame, so code that adds Report entries never needs a null check.
	 */
	ArrayList<Report> report = new ArrayList<Report>();
	private JPanel mysqldest_panel;
	private JPanel oracledest_panel;
	private JPanel mssql_dest_panel;
	private JPanel msaccess_dest_panel;
	private JPanel csvdest_panel;
	private JPanel dumpfile_dest_panel;
	JLabel lblNewLabel_31;
	JLabel lblNewLabel_60;
	JLabel lblNewLabel_62;
	JLabel lblNewLabel_92;
	Logger logger;
	
	JButton btnNewButton_6;
	JButton btnNewButton_25;
	JButton mssql_dest_connect;
	JButton btnNewButton_15;
	JButton btnNewButton_28;
	JPanel panel_23;
	private JTextField textField_1;
	boolean mysqlSrcComboBox;
	boolean mssqlSrcComboBox;

	String source_database_name;

	String dest_database_name;
	
	JButton btnNewButton_23;
	private JTextField textField_2;

	/**
	 * When true, createImageMap_input_1 ignores urlresponse and uses the ArrayForComboBox tables.
	 */
	public boolean demo;

	boolean continue_Conversion ;
	JPopupMenu menu;

	
	JLabel lblNewLabel_93_3;
	
	PopupForFinalPanel popupForFinalNextButton = null;
	JPanel panel;
	JLabel lblNewLabel_1;
	JLabel lblNewLabel_91;
	JButton btnNewButton_1;
	MainFrame frame;
	JCheckBox chckbx_Skip_converting_indexes;

	JLabel lblNewLabel_95;
	JButton btnNewButton_19;
	private JTextField textField;
	ArrayList<Integer> listoftables = new ArrayList<Integer>();

	String demoversion   = "Demo";
	String Fullversion   = "Full";
	boolean disposedbythread =false;
	private JTextField mssql_src_server;
	private JTextField mssql_src_instancename;
	private JTextField mssql_src_port;
	private JTextField mssql_src_username;
	private JPasswordField mssql_src_password;
	private JTable table_1;
	int table_inside_database;

	JCheckBox chckbxNewCheckBox_1;

	JCheckBox chckbx_Converting_Stored_procedures;

	static {
		// The FileHandler constructor can throw IOException or SecurityException; both are caught
		// and printed so that class initialization goes on to the DLL step.
		try {
			// The path is the JVM temp directory plus a fixed file name, and FileHandler creates
			// or opens that file.
			FileHandler fh = new FileHandler(System.getProperty("java.io.tmpdir") + File.separator + "mssql-jdbc_auth-9.2.1.x64.log");
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}


		// Extracts the SQL Server authentication library to a new directory under the temp directory and loads it
		try {

			// The leading slash resolves the name from the classpath root. If the resource is
			// absent the stream is null, the first read throws NullPointerException, and the outer
			// catch handles it.
			InputStream in = MainFrame.class.getResourceAsStream("/mssql-jdbc_auth-9.2.1.x64.dll");
			// The copy moves 1024 bytes at a time; for example, a 2500-byte DLL is written as
			// chunks of 1024, 1024 and 452 bytes, because write uses only the count that read
			// returned.
			byte[] buffer = new byte[1024];
			int read = -1;


			// createTempDirectory makes a new, uniquely named directory on each call, so every
			// launch writes its own copy of the DLL.
			File tempDir = Files.createTempDirectory("mssql-jdbc_auth").toFile();
			File temp = new File(tempDir, "mssql-jdbc_auth-9.2.1.x64.dll");

			// If opening the output stream fails, fos stays null, and the later write throws a
			// NullPointerException that only the outer catch handles.
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(temp);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			try {
				// read returns -1 at end of stream, which ends the loop.
				while((read = in.read(buffer)) != -1) {
					fos.write(buffer, 0, read);
				}
			}catch (IOException e) {
			} 
			try {
				// The stream is closed before System.load so that all written bytes are on disk
				// when the library is read.
				fos.close();
			} catch (IOException e) {
			}

			try {
				in.close();
			} catch (IOException e) {
			}

			System.out.println("dll exist : "+ temp.exists());

			// System.load needs an absolute path, which is why getAbsolutePath is used rather than
			// the bare file name.
			System.load(temp.getAbsolutePath());
			System.out.println("File loaded in Library");
		}catch (UnsatisfiedLinkError  | Exception e) {
			e.printStackTrace();
		}


		// This runs after both try blocks, so projectTitle is set even when the log or DLL steps
		// fail, and other code can read it through the class without an instance.
		projectTitle = All_Data.messageboxtitle ;
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(() -> new MainFrame().setVisible(true));
	}

	/**
	 * Builds the window: the source choice with its connect panels, the destination choice with
	 * its panels, the table grid and the buttons that run, stop and report a conversion. The
	 * program has no licence, so demo stays true and the converters keep their demo limits.
	 */
	@SuppressWarnings("unchecked")
	public MainFrame() {
		frame = this;
		demo = true;
		setTitle(projectTitle);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		contentPane = new JPanel(new BorderLayout());
		setContentPane(contentPane);
		imageMap = createImageMap_input(null);
		imageMap1 = createImageMap_input_1(null, 4);

		comboBox = new JComboBox<String>(ArrayForComboBox.icontext);
		comboBox.setRenderer(new ListRenderer());
		panel_2 = new JPanel(new CardLayout());
		mysql_src_server_name = new JTextField("localhost", 10);
		mysql_src_port = new JTextField("3306", 4);
		mysql_src_username = new JTextField("root", 6);
		mysql_src_pswd = new JPasswordField(6);
		btnNewButton_6 = new JButton("Connect");
		mysqlsrc_panel = row(mysql_src_server_name, mysql_src_port, mysql_src_username, mysql_src_pswd, btnNewButton_6);
		mssql_src_server = new JTextField("localhost", 8);
		mssql_src_instancename = new JTextField("SQLEXPRESS", 7);
		mssql_src_port = new JTextField("1433", 4);
		mssql_src_username = new JTextField("sa", 5);
		mssql_src_password = new JPasswordField(5);
		rdbtnNewRadioButton = new JRadioButton("Windows");
		rdbtnNewRadioButton_1 = new JRadioButton("Server", true);
		buttonGroup2.add(rdbtnNewRadioButton);
		buttonGroup2.add(rdbtnNewRadioButton_1);
		mssql_src_connect = new JButton("Connect");
		panel_7 = row(mssql_src_server, mssql_src_instancename, mssql_src_port, rdbtnNewRadioButton, rdbtnNewRadioButton_1, mssql_src_username, mssql_src_password, mssql_src_connect);
		JTextField oracle_src_hostname = new JTextField("localhost", 8), oracle_src_port = new JTextField("1521", 4);
		JTextField oracle_src_username = new JTextField("system", 6);
		JPasswordField oracle_src_password = new JPasswordField(6);
		JButton oracle_src_connect = new JButton("Connect");
		panel_36 = row(oracle_src_hostname, oracle_src_port, oracle_src_username, oracle_src_password, oracle_src_connect);
		textField = new JTextField(25);
		btnNewButton_28 = new JButton("Open");
		panel_23 = row(textField, btnNewButton_28);
		panel_2.add(mysqlsrc_panel, "MySQL");
		panel_2.add(panel_7, "MS SQL Server");
		panel_2.add(panel_36, "Oracle");
		panel_2.add(panel_23, "MS Access");
		show_table_all_databases = new JComboBox<Object>();
		show_table_table = new JComboBox<Object>();
		mysql_source_table = new JRadioButton("Table", true);
		mysql_source_database = new JRadioButton("Whole database");
		buttonGroup.add(mysql_source_table);
		buttonGroup.add(mysql_source_database);

		comboBox_1 = new JComboBox<String>(ArrayForComboBox.dest_icontext);
		comboBox_1.setRenderer(new ListRenderer1());
		panel_14 = new JPanel(new CardLayout());
		mysql_dest_server = new JTextField("localhost", 10);
		mysql_dest_port = new JTextField("3306", 4);
		mysql_dest_username = new JTextField("root", 6);
		mysql_dest_password = new JPasswordField(6);
		btnNewButton_25 = new JButton("Connect");
		comboBox_2 = new JComboBox<String>();
		mysqldest_panel = row(mysql_dest_server, mysql_dest_port, mysql_dest_username, mysql_dest_password, btnNewButton_25, comboBox_2);
		mssql_dest_server = new JTextField("localhost", 8);
		mssql_dest_instancename = new JTextField("SQLEXPRESS", 7);
		mssql_dest_port = new JTextField("1433", 4);
		mssql_dest_username = new JTextField("sa", 5);
		mssql_dest_password = new JPasswordField(5);
		mssql_dest_window_auth = new JRadioButton("Windows");
		mssql_dest_server_auth = new JRadioButton("Server", true);
		buttonGroup3.add(mssql_dest_window_auth);
		buttonGroup3.add(mssql_dest_server_auth);
		mssql_dest_connect = new JButton("Connect");
		mssql_dest_combox = new JComboBox<Object>();
		mssql_dest_panel = row(mssql_dest_server, mssql_dest_instancename, mssql_dest_port, mssql_dest_window_auth, mssql_dest_server_auth, mssql_dest_username, mssql_dest_password, mssql_dest_connect, mssql_dest_combox);
		oracle_dest_hostname = new JTextField("localhost", 8);
		oracle_dest_port = new JTextField("1521", 4);
		oracle_dest_username = new JTextField("system", 6);
		oracle_dest_password = new JPasswordField(6);
		btnNewButton_15 = new JButton("Connect");
		oracledest_panel = row(oracle_dest_hostname, oracle_dest_port, oracle_dest_username, oracle_dest_password, btnNewButton_15);
		textField_1 = new JTextField(25);
		btnNewButton_1 = new JButton("Open");
		msaccess_dest_panel = row(textField_1, btnNewButton_1);
		textField_22 = new JTextField(",", 3);
		csvdest_panel = row(new JLabel("Text field terminator"), textField_22);
		comboBox_3 = new JComboBox<String>(new String[] { "MySQL", "MS SQL Server", "Oracle" });
		dumpfile_dest_panel = row(new JLabel("Dump for"), comboBox_3);
		panel_14.add(mysqldest_panel, "MySQL");
		panel_14.add(mssql_dest_panel, "MS SQL Server");
		panel_14.add(oracledest_panel, "Oracle");
		panel_14.add(msaccess_dest_panel, "MS Access");
		panel_14.add(new JPanel(), "CSV");
		panel_14.add(new JPanel(), "Excel");
		panel_14.add(csvdest_panel, "Text");
		panel_14.add(dumpfile_dest_panel, "SQL dump file");

		textField_2 = new JTextField(System.getProperty("user.home"), 25);
		btnNewButton_33 = new JButton("Convert");
		btnNewButton_19 = new JButton("Stop");
		btnNewButton_23 = new JButton("Save report");
		progressBar = new JProgressBar();
		lblNewLabel_60 = new JLabel("0");
		lblNewLabel_35 = new JLabel("0");
		lblNewLabel_62 = new JLabel(" ");
		table = new JTable(new javax.swing.table.DefaultTableModel(new Object[] { "No.", "Source database", "Table", "Rows",
				"Destination database", "New table name", "Message", "Status" }, 0));
		editorPane = new JEditorPane("text/html", "");
		editorPane.setEditable(false);

		JPanel north = new JPanel(new java.awt.GridLayout(0, 1));
		north.add(row(new JLabel("Source"), comboBox, panel_2));
		north.add(row(new JLabel("Database"), show_table_all_databases, new JLabel("Table"), show_table_table, mysql_source_table, mysql_source_database));
		north.add(row(new JLabel("Destination"), comboBox_1, panel_14));
		north.add(row(new JLabel("Output folder"), textField_2, btnNewButton_33, btnNewButton_19, btnNewButton_23));
		north.add(row(progressBar, new JLabel("Rows:"), lblNewLabel_60, new JLabel("Tables:"), lblNewLabel_35, lblNewLabel_62));
		contentPane.add(north, BorderLayout.NORTH);
		contentPane.add(new JScrollPane(table), BorderLayout.CENTER);
		JScrollPane messages = new JScrollPane(editorPane);
		messages.setPreferredSize(new java.awt.Dimension(900, 120));
		contentPane.add(messages, BorderLayout.SOUTH);

		for (JComboBox<?> c : new JComboBox<?>[] { show_table_all_databases, show_table_table, comboBox_2, mssql_dest_combox })
			((JComboBox<Object>) c).setPrototypeDisplayValue("xxxxxxxxxxxxxxxx");
		comboBox.addActionListener(e -> ((CardLayout) panel_2.getLayout()).show(panel_2, (String) comboBox.getSelectedItem()));
		comboBox_1.addActionListener(e -> ((CardLayout) panel_14.getLayout()).show(panel_14, (String) comboBox_1.getSelectedItem()));
		btnNewButton_6.addActionListener(e -> source_connection = listCatalogs(MySqlConnection.connectionToMysql(mysql_src_server_name.getText(),
				mysql_src_port.getText(), mysql_src_username.getText(), new String(mysql_src_pswd.getPassword())), show_table_all_databases, null));
		mssql_src_connect.addActionListener(e -> source_connection = listCatalogs(connectMsSql(rdbtnNewRadioButton.isSelected(),
				mssql_src_server, mssql_src_instancename, mssql_src_port, mssql_src_username, mssql_src_password), show_table_all_databases, null));
		oracle_src_connect.addActionListener(e -> source_connection = listCatalogs(OracleConnection.connectionToOracle(oracle_src_username.getText(),
				new String(oracle_src_password.getPassword()), oracle_src_hostname.getText(), oracle_src_port.getText()),
				show_table_all_databases, oracle_src_username.getText().toUpperCase()));
		btnNewButton_28.addActionListener(e -> {
			if (chooseFile(textField))
				source_connection = listCatalogs(openMsAccess(textField.getText()), show_table_all_databases, new File(textField.getText()).getName());
		});
		show_table_all_databases.addActionListener(e -> {
			LoadingDialog loading = new LoadingDialog(this);
			loading.setLocationRelativeTo(this);
			loading.setVisible(true);
			new Thread(() -> {
				listTables();
				loading.dispose();
			}).start();
		});
		btnNewButton_25.addActionListener(e -> destination_connection = listCatalogs(MySqlConnection.connectionToMysql(mysql_dest_server.getText(),
				mysql_dest_port.getText(), mysql_dest_username.getText(), new String(mysql_dest_password.getPassword())), comboBox_2, null));
		mssql_dest_connect.addActionListener(e -> destination_connection = listCatalogs(connectMsSql(mssql_dest_window_auth.isSelected(),
				mssql_dest_server, mssql_dest_instancename, mssql_dest_port, mssql_dest_username, mssql_dest_password), mssql_dest_combox, null));
		btnNewButton_15.addActionListener(e -> destination_connection = listCatalogs(OracleConnection.connectionToOracle(oracle_dest_username.getText(),
				new String(oracle_dest_password.getPassword()), oracle_dest_hostname.getText(), oracle_dest_port.getText()), null, null));
		btnNewButton_1.addActionListener(e -> {
			if (chooseFile(textField_1))
				destination_connection = listCatalogs(openMsAccess(textField_1.getText()), null, null);
		});
		btnNewButton_33.addActionListener(e -> new Thread(this::convert).start());
		btnNewButton_19.addActionListener(e -> continue_Conversion = false);
		btnNewButton_23.addActionListener(e -> ReportFile.save_Report_File(report, new File(textField_2.getText())));
		pack();
		setLocationRelativeTo(null);
	}

	// Tells the user when a connection failed; otherwise fills the combo with the databases (or the
	// one given name) the connection holds.
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Connection listCatalogs(Connection con, JComboBox combo, String only) {
		if (con == null) {
			JOptionPane.showMessageDialog(this, "Connection failed. Check the connection details.", projectTitle, JOptionPane.ERROR_MESSAGE);
			return null;
		}
		if (combo == show_table_all_databases)
			source_connection = con; // filling the combo lists the chosen database's tables through it
		if (combo != null) {
			combo.removeAllItems();
			if (only != null)
				combo.addItem(only);
			else
				try (ResultSet rs = con.getMetaData().getCatalogs()) {
					while (rs.next())
						combo.addItem(rs.getString(1));
				} catch (SQLException ex) {
					JOptionPane.showMessageDialog(this, ex.getMessage(), projectTitle, JOptionPane.ERROR_MESSAGE);
				}
		}
		return con;
	}

	// Fills show_table_table with the tables of the database chosen in show_table_all_databases.
	private synchronized void listTables() {
		show_table_table.removeAllItems();
		Object db = show_table_all_databases.getSelectedItem();
		if (source_connection == null || db == null)
			return;
		String kind = (String) comboBox.getSelectedItem();
		try (ResultSet rs = source_connection.getMetaData().getTables(kind.equals("Oracle") || kind.equals("MS Access") ? null : db.toString(),
				kind.equals("Oracle") ? db.toString() : null, "%", new String[] { "TABLE" })) {
			while (rs.next())
				show_table_table.addItem(rs.getString("TABLE_NAME"));
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), projectTitle, JOptionPane.ERROR_MESSAGE);
		}
	}

	// Windows or SQL Server authentication; null when the server cannot be reached.
	private static Connection connectMsSql(boolean windows, JTextField server, JTextField instance, JTextField port, JTextField user, JPasswordField pw) {
		try {
			return windows ? MsSqlConnection.connectionToMssqlWindow(server.getText(), instance.getText(), port.getText())
					: MsSqlConnection.connectionToMssqlServer(user.getText(), new String(pw.getPassword()), server.getText(), instance.getText(), port.getText());
		} catch (Exception e) {
			return null;
		}
	}

	private boolean chooseFile(JTextField field) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("MS Access", "accdb", "mdb"));
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return false;
		field.setText(chooser.getSelectedFile().getAbsolutePath());
		return true;
	}

	// Opens an Access file; a password-protected one asks for its password through popupformsaccess.
	Connection openMsAccess(String path) {
		msaccesspassword = false;
		msaccesspopupcancel = false;
		Connection con = MsAccessConnection.connectionToMsAccess(this, path, "", "");
		if (msaccesspassword) {
			new popupformsaccess(this).setVisible(true);
			msaccesspassword = false;
			con = msaccesspopupcancel ? null : MsAccessConnection.connectionToMsAccess(this, path, "", password);
			if (msaccesspassword) {
				JOptionPane.showMessageDialog(this, "Incorrect password.", projectTitle, JOptionPane.ERROR_MESSAGE);
				con = null;
			}
		}
		return con;
	}

	// Runs the chosen conversion; continue_Conversion stays true until Stop is pressed.
	void convert() {
		continue_Conversion = true;
		if (logger == null)
			logger = logFile();
		String src = (String) comboBox.getSelectedItem(), dest = (String) comboBox_1.getSelectedItem();
		String db = String.valueOf(show_table_all_databases.getSelectedItem()), t = String.valueOf(show_table_table.getSelectedItem());
		String destDb = dest.equals("MySQL") ? String.valueOf(comboBox_2.getSelectedItem())
				: dest.equals("MS SQL Server") ? String.valueOf(mssql_dest_combox.getSelectedItem()) : textField_2.getText();
		boolean whole = mysql_source_database.isSelected();
		// Shown on the event thread, which keeps running events while it is up, so the dispose
		// queued behind it when the conversion ends closes it.
		Scanning2 scanning = new Scanning2(this, contentPane, this, whole ? "database" : "table");
		scanning.setLabel1(whole ? db : t);
		scanning.setLabel2("to " + dest);
		scanning.setLocationRelativeTo(this);
		EventQueue.invokeLater(() -> scanning.setVisible(true));
		ProgressBar.jprogress_Bar(whole ? 0 : 1, progressBar, logger);
		try {
			if (whole) {
				convertDatabase(src, dest, db);
				editorPane.setText("<html>" + db + " converted to " + dest + ": each table's status is in the grid" + (demo ? " (demo: rows are limited)" : "") + "</html>");
				return;
			}
			String result = convertTable(src, dest, db, t, destDb);
			report.add(new Report(src, db, t, dest, destDb, result, "Converted", "Successfull"));
			editorPane.setText("<html>" + t + " converted to " + dest + ": " + result + (demo ? " (demo: rows are limited)" : "") + "</html>");
		} catch (Throwable ex) {
			ex.printStackTrace();
			logger.severe(String.valueOf(ex));
			report.add(new Report(src, db, t, dest, destDb, "", String.valueOf(ex.getMessage()), "Failed"));
			editorPane.setText("<html><font color=\"red\">" + t + " failed: " + ex.getMessage() + "</font></html>");
		} finally {
			progressBar.setIndeterminate(false);
			EventQueue.invokeLater(scanning::dispose);
		}
	}

	String convertTable(String src, String dest, String db, String t, String destDb) throws Exception {
		Connection s = source_connection, d = destination_connection;
		if (src.equals("MySQL") || src.equals("MS SQL Server"))
			s.setCatalog(db); // the converters read the chosen database through the source connection
		String path = textField_2.getText(), term = textField_22.getText();
		String stamp = DateFormat.getRidOfIllegalFileNameCharacters(Calendar.getInstance().getTime().toString());
		String sql = path + File.separator + t + ".sql";
		if (dest.equals("SQL dump file"))
			dest = "dump " + comboBox_3.getSelectedItem();
		switch (src + " > " + dest) {
		case "MySQL > MySQL":
			return MySQLToMySQL_1.mySqlToMySqlConversion(s, d, t, t, db, destDb, lblNewLabel_60, lblNewLabel_62, demo, mysql_dest_server);
		case "MySQL > MS SQL Server":
			return MySqlToMsSql.mySqlToMsSqlConversion(s, d, t, t, db, destDb, lblNewLabel_60, demo, mssql_dest_server);
		case "MySQL > Oracle":
			return MySqlTOOracle.mySqlToOracleConversion(s, d, t, t, db, lblNewLabel_60, demo);
		case "MySQL > MS Access":
			return MySqlToMsAccess.mySqlToMsAccessConversion(s, d, t, t, db, lblNewLabel_60, demo);
		case "MySQL > CSV":
			return MySQLToCSV.MysqlToCsvConvert(s, db, t, path, lblNewLabel_60, demo);
		case "MySQL > Excel":
			return MySQLToExcel.mysqlToExcelfile(s, db, t, path, demo);
		case "MySQL > Text":
			return MySQLToText.MysqlToTextConvert(s, db, t, path, term);
		case "MySQL > dump MySQL":
			return MYSQL_TO_MYSQL_DUMP.MySQLToMySQLDumpFile(s, path, db, t, stamp, lblNewLabel_60);
		case "MySQL > dump MS SQL Server":
			return MYSQL_TO_MSSQL_DUMP.MySQLToMSSQLDumpFile(s, path, db, t, stamp, lblNewLabel_60, demo);
		case "MySQL > dump Oracle":
			return MYSQL_TO_ORACLE_DUMP.MySQLToORACLEDumpFile(s, path, db, t, stamp);
		case "MS SQL Server > MySQL":
			return com.VALRABEX.code.ValraBex.valraBexConversion(s, d, t, t, db, destDb, lblNewLabel_60, demo, mssql_dest_server);
		case "MS SQL Server > CSV":
			com.VALRABEX.code.MssqlToCSV.MssqlToCsvConvert(s, db, t, path);
			return path;
		case "MS SQL Server > Text":
			com.VALRABEX.code.MssqlToText.MssqlToTextConvert(s, db, t, path, term);
			return path;
		case "MS SQL Server > Oracle":
			MsSQLToOracle.con1 = s;
			MsSQLToOracle.con2 = d;
			MsSQLToOracle.main(new String[] { db, t });
			return t;
		case "MS SQL Server > MS Access":
			MsSQLToMsAccess.con1 = s;
			MsSQLToMsAccess.con2 = d;
			MsSQLToMsAccess.main(new String[] { db, t });
			return t;
		case "MS SQL Server > dump MySQL":
			MSSQL_TO_MYSQL_DUMP.dump(s, sql, db, t, stamp);
			return sql;
		case "MS SQL Server > dump MS SQL Server":
			MSSQL_TO_MSSQL_DUMP.dump(s, sql, db, t, stamp);
			return sql;
		case "MS SQL Server > dump Oracle":
			MSSQL_TO_ORACLE_DUMP.dump(s, sql, db, t, stamp);
			return sql;
		case "Oracle > MySQL":
			OracleToMySql.oracleToMySqlConversion(s, d, t, t, destDb, "");
			return t;
		case "Oracle > MS SQL Server":
			OracleToMsSQL.oracleToMsSQLConversion(s, d, t, destDb);
			return t;
		case "Oracle > MS Access":
			OracleToMsAccess.oracleToMsaccessConversion(s, d, t);
			return t;
		case "Oracle > CSV":
			OracleToCSV.OracleToCsvConvert(s, t, path);
			return path;
		case "Oracle > Text":
			OracleToText.OracleToTextConvert(s, t, path, term);
			return path;
		case "Oracle > dump MySQL":
			ORACLE_TO_MYSQL_DUMP.OracleTOMYSQLDump(s, sql, t);
			return sql;
		case "Oracle > dump MS SQL Server":
			ORACLE_TO_MSSQL_DUMP.OracleTOMSSQLDump(s, sql, t);
			return sql;
		case "Oracle > dump Oracle":
			ORACLE_TO_ORACLE_DUMP.OracleTOORACLEDump(s, sql, t);
			return sql;
		case "MS Access > MySQL":
			d.setCatalog(destDb);
			MsAccessToMySQL.MsAccessToMySqlConversion(s, d, t);
			return t;
		case "MS Access > MS SQL Server":
			d.setCatalog(destDb);
			MsAccessToMsSQL.mySqlToMsAccessConversion(s, d, t, destDb);
			return t;
		case "MS Access > Oracle":
			MsAccessToOracle.msaccessToOracleConversion(s, d, t);
			return t;
		case "MS Access > CSV":
			return MsAccessToCSV.MsAccessToCsvConvert(s, t, path);
		case "MS Access > Text":
			return MsAccessToText.MsAccessToTextConvert(s, t, path, term);
		case "MS Access > dump MySQL":
			MSACCESS_TO_MYSQL_DUMP.MsaccessTOMySQLDump(s, sql, t);
			return sql;
		case "MS Access > dump Oracle":
			MSACCESS_TO_ORACLE_DUMP.MaAccessTOOracleDump(s, sql, t);
			return sql;
		}
		throw new UnsupportedOperationException(src + " to " + dest + " is not offered.");
	}

	// One grid row per table of db, in the order the converters read them; they fill columns 4 to 7.
	private void convertDatabase(String src, String dest, String db) throws Exception {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		model.setRowCount(0);
		source_connection.setCatalog(db);
		PopupForFinalPanel popup = popupForFinalNextButton = new PopupForFinalPanel(this);
		popup.setLocationRelativeTo(this);
		EventQueue.invokeLater(() -> popup.setVisible(true));
		try (java.sql.Statement st = source_connection.createStatement()) {
			ResultSet rs = st.executeQuery("show tables");
			while (rs.next())
				model.addRow(new Object[] { model.getRowCount() + 1, db, rs.getString(1), "", "", "", "", "" });
		} finally {
			EventQueue.invokeLater(popup::dispose);
		}
		if ((src + " > " + dest).equals("MySQL > MySQL"))
			MysqlToMySqlDatabase.mysqlToMySqlDatabaseConversion(source_connection, destination_connection, db, table, progressBar,
					lblNewLabel_60, lblNewLabel_35, lblNewLabel_62, demo, logger, this, mysql_dest_server);
		else if ((src + " > " + dest).equals("MySQL > MS SQL Server"))
			MysqlToMsSqlDatabase.mysqlToMsSqlDatabaseConversion(source_connection, destination_connection, db, table, progressBar,
					lblNewLabel_60, lblNewLabel_35, lblNewLabel_62, demo, logger, this, mssql_dest_server);
		else
			throw new UnsupportedOperationException("A whole database goes from MySQL to MySQL or MS SQL Server.");
		for (int i = 0; i < model.getRowCount(); i++)
			report.add(new Report(src, db, (String) model.getValueAt(i, 2), dest, String.valueOf(model.getValueAt(i, 4)),
					String.valueOf(model.getValueAt(i, 5)), String.valueOf(model.getValueAt(i, 6)),
					String.valueOf(model.getValueAt(i, 7)).replaceAll("<[^>]*>", "")));
	}

	// One row of widgets, left to right.
	private static JPanel row(Component... parts) {
		JPanel p = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		for (Component c : parts)
			p.add(c);
		return p;
	}

	// Check whether a string can be parsed to Number (Integer)
	public boolean isNumeric(String str){
        // "12" gives true, while "1.5" and "99999999999" give false, because parseInt throws for
        // decimals and for values outside the int range.
        System.out.println(String.format("Parsing string: \"%s\"", str));
        
        if(str == null || str.equals("")){
            System.out.println("String cannot be parsed, it is null or empty.");
            return false;
        }
        
        try {
            Integer.parseInt(str);
            return true;
        } catch (Exception e) {
            System.out.println("Input String cannot be parsed to Integer.");
        }
        return false;
    }
	
	public Logger logFile(){
		// getLogger returns the same named logger on every call, so each call to logFile adds one
		// more FileHandler to it.
		Logger logger =  Logger.getLogger(All_Data.messageboxtitle+".log");  
	    FileHandler fh;  

	    try {  
        // This block configure the logger with handler and formatter 
	        Calendar cal = Calendar.getInstance();
			// The text from Date.toString contains spaces and colons, so it is passed through
			// DateFormat before it becomes part of the file name.
			String filename= DateFormat.getRidOfIllegalFileNameCharacters(cal.getTime().toString());
        
			System.out.println("LogFile PAth "+ textField_2.getText());
			// If textField_2 is still null, the NullPointerException lands in the last catch and
			// no handler is added.
			fh = new FileHandler(textField_2.getText()+File.separator+"Sample_Db_Tool "+filename+".log");
	        logger.addHandler(fh);
	        SimpleFormatter formatter = new SimpleFormatter();  
	        fh.setFormatter(formatter);  
	        
	    } catch (SecurityException e) {  
	        logger.severe(e.getMessage());
	        e.printStackTrace();  
	    } catch (IOException e) {  
	    	e.printStackTrace();
	    	logger.severe(e.getMessage());
	    } 
	    catch (Exception e) {
	    	e.printStackTrace();
	    	System.out.println(e);
	    }
	    // The logger is returned even when handler setup failed; it then logs only through its
	    // parent handlers.
	    return logger;
	}
	
	// Create ImageIcons based on the value of the Input Combo Box
	private static Map<String, ImageIcon> createImageMap_input(DefaultComboBoxModel<String> model1)
	{
		Map<String, ImageIcon> map = new HashMap<String, ImageIcon>();
		try {
			// icon[i] is resolved relative to ArrayForComboBox. A missing resource makes ImageIcon
			// throw, and the entries added before it are kept.
			int len=ArrayForComboBox.icontext.length;
			for (int i = 0; i < len; i++) {
				map.put(ArrayForComboBox.icontext[i], new ImageIcon(ArrayForComboBox.class.getResource(
						ArrayForComboBox.icon[i])));
			}
			return map;
		}
		catch (Exception ex) {ex.printStackTrace();}
		return map;
	}
	
	// Create ImageIcons based on the value of the Output Combo Box
	private Map<String, ImageIcon> createImageMap_input_1(DefaultComboBoxModel<String> model2, int urlresponse)
	{
		Map<String, ImageIcon> map = new HashMap<String, ImageIcon>();
		try {
			int len=0;
			// urlresponse picks the table: 1 is Single, 2 is Admin, 3 is Tech and 4 is
			// ArrayForComboBox. Any other value leaves len at 0, which gives an empty map.
			if(demo == false) {
				if(urlresponse==1)
					len =ArrayForComboBox_Single.dest_icontext.length;
				else if(urlresponse==2)
					len =ArrayForComboBox_Admin.dest_icontext.length;
				else if(urlresponse==3)
					len =ArrayForComboBox_Tech.dest_icontext.length;
				else if(urlresponse==4)
					len =ArrayForComboBox.dest_icontext.length;
				
			}else {
				len=ArrayForComboBox.dest_icontext.length;
			}
			// Each pass repeats the same table choice, so i only indexes the table whose length
			// set len.
			for (int i = 0; i < len; i++) {
				if(demo == false) {
					if(urlresponse==1)
						map.put(ArrayForComboBox_Single.dest_icontext[i], new ImageIcon(ArrayForComboBox_Single.class.getResource(ArrayForComboBox_Single.dest_icon[i])));
					else if(urlresponse==2)
						map.put(ArrayForComboBox_Admin.dest_icontext[i], new ImageIcon(ArrayForComboBox_Admin.class.getResource(ArrayForComboBox_Admin.dest_icon[i])));
					else if(urlresponse==3)
						map.put(ArrayForComboBox_Tech.dest_icontext[i], new ImageIcon(ArrayForComboBox_Tech.class.getResource(ArrayForComboBox_Tech.dest_icon[i])));
					else if(urlresponse==4)
						map.put(ArrayForComboBox.dest_icontext[i], new ImageIcon(ArrayForComboBox.class.getResource(ArrayForComboBox.dest_icon[i])));
			
				}else {
					map.put(ArrayForComboBox.dest_icontext[i], new ImageIcon(ArrayForComboBox.class.getResource(ArrayForComboBox.dest_icon[i])));
				}
			}
			return map;
		}
		catch (Exception ex) {ex.printStackTrace();}
		return map;
	}

	// set images and text for Input Combo Box
	class ListRenderer extends DefaultListCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index,
					isSelected, cellHasFocus);
			label.setIcon(imageMap.get(value));
			label.setHorizontalTextPosition(JLabel.RIGHT);
			return label;
		}
	}
	
	// set images and text for Output Combo Box
	class ListRenderer1 extends DefaultListCellRenderer {

		private static final long serialVersionUID = 2L;

		@Override
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index,
					isSelected, cellHasFocus);
			// Mirrors ListRenderer, but looks up imageMap1, which holds the output icons.
			label.setIcon(imageMap1.get(value));
			label.setHorizontalTextPosition(JLabel.RIGHT);
			return label;
		}
	}

}
