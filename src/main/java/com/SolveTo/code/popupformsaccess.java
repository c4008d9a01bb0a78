/*
 * Builds a modal, borderless dialog that asks for a password and passes the result back through
 * fields of the MainFrame that owns it. The constructor first blanks the frame's user and
 * password, then wires three actions. The cross button sets the frame's cancel flag and closes,
 * and the connect button stores the typed password with an empty user and closes. A checkbox
 * switches the password field between masked and plain text. Because the dialog is modal, the code
 * that shows it waits until one of the buttons disposes it, and can then read those fields.
 */
package com.SolveTo.code;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.border.EtchedBorder;

public class popupformsaccess extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Owner frame; its user, password and msaccesspopupcancel fields carry the dialog's result.
	 */
	MainFrame mf;
	private final JPanel contentPanel = new JPanel();
	static String clientSecretString = "";
	static String accountId = "";
	static String clientIdString = "";
	static Boolean check;
	JCheckBox chckbxShowPassword;
	JLabel label;
	private String fileoption;
	private JPasswordField passwordField;

	public popupformsaccess(JFrame parent) {
		// Passing true makes the dialog modal, so showing it blocks the caller until dispose runs.
		super(parent, true);
		// parent must be a MainFrame; any other JFrame makes this cast throw ClassCastException.
		this.mf = (MainFrame) parent;
		this.fileoption = "option";
		System.out.println(this.fileoption);
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 450, 180);
		getContentPane().setLayout(new BorderLayout());
		this.contentPanel.setBackground(Color.WHITE);
		this.contentPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED, SystemColor.textHighlight, null));
		getContentPane().add(this.contentPanel, BorderLayout.CENTER);
		this.contentPanel.setLayout(null);
		// Cleared up front so that a dialog closed with the cross leaves no password from an
		// earlier run in the frame.
		this.mf.user = "";
		this.mf.password = "";

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBorder(new EtchedBorder(EtchedBorder.RAISED, Color.BLACK, null));
		panel.setBounds(10, 271, 480, 38);
		getContentPane().add(panel);
		panel.setLayout(null);
		JPopupMenu popupMenu = new JPopupMenu();

		Cursor cursor = new Cursor(Cursor.HAND_CURSOR);

		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The frame reads this flag to tell a cancel apart from a sign-in; user and
				// password stay empty in that case.
				mf.msaccesspopupcancel = true;
				dispose();
			}
		});
		button.setBounds(423, 1, 28, 25);

		button.setRolloverEnabled(false);
		button.setRequestFocusEnabled(false);
		button.setOpaque(false);
		button.setFocusable(false);
		button.setFocusTraversalKeysEnabled(false);
		button.setFocusPainted(false);
		button.setDefaultCapable(false);
		// Hovering swaps between the normal and highlighted cross images, both loaded from the
		// classpath root.
		button.addMouseListener(new MouseAdapter() {
			public void mouseEntered( MouseEvent event) {
				button.setIcon(new ImageIcon(MainFrame.class.getResource("/cross-hvr-btn.png")));
			}

			public void mouseExited( MouseEvent e) {
				button.setIcon(new ImageIcon(MainFrame.class.getResource("/cross-btn.png")));
			}
		});
		// Sets the starting icon, which the mouseExited handler also restores.
		button.setIcon(new ImageIcon(MainFrame.class.getResource("/cross-btn.png")));
		button.setContentAreaFilled(false);
		button.setBorderPainted(false);
		panel.add(button);
		JButton btn_Signin = new JButton("");
		btn_Signin.setBackground(Color.WHITE);
		panel.add(btn_Signin);
		btn_Signin.setRolloverEnabled(false);
		btn_Signin.setRequestFocusEnabled(false);
		btn_Signin.setOpaque(false);
		btn_Signin.setFocusable(false);
		btn_Signin.setFocusTraversalKeysEnabled(false);
		btn_Signin.setFocusPainted(false);
		btn_Signin.setDefaultCapable(false);

		btn_Signin.setIcon(new ImageIcon(MainFrame.class.getResource("/connect-btn.png")));
		btn_Signin.addMouseListener(new MouseAdapter() {
			public void mouseEntered( MouseEvent event) {
				btn_Signin.setIcon(new ImageIcon(MainFrame.class.getResource("/connect-hvr-btn.png")));
			}

			public void mouseExited( MouseEvent e) {
				btn_Signin.setIcon(new ImageIcon(MainFrame.class.getResource("/connect-btn.png")));
			}
		});
		btn_Signin.setContentAreaFilled(false);
		btn_Signin.setBorderPainted(false);
		btn_Signin.addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent e) {
				// user is always set to empty here; only the password comes from the form.
				mf.user = "";

				// getPassword returns a char array, which is turned into a String for the frame's
				// field.
				mf.password = String.valueOf(passwordField.getPassword());

				dispose();
			}
		});
		// Puts the button in the gap below the password row.
		btn_Signin.setBounds(179, 119, 90, 30);
		this.label = new JLabel("");
		panel.add(this.label);
		this.label.setBounds(263, 213, 42, 29);
		this.chckbxShowPassword = new JCheckBox("Show Password");
		this.chckbxShowPassword.setFont(new Font("Tahoma", Font.BOLD, 11));
		this.chckbxShowPassword.setBackground(Color.WHITE);
		this.chckbxShowPassword.addItemListener(new ItemListener() {
			public void itemStateChanged( ItemEvent e) {
				e.getStateChange();
			}
		});
		this.chckbxShowPassword.setBounds(424, 137, 120, 23);
		JLabel lblPassword = new JLabel("Password");
		panel.add(lblPassword);
		lblPassword.setBounds(25, 70, 85, 18);
		lblPassword.setFont(new Font("Tahoma", Font.BOLD, 14));
		this.passwordField = new JPasswordField();
		this.passwordField.setHorizontalAlignment(JPasswordField.CENTER);
		this.passwordField.setBounds(115, 67, 190, 25);
		panel.add(this.passwordField);

		final JCheckBox chckbxNewCheckBox = new JCheckBox("Show Password");
		chckbxNewCheckBox.setRolloverEnabled(false);
		chckbxNewCheckBox.setRequestFocusEnabled(false);
		chckbxNewCheckBox.setOpaque(false);
		chckbxNewCheckBox.setFocusable(false);
		chckbxNewCheckBox.setFocusTraversalKeysEnabled(false);
		chckbxNewCheckBox.setFocusPainted(false);
		chckbxNewCheckBox.setContentAreaFilled(false);
		chckbxNewCheckBox.setFont(new Font("Tahoma", Font.BOLD, 12));
		// The field's mask follows the checkbox state on each click.
		chckbxNewCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent e) {
				if (chckbxNewCheckBox.isSelected()) {
					// Echo char 0 shows the typed characters as plain text; unchecking the box
					// restores the dot mask.
					passwordField.setEchoChar((char) 0);
				} else {
					passwordField.setEchoChar('●');
				}
			}
		});
		chckbxNewCheckBox.setBackground(Color.WHITE);
		chckbxNewCheckBox.setBounds(313, 68, 132, 23);
		panel.add(chckbxNewCheckBox);

		JLabel lblNewLabel = new JLabel("");
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblNewLabel.setBounds(0, 0, 450, 27);
		// Draws a header image across the top of the panel, above the password row.
		lblNewLabel.setIcon(new ImageIcon(MainFrame.class.getResource("/ui-tab.png")));
		panel.add(lblNewLabel);
		this.label.setVisible(false);
	}
}
