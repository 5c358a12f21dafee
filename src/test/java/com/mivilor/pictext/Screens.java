/*
 * Drives Robolectric activities the way the app links them. launch starts the manifest's launcher,
 * nextStarted waits for a screen to start the next one, and editorIntentFor walks the main
 * screen's pick flow to get the editor's intent.
 */
package com.mivilor.pictext;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's screens as the app joins them, for the tests and the start. */
class Screens {

	/** Starts the activity that the manifest names as the launcher. */
	static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mivilor.pictext");
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, launcher).setup().get();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Runs work posted to the main thread; the sleep gives background threads, such as the
			// feed fetch, time to finish.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** Waits for the activity to start the next one, and returns that intent. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		// A one-element array lets the lambda keep the intent it took, because
		// getNextStartedActivity hands each intent out only once.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Plays the gallery: picks the picture that MediaProvider holds at path in the main screen. */
	static Intent editorIntentFor(String path) {
		// Set before the provider is registered and the pick is answered, since query reads it at
		// that point.
		MediaProvider.picturePath = path;
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		First_Activity main = Robolectric.buildActivity(First_Activity.class).setup().get();
		main.findViewById(R.id.pick_picture).performClick();
		// Takes the pick intent off the queue, so the later read returns the editor's intent.
		Intent pick = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		return shadowOf(main).getNextStartedActivity();
	}
}
