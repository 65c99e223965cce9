package com.quavitec.android.record.model;

import java.io.Serializable;

public class MediaRecord extends RecordBase implements Serializable {
	private static final long serialVersionUID = 862834849965275809L;
	private String imagePath;
	private String text;
	private String latitude;
	private String longitude;
	
	/**
	 * @return the imagePath
	 */
	public String getImagePath() {
		return imagePath;
	}
	/**
	 * @param imagePath the imagePath to set
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * Latitude and longitude are set together as strings; ShareImageBuilder draws a map only when
	 * both are non-empty and parse as doubles.
	 */
	public void setLocation(String latitude, String longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
}
