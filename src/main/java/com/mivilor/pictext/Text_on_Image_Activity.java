/*
 * Lets the user put styled text over a picture, then save or share the combined picture. onCreate
 * decodes the file path passed in the launching intent's "picture" extra into pickedImageBitmap,
 * turns landscape pictures upright, shows the result in img and wires every toolbar button. The
 * text view tv is dragged by onTouch, and fontStyleChange, seekBarTextSize, colorChanged and the
 * rotate button set its text, typeface, size, colour and angle. Preview, save and share all
 * snapshot the layout lin through its drawing cache, so the output is whatever lin draws at that
 * moment. pickedImageBitmap is the one bitmap shared by loading, picture rotation and
 * onBackPressed, which recycles it.
 */
package com.mivilor.pictext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

/**
 * Serves as the colour picker's callback through colorChanged and as tv's touch listener, so
 * dragging the text and recolouring it both arrive at this activity rather than at separate
 * listener objects.
 */
public class Text_on_Image_Activity extends Activity implements
		SelectTextColorPickerTool.OnColorChangedListener, View.OnTouchListener {
	int screenWidth, screenHeight;
	/**
	 * Working copy of the picture. Loading, the rotate-picture button and onBackPressed all
	 * replace or recycle this one reference.
	 */
	private Bitmap pickedImageBitmap;
	/**
	 * Width and height of the picture after any upright turn, so wid is never greater than hgt
	 * once loading succeeds. The fields are static, so every instance of this activity shares
	 * them.
	 */
	private static int wid = 0, hgt = 0;
	TextView text_rot, img_rot, del_text, textsizeminus, textsizeplus,
			save_pic, text_colorpicker, selectfonttext;
	int mBaseDist;
	float mBaseRatio;
	/**
	 * Only MIN_FONT is read in the code here: the size slider raises any smaller value to 20 when
	 * the finger lifts.
	 */
	static final int MAX_FONT = 200;
	static final int MIN_FONT = 20;
	enum Mode {
		NONE, DRAG, ZOOM
	}

	RelativeLayout lin1,lin;
	RelativeLayout touch;
	Context context;
	/**
	 * _xDelta and _yDelta hold the gap between the finger's raw screen position and tv's left and
	 * top margins. ACTION_DOWN sets them and ACTION_MOVE reads them, so the text keeps its offset
	 * under the finger.
	 */
	private int _xDelta;
	private int _yDelta;
	Mode mode = Mode.NONE;
	PointF start = new PointF();
	Point tvPos0 = new Point();
	Point tvPos1 = new Point();
	Point tvPosSave = new Point();
	float oldDist = 1f;
	/**
	 * Rotation state for the text-rotate button. It starts at 10, so the first tap turns the text
	 * to -10 degrees.
	 */
	int textRotationStep = 10;
	/**
	 * Only its colour is read, as the starting colour handed to the colour picker. It is set to
	 * red below and colorChanged never changes it.
	 */
	private Paint mPaint;
	float mRatio = 1.0f;
	private static final float MIN_ZOOM = 1f, MAX_ZOOM = 1f;
	float fontsize = 13;
	/**
	 * Last value reported by the size slider. It is also tv's current size in sp, because each
	 * slider change is applied straight to tv.
	 */
	int textSizeProgress = 0;
	int textsize = 0;
	ImageView img;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws once
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		context = this;
		setContentView(R.layout.image_activity);
		tv = (TextView) findViewById(R.id.tv);
		// mRatio starts at 1.0, so the text opens at 1.0 + 13 = 14 sp.
		tv.setTextSize(mRatio + 13);

		tv.setOnTouchListener(this);
         img_rot=(TextView) findViewById(R.id.img_rot);
		textsizeplus = (TextView) findViewById(R.id.textsizeplus);

		textsizeminus = (TextView) findViewById(R.id.textsizeminus);

		save_pic = (TextView) findViewById(R.id.save_pic);
		selectfonttext = (TextView) findViewById(R.id.selectfont);

		del_text = (TextView) findViewById(R.id.deltext);
		text_rot = (TextView) findViewById(R.id.textrotate);

		text_colorpicker = (TextView) findViewById(R.id.picolor);
		img=(ImageView)findViewById(R.id.image_picked);

	 
		lin1 = (RelativeLayout) findViewById(R.id.lin1);
		lin=(RelativeLayout) findViewById(R.id.lin);
		
		// The picture arrives as a file path under the key "picture". If the intent carries no
		// extras, b is null and the next line throws outside any try block.
		Bundle b =getIntent().getExtras();
		String picturePath=b.getString("picture");
		if (picturePath != null) {
			try{
					pickedImageBitmap = null;

					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 2 halves each side while decoding. A 4000x3000 file decodes
					// to 2000x1500, a quarter of the pixels.
					options.inSampleSize = 2;	
					// decodeFile returns null when the file can't be decoded. The next call on the
					// result then throws NullPointerException, which the first catch below turns
					// into the "non Editable" dialog.
					pickedImageBitmap = BitmapFactory.decodeFile(picturePath,
							options);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					pickedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 70,
							baos);
					System.out.println("bitmap image path" + pickedImageBitmap);
					// copy(..., true) gives a mutable bitmap, which later steps can replace with
					// rotated or re-encoded copies.
					pickedImageBitmap = pickedImageBitmap.copy(
							pickedImageBitmap.getConfig(), true);
					wid = pickedImageBitmap.getWidth();
					hgt = pickedImageBitmap.getHeight();
					// Landscape pictures are turned 90 degrees so every picture shows upright. A
					// 2000x1500 decode becomes 1500x2000, and wid and hgt are set to the swapped
					// values, 1500 and 2000, before the turn is made.
					if (wid > hgt) {
						Matrix matrix = new Matrix();
						matrix.postRotate(90);
						pickedImageBitmap = pickedImageBitmap.copy(
								pickedImageBitmap.getConfig(), true);
						wid = pickedImageBitmap.getHeight();
						hgt = pickedImageBitmap.getWidth();
						// With the matrix and filtering on, this builds a new bitmap turned by 90
						// degrees. The unrotated copy is only replaced, not recycled.
						pickedImageBitmap = Bitmap.createBitmap(
								pickedImageBitmap, 0, 0,
								pickedImageBitmap.getWidth(),
								pickedImageBitmap.getHeight(), matrix, true);
					}
					img.setImageBitmap(pickedImageBitmap);
				
			}catch(NullPointerException nl){
						// The dialog can't be cancelled, so the only way out is OK, which finishes
						// the activity. The toast below appears at the same time.
						AlertDialog.Builder builder = new AlertDialog.Builder(Text_on_Image_Activity.this);
						builder.setMessage("You select non Editable Image!!")
						       .setCancelable(false)
						       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						        	  finish();
						           }
						       });
						AlertDialog alert = builder.create();
						alert.show();
					
						Toast.makeText(getApplicationContext(), "You select non editable Image..",Toast.LENGTH_LONG).show();
						nl.printStackTrace(); }
						catch(ActivityNotFoundException ex){
							Toast.makeText(getApplicationContext(), "You select non editable Image..",Toast.LENGTH_SHORT).show();
							ex.printStackTrace();
						}catch(OutOfMemoryError e){
							// An oversized picture frees whatever bitmap was already decoded when
							// OK is tapped, then closes the activity.
							AlertDialog.Builder builder = new AlertDialog.Builder(Text_on_Image_Activity.this);
							builder.setMessage("Image size is too large!!")
							       .setCancelable(false)
							       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
							           public void onClick(DialogInterface dialog, int id) {
							        	 if (pickedImageBitmap != null) {
							        		 pickedImageBitmap.recycle();
							        	 }
											pickedImageBitmap = null;
									    finish();
							           }
							       });
							AlertDialog alert = builder.create();
							alert.show();
						
							Toast.makeText(getApplicationContext(), "Please select image from gallery,Captured Image is too large",Toast.LENGTH_LONG).show();

							e.printStackTrace();			
						}
						catch(Exception ee){
							// Other failures only show a toast, and the activity stays open with
							// whatever pickedImageBitmap holds.
							Toast.makeText(getApplicationContext(), "Profile image can't be modify..",Toast.LENGTH_LONG).show();
							ee.printStackTrace();
						}
	}
		else{
			// A missing path only shows a toast. pickedImageBitmap stays null, and the re-encoding
			// block below has to handle that.
			if(picturePath==null){try{
			Toast.makeText(getApplicationContext(), "You select non editable Image..",Toast.LENGTH_LONG).show();
			}catch(NullPointerException nl){
				AlertDialog.Builder builder = new AlertDialog.Builder(Text_on_Image_Activity.this);
				builder.setMessage("You select non Editable Image!!")
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	  finish();
				           }
				       });
				AlertDialog alert = builder.create();
				alert.show();
			
				Toast.makeText(getApplicationContext(), "You select non editable Image..",Toast.LENGTH_LONG).show();
				nl.printStackTrace(); }
				catch(ActivityNotFoundException ex){
					Toast.makeText(getApplicationContext(), "You select non editable Image..",Toast.LENGTH_SHORT).show();
					ex.printStackTrace();
				}catch(OutOfMemoryError e){
					AlertDialog.Builder builder = new AlertDialog.Builder(Text_on_Image_Activity.this);
					builder.setMessage("Image size is too large!!")
					       .setCancelable(false)
					       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	 if (pickedImageBitmap != null) {
					        		 pickedImageBitmap.recycle();
					        	 }
									pickedImageBitmap = null;
							    finish();
					           }
					       });
					AlertDialog alert = builder.create();
					alert.show();
				
					Toast.makeText(getApplicationContext(), "Please select image from gallery,Captured Image is too large",Toast.LENGTH_LONG).show();
					e.printStackTrace();			
				}
				catch(Exception ee){
					Toast.makeText(getApplicationContext(), "Profile image can't be modify..",Toast.LENGTH_LONG).show();
					ee.printStackTrace();}}}
		 
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

	
		// This paint draws nothing in the code shown. Its colour only seeds the colour picker.
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		
		mPaint.setColor(android.graphics.Color.RED);
		mPaint.setTextSize(40);
	try{
		// Re-encodes the working bitmap as mutable RGB_565, two bytes per pixel with no alpha. img
		// still shows the earlier bitmap, but later picture rotations start from this copy.
		pickedImageBitmap = Bitmap.createBitmap(pickedImageBitmap);
		pickedImageBitmap = pickedImageBitmap.copy(Bitmap.Config.RGB_565, true);
		
	}catch(OutOfMemoryError oom){
		Toast.makeText(getApplicationContext(), "Out of memory error",Toast.LENGTH_SHORT).show();}
	catch(NullPointerException nl){
		AlertDialog.Builder builder = new AlertDialog.Builder(Text_on_Image_Activity.this);
		builder.setMessage("You select non Editable Image!!")
		       .setCancelable(false)
		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	  finish();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	
		Toast.makeText(getApplicationContext(), "You select non editable Image..",Toast.LENGTH_LONG).show();
		nl.printStackTrace(); }
		catch(ActivityNotFoundException ex){
			Toast.makeText(getApplicationContext(), "You select non editable Image..",Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
			}
	catch(Exception ee){
		// Unlike the loading stage, an unexpected error here finishes the activity right away. It
		// shows the dialog and toast and then calls finish without waiting for OK.
		AlertDialog.Builder builder = new AlertDialog.Builder(Text_on_Image_Activity.this);
		builder.setMessage("Invalid Image!!")
		       .setCancelable(false)
		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	  finish();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
		Toast.makeText(getApplicationContext(), "Profile image can't be modify..",Toast.LENGTH_LONG).show();
		ee.printStackTrace();
	finish();
	}
		del_text.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Only the text is emptied. tv keeps its position, font, size, colour and rotation
				// for the next text set in the font dialog.
				tv.setText("");
			}
		});
		save_pic.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				 
				// Turning the cache on lets lin render itself into a bitmap, giving one snapshot
				// of what lin draws. The cache stays on until the preview's back, share or save
				// action turns it off.
				lin.setDrawingCacheEnabled(true);
				Bitmap image_preview_Bitmap = lin.getDrawingCache();
				lin.buildDrawingCache();
				showImage(image_preview_Bitmap);
				
			}
		});
		selectfonttext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				fontStyleChange();
			}
		});

		text_colorpicker.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// The picker opens at mPaint's colour, which stays red. Each choice comes back
				// through colorChanged.
				new SelectTextColorPickerTool(Text_on_Image_Activity.this,
						Text_on_Image_Activity.this, mPaint.getColor()).show();
			}

		});

		// The plus control doesn't add a fixed step. It opens the slider dialog, where any size
		// can be chosen.
		textsizeplus.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				seekBarTextSize();
			}
		});

		textsizeminus.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// The minus control doesn't change text size. It hands this address to whatever
				// app handles ACTION_VIEW for it.
				String app_url = "https://play.google.com/store/apps/details?id=com.spyme.text";
				Intent like_app = new Intent(Intent.ACTION_VIEW, Uri
						.parse(app_url));
				startActivity(like_app);
			}
		});
		text_rot.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				// textRotationStep holds the next step, not the current angle. Taps go -10 down to
				// -90 in steps of 10, then 80 down to 20, then 0, and wrap back to 10: 17 taps per
				// cycle. The value 100 is never used.
				if (textRotationStep == 10) {
					tv.setRotation(-10.0f);

					textRotationStep = 20;
				} else if (textRotationStep == 20) {
					tv.setRotation(-20.0f);
					textRotationStep = 30;

				} else if (textRotationStep == 30) {
					tv.setRotation(-30.0f);
					textRotationStep = 40;
				} else if (textRotationStep == 40) {
					tv.setRotation(-40.0f);
					textRotationStep = 50;
				} else if (textRotationStep == 50) {
					tv.setRotation(-50.0f);
					textRotationStep = 60;
				} else if (textRotationStep == 60) {
					tv.setRotation(-60.0f);
					textRotationStep = 70;
				} else if (textRotationStep == 70) {
					tv.setRotation(-70.0f);
					textRotationStep = 80;
				} else if (textRotationStep == 80) {
					tv.setRotation(-80.0f);
					textRotationStep = 90;
				} else if (textRotationStep == 90) {
					tv.setRotation(-90.0f);
					textRotationStep = 110;
				} else if (textRotationStep == 110) {
					tv.setRotation(80.0f);
					textRotationStep = 120;
				} else if (textRotationStep == 120) {
					tv.setRotation(70.0f);
					textRotationStep = 130;
				} else if (textRotationStep == 130) {
					tv.setRotation(60.0f);
					textRotationStep = 140;
				} else if (textRotationStep == 140) {
					tv.setRotation(50.0f);
					textRotationStep = 150;
				} else if (textRotationStep == 150) {
					tv.setRotation(40.0f);
					textRotationStep = 160;
				} else if (textRotationStep == 160) {
					tv.setRotation(30.0f);
					textRotationStep = 170;
				} else if (textRotationStep == 170) {
					tv.setRotation(20.0f);
					textRotationStep = 180;
				} else if (textRotationStep == 180) {
					tv.setRotation(0.0f);
					textRotationStep = 10;
				}

			}
		});
		
		img_rot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap builds a new bitmap turned a further 90 degrees clockwise from the
				// current one and makes it both the shown image and the working copy. The previous
				// bitmap is not recycled.
				Matrix matrix = new Matrix();
		        matrix.postRotate(90);
		     try{
		        Bitmap rotated = Bitmap.createBitmap(pickedImageBitmap, 0, 0, pickedImageBitmap.getWidth(), pickedImageBitmap.getHeight(), matrix, true);
		        img.setImageBitmap(rotated);
		        // If memory runs out, img and pickedImageBitmap are left as they were, so the tap
		        // has no effect.
		        pickedImageBitmap=rotated;}catch(OutOfMemoryError e){e.getStackTrace();}
			}
		});
	}

	
	/**
	 * Snapshots lin, stores the snapshot in the device's media store and offers it to any app that
	 * accepts ACTION_SEND with an image stream.
	 */
	public void doShare() {
		lin.setDrawingCacheEnabled(true);
		lin.buildDrawingCache();
		Bitmap bitmap = lin.getDrawingCache();

		// insertImage writes the bitmap into the shared image collection and returns the new
		// item's content URI as a string, which is parsed back into a Uri for the share intent.
		String pathofBmp = MediaStore.Images.Media.insertImage(
				getContentResolver(), bitmap, "title", null);
		Uri bmpUri = Uri.parse(pathofBmp);
		final Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
		emailIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 
		emailIntent1.putExtra(Intent.EXTRA_STREAM, bmpUri);
		emailIntent1.setType("image/png");
		// The toast appears before the share sheet opens, so it shows even if the user then backs
		// out of sharing.
		Toast.makeText(this, "Share Success", Toast.LENGTH_LONG).show();
		
		startActivity(emailIntent1);
		// Turning the cache off after the intent is started ends the snapshot session that the
		// preview's save button began.
		lin.setDrawingCacheEnabled(false);

	}

	/**
	 * Called by SelectTextColorPickerTool with the chosen colour. Only tv is recoloured.
	 */
	public void colorChanged(int color) {
		tv.setTextColor(color);
	}

	TextView fnt1, fnt2, fnt3, fnt4, fnt5, fnt6, fnt7, fnt8, fnt9,
			fnt10, fnt11, fnt12, fnt13, fnt14, fnt15, fnt16, fnt17, fnt18,
			fnt19, fnt20, fnt21, fnt22, fnt23;
	/**
	 * The one movable text view over the picture. onTouch moves it, and the font dialog, size
	 * slider, colour picker and rotate button change its look.
	 */
	TextView tv;
	EditText edit_text_value1;
	ScrollView scl;
	float font_sizeVT;
	TextView preview;
	/**
	 * Asset path of the font chosen in the font dialog. OK re-creates the typeface from this path
	 * rather than reusing sample.
	 */
	String font_style_vt;
	Typeface font_style_typeface, sample;
	LinearLayout linseekok;

	@SuppressLint("InlinedApi")
	void fontStyleChange() {
		String font_Size_selector[] = { "15 px", "20 px", "25 px", "30 px",
				"35px", "40px", "45px", "50px", "55px", "60px", "65px", "70px" };
		// Default font, so OK applies this typeface when the user never taps a sample.
		font_style_vt = "fnt/JOKERMAN.TTF";
		final Dialog dialog = new Dialog(this);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(R.layout.font_style_change);
        
		preview = (TextView) dialog.findViewById(R.id.sampletext);
		edit_text_value1 = (EditText) dialog.findViewById(R.id.editText2);
		scl = (ScrollView) dialog.findViewById(R.id.scrollView1);

		fnt1 = (TextView) dialog.findViewById(R.id.tv1);
		fnt2 = (TextView) dialog.findViewById(R.id.tv2);
		fnt3 = (TextView) dialog.findViewById(R.id.tv3);
		fnt4 = (TextView) dialog.findViewById(R.id.tv4);
		fnt5 = (TextView) dialog.findViewById(R.id.tv5);
		fnt6 = (TextView) dialog.findViewById(R.id.tv6);
		fnt7 = (TextView) dialog.findViewById(R.id.tv7);
		fnt8 = (TextView) dialog.findViewById(R.id.tv8);
		fnt9 = (TextView) dialog.findViewById(R.id.tv9);
		fnt10 = (TextView) dialog.findViewById(R.id.tv10);
		fnt11 = (TextView) dialog.findViewById(R.id.tv11);
		fnt12 = (TextView) dialog.findViewById(R.id.tv12);
		fnt13 = (TextView) dialog.findViewById(R.id.tv13);
		fnt14 = (TextView) dialog.findViewById(R.id.tv14);
		fnt15 = (TextView) dialog.findViewById(R.id.tv15);
		fnt16 = (TextView) dialog.findViewById(R.id.tv16);

		// Every keystroke in the edit box is copied into preview, so the sample shows the exact
		// text OK will put on tv.
		edit_text_value1.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				System.out.println("ONtext changed " + s);
				preview.setText(s);

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				System.out.println("beforeTextChanged "
						+ s);
			}

			public void afterTextChanged(Editable s) {
				System.out.println("afterTextChanged "
						+ s);
			}
		});
		// Seeds the preview with the edit box's starting content before any typing.
		String editTextValue1 = edit_text_value1.getText().toString();
		preview.setText(editTextValue1);

		Spinner fontSizeSpinner = (Spinner) dialog
				.findViewById(R.id.spinner_font_size);
		ArrayAdapter<String> fA = new ArrayAdapter<String>(getApplicationContext(),
				android.R.layout.simple_dropdown_item_1line, font_Size_selector);
		fA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		fontSizeSpinner.setAdapter(fA);

		fontSizeSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> av, View arg1,
							int arg2, long arg3) {

						// Each position maps to 15 + 5 * position sp, so position 3 gives 30.
						// setTextSize(float) takes scaled pixels, not raw pixels.
						int index1 = av.getSelectedItemPosition();
						switch (index1) {

						case 0:
							font_sizeVT = 15;

							preview.setTextSize(font_sizeVT);

							break;
						case 1:
							font_sizeVT = 20;
							preview.setTextSize(font_sizeVT);

							break;
						case 2:
							font_sizeVT = 25;
							preview.setTextSize(font_sizeVT);

							break;
						case 3:
							font_sizeVT = 30;
							preview.setTextSize(font_sizeVT);

							break;
						case 4:
							font_sizeVT = 35;
							preview.setTextSize(font_sizeVT);

							break;
						case 5:
							font_sizeVT = 40;
							preview.setTextSize(font_sizeVT);

							break;
						case 6:
							font_sizeVT = 45;
							preview.setTextSize(font_sizeVT);

							break;

						case 7:
							font_sizeVT = 50;
							preview.setTextSize(font_sizeVT);
							break;

						case 8:
							font_sizeVT = 55;

							preview.setTextSize(font_sizeVT);
							break;
						case 9:
							font_sizeVT = 60;
							preview.setTextSize(font_sizeVT);

							break;

						case 10:
							font_sizeVT = 65;
							preview.setTextSize(font_sizeVT);
							break;
						case 11:
							font_sizeVT = 70;
							preview.setTextSize(font_sizeVT);
							break;
						}
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// Each sample label is drawn in its own font, loaded from assets, so the list itself shows
		// what each choice looks like.
		Typeface font_style_typeface1 = Typeface.createFromAsset(getAssets(),

		"fnt/BouclettesDemo-Medium.ttf");
		fnt1.setText("BouclettesDemo");
		fnt1.setTypeface(font_style_typeface1);
		Typeface font_style_typeface2 = Typeface.createFromAsset(getAssets(),

		"fnt/FORTE.TTF");
		fnt2.setText("ForteDemo");
		fnt2.setTypeface(font_style_typeface2);
		Typeface font_style_typeface3 = Typeface.createFromAsset(getAssets(),

		"fnt/fs_collaboration_1.ttf");
		fnt3.setText("Collaboration");
		fnt3.setTypeface(font_style_typeface3);
		Typeface font_style_typeface4 = Typeface.createFromAsset(getAssets(),

		"fnt/HARNGTON.TTF");
		fnt4.setText("HARNGTON");
		fnt4.setTypeface(font_style_typeface4);
		Typeface font_style_typeface5 = Typeface.createFromAsset(getAssets(),

		"fnt/JOKERMAN.TTF");
		fnt5.setText("JOKERMAN");
		fnt5.setTypeface(font_style_typeface5);
		Typeface font_style_typeface6 = Typeface.createFromAsset(getAssets(),

		"fnt/Kingthings Serifique Light.ttf");
		fnt6.setText("Kingthings");
		fnt6.setTypeface(font_style_typeface6);
		Typeface font_style_typeface7 = Typeface.createFromAsset(getAssets(),

		"fnt/KR Floral Script.ttf");
		fnt7.setText("KR Floral");
		fnt7.setTypeface(font_style_typeface7);
		Typeface font_style_typeface8 = Typeface.createFromAsset(getAssets(),

		"fnt/Love Letters.ttf");
		fnt8.setText("Love Letters");
		fnt8.setTypeface(font_style_typeface8);
		Typeface font_style_typeface9 = Typeface.createFromAsset(getAssets(),

		"fnt/malache crunch.ttf");
		fnt9.setText("malache crunch");
		fnt9.setTypeface(font_style_typeface9);
		Typeface font_style_typeface10 = Typeface.createFromAsset(getAssets(),

		"fnt/postrock.ttf");
		fnt10.setText("Postrock");
		fnt10.setTypeface(font_style_typeface10);
		Typeface font_style_typeface11 = Typeface.createFromAsset(getAssets(),

		"fnt/Samba.ttf");
		fnt11.setText("SambaDemo");
		fnt11.setTypeface(font_style_typeface11);
		Typeface font_style_typeface12 = Typeface.createFromAsset(getAssets(),

		"fnt/SFTechnodelight.ttf");
		fnt12.setText("SFTechno");
		fnt12.setTypeface(font_style_typeface12);
		Typeface font_style_typeface13 = Typeface.createFromAsset(getAssets(),

		"fnt/Spring.ttf");
		fnt13.setText("Spring");
		fnt13.setTypeface(font_style_typeface13);
		Typeface font_style_typeface14 = Typeface.createFromAsset(getAssets(),

		"fnt/trashco.ttf");
		fnt14.setText("Trashco");
		fnt14.setTypeface(font_style_typeface14);
		Typeface font_style_typeface15 = Typeface.createFromAsset(getAssets(),

		"fnt/vtks trutagem.ttf");
		fnt15.setText("vtks trutagem");
		fnt15.setTypeface(font_style_typeface15);
		Typeface font_style_typeface16 = Typeface.createFromAsset(getAssets(),

		"fnt/Vtks Velhos Tempos.ttf");
		fnt16.setText("Vtks Velhos");
		fnt16.setTypeface(font_style_typeface16);

		// font change
		fnt1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Each sample's listener records its asset path for OK and shows the font on the
				// preview only. tv is not touched until OK.
				font_style_vt = "fnt/BouclettesDemo-Medium.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});
		fnt2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/FORTE.TTF";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});
		fnt3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/fs_collaboration_1.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});
		fnt4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/HARNGTON.TTF";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});
		fnt5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/JOKERMAN.TTF";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});

		fnt6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/Kingthings Serifique Light.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});

		fnt7.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/KR Floral Script.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});
		fnt8.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/Love Letters.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});

		fnt9.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/malache crunch.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});

		fnt10.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/postrock.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});

		fnt11.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/Samba.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});

		fnt12.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/SFTechnodelight.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});

		fnt13.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/Spring.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});

		fnt14.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/trashco.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});

		fnt15.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/vtks trutagem.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});
		fnt16.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				font_style_vt = "fnt/Vtks Velhos Tempos.ttf";
				sample = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				preview.setTypeface(sample);
			}
		});

		// Sets the width again just before showing, since setContentView can reset the window's
		// layout.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
		Button ok = (Button) dialog.findViewById(R.id.button_ok);
		Button cancel = (Button) dialog.findViewById(R.id.button_cancel);

		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The typeface is created again from font_style_vt. So OK uses the last sample
				// tapped, or JOKERMAN if none was tapped.
				Typeface tf = Typeface.createFromAsset(context.getAssets(),
						font_style_vt);
				tv.setTypeface(tf, Typeface.NORMAL);
				// font_sizeVT is whatever the spinner last reported and stays set from earlier
				// openings of this dialog.
				tv.setTextSize(font_sizeVT);
				String editTextValue1 = edit_text_value1.getText().toString();
				tv.setText(editTextValue1);
				dialog.dismiss();
			}

		});
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Drags tv by moving its margins inside its RelativeLayout parent. Raw screen coordinates are
	 * used so the result doesn't depend on where tv itself has moved. Example: leftMargin 100 and
	 * a touch at raw x 250 give _xDelta 150, and moving to x 300 sets leftMargin to 150.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		int X = (int) event.getRawX();
		int Y = (int) event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			// The cast requires tv's parent to be a RelativeLayout. Any other parent's layout
			// params would throw ClassCastException here.
			RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) tv
					.getLayoutParams();
			_xDelta = X - lParams.leftMargin;
			_yDelta = Y - lParams.topMargin;
			break;
		// A second finger is only logged. No pinch or zoom handling follows, so the text moves by
		// margins only.
		case MotionEvent.ACTION_POINTER_DOWN:
			System.out.println("line1 action down");
			break;
		case MotionEvent.ACTION_MOVE:

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv
					.getLayoutParams();
			layoutParams.leftMargin = X - _xDelta;
			layoutParams.topMargin = Y - _yDelta;

			tv.setLayoutParams(layoutParams);
			 
			
			break;
		}
		lin1.invalidate();
		// Returning true claims the gesture, so tv keeps receiving the MOVE events that drive the
		// drag.
		return true;
	}

	/**
	 * Shows the snapshot from the save button in a dialog that only its buttons can close. Back
	 * turns off lin's drawing cache, share hands off to doShare, and save writes a fresh snapshot
	 * through Save_Image_Tool. Each of the three buttons then dismisses the dialog.
	 */
	private void showImage(Bitmap image_preview_Bitmap) {
		
		
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fnt/JOKERMAN.TTF");

		// preview dialog for the rendered image
		final Dialog dA_dialog = new Dialog(Text_on_Image_Activity.this);
		dA_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dA_dialog.setContentView(R.layout.save_share_preview);
		// Touching outside won't close the preview, so each exit goes through a button that also
		// handles lin's drawing cache.
		dA_dialog.setCanceledOnTouchOutside(false);
		Window window = dA_dialog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView tvvv = (TextView) dA_dialog.findViewById(R.id.tvv);
		tvvv.setTypeface(tf2);
		ImageView image = (ImageView) dA_dialog
				.findViewById(R.id.image_captured);
		image.setImageBitmap(image_preview_Bitmap);
		dA_dialog.show();

		Button backButton = (Button) dA_dialog.findViewById(R.id.back_img);
		Button shareButton = (Button) dA_dialog.findViewById(R.id.share_img);
		Button savePreview = (Button) dA_dialog.findViewById(R.id.save_img);
		backButton.setTypeface(tf2);
		shareButton.setTypeface(tf2);
		savePreview.setTypeface(tf2);
		backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				lin.setDrawingCacheEnabled(false);
				dA_dialog.dismiss();
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				 doShare();
					dA_dialog.dismiss();
			}
		});
		savePreview.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Builds a new cache rather than reusing the previewed bitmap, so the saved image
				// reflects lin as it is when save is tapped.
				lin.setDrawingCacheEnabled(true);
				lin.buildDrawingCache();
				 
				Bitmap bitmap = lin.getDrawingCache();
				Save_Image_Tool.saveImage(getApplicationContext(), bitmap);
				// Turning the cache off only after saveImage returns keeps the snapshot bitmap
				// available while it is being written.
				lin.setDrawingCacheEnabled(false);
				dA_dialog.dismiss();
			}
		});
	}

	/**
	 * Opens a slider dialog that resizes tv live. Each change sets textSizeProgress and tv's size
	 * in sp, and releasing below MIN_FONT raises both to 20. The OK button only closes the dialog,
	 * since every change is already applied.
	 */
	public void seekBarTextSize() {
		final Dialog VT_dailog = new Dialog(this);
		VT_dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		VT_dailog.setContentView(R.layout.text_size_plus_minus);
		// Touching outside won't close the dialog, so it ends only through the OK button.
		VT_dailog.setCanceledOnTouchOutside(false);
		Window window = VT_dailog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// The dialog is shown before its views are looked up and wired. Views from setContentView
		// can be found either way, but the listeners only take effect once they are attached
		// below.
		VT_dailog.show();

		final SeekBar textsize_plus_minus = (SeekBar) VT_dailog
				.findViewById(R.id.textsize_plus_minus);

		ImageButton size_ok_text = (ImageButton) VT_dailog
				.findViewById(R.id.final_ok_size);

		textsize_plus_minus
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onStopTrackingTouch(SeekBar arg0) {
						// The check runs only when the finger lifts. While dragging, any value
						// down to the slider's minimum reaches tv.
						if (textSizeProgress < MIN_FONT) {
							textSizeProgress = MIN_FONT;
							// setProgress calls onProgressChanged again, which sets
							// textSizeProgress and tv to 20.
							textsize_plus_minus.setProgress(textSizeProgress);
						}
					}

					public void onStartTrackingTouch(SeekBar arg0) {
					}

					public void onProgressChanged(SeekBar arg0, int arg1,
							boolean arg2) {

						textSizeProgress = arg1;

						tv.setTextSize(textSizeProgress);

					}

				});

		size_ok_text.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// Cancelling rather than dismissing has no extra effect here, since no cancel
				// listener is set. The size chosen stays on tv.
				VT_dailog.cancel();
			}
		});

	}

	/**
	 * Frees the working bitmap's pixels before the activity finishes. img lets go of it first, as
	 * it shows the bitmap once the picture is rotated, and the field is nulled so no later code in
	 * this class uses the recycled bitmap.
	 */
	public void onBackPressed() {
		try {

			if (pickedImageBitmap != null) {
				img.setImageDrawable(null);
				pickedImageBitmap.recycle();
			}
			pickedImageBitmap = null;
			// The framework's back handling runs only after the bitmap is freed, so it finishes
			// the activity with no bitmap still held.
			super.onBackPressed();
		} catch (OutOfMemoryError out) {
			pickedImageBitmap.recycle();
			pickedImageBitmap = null;
			out.printStackTrace();

		} catch (NullPointerException nl) {
			pickedImageBitmap.recycle();
			pickedImageBitmap = null;
			nl.printStackTrace();
			 
		} catch (Exception ex) {
			pickedImageBitmap.recycle();
			pickedImageBitmap = null;
			ex.printStackTrace();
		}

	}

}
