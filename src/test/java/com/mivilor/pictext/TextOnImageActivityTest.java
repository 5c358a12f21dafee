/*
 * Robolectric tests of the editor, each opened through Screens.editorIntentFor with a generated
 * picture. They cover loading and scaling, errors on bad input, the font, size and colour dialogs,
 * rotating and dragging the text, turning the picture, and the preview dialog's save, share and
 * back. They read the editor's tv and img fields directly and find dialogs through ShadowDialog's
 * latest dialog.
 */
package com.mivilor.pictext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextOnImageActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a solid blue PNG of the given size to a temp file, which the rule deletes after the
	 * test.
	 */
	private String picture(int width, int height) throws IOException {
		File file = folder.newFile();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	private Text_on_Image_Activity editor(String path) {
		return Robolectric.buildActivity(Text_on_Image_Activity.class, Screens.editorIntentFor(path)).setup().get();
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static String size(Bitmap bitmap) {
		return bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	@Test
	public void opensPictureAtHalfSizeAndLandscapeAsPortrait() throws Exception {
		// A 200x300 picture shows as 100x150, at half size. A 300x200 picture also shows as
		// 100x150, so a landscape picture is turned to portrait before halving.
		assertEquals("100x150", size(shown(editor(picture(200, 300)).img)));
		assertEquals("100x150", size(shown(editor(picture(300, 200)).img)));
	}

	@Test
	public void noPathGivesToastAndNonPictureGivesDialogWhoseOkCloses() throws Exception {
		// A null path, which the provider returns when none is set, only shows a toast.
		editor(null);
		assertTrue(ShadowToast.showedToast("You select non editable Image.."));

		File notes = folder.newFile("notes.txt");
		java.nio.file.Files.writeString(notes.toPath(), "no picture");
		Text_on_Image_Activity editor = editor(notes.getPath());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You select non Editable Image!!", shadowOf(dialog).getMessage().toString());
		assertFalse(editor.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so work posted by the OK click runs before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void fontDialogPreviewsTypedTextOkAppliesItCancelLeavesIt() throws Exception {
		Text_on_Image_Activity editor = editor(picture(200, 300));
		editor.findViewById(R.id.selectfont).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView preview = dialog.findViewById(R.id.sampletext);
		((EditText) dialog.findViewById(R.id.editText2)).setText("Hello");
		// The preview follows the typed text as it is entered.
		assertEquals("Hello", preview.getText().toString());
		dialog.findViewById(R.id.tv7).performClick();
		((Spinner) dialog.findViewById(R.id.spinner_font_size)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30f, preview.getTextSize(), 0.01);
		dialog.findViewById(R.id.button_ok).performClick();

		assertEquals("Hello", editor.tv.getText().toString());
		assertEquals(30f, editor.tv.getTextSize(), 0.01);
		Paint font = new Paint(editor.tv.getPaint());
		font.setTypeface(Typeface.createFromAsset(editor.getAssets(), "fnt/KR Floral Script.ttf"));
		// Measuring the same word with a copy of the text's paint set to KR Floral Script shows
		// that the text uses the font tv7 selects.
		assertEquals(font.measureText("Hello"), editor.tv.getPaint().measureText("Hello"), 0.01);
		assertFalse(dialog.isShowing());

		editor.findViewById(R.id.selectfont).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText2)).setText("Other");
		// Cancel keeps the earlier text, not the new text typed in the dialog.
		dialog.findViewById(R.id.button_cancel).performClick();
		assertEquals("Hello", editor.tv.getText().toString());
	}

	@Test
	public void sizeSliderSizesTextLiveAndNeverUnderTwenty() throws Exception {
		Text_on_Image_Activity editor = editor(picture(200, 300));
		editor.findViewById(R.id.textsizeplus).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		SeekBar bar = dialog.findViewById(R.id.textsize_plus_minus);
		// The slider sets the text size at once, before any release.
		bar.setProgress(50);
		assertEquals(50f, editor.tv.getTextSize(), 0.01);
		bar.setProgress(5);
		// setProgress does not call onStopTrackingTouch, so the test calls it. On release, a value
		// below 20 snaps to 20.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(20, bar.getProgress());
		assertEquals(20f, editor.tv.getTextSize(), 0.01);
		dialog.findViewById(R.id.final_ok_size).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void colourPickerOffersCurrentColourFirstAndColoursText() throws Exception {
		Text_on_Image_Activity editor = editor(picture(200, 300));
		editor.findViewById(R.id.picolor).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof SelectTextColorPickerTool);
		// The colour row is the only child of the dialog's content frame.
		ViewGroup row = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		// The first swatch is the current text colour, red here.
		assertEquals(Color.RED, ((ColorDrawable) row.getChildAt(0).getBackground()).getColor());
		int chosen = ((ColorDrawable) row.getChildAt(row.getChildCount() - 1).getBackground()).getColor();
		// The last swatch differs from the current colour, so the click below shows a real change.
		assertNotEquals(chosen, editor.tv.getCurrentTextColor());
		row.getChildAt(row.getChildCount() - 1).performClick();
		assertEquals(chosen, editor.tv.getCurrentTextColor());
		assertFalse(picker.isShowing());
	}

	@Test
	public void textRotatesInSeventeenStepsDragsAndDeletes() throws Exception {
		Text_on_Image_Activity editor = editor(picture(200, 300));
		float[] angles = new float[18];
		for (int k = 0; k < angles.length; k++) {
			editor.findViewById(R.id.textrotate).performClick();
			angles[k] = editor.tv.getRotation();
		}
		// Each click turns the text 10 degrees further, down to -90. It then jumps to 80 and steps
		// down to 20, then goes to 0. The 18th click starts the cycle again at -10, so one cycle
		// has 17 steps.
		assertEquals("[-10.0, -20.0, -30.0, -40.0, -50.0, -60.0, -70.0, -80.0, -90.0, 80.0, 70.0, 60.0, "
				+ "50.0, 40.0, 30.0, 20.0, 0.0, -10.0]", Arrays.toString(angles));

		RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) editor.tv.getLayoutParams();
		int left = place.leftMargin, top = place.topMargin;
		// A drag from (300,300) to (350,380) moves the margins by the same 50 and 80 px.
		editor.tv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
		editor.tv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 350, 380, 0));
		assertEquals(left + 50, place.leftMargin);
		assertEquals(top + 80, place.topMargin);

		editor.findViewById(R.id.deltext).performClick();
		assertEquals("", editor.tv.getText().toString());
	}

	@Test
	public void eachImageRotationTurnsPictureAQuarter() throws Exception {
		Text_on_Image_Activity editor = editor(picture(200, 300));
		editor.findViewById(R.id.img_rot).performClick();
		// Each press turns the picture a quarter: 100x150 becomes 150x100 and back again.
		assertEquals("150x100", size(shown(editor.img)));
		editor.findViewById(R.id.img_rot).performClick();
		assertEquals("100x150", size(shown(editor.img)));

		editor.onBackPressed();
		assertTrue(editor.isFinishing());
		// Drawing the image view after back must still work, so the shown bitmap stays drawable
		// once the editor finishes.
		editor.img.draw(new Canvas(Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void previewShowsCaptureAndSaveWritesItUnderDateAndTime() throws Exception {
		Text_on_Image_Activity editor = editor(picture(200, 300));
		View lin = editor.findViewById(R.id.lin);
		editor.findViewById(R.id.save_pic).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		// The captured picture has the size of the lin layout.
		assertEquals(lin.getWidth() + "x" + lin.getHeight(), size(shown(preview.findViewById(R.id.image_captured))));

		// Times are taken on both sides of the save, since the clock may change during it; the
		// file name must match one of them.
		Date_Time_Selector before = new Date_Time_Selector();
		preview.findViewById(R.id.save_img).performClick();
		Date_Time_Selector after = new Date_Time_Selector();
		assertFalse(preview.isShowing());
		File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"PicText").listFiles();
		// One save leaves exactly one file in the app's Pictures folder.
		assertEquals(1, saved.length);
		String name = saved[0].getName();
		assertTrue(name, name.equals("Image_" + before.monthModification() + "_" + before.bDateTym + ".png")
				|| name.equals("Image_" + after.monthModification() + "_" + after.bDateTym + ".png"));
		// The saved PNG decodes to the same size as the capture.
		assertEquals(lin.getWidth() + "x" + lin.getHeight(), size(BitmapFactory.decodeFile(saved[0].getPath())));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to "));
	}

	@Test
	public void previewBackClosesAndShareSendsStoredPng() throws Exception {
		Text_on_Image_Activity editor = editor(picture(200, 300));
		editor.findViewById(R.id.save_pic).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		// Back closes the preview without saving.
		preview.findViewById(R.id.back_img).performClick();
		assertFalse(preview.isShowing());

		editor.findViewById(R.id.save_pic).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_img).performClick();
		Intent send = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The stream is the uri that MediaProvider.insert returns, with id 1.
		assertEquals(Uri.parse("content://media/external/images/media/1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		View lin = editor.findViewById(R.id.lin);
		// The bytes the editor wrote through openFile decode to the capture's size.
		assertEquals(lin.getWidth() + "x" + lin.getHeight(), size(BitmapFactory.decodeFile(MediaProvider.stored.getPath())));
	}

	@Test
	public void storeLinkOpensItsPageAndBackCloses() throws Exception {
		Text_on_Image_Activity editor = editor(picture(200, 300));
		// The button with this id opens the app's store page.
		editor.findViewById(R.id.textsizeminus).performClick();
		Intent store = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
		editor.onBackPressed();
		assertTrue(editor.isFinishing());
	}
}
