/*
 * Builds the target path from the Pictures folder, the app name and the current time from
 * Date_Time_Selector. Writes the bitmap as a full-quality PNG and reports the outcome in a long
 * toast instead of throwing.
 */
package com.mivilor.pictext;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as a PNG file in the Pictures folder, in a folder named for the app, under the
 * date and time of the save.
 */
public class Save_Image_Tool {

	public static void saveImage(Context context, Bitmap bitmap) {
		Date_Time_Selector dateTime = new Date_Time_Selector();
		File folder = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
		File file = new File(folder, "Image_" + dateTime.monthModification() + "_"
				+ dateTime.bDateTym + ".png");
		try {
			// The result of mkdirs is not checked; if the folder is missing, FileOutputStream
			// fails with an IOException and the failure toast shows.
			folder.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
					throw new IOException("not compressed");
				}
			} finally {
				// Closes the stream even when compress fails and the IOException is on its way
				// out.
				out.close();
			}
			Toast.makeText(context, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(context, "Image not saved", Toast.LENGTH_LONG).show();
		}
	}
}
