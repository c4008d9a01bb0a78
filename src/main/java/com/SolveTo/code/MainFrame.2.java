/*
 * Builds the icon maps and list renderers that show an icon next to each entry of the input and
 * output combo boxes, and sets up a file logger. Each icon map pairs the text of the entry at
 * index i in a static text array with the image resource at the same index in a matching icon
 * array. The renderers look up the cell's text in imageMap or imageMap1, so those fields must be
 * filled before the combo boxes are painted. The log file goes in the directory typed into
 * textField_2.
 */
package com.SolveTo.code;
import com.activation.code.All_Data;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

public class MainFrame extends javax.swing.JFrame {

	/**
	 * Read by ListRenderer; imageMap1 is read by ListRenderer1. An entry whose text has no key in
	 * the map is drawn without an icon.
	 */
	Map<String, ImageIcon> imageMap;
	Map<String, ImageIcon> imageMap1;
	private JTextField textField_2;
	/**
	 * When true, createImageMap_input_1 ignores urlresponse and uses the ArrayForComboBox tables.
	 */
	public boolean demo;
	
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
			int len=0;
			// icon[i] is resolved relative to ArrayForComboBox. A missing resource makes ImageIcon
			// throw, and the entries added before it are kept.
			len=ArrayForComboBox.icontext.length;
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
			// The cast assumes the combo box model holds Strings, as the
			// DefaultComboBoxModel<String> parameters suggest.
			label.setIcon(imageMap.get((String)value));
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
			label.setIcon(imageMap1.get((String)value));
			label.setHorizontalTextPosition(JLabel.RIGHT);
			return label;
		}
	}
}
