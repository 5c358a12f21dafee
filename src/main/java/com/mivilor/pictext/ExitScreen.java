/*
 * Shows up to four promoted apps whose names, links and Base64 icons were saved in SharedPref, and
 * animates each entry in. Tapping an entry opens its stored link. Exit clears the saved names and
 * icons and closes the screen, while Cancel returns to First_Activity. The encodedIcon and iv
 * arrays are filled by initializeViews and read by showIcon, so that call has to come first.
 */
package com.mivilor.pictext;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExitScreen extends Activity implements View.OnClickListener, Animation.AnimationListener{

	TextView tv0, tv1, tv2, tv3;
	LinearLayout ll0, ll1, ll2, ll3;
	Button exit, cancel;
	Animation ani;
	SharedPref sharedPrefs;
	String encodedIcon0, encodedIcon1, encodedIcon2, encodedIcon3;
	ImageView iv0, iv1, iv2, iv3;
	/**
	 * Slots are assigned by initializeViews; writing a slot does not change the like-named field.
	 */
	ImageView[] iv = {iv0, iv1, iv2, iv3};
	String[] encodedIcon = {encodedIcon0, encodedIcon1, encodedIcon2, encodedIcon3};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_screen);
		
		// Must be created before initializeViews, which reads names and icons from it.
		sharedPrefs = new SharedPref(getApplicationContext());
		initializeViews();
		addListners();

		for(int i=0; i<4; i++)
			showIcon(encodedIcon[i], i);
			
		// One Animation instance drives all four rows so they scale in together; the listener
		// callbacks below are empty.
		ani = AnimationUtils.loadAnimation(ExitScreen.this, R.anim.scale_da);
        ani.setAnimationListener(ExitScreen.this);
        ll0.startAnimation(ani);
        ll1.startAnimation(ani);
        ll2.startAnimation(ani);
        ll3.startAnimation(ani);
        
	}

	private void showIcon(String encodedIcon, int i) {
		// Decodes the stored Base64 text to image bytes and then to a bitmap for slot i, which
		// runs from 0 to 3.
		byte[] temp   =   Base64.decode(encodedIcon, Base64.DEFAULT);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Turning off density scaling keeps the bitmap at its stored pixel size.
		options.inScaled = false;
		Bitmap   bitmap   =   BitmapFactory.decodeByteArray(temp, 0, temp.length, options);
		Drawable d = new BitmapDrawable(getResources(), bitmap);
		iv[i].setBackgroundDrawable(d);
		
	}

	private void initializeViews() {
		iv[0] = (ImageView) findViewById(R.id.iv0);
		iv[1] = (ImageView) findViewById(R.id.iv1);
		iv[2] = (ImageView) findViewById(R.id.iv2);
		iv[3] = (ImageView) findViewById(R.id.iv3);
			
		tv0 = (TextView) findViewById(R.id.app_name0);
		tv1 = (TextView) findViewById(R.id.app_name1);
		tv2 = (TextView) findViewById(R.id.app_name2);
		tv3 = (TextView) findViewById(R.id.app_name3);

		ll0 = (LinearLayout) findViewById(R.id.ll0);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll3 = (LinearLayout) findViewById(R.id.ll3);

		exit = (Button) findViewById(R.id.exit_button);
		cancel = (Button) findViewById(R.id.cancel_button);
		
		// Icons go into the array rather than straight onto views because onCreate decodes them
		// afterwards through showIcon.
		encodedIcon[0] = sharedPrefs.getAppIcon0();
		encodedIcon[1] = sharedPrefs.getAppIcon1();
		encodedIcon[2] = sharedPrefs.getAppIcon2();
		encodedIcon[3] = sharedPrefs.getAppIcon3();
		
		tv0.setText(sharedPrefs.getAppName0());
		tv1.setText(sharedPrefs.getAppName1());
		tv2.setText(sharedPrefs.getAppName2());
		tv3.setText(sharedPrefs.getAppName3());
	}

	private void addListners() {
		exit.setOnClickListener(this);
		cancel.setOnClickListener(this);
		
		ll0.setOnClickListener(this);
		ll1.setOnClickListener(this);
		ll2.setOnClickListener(this);
		ll3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Each row id maps to its own stored URL, which is opened with ACTION_VIEW so the system
		// picks a handler for the link.
		switch(v.getId())
		{
				
		    case R.id.ll0:
			{
	        	Intent iApp0 = new Intent(Intent.ACTION_VIEW,Uri.parse(sharedPrefs.getAppUrl0()));
	    		startActivity(iApp0);
		    	break;
		    }

		    case R.id.ll1:
			{
	        	Intent iApp1 = new Intent(Intent.ACTION_VIEW, Uri.parse(sharedPrefs.getAppUrl1()));
	    		startActivity(iApp1);
		    	break;
		    }
		    
		    case R.id.ll2:
			{
	        	Intent iApp2 = new Intent(Intent.ACTION_VIEW,Uri.parse(sharedPrefs.getAppUrl2()));
	    		startActivity(iApp2);
		    	break;
		    }

		    case R.id.ll3:
			{
	        	Intent iApp3 = new Intent(Intent.ACTION_VIEW,Uri.parse(sharedPrefs.getAppUrl3()));
	    		startActivity(iApp3);
		    	break;
		    }
			
		    case R.id.exit_button:{
			    // Exit reuses the back-button path, so both routes clear the saved entries the
			    // same way.
			    onBackPressed();
			    break;
		    }
			
		    case R.id.cancel_button:{
		    // Cancel keeps the saved entries and goes back to First_Activity.
		    finish();
		    Intent iCancel = new Intent(getApplicationContext(), First_Activity.class);
			startActivity(iCancel);
		    break;
			}
		
		}
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
	
	@Override
	public void onBackPressed()
	{
		// Blanks the names and icons but not the URLs, then closes this screen.
		sharedPrefs.setAppIcon0("");
		sharedPrefs.setAppIcon1("");
		sharedPrefs.setAppIcon2("");
		sharedPrefs.setAppIcon3("");
		sharedPrefs.setAppName0("");
		sharedPrefs.setAppName1("");
		sharedPrefs.setAppName2("");
		sharedPrefs.setAppName3("");
		finish();
	}
}
