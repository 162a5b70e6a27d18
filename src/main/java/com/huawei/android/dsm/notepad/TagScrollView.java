/*
 * ScrollView capped at 150 pixels tall. onMeasure replaces the parent's height spec with AT_MOST
 * 150, so shorter content wraps and longer content scrolls.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class TagScrollView extends ScrollView {

	public TagScrollView(Context context) {
		super(context);
	}
	
	public TagScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
