// Stand-in for the maker's questionnaire host, which can't be had: an image shown beside a choice.
package com.ibm.personalization.ui.questionnaire.content;

public class ImageElement {

	private String imagePath;
	private String alt;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}
}
