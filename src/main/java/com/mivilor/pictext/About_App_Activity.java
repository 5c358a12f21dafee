/*
 * Shows the about-app description screen and loads a banner ad into each of its two ad views as
 * soon as the layout is inflated.
 */
package com.mivilor.pictext;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class About_App_Activity extends Activity {
	AdRequest adRequest1;
	
		private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
		private InterstitialAd interstitialAd;
		@Override
		protected void onCreate(final Bundle savedInstanceState) 
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app_discription);
		
		AdView adView = (AdView)findViewById(R.id.adView);
        AdView adView1 = (AdView)findViewById(R.id.adView1);
       // One request is built and passed to both banners, so the two views load with identical
       // request parameters.
       AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
      
        adView1.loadAd(adRequest);
	}
		@Override
		public void onBackPressed()
		{
            super.onBackPressed();
        
		}

}
