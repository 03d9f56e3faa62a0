// Stand-in for the maker's questionnaire host, which can't be had: one page of the questionnaire.
package com.ibm.personalization.ui.questionnaire;

import java.util.ArrayList;
import java.util.List;

public class Page {

	private String pageID;
	private String title;
	private PageLayout layout;
	private final List<RadioButton> contents = new ArrayList<>();

	public Page(int position) {
	}

	public String getPageID() {
		return pageID;
	}

	public void setPageID(String pageID) {
		this.pageID = pageID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public PageLayout getLayout() {
		return layout;
	}

	public void setLayout(PageLayout layout) {
		this.layout = layout;
	}

	public List<RadioButton> getContents() {
		return contents;
	}

	public void addContent(RadioButton content) {
		contents.add(content);
	}
}
