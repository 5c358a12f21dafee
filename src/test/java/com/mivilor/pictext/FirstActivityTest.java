/*
 * Robolectric tests of the main screen and the screens it opens: the gallery pick, the back
 * choice, About, the rate screen and the exit screen. Each test drives real views with
 * performClick and reads what was started through shadowOf(...).getNextStartedActivity(), which
 * hands out each started intent once, in order. The tests read and write the same SharedPref store
 * the activities use.
 */
package com.mivilor.pictext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	/**
	 * Robolectric gives each test a fresh application, so these values start at their defaults in
	 * every test.
	 */
	private final SharedPref prefs = new SharedPref(RuntimeEnvironment.getApplication());

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void pickedPictureOpensEditorWithItsPath() {
		// Runs the full pick flow through the test media provider; the path comes back unchanged
		// as the editor's extra.
		Intent editor = Screens.editorIntentFor("/sdcard/DCIM/beach.jpg");
		assertEquals(Text_on_Image_Activity.class.getName(), editor.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/beach.jpg", editor.getStringExtra("picture"));

		First_Activity main = start(First_Activity.class, null);
		main.findViewById(R.id.pick_picture).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// A cancelled result must start nothing, so the editor opens only on RESULT_OK.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void backOpensRateScreenWhenDueElseExitScreenWhenAppsStoredElseCloses() {
		First_Activity main = start(First_Activity.class, null);
		// With the reminder a minute ahead and no stored app, neither screen opens; only the
		// finish happens.
		prefs.setTimeDate(System.currentTimeMillis() + 60000);
		main.onBackPressed();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(main.isFinishing());

		main = start(First_Activity.class, null);
		// With the reminder just passed and like status still 0, the rate screen wins.
		prefs.setTimeDate(System.currentTimeMillis() - 1);
		main.onBackPressed();
		assertEquals(RateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());

		main = start(First_Activity.class, null);
		// Like status leaves 0, so the rate screen is skipped even though the reminder has passed.
		// The stored first name then picks the exit screen.
		prefs.setLikeStatus();
		prefs.setAppName0("Photo Frames");
		main.onBackPressed();
		assertEquals(ExitScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutOpensDescriptionWithTwoAdViews() {
		First_Activity main = start(First_Activity.class, null);
		main.findViewById(R.id.about).performClick();
		Activity about = start(About_App_Activity.class, shadowOf(main).getNextStartedActivity());
		assertTrue(about.findViewById(R.id.adView) instanceof AdView);
		assertTrue(about.findViewById(R.id.adView1) instanceof AdView);
	}

	@Test
	public void rateScreenRatesOrRemindsLaterAndIgnoresBack() {
		RateActivity rate = start(RateActivity.class, null);
		// Back is ignored here; Remind later closes the screen without changing like status.
		rate.onBackPressed();
		assertFalse(rate.isFinishing());
		rate.findViewById(R.id.bRemind).performClick();
		assertTrue(rate.isFinishing());
		assertEquals(0, prefs.getLikeStatus());

		rate = start(RateActivity.class, null);
		// Rating sets like status to 1 and opens the app's store page before closing.
		rate.findViewById(R.id.rate_app).performClick();
		assertEquals(1, prefs.getLikeStatus());
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
		assertTrue(rate.isFinishing());
	}

	@Test
	public void exitScreenShowsAppsOpensLinksAndClearsOrCancels() {
		String[] names = { "A0", "A1", "A2", "A3" };
		prefs.setAppName0(names[0]);
		prefs.setAppName1(names[1]);
		prefs.setAppName2(names[2]);
		prefs.setAppName3(names[3]);
		prefs.setAppUrl2("https://play.google.com/store/apps/details?id=example.a2");
		// Icons are stored as Base64 PNG. Sizes of 10 to 13 px let each ImageView's background be
		// matched to its slot by width.
		String[] icons = new String[4];
		for (int i = 0; i < 4; i++) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			Bitmap.createBitmap(10 + i, 10 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
			icons[i] = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
		}
		prefs.setAppIcon0(icons[0]);
		prefs.setAppIcon1(icons[1]);
		prefs.setAppIcon2(icons[2]);
		prefs.setAppIcon3(icons[3]);

		ExitScreen exit = start(ExitScreen.class, null);
		int[] nameIds = { R.id.app_name0, R.id.app_name1, R.id.app_name2, R.id.app_name3 };
		int[] iconIds = { R.id.iv0, R.id.iv1, R.id.iv2, R.id.iv3 };
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], ((TextView) exit.findViewById(nameIds[i])).getText().toString());
			Bitmap icon = ((BitmapDrawable) ((ImageView) exit.findViewById(iconIds[i])).getBackground()).getBitmap();
			assertEquals(10 + i, icon.getWidth());
		}
		// The third row opens the third app's stored url.
		exit.findViewById(R.id.ll2).performClick();
		Intent link = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=example.a2", link.getDataString());

		// Cancel goes back to the main screen and keeps the stored apps.
		exit.findViewById(R.id.cancel_button).performClick();
		assertEquals(First_Activity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
		assertTrue(exit.isFinishing());
		assertEquals("A0", prefs.getAppName0());

		exit = start(ExitScreen.class, null);
		// Exit clears the stored names and icons, so the four joined strings are empty.
		exit.findViewById(R.id.exit_button).performClick();
		assertTrue(exit.isFinishing());
		assertEquals("", prefs.getAppName0() + prefs.getAppName3() + prefs.getAppIcon0() + prefs.getAppIcon3());
	}
}
