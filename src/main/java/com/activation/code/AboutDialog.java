/*
 * The about box of the tool; its class is the anchor that dialogs use to find the window icon.
 */
package com.activation.code;

import javax.swing.JDialog;

public class AboutDialog extends JDialog {
	private static final long serialVersionUID = 1L;
}
