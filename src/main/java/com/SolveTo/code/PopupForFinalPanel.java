/*
 * Shows a modal, borderless 300 by 200 dialog over the MainFrame with an animated image and the
 * text "Fetching tables....". Building it also blanks the frame's stored user and password, so
 * anything that needs them must read them before this dialog is constructed. Its close button and
 * spare label are created but kept hidden, so the dialog shows no control that closes it.
 */
package com.SolveTo.code;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class PopupForFinalPanel extends JDialog {

	private static final long serialVersionUID = 1L;
	MainFrame mf;
	private final JPanel contentPanel = new JPanel();
	static String clientSecretString = "";
	static String accountId = "";
	static String clientIdString = "";
	static Boolean check;
	JLabel label;
	private String fileoption;

	public PopupForFinalPanel(JFrame parent) throws Exception {

		super(parent, true); // super() must be invoked

		// The owner must be a MainFrame; any other JFrame makes this cast throw
		// ClassCastException.
		mf = (MainFrame) parent;
		setUndecorated(true);

		setResizable(false);

		setBounds(100, 100, 300, 200);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED, SystemColor.textHighlight, null));

		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		{

			// Clears the credentials held on the shared MainFrame as a side effect of opening this
			// dialog.
			mf.user = "";

			mf.password = "";

		}

		{

			JPanel panel = new JPanel();
			panel.setBackground(Color.WHITE);
			panel.setBorder(new EtchedBorder(EtchedBorder.RAISED, new Color(0, 0, 255), null));

			panel.setBounds(10, 270, 200, 40);
			// Added without a constraint, BorderLayout puts this panel in its center slot in place
			// of contentPanel, so the layout, not the bounds set above, decides its size.
			getContentPane().add(panel);
			panel.setLayout(null);

			{
				JButton button = new JButton("");
				button.setVisible(false);
				button.setIcon(new ImageIcon(MainFrame.class.getResource("/cross.png")));

				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Closes and releases this dialog, but the button stays invisible, so this
						// handler only runs if the button is shown.
						dispose();
					}
				});
				button.setBounds(269, 1, 30, 30);

				button.setRolloverEnabled(false);
				button.setRequestFocusEnabled(false);
				button.setOpaque(false);
				button.setFocusable(false);
				button.setFocusTraversalKeysEnabled(false);
				button.setFocusPainted(false);
				button.setDefaultCapable(false);
				button.setContentAreaFilled(false);
				button.setBorderPainted(false);
				panel.add(button);
				label = new JLabel("");

				panel.add(label);
			}
			label.setBounds(263, 213, 42, 29);

			{

				JLabel lblNewLabel = new JLabel("");
				lblNewLabel.setBounds(53, 45, 212, 128);
				lblNewLabel.setIcon(new ImageIcon(MainFrame.class.getResource("/act.gif")));

				panel.add(lblNewLabel);
			}

			{
				JLabel lblNewLabel = new JLabel("Fetching tables....");
				lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
				lblNewLabel.setBounds(40, 18, 210, 14);
				panel.add(lblNewLabel);

			}

		}
		// The label is positioned and then kept out of view.
		label.setVisible(false);

	}

}
