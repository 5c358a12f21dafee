/*
 * Runs the splash screen: on the first launch it stores a time five days ahead. It then parses the
 * promoted-app list in the background, while a separate thread waits three seconds and opens
 * First_Activity. parseData fills the three lists off the UI thread, and its onPostExecute starts
 * DownloadIconsTask only when at least four entries arrived. That task fetches each icon relative
 * to urlStart and saves it in SharedPref as Base64 text. Neither task is waited on, so the splash
 * may close first.
 */
package com.mivilor.pictext;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WelcomeScreen extends Activity{

	/**
	 * Icon paths from the parsed list are appended to this base to form each download URL.
	 */
	String urlStart = "http://apps.example/";
	SharedPref sharedPrefs;
	ArrayList<String> iconList1 = new ArrayList<String>();
	ArrayList<String> nameList1 = new ArrayList<String>();
	ArrayList<String> urlList1 = new ArrayList<String>();
	Bitmap image0, image1, image2, image3;
	String encodedIcon0, encodedIcon1, encodedIcon2, encodedIcon3;
	private Bitmap imageBitmap;
	/**
	 * The image and encodedIcon slots start null and are set only in DownloadIconsTask; an
	 * encodedIcon slot stays null wherever its image is null.
	 */
	String[] encodedIcon = {encodedIcon0, encodedIcon1, encodedIcon2, encodedIcon3};
	Bitmap[] image = {image0, image1, image2, image3};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_screen);
		
		sharedPrefs = new SharedPref(getApplicationContext());
		exitAlgoCurrentTymSet();
		
		new parseData().execute();

		Thread splashThread = new Thread(){
			public void run() {
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Placed in finally so the app moves on even if the sleep is interrupted.
					Intent iMain = new Intent(getApplicationContext(), First_Activity.class);
					startActivity(iMain);
					finish();
				}
			}
		};
		splashThread.start();
	}
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void loadExitScreenApps() {
		
		   if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
							.permitAll().build();

					// StrictMode: A class to help find code that does disk
					// access and network access on the main thread so you can
					// fix those
					StrictMode.setThreadPolicy(policy);            
				}
			try {
				
				// Any parser failure is swallowed here, and the loop below then reads whatever
				// Xml_parser.promotedApps already holds.
				Xml_parser xmlParser = new Xml_parser(getApplicationContext());
				xmlParser.doParse();

			} catch (Exception e) {
			}

			System.out.println("tester version " + sharedPrefs.getVersion()
					+ "  tester url " + sharedPrefs.getGoogle_url());
			
			// promotedApps is a static list read directly in its own order; only its first four
			// entries are used below.
			for (Pojo_DA pojo : Xml_parser.promotedApps) 
			{
				iconList1.add(pojo.getAppIcon());
				nameList1.add(pojo.getAppName());
				urlList1.add(pojo.getAppUrl());
			}
			//////////// ICON SET CODE///////////
			if (iconList1.size()>=4) {
				// Names and URLs are stored only when at least four entries exist, so a shorter
				// list leaves the previous slots untouched.
				sharedPrefs.setAppName0(nameList1.get(0));
				sharedPrefs.setAppName1(nameList1.get(1));
				sharedPrefs.setAppName2(nameList1.get(2));
				sharedPrefs.setAppName3(nameList1.get(3));
				
				sharedPrefs.setAppUrl0(urlList1.get(0));
				sharedPrefs.setAppUrl1(urlList1.get(1));
				sharedPrefs.setAppUrl2(urlList1.get(2));
				sharedPrefs.setAppUrl3(urlList1.get(3));
			} 
			
		}

		/**
		 * Returns the decoded bitmap, or null on a non-200 status, a missing entity, an
		 * undecodable body, or an exception raised before decoding.
		 */
		private Bitmap downloadBitmap(String url) {
				// initialize the default HTTP client object
				DefaultHttpClient client = new DefaultHttpClient();
	
				//forming a HttpGet request 
				final HttpGet getRequest = new HttpGet(url);
				// no earlier icon is returned when this download fails
				imageBitmap = null;
	
				try {
	
					HttpResponse response = client.execute(getRequest);
	
					//check 200 OK for success
					final int statusCode = response.getStatusLine().getStatusCode();
	
					if (statusCode != HttpStatus.SC_OK) {
						Log.w("ImageDownloader", "Error " + statusCode + 
								" while retrieving bitmap from " + url); 
						return null;
	
					}
	
					final HttpEntity entity = response.getEntity();
					if (entity != null) {
						InputStream inputStream = null;
						try {
							// getting contents from the stream 
							inputStream = entity.getContent();
	
							// decoding stream data back into image Bitmap that android understands
							imageBitmap = BitmapFactory.decodeStream(inputStream);
							
	
						} finally {
							if (inputStream != null) {
								inputStream.close();
							}
							entity.consumeContent();
						}
					}
				} catch (Exception e) {
					// Aborting the request frees the connection after a failure; the method still
					// returns the current imageBitmap.
					getRequest.abort();
					Log.e("ImageDownloader", "Something went wrong while " +
							"retrieving bitmap from " + url + e.toString());
				}
	
				return imageBitmap; 
		}
	
		///////////////// ALARM SETTING FUNCTION ///////////////////
		private void exitAlgoCurrentTymSet() {
				
				
			boolean check = sharedPrefs.isIs1stTime();
			if(check)
			{
				// five days from now
				long time = System.currentTimeMillis()+(1000*60*60*24*5);
				// 1000*60*60*24*5 = 432,000,000 ms, which still fits in an int before it is added
				// to the long time.
				sharedPrefs.setTimeDate(time);
				sharedPrefs.setIs1stTime(false);

			}
		}
			
		class DownloadIconsTask extends AsyncTask<Void, Void, Void>
		{		
			/**
			 * This loop index is shared by doInBackground and onPostExecute, and each resets it to
			 * 0 before use.
			 */
			int i = 0;
				@Override
				protected void onPreExecute() {
						
					super.onPreExecute();
					
				}
				
				@Override
				protected Void doInBackground(Void... params) {
					try {
							for (i=0; i<4; i++) {
							// Runs off the UI thread; an exception ends the loop early and leaves
							// the remaining slots as they were.
							image[i] = downloadBitmap(urlStart + iconList1.get(i));
							}
					} 
					catch (Exception e) {
							e.printStackTrace();
					}
					return null;
				}
				@Override
				protected void onPostExecute(Void result)
				{
					super.onPostExecute(result);
					for (i=0; i<4; i++) {
					if(image[i]!=null)
						{
								ByteArrayOutputStream baos  = new ByteArrayOutputStream();
								// PNG is lossless, so the quality argument of 100 is ignored; the
								// bytes are then Base64-encoded for string storage.
								image[i].compress(Bitmap.CompressFormat.PNG, 100, baos);
								byte[] b = baos.toByteArray(); 
								encodedIcon[i] = Base64.encodeToString(b, Base64.DEFAULT);
						}
					}
					sharedPrefs.setAppIcon0(encodedIcon[0]);
					sharedPrefs.setAppIcon1(encodedIcon[1]);
					sharedPrefs.setAppIcon2(encodedIcon[2]);
					sharedPrefs.setAppIcon3(encodedIcon[3]);		
					

				}
}
		
		/**
		 * Its doInBackground calls loadExitScreenApps off the UI thread, and onPostExecute runs on
		 * the UI thread after the lists are filled.
		 */
		class parseData extends AsyncTask<Void, Void, Void>
		{		
				@Override
				protected void onPreExecute() {
						
					super.onPreExecute();
							
				}
				
				@Override
				protected Void doInBackground(Void... params) {
					      loadExitScreenApps();
					return null;
				}
				@Override
				protected void onPostExecute(Void result)
				{
					super.onPostExecute(result);
				
					//////////// ICON SET CODE///////////
					if (iconList1.size()>=4) {
						// Icons are fetched only after parsing finishes, because their paths come
						// from iconList1.
						new DownloadIconsTask().execute();
					} 
		}
}
}
