// Stand-in for the maker's questionnaire host, which can't be had: one choice on a page.
package com.ibm.personalization.ui.questionnaire;

import com.ibm.personalization.ui.questionnaire.content.ImageElement;

public class RadioButton {

	private String title;
	private String preference;
	private boolean checked;
	private ImageElement contentElement;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPreference() {
		return preference;
	}

	public void setPreference(String preference) {
		this.preference = preference;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public ImageElement getContentElement() {
		return contentElement;
	}

	public void setContentElement(ImageElement contentElement) {
		this.contentElement = contentElement;
	}
}
