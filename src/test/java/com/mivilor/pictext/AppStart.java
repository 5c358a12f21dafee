/*
 * Starts FeedServer, launches the manifest's launcher activity and waits for the intent it starts.
 * It then builds that activity itself, since Robolectric does not follow started intents. It
 * prints each screen's name and the first stored app name, then draws the main screen's window
 * into a bitmap of the same size and writes it as PNG.
 */
package com.mivilor.pictext;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import feedstub.FeedServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, under Robolectric with the stand-in feed server up: the launcher activity, its
 * hand-over to the main screen, and a picture of what the main screen shows in
 * target/main-screen.png. Run by the README's start command, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		HttpServer server = FeedServer.start();
		try {
			Activity welcome = Screens.launch();
			System.out.println("screen: " + welcome.getLocalClassName());
			Intent next = Screens.nextStarted(welcome);
			Activity main = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println("screen: " + main.getLocalClassName());
			System.out.println("promoted apps stored: " + new SharedPref(main).getAppName0());

			View screen = main.getWindow().getDecorView();
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("saved target/main-screen.png");
		} finally {
			// Stops the server at once, even when a step fails, so it does not outlive the run.
			server.stop(0);
		}
	}
}
