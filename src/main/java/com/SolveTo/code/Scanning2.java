/*
 * Shows a modal, borderless 300 by 114 dialog over the MainFrame that reads "Scanning" beside an
 * animated image. Callers update two lines of text on it through setLabel1 and setLabel2. A
 * minimize button iconifies the owning MainFrame, and a stop button swaps its icon on hover. The
 * controls sit on one panel that BorderLayout places in the dialog's center.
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

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public class Scanning2 extends JDialog {
	private static final long serialVersionUID = 1L;
	MainFrame mf;
	private final JPanel contentPanel = new JPanel();
	static String clientSecretString = "";
	static String accountId = "";
	static String clientIdString = "";
	static Boolean check;
	JCheckBox chckbxShowPassword;
	private String fileoption;
	private JPanel home;
	private boolean authDone;
	private JPanel panel;
	private String comboBox1;
	int s;

	/**
	 * Sets the short text shown to the right of the Scanning heading. label1 exists only once the
	 * constructor has run, and as a Swing component it should be updated on the event dispatch
	 * thread.
	 */
	public void setLabel1(String txt) {

		label1.setText(txt);

	}

	/**
	 * Sets the wider second line under the heading, up to 277 pixels across; it has the same
	 * threading expectation as setLabel1.
	 */
	public void setLabel2(String txt) {

		label2.setText(txt);

	}

	private final ButtonGroup buttonGroup = new ButtonGroup();
	private JButton btnNewButton;
	private JButton btnNewButton_1;
	private JLabel label1;
	private JLabel label2;
	private JLabel lblNewLabel;

	public Scanning2(JFrame parent, JPanel parenthome, MainFrame frame, String selectedRB) {

		super(parent, true);

		getContentPane().setBackground(Color.WHITE);
		this.setBackground(Color.WHITE);

		System.out.println("Auth Layer");
		home = parenthome;
		// The owner must be a MainFrame, or this cast throws ClassCastException; the reference is
		// used later to minimize that frame.
		mf = (MainFrame) parent;

		fileoption = "option";
		System.out.println(fileoption);
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 300, 114);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED, SystemColor.textHighlight, null));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		// The edit actions come from DefaultEditorKit and act on the focused text component; each
		// gets a visible name and a Ctrl accelerator.
		JPopupMenu menu1 = new JPopupMenu();
		Action cut = new DefaultEditorKit.CutAction();
		cut.putValue(Action.NAME, "Cut");
		cut.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control X"));
		menu1.add(cut);

		Action copy = new DefaultEditorKit.CopyAction();
		copy.putValue(Action.NAME, "Copy");
		copy.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control C"));
		menu1.add(copy);

		Action paste = new DefaultEditorKit.PasteAction();
		paste.putValue(Action.NAME, "Paste");
		paste.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control V"));

		menu1.add(paste);
		Action selectAll = new SelectAll();
		menu1.add(selectAll);

		panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBorder(new EtchedBorder(EtchedBorder.RAISED, new Color(0, 153, 255), null));

		panel.setBounds(10, 271, 534, 38);
		// Added without a constraint, BorderLayout puts this panel in its center slot in place of
		// contentPanel, so the layout overrides these bounds and sizes it to the dialog.
		getContentPane().add(panel);
		panel.setLayout(null);

		JPopupMenu popupMenu_1 = new JPopupMenu();
		Cursor c = new Cursor(Cursor.HAND_CURSOR);

		chckbxShowPassword = new JCheckBox("Show Password");
		chckbxShowPassword.setFont(new Font("Tahoma", Font.BOLD, 11));
		chckbxShowPassword.setBackground(Color.WHITE);
		chckbxShowPassword.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {

				e.getStateChange();

			}
		});

		chckbxShowPassword.setBounds(424, 137, 120, 23);
		btnNewButton = new JButton("");
		btnNewButton.setToolTipText("Click here to Stop Scanning.");
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setOpaque(false);

		btnNewButton.setDefaultCapable(false);
		// Rollover painting is off, so the hover look comes only from the mouse listener below
		// swapping icons.
		btnNewButton.setRolloverEnabled(false);
		btnNewButton.setRequestFocusEnabled(false);
		btnNewButton.setFocusable(false);
		btnNewButton.setFocusTraversalKeysEnabled(false);
		btnNewButton.setFocusPainted(false);
		btnNewButton.setContentAreaFilled(false);
		btnNewButton.setBorderPainted(false);
		btnNewButton.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// Each hover event loads the image again from the classpath instead of reusing one
				// icon.
				btnNewButton.setIcon(new ImageIcon(MainFrame.class.getResource("/stop-hvr-btn-2.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {

				btnNewButton.setIcon(new ImageIcon(MainFrame.class.getResource("/stop-btn-2.png")));
			}
		});
		btnNewButton.setIcon(new ImageIcon(MainFrame.class.getResource("/stop-btn-2.png")));
		btnNewButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				mf.continue_Conversion = false;
			}
		});
		btnNewButton.setBounds(114, 85, 80, 25);
		panel.add(btnNewButton);
		{
			JLabel lblNewLabel_1 = new JLabel("");
			lblNewLabel_1.setBounds(8, 15, 30, 30);
			lblNewLabel_1.setVisible(true);
			lblNewLabel_1.setIcon(new ImageIcon(Scanning2.class.getResource("/pb (1).gif")));
			panel.add(lblNewLabel_1);
		}

		{
			{
				btnNewButton_1 = new JButton("");
				btnNewButton_1.addMouseListener(new MouseAdapter() {

					@Override
					public void mouseEntered(MouseEvent e) {
						btnNewButton_1.setIcon(new ImageIcon(MainFrame.class.getResource("/minimize-btn-hvr.png")));
					}

					@Override
					public void mouseExited(MouseEvent e) {
						btnNewButton_1.setIcon(new ImageIcon(MainFrame.class.getResource("/minimize-btn (1).png")));
					}
				});
				btnNewButton_1.setIcon(new ImageIcon(MainFrame.class.getResource("/minimize-btn (1).png")));

				btnNewButton_1.setOpaque(false);

				btnNewButton_1.setDefaultCapable(false);
				btnNewButton_1.setRolloverEnabled(false);
				btnNewButton_1.setRequestFocusEnabled(false);
				btnNewButton_1.setFocusable(false);
				btnNewButton_1.setFocusTraversalKeysEnabled(false);
				btnNewButton_1.setFocusPainted(false);
				btnNewButton_1.setContentAreaFilled(false);
				btnNewButton_1.setBorderPainted(false);
				btnNewButton_1.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Iconifies the owning MainFrame, not this dialog, which is undecorated
						// and has no minimize control of its own.
						mf.setState(JFrame.ICONIFIED);
					}
				});
				btnNewButton_1.setBounds(268, 1, 30, 20);
				panel.add(btnNewButton_1);
			}
		}

		label1 = new JLabel("");
		label1.setForeground(Color.BLACK);
		label1.setFont(new Font("Calibri", Font.PLAIN, 15));
		label1.setBackground(Color.WHITE);
		// label1 starts at x 134, just right of the Scanning heading at x 52 with width 80 (ending
		// at 132), so the two read as one line.
		label1.setBounds(134, 19, 117, 30);
		panel.add(label1);

		label2 = new JLabel("");
		label2.setForeground(Color.BLACK);
		label2.setFont(new Font("Calibri", Font.PLAIN, 15));
		label2.setBackground(Color.WHITE);
		label2.setBounds(10, 51, 277, 30);
		panel.add(label2);

		lblNewLabel = new JLabel("Scanning");
		lblNewLabel.setFont(new Font("Calibri", Font.BOLD, 18));
		lblNewLabel.setBounds(52, 19, 80, 30);
		panel.add(lblNewLabel);
	}

	/**
	 * Select-all action for the popup menu, registered with a Ctrl+S accelerator.
	 */
	static class SelectAll extends TextAction {
		public SelectAll() {
			super("Select All");
			this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control S"));
		}

		public void actionPerformed(ActionEvent e) {
			// getFocusedComponent returns the text component that last held focus, so the action
			// still reaches it when chosen from a menu; focus is then handed back to that
			// component.
			JTextComponent component = getFocusedComponent();
			component.selectAll();
			component.requestFocusInWindow();
		}
	}
}
