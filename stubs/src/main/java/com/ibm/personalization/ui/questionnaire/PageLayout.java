// Stand-in for the maker's questionnaire host, which can't be had.
package com.ibm.personalization.ui.questionnaire;

public enum PageLayout {
	VERTICAL
}
