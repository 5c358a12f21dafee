/*
 * Robolectric tests of the launcher screen, first with no feed server running and then with
 * FeedServer serving a feed of four apps. They check where the splash goes, the rate reminder it
 * sets and what it stores from the feed in SharedPref.
 */
package com.mivilor.pictext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import feedstub.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

	private final SharedPref prefs = new SharedPref(RuntimeEnvironment.getApplication());

	@Test
	public void splashOpensMainScreenAndSetsReminderOnceWhileFeedIsDown() throws Exception {
		long before = System.currentTimeMillis();
		Activity welcome = Screens.launch();
		assertTrue(welcome instanceof WelcomeScreen);
		Intent next = Screens.nextStarted(welcome);
		assertEquals(First_Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		long fiveDays = 5L * 24 * 60 * 60 * 1000;
		long reminder = prefs.getTimeDate();
		// The reminder lies five days after the launch: no earlier than the start time plus five
		// days, no later than now plus five days.
		assertTrue(reminder >= before + fiveDays && reminder <= System.currentTimeMillis() + fiveDays);
		assertEquals("", prefs.getAppName0());
		assertEquals("", prefs.getAppIcon0());

		// A second launch leaves the reminder as it was, so the reminder is set only once.
		Screens.nextStarted(Screens.launch());
		assertEquals(reminder, prefs.getTimeDate());
	}

	@Test
	public void feedStoresFourAppsAndTheirIcons() throws Exception {
		HttpServer server = FeedServer.start();
		try {
			Activity welcome = Screens.launch();
			// Waits until the fourth icon is stored, then waits for the hand-over to the main
			// screen.
			Screens.waitFor(() -> !prefs.getAppIcon3().isEmpty());
			Screens.nextStarted(welcome);
		} finally {
			server.stop(0);
		}
		// The feed's version is stored as given.
		assertEquals("2", prefs.getVersion());
		String[] names = { prefs.getAppName0(), prefs.getAppName1(), prefs.getAppName2(), prefs.getAppName3() };
		String[] urls = { prefs.getAppUrl0(), prefs.getAppUrl1(), prefs.getAppUrl2(), prefs.getAppUrl3() };
		String[] icons = { prefs.getAppIcon0(), prefs.getAppIcon1(), prefs.getAppIcon2(), prefs.getAppIcon3() };
		String[] ids = { "frames", "sketch", "stickers", "collage" };
		assertEquals("[Photo Frames, Sketch Pad, Sticker Book, Collage Maker]", java.util.Arrays.toString(names));
		for (int i = 0; i < 4; i++) {
			assertEquals("https://play.google.com/store/apps/details?id=example." + ids[i], urls[i]);
			// Icons are stored as Base64 PNG; each must decode to the size of the file served for
			// that app.
			byte[] png = Base64.decode(icons[i], Base64.DEFAULT);
			Bitmap icon = BitmapFactory.decodeByteArray(png, 0, png.length);
			Bitmap served = BitmapFactory.decodeFile("stubs/feed/icons/" + ids[i] + ".png");
			assertEquals(served.getWidth(), icon.getWidth());
			assertEquals(served.getHeight(), icon.getHeight());
		}
	}
}
