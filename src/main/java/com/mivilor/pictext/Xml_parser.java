/*
 * doParse reads the feed with a pull parser in one pass. Each app start tag appends a new Pojo_DA
 * to the static list, and later name, url and icon tags fill the newest entry. Version and
 * google_url go straight into SharedPref. Any network or parse error propagates to the caller.
 */
package com.mivilor.pictext;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Fetches the promoted-apps feed, fills promotedApps with its apps in order and stores the feed's
 * version and Google url.
 */
public class Xml_parser {

	static final String FEED_URL = "http://apps.example/apps.xml";
	public static ArrayList<Pojo_DA> promotedApps = new ArrayList<Pojo_DA>();
	SharedPref sharedPrefs;

	public Xml_parser(Context context) {
		sharedPrefs = new SharedPref(context);
	}

	public void doParse() throws Exception {
		// The list is static and shared between instances, so it is emptied first; a failure
		// midway leaves whatever apps were read up to that point.
		promotedApps.clear();
		InputStream in = new URL(FEED_URL).openStream();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser detect the encoding from the stream itself.
			parser.setInput(in, null);
			Pojo_DA pojo = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if (tag.equals("app")) {
					pojo = new Pojo_DA();
					promotedApps.add(pojo);
				} else if (tag.equals("version")) {
					sharedPrefs.setVersion(parser.nextText());
				} else if (tag.equals("google_url")) {
					sharedPrefs.setGoogle_url(parser.nextText());
				} else if (tag.equals("name")) {
					pojo.setAppName(parser.nextText());
				} else if (tag.equals("url")) {
					pojo.setAppUrl(parser.nextText());
				} else if (tag.equals("icon")) {
					pojo.setAppIcon(parser.nextText());
				}
			}
		} finally {
			in.close();
		}
	}
}
