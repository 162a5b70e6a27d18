/*
 * Turns the checked radio button into mFlagComplete: uncomplete_rb gives 5 and complete_rb gives
 * 4. CompleteFlagSaveClickListener later stores that value.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.widget.RadioGroup;

import com.huawei.android.dsm.notepad.R;

final class CompleteRadioListener implements RadioGroup.OnCheckedChangeListener{
	final WebViewActivity activity;
	
    CompleteRadioListener(WebViewActivity act) {
        activity = act;
    }

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.uncomplete_rb:
			activity.mFlagComplete = 5;
			break;
		case R.id.complete_rb:
			activity.mFlagComplete = 4;
			break;
		// Any other id leaves the flag unchanged, including the -1 that RadioGroup reports when
		// clearCheck empties the group.
		default:
			break;
		}
	}

}
