/*
 * Hides the face panel and restores the face button image when the input method is active while
 * the panel is showing.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.android.dsm.notepad.R;

final class EditTouchListener implements View.OnTouchListener {
	final CommonActivity activity;

	EditTouchListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		/* 如果输入法在窗口上已经显示，则隐藏掉表情页面 */
		/* inputMgr.isActive() 判断键盘是否已呼出 */
		if (inputMgr.isActive() && activity.faceLayout != null && activity.faceLayout.getVisibility() == View.VISIBLE) {
			activity.faceLayout.setVisibility(View.GONE);
			activity.faceButton.setImageResource(R.drawable.common_choose_faces);
		}
		// The touch is never consumed, so the edit text still receives it after the panel is
		// hidden.
		return false;
	}
}
