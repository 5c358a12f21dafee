/*
 * Keeps app-wide values in one private SharedPreferences file named by DB_NAME: four promoted-app
 * slots (name, link, Base64 icon), a version and link string, a like flag and first-launch timing.
 * Every getter reads its key straight from the file with a fixed default, and every setter opens a
 * new editor and commits one key. Because of this, SharedPref instances created on different
 * screens see each other's writes. WelcomeScreen fills the slots, and ExitScreen shows and clears
 * them.
 */
package com.mivilor.pictext;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
	
	private final Context context;
	/**
	 * The file name and the keys below are persisted identifiers; renaming any of them makes
	 * existing stored values unreachable.
	 */
	private final String DB_NAME = "Learn";

	/**
	 * Each setter replaces this with a fresh editor before writing, so no pending edit carries
	 * over between calls.
	 */
	SharedPreferences.Editor spEditor ;
	SharedPreferences sharedPreference ;

	// shared preferences constants 	
	private final String APPNAME0 = "appName0";
	String appName0;

	private final String APPNAME1 = "appName1";
	String appName1;
	
	private final String APPNAME2 = "appName2";
	String appName2;
	
	private final String APPNAME3 = "appName3";
	String appName3;
	
  
	private final String APP_URL0 = "appUrl0";
	String appUrl0;

	private final String APP_URL1 = "appUrl1";
	String appUrl1;
	
	private final String APP_URL2 = "appUrl2";
	String appUrl2;
	
	private final String APP_URL3 = "appUrl3";
	String appUrl3;

	
	private final String APP_ICON0 = "appIconUrl0";
	String appIcon0;

	private final String APP_ICON1 = "appIconUrl1";
	String appIcon1;
	
	private final String APP_ICON2 = "appIconUrl2";
	String appIcon2;
	
	private final String APP_ICON3 = "appIconUrl3";
	String appIcon3;
	
    private final String VERSION = "version";
	String version;
	
	private final String GOOGLE_URL = "google_url";
	String google_url;
	
   private final static String IS_2_DAYS="is_2_days";
   boolean is2days;
   
   ///// Storing is like pressed or not signal///
   private String isLikePressed = "isLikePressed";
   
   ////sheared prefs to say its 1st tym or not//// 
   private final static String IS_1ST_TYM="is_1stTym";
   boolean is1stTime;
   
    //// sheared preferances for storing dating //// 
   private final static String TYM_DATE="timeDate";
   long timeDate;
   
	/**
	 * Opens the file in private mode; the context is used only to reach it.
	 */
	public SharedPref(Context context) {
		this.context = context;
		sharedPreference = this.context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	}
	
	///////////////////////////////////////////////// Exit Icon name Function ////////////////////////
	public String getAppName0() {
		// Returns the empty default when the key was never written or after ExitScreen blanks it.
		return sharedPreference.getString(APPNAME0, "");
	}	
	 
	public void setAppName0(String appName0) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APPNAME0, appName0);
		// commit writes synchronously and returns a success flag that is ignored here; every
		// setter below follows the same pattern.
		spEditor.commit(); 
	}

	public String getAppName1() {
		return sharedPreference.getString(APPNAME1, "");
	}	
	
	public void setAppName1(String appName1) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APPNAME1, appName1);
		spEditor.commit();
	}
	
	public String getAppName2() {
		return sharedPreference.getString(APPNAME2, "");
	}	
	
	public void setAppName2(String appName2) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APPNAME2, appName2);
		spEditor.commit();
	}
	
    public String getAppName3() {
    	return sharedPreference.getString(APPNAME3, "");
	}
	
	public void setAppName3(String appName3) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APPNAME3, appName3);
		spEditor.commit();
	}

	////////////////////////////////////////////////// Exit Package name Function ////////////////////////	
	public String getAppUrl0() {
		// ExitScreen passes this value to Uri.parse to build an ACTION_VIEW intent.
		return sharedPreference.getString(APP_URL0, "");
	}
	
	public void setAppUrl0(String appUrl0) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APP_URL0, appUrl0);
		spEditor.commit();
	}

	public String getAppUrl1() {
		return sharedPreference.getString(APP_URL1, "");
	}

	public void setAppUrl1(String appUrl1) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APP_URL1, appUrl1);
		spEditor.commit();
	}

	public String getAppUrl2() {
		return sharedPreference.getString(APP_URL2, "");
	}
	
	public void setAppUrl2(String appUrl2) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APP_URL2, appUrl2);
		spEditor.commit();
	}
	
	public String getAppUrl3() {
		return sharedPreference.getString(APP_URL3, "");
	}

	public void setAppUrl3(String appUrl3) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APP_URL3, appUrl3);
		spEditor.commit();
	}
	
	////////////////////////////////////////////////// Exit Icon Function ////////////////////////	
	public String getAppIcon0() {
		// Holds the Base64 text of a PNG icon written by WelcomeScreen's download task.
		return sharedPreference.getString(APP_ICON0, "");
	}

	public void setAppIcon0(String appIcon0) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APP_ICON0, appIcon0);
		spEditor.commit();
		
	}

	public String getAppIcon1() {
		return sharedPreference.getString(APP_ICON1, "");
	}


	public void setAppIcon1(String appIcon1) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APP_ICON1, appIcon1);
		spEditor.commit();
		
	}

	public String getAppIcon2() {
		return sharedPreference.getString(APP_ICON2, "");
	}


	public void setAppIcon2(String appIcon2) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APP_ICON2, appIcon2);
		spEditor.commit();
		
	}

	public String getAppIcon3() {
		return sharedPreference.getString(APP_ICON3, "");
	}


	public void setAppIcon3(String appIcon3) {
		spEditor = sharedPreference.edit();
		spEditor.putString(APP_ICON3, appIcon3);
		spEditor.commit();
		
	}
	
	
	////////////////////////////////////////////////// VERSION Function ////////////////////////
	
	public String getVersion() {
		return sharedPreference.getString(VERSION, "");
	}


	public void setVersion(String version) {
		spEditor = sharedPreference.edit();
		spEditor.putString(VERSION, version);
		spEditor.commit();
	}
	
	public String getGoogle_url() {
		return sharedPreference.getString(GOOGLE_URL, "");
	}
	
	public void setGoogle_url(String google_url) {
		spEditor = sharedPreference.edit();
		spEditor.putString(GOOGLE_URL, google_url);
		spEditor.commit();
	}
	
	public boolean isIs2days() {
		// Defaults to false until setIs2days stores a value.
		return sharedPreference.getBoolean(IS_2_DAYS, false);
	}

	public void setIs2days(boolean is2days) {
		this.spEditor = sharedPreference.edit();
		this.spEditor.putBoolean(IS_2_DAYS, is2days);
		this.spEditor.commit();
	}
	
	//////////// LIKE function /////////
	public int getLikeStatus() {
		// Stored as the string "0" or "1" and parsed back to an int; before setLikeStatus runs,
		// the default "0" gives 0.
		String upgrade = sharedPreference.getString(isLikePressed, "0");
	    return Integer.parseInt(upgrade);
	}


	/**
	 * Only ever writes "1"; nothing in this class resets it to 0.
	 */
	public void setLikeStatus() {
		spEditor = sharedPreference.edit();
		spEditor.putString(isLikePressed, "1");
		spEditor.commit();
	}
	
////// SHARED PREF FOR 1ST TYME /////
	
	public boolean isIs1stTime() {
		// Defaults to true, so a fresh install reads as a first launch until setIs1stTime(false)
		// is committed.
		return sharedPreference.getBoolean(IS_1ST_TYM, true);
	}


	public void setIs1stTime(boolean is1stTime) {
		this.spEditor = sharedPreference.edit();
		this.spEditor.putBoolean(IS_1ST_TYM, is1stTime);
		this.spEditor.commit();
	}
	
	
/////// SHARED PREF FOR STORING TYME_DATE
	
		public long getTimeDate() {
			// Epoch milliseconds, or 0 when nothing has been stored; WelcomeScreen stores launch
			// time plus five days on the first launch.
			return sharedPreference.getLong(TYM_DATE, 0L);
		}


		/**
		 * Overwrites any earlier value; WelcomeScreen calls it only while the first-launch flag is
		 * still true.
		 */
		public void setTimeDate(long timeDate) {
			this.spEditor = sharedPreference.edit();
			this.spEditor.putLong(TYM_DATE, timeDate);
			this.spEditor.commit();
		}
	
	}
