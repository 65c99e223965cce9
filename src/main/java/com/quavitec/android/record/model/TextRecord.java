package com.quavitec.android.record.model;

import java.io.Serializable;

/**
 * ShareImageBuilder skips the title or the content when it is null or empty, so both are optional.
 */
public class TextRecord extends RecordBase implements Serializable {
	private static final long serialVersionUID = -2283166235319739559L;
	private String title;
	private String content;
	
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
}
