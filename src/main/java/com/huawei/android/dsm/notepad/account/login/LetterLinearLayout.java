/*
 * Shows the letters A to Z as a column of equally weighted TextViews and records each letter
 * view's drawn height. The constructor fills the letter array before building the views. reset
 * rebuilds the views, and every onDraw copies the current child heights into the array that
 * getLetterHeights returns.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

public class LetterLinearLayout extends LinearLayout {
	private CharSequence[] letters;
	/**
	 * Written only in onDraw, so it holds zeros until the layout has drawn with a non-zero height.
	 */
	private int[] letterHeights;
	private Context context;

	public LetterLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.letters = new CharSequence[26];
		this.letterHeights = new int[26];

		this.context = context;
		fillLetters();
		addLetterViews();
	}

	private void fillLetters() {
		int i = 0;
		for (int j = 'A'; j <= 'Z'; j++) {
			letters[i] = String.valueOf((char) j);
			i++;
		}
	}

	private void addLetterViews() {
		for (int i = 0; i < letters.length; i++) {
			TextView letterView = new TextView(context);
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);

			letterView.setLayoutParams(layout);
			letterView.setText(letters[i]);
			letterView.setTextColor(context.getResources().getColor(
					R.color.letter_color));

			// Any non-portrait orientation uses the landscape size. The configuration is read on
			// each build, so reset picks up an orientation change.
			if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
				letterView
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
								.getResources()
								.getDimensionPixelSize(
										R.dimen.textsize_of_alphabetic_land));
			} else {
				letterView
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
								.getDimensionPixelSize(
										R.dimen.textsize_of_alphabetic_port));
			}

			letterView.setGravity(Gravity.CENTER);
			addView(letterView);
		}
	}

	public final int[] getLetterHeights() {
		// Returns the live array rather than a copy, so callers see later onDraw updates.
		return this.letterHeights;
	}

	public final void reset() {
		// Views are removed first so that rebuilding does not append a second set of 26.
		removeAllViews();
		addLetterViews();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int childCount = getChildCount();
		// With no children or zero height, the previous heights are left in place.
		if (childCount <= 0 || getHeight() == 0)
			return;
		for (int i = 0; i < childCount; i++) {
			letterHeights[i] = getChildAt(i).getHeight();
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

}
