/*
 * Asks the user to rate the app with three buttons. Rate opens a Play Store page, Remind just
 * closes, and Never ends the process; Rate and Never both record the like status first.
 */
package com.mivilor.pictext;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class RateActivity extends Activity implements View.OnClickListener
{
       TextView rate_txt;
       Button nAsk_bt;
       Button rate_bt;
       Button remind_bt;
    
       Typeface fnt1;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
			      
			      rate_bt=(Button)findViewById(R.id.rate_app);
			      
			      rate_bt.setOnClickListener(this);
			      
			      remind_bt=(Button)findViewById(R.id.bRemind);
			      remind_bt.setOnClickListener(this);
			      
			      nAsk_bt=(Button)findViewById(R.id.never_bt);
			      nAsk_bt.setOnClickListener(this);
	}

    
	@Override
	public void onClick(View v) {
		// A new SharedPref per click reads and writes the same stored preferences file as every
		// other instance.
		SharedPref sharedPrefs = new SharedPref(getApplicationContext());
		switch (v.getId()) {
		case R.id.rate_app: {
			// Saves "1" before leaving, so getLikeStatus reports 1 afterwards.
			sharedPrefs.setLikeStatus();
			Intent ratePageIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.mivilor.frame_me"));
			startActivity(ratePageIntent);
			finish();
			break;
		}
		case R.id.bRemind: {
			// Leaves the like status unchanged.
			finish();
			break;
		}
		case R.id.never_bt: {
			sharedPrefs.setLikeStatus();
			// The flag was written with commit, so it is already on disk when the process exits.
			System.exit(0);
			break;
		}
		}

	}
	
	@Override
	public void onBackPressed()
	{
        // back is disabled on the rate screen
	}
}
