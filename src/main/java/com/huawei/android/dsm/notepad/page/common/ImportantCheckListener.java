/*
 * Records the chosen importance in mFlagImportant: 3 for very important, 2 for important and 1 for
 * unimportant; nothing is saved here.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.widget.RadioGroup;

import com.huawei.android.dsm.notepad.R;

final class ImportantCheckListener implements RadioGroup.OnCheckedChangeListener {
	final CommonViewActivity activity;

	ImportantCheckListener(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		switch (checkId) {
			case R.id.very_important_rb:
				// 非常重要
				activity.mFlagImportant = 3;
				break;
			case R.id.important_rb:
				// 重要
				activity.mFlagImportant = 2;
				break;
			case R.id.unimportant_rb:
				// 不重要
				activity.mFlagImportant = 1;
				break;
			// Other ids, including the -1 from a cleared group, keep the previous level.
			default:

				break;
		}
	}
}
