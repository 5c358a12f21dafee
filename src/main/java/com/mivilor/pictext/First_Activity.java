/*
 * Main screen with three routes. The pick button asks the gallery for a picture, and its answer
 * sends the picture's file path to the editor as the "picture" extra. About opens its own screen.
 * Back chooses the rate screen, the exit screen or a plain close from values in SharedPref, which
 * onCreate creates and which must exist before back is pressed.
 */
package com.mivilor.pictext;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

/**
 * Main screen: picks a picture from the gallery for the editor, opens About, and on back runs the
 * exit algorithm that WelcomeScreen prepares.
 */
public class First_Activity extends Activity implements View.OnClickListener {

	/**
	 * Request code that ties the gallery's answer in onActivityResult to this pick.
	 */
	private static final int PICK_PICTURE = 1;
	SharedPref sharedPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_activity);

		sharedPrefs = new SharedPref(getApplicationContext());
		findViewById(R.id.pick_picture).setOnClickListener(this);
		findViewById(R.id.about).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pick_picture: {
			Intent iPick = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(iPick, PICK_PICTURE);
			break;
		}
		case R.id.about: {
			Intent iAbout = new Intent(getApplicationContext(), About_App_Activity.class);
			startActivity(iAbout);
			break;
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or an answer to any other request, starts nothing.
		if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null) {
			return;
		}
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
		// Stays null when the provider gives no cursor or no row; the editor is still opened, with
		// a null extra.
		String picturePath = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
			}
			cursor.close();
		}
		Intent iEditor = new Intent(getApplicationContext(), Text_on_Image_Activity.class);
		iEditor.putExtra("picture", picturePath);
		startActivity(iEditor);
	}

	///////////////// EXIT ALGORITHM ///////////////////
	@Override
	public void onBackPressed() {
		// The rate screen comes first, only while like status is 0 and the reminder time stored in
		// SharedPref has passed. Otherwise the exit screen opens if a first promoted app name is
		// stored. This activity finishes in every case.
		if (sharedPrefs.getLikeStatus() == 0
				&& System.currentTimeMillis() >= sharedPrefs.getTimeDate()) {
			startActivity(new Intent(getApplicationContext(), RateActivity.class));
		} else if (!sharedPrefs.getAppName0().equals("")) {
			startActivity(new Intent(getApplicationContext(), ExitScreen.class));
		}
		finish();
	}
}
