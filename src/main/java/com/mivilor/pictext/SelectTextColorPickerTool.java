/*
 * Builds its single row of swatches in onCreate: the colour passed in first, then the eight fixed
 * ones. The caller's current colour is therefore always the first choice and may appear twice.
 * Each swatch's click handler calls the listener with its own colour, then dismisses the dialog.
 */
package com.mivilor.pictext;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dialog with a row of colours, the given one first. A tap hands that colour to the listener and
 * closes the dialog.
 */
public class SelectTextColorPickerTool extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW,
			Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA };
	private final OnColorChangedListener listener;
	private final int initialColor;

	public SelectTextColorPickerTool(Context context, OnColorChangedListener listener,
			int initialColor) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.colour);
		LinearLayout row = new LinearLayout(getContext());
		row.setBackgroundColor(Color.GRAY);
		addSwatch(row, initialColor);
		for (int color : COLORS) {
			addSwatch(row, color);
		}
		setContentView(row);
	}

	private void addSwatch(LinearLayout row, final int color) {
		View swatch = new View(getContext());
		swatch.setBackgroundColor(color);
		swatch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The listener runs before the dismiss, so it sees the choice while the dialog is
				// still up.
				listener.colorChanged(color);
				dismiss();
			}
		});
		// Converts 30 dp to pixels: at density 2.0 each swatch is 60 by 60 px. The margins below
		// are 2 raw pixels and are not scaled.
		int size = (int) (30 * getContext().getResources().getDisplayMetrics().density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(2, 2, 2, 2);
		row.addView(swatch, params);
	}
}
