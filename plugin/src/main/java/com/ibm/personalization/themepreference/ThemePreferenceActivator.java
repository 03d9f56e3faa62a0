package com.ibm.personalization.themepreference;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.personalization.PersonalizationContent;
import com.ibm.personalization.PersonalizationUtils;
import com.ibm.personalization.ui.questionnaire.Page;
import com.ibm.personalization.ui.questionnaire.PageLayout;
import com.ibm.personalization.ui.questionnaire.RadioButton;
import com.ibm.personalization.ui.questionnaire.content.ImageElement;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.css.swt.theme.IThemeEngine;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * The activator class controls the plug-in life cycle
 */
public class ThemePreferenceActivator implements PersonalizationContent, BundleActivator {
	
	private static final String TRACE_ID = "com.ibm.personalization.themepreference"; //$NON-NLS-1$
	
	private static final String PAGE_ID = "theme";

	private static BundleContext context;
	
	private final String lightThemePreferenceValue = "LightTheme"; //$NON-NLS-1$
	private final String darkThemePreferenceValue = "DarkTheme"; //$NON-NLS-1$
	private static final String LIGHT_THEME_ID = "org.eclipse.e4.ui.css.theme.e4_default"; //$NON-NLS-1$
	private static final String DARK_THEME_ID = "org.eclipse.e4.ui.css.theme.e4_dark"; //$NON-NLS-1$
		
	Preferences instancePreferences;
	Preferences configurationPreferences;
	private IThemeEngine engine;
	
	private static ThemePreferenceActivator plugin;
	
	// The theme selection found when the initial preference was queried.
	private String initialPreference;
	
	/**
	 * The constructor
	 */
	public ThemePreferenceActivator() {
		// Set here as well as in start, so getDefault works as soon as the object exists.
		plugin = this;
		
		// Requires a running workbench, because construction fails without an application service.
		MApplication application = PlatformUI.getWorkbench().getService(MApplication.class);
		IEclipseContext context = application.getContext();
		engine = context.get(IThemeEngine.class);
		
		// Both nodes belong to the CSS theme bundle and share the key "themeid". The dark-theme
		// check in apply reads only the instance node.
		instancePreferences = InstanceScope.INSTANCE.getNode("org.eclipse.e4.ui.css.swt.theme"); //$NON-NLS-1$
		configurationPreferences = ConfigurationScope.INSTANCE.getNode("org.eclipse.e4.ui.css.swt.theme"); //$NON-NLS-1$
		
		Trace.trace(this, TRACE_ID, 1,
					("Instantiating ThemeAccessoryActivator. Current theme selection is " + getSelectedPreference())); //$NON-NLS-1$ 
		
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static ThemePreferenceActivator getDefault() {
		return plugin;
	}
	
	/*
	 * Returns the OSGi context
	 */
	static BundleContext getContext() {
		return context;
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception {
		plugin = this;
		context = bundleContext;
		
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		// Clears the shared statics. After this, getDefault returns null and getBundle fails.
		context = null;
		plugin = null;
	}
	
	public Bundle getBundle() {
		// Valid only between start and stop, because context is null otherwise. getPage depends on
		// this.
		return context.getBundle();

	}
	
	/* (non-Javadoc)
	 * @see com.ibm.personalization.PersonalizationContent#apply(java.lang.String)
	 */
	@Override
	public void apply(String preferenceKey) {
		boolean currentIDzThemeIsUsingDarkTheme = false;
		// Read before setDefaultTheme writes the new id, or the old and new themes would always
		// compare equal. A missing key yields "DEFAULT", which counts as not dark.
		if(instancePreferences.get("themeid", "DEFAULT").indexOf("dark") != -1) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			currentIDzThemeIsUsingDarkTheme = true;
		}
		
		boolean currentIDzThemeWillBeUsingDarkTheme = false;
		
		
		// A key that matches neither value writes nothing and counts as not dark for the warning
		// check below.
		if(preferenceKey.contentEquals(darkThemePreferenceValue)) {
			currentIDzThemeWillBeUsingDarkTheme = true;
			setDefaultTheme(DARK_THEME_ID);
		} else if (preferenceKey.equals(lightThemePreferenceValue)) {
			setDefaultTheme(LIGHT_THEME_ID);
		} // else nothing has been selected.
		
		// Warn the user only if the theme in use before this call differs
		// (dark versus not dark) from the one chosen here.
		if(initialPreference != "null") { //$NON-NLS-1$
			if(currentIDzThemeIsUsingDarkTheme != currentIDzThemeWillBeUsingDarkTheme) {
				MessageDialog.openWarning( 
						Display.getDefault().getActiveShell(),
						Messages.Theme_Change_Warning_Dialog_Title,
						Messages.Theme_Change_Warning_Dialog_Context
				);
			}
		}
		
		Trace.trace(this, TRACE_ID, 1,
				("Setting preference in ThemeAccessoryActivator. The selection is " + getSelectedPreference())); //$NON-NLS-1$ 
	}

	/* (non-Javadoc)
	 * @see com.ibm.personalization.PersonalizationContent#getPage()
	 */
	@Override
	public Page getPage() {
		Bundle bundle = ThemePreferenceActivator.getDefault().getBundle();
		Boolean themePreferenceChecked = false;
		try {
			FileLocator.getBundleFile(bundle);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// First we create the page itself.
		Page themePreferencePage = new Page(4); // yuck, hardcoding a value
		themePreferencePage.setPageID(PAGE_ID);
		themePreferencePage.setTitle(Messages.Theme_Page_Title);
		themePreferencePage.setLayout(PageLayout.VERTICAL);
		
		
		// Define the first radio button that represents the light theme.
		RadioButton lightThemePreference = new RadioButton();
		lightThemePreference.setTitle(Messages.Light_Theme_Label);
		lightThemePreference.setPreference(lightThemePreferenceValue);
		// "null" means no theme id is stored yet, so light is the preselected choice in that case.
		if(getSelectedPreference().equals(LIGHT_THEME_ID) || getSelectedPreference().equals("null")) { //$NON-NLS-1$
			lightThemePreference.setChecked(true);
			themePreferenceChecked = true;
		} else {
			lightThemePreference.setChecked(false);
		}
		    	
		// Add an image asset to accompany the radio button.
		ImageElement lightThemeImage = new ImageElement();
		lightThemeImage.setImagePath(PersonalizationUtils.getPluginPath(getBundle()) + "images/light_theme.png"); //$NON-NLS-1$
		lightThemeImage.setAlt(Messages.Light_Theme_Label);
		lightThemePreference.setContentElement(lightThemeImage);
		themePreferencePage.addContent(lightThemePreference);
		   
		// Now define the second radio button representing the dark theme.
		RadioButton darkThemePreference = new RadioButton();
		darkThemePreference.setTitle(Messages.Dark_Theme_Label);
		darkThemePreference.setPreference(darkThemePreferenceValue);
		if(getSelectedPreference().equals(DARK_THEME_ID)) {
			darkThemePreference.setChecked(true);
			themePreferenceChecked = true;
		} else {
			darkThemePreference.setChecked(false);
		}
		   
		// Add an image asset to accompany the radio button.
		ImageElement darkThemeImage = new ImageElement();
		darkThemeImage.setImagePath(PersonalizationUtils.getPluginPath(getBundle()) + "images/dark_theme.png"); //$NON-NLS-1$
		
		darkThemeImage.setAlt(Messages.Dark_Theme_Label);
		darkThemePreference.setContentElement(darkThemeImage);
		
		
		// If neither theme matched the current selection, default to the light theme.
		if(!themePreferenceChecked) {
			lightThemePreference.setChecked(true);
		}
		
		// Add the dark theme radio button to the page.
		themePreferencePage.addContent(darkThemePreference);
		   		
		return themePreferencePage;
	}
	
	
	/**
	 * Returns the literal string "null", not a null reference, when no theme id is stored. Callers
	 * compare against that string.
	 */
	private String getSelectedPreference() {
		return instancePreferences.get("themeid", "null");  //$NON-NLS-1$//$NON-NLS-2$
	}
	
	private void setDefaultTheme(String theme_id) {
		// The id is written to both the instance and configuration scopes, then both are flushed.
		// If flushing fails, the trace is printed and the engine is still switched.
		instancePreferences.put("themeid", theme_id);  //$NON-NLS-1$
		configurationPreferences.put("themeid", theme_id);  //$NON-NLS-1$
		try {
			instancePreferences.flush();
			configurationPreferences.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
		// The theme engine may be unavailable.
		if(engine != null) {
			engine.setTheme(theme_id, false);
		}
	}
	
	public String getInitialPreference() {
		// Records the stored id that apply compares against. It must be called before apply writes
		// a new theme.
		initialPreference = getSelectedPreference();
		return initialPreference;
	}

}
