/*
 * Plain holder that Xml_parser fills one field at a time as the feed's tags arrive; any field the
 * feed leaves out stays null.
 */
package com.mivilor.pictext;

/**
 * One promoted app of the feed: its name, its store link and its icon's path under the feed
 * server's address.
 */
public class Pojo_DA {
	private String appName;
	private String appUrl;
	private String appIcon;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}
}
