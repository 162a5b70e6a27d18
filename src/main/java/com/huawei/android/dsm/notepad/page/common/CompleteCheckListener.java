/*
 * Records the chosen completion state in mFlagComplete: 4 for the complete button and 5 for the
 * uncomplete one; storage is not touched here.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.widget.RadioGroup;

import com.huawei.android.dsm.notepad.R;

final class CompleteCheckListener implements RadioGroup.OnCheckedChangeListener {
	final CommonViewActivity activity;

	CompleteCheckListener(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		switch (checkId) {
			case R.id.complete_rb:
				// 完成
				activity.mFlagComplete = 4;
				break;
			case R.id.uncomplete_rb:
				// 未完成
				activity.mFlagComplete = 5;
				break;
			// Any other id, such as the -1 a RadioGroup reports when it is cleared, keeps the
			// previous value.
			default:

				break;
		}
	}
}
