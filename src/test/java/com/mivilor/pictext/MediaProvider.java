/*
 * Screens.editorIntentFor registers this provider under the media authority. It answers every
 * query with one row whose DATA column is picturePath, whatever the uri or projection, so a null
 * path reaches the editor as null. insert always returns the given uri with id 1. openFile writes
 * to a new temp file kept in stored, so a test can decode what the app wrote. Both fields are
 * static and carry over between tests.
 */
package com.mivilor.pictext;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/** The device's media provider as the tests need it: the gallery's picked picture and the store for shared ones. */
public class MediaProvider extends ContentProvider {

	static String picturePath;
	static File stored;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		cursor.addRow(new Object[] { picturePath });
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, 1);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
		try {
			stored = File.createTempFile("stored", ".png");
		} catch (IOException e) {
			throw new java.io.FileNotFoundException(e.toString());
		}
		return ParcelFileDescriptor.open(stored, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
