package com.health.doctor.entity;

/**
 * An update notice: version, description and download url.
 */
public class UpdateInfo {
	private String Version;
	private String Description;
	private String Url;

	public void setVersion(String version) {
		Version = version;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
