/*
 * Loads localized strings for the theme preference page: when the class is first loaded, NLS fills
 * the public static String fields from the message bundle entries whose keys match the field
 * names.
 */
package com.ibm.personalization.themepreference;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.personalization.themepreference.messages";
	
	public static String Dark_Theme_Label;
	public static String Theme_Page_Title;
	public static String Light_Theme_Label;
	public static String Theme_Change_Warning_Dialog_Title;
	public static String Theme_Change_Warning_Dialog_Context;
	
	static {
	    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
}
