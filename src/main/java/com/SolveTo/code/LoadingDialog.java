/*
 * Builds a borderless wait dialog owned by the given frame, with a bold status message above an
 * animated image loaded from the classpath. The constructor only builds and lays out the window;
 * the caller decides when to show it and when to dispose it.
 */
package com.SolveTo.code;

import com.activation.code.AboutDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EtchedBorder;

public class LoadingDialog extends JDialog {
	private final JPanel contentPanel = new JPanel();
	JFrame mf;

	/**
	 * Create the dialog.
	 */
	public LoadingDialog(JFrame frame) {
		super(frame);
		this.mf = frame;
		setIconImage(Toolkit.getDefaultToolkit().getImage(AboutDialog.class.getResource("/128x128.png")));
		
		setBounds(100, 100, 300, 200);
		// Removing the decorations and setting the root pane's decoration style to none leaves the
		// window with no title bar and no close button.
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		
		
        getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(SystemColor.text);
		contentPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With no layout manager, each label's setBounds call fixes its position and size inside
		// the 300 by 200 window.
		contentPanel.setLayout(null);
		JLabel lblNewLabel = new JLabel("Please wait Fetching table from database....");
		lblNewLabel.setFont(new Font("Trebuchet MS", Font.BOLD, 12));
		lblNewLabel.setBounds(10, 11, 280, 14);
		contentPanel.add(lblNewLabel);
		
		JLabel label = new JLabel("");
		label.setBackground(new Color(135, 206, 235));
		label.setBounds(41, 36, 212, 128);
		label.setIcon(new ImageIcon(MainFrame.class.getResource("/act.gif")));
		label.setVisible(true);
		contentPanel.add(label);
		
		
	}
}
