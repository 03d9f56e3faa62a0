// Stand-in for the maker's questionnaire host, which can't be had: what a registered content offers it.
package com.ibm.personalization;

import com.ibm.personalization.ui.questionnaire.Page;

public interface PersonalizationContent {

	/** Called first, so that apply can compare against the preference found here. */
	String getInitialPreference();

	Page getPage();

	void apply(String preferenceKey);
}
