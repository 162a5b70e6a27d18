/*
 * Tracks the completion radio group in the activity's completeFlag: uncomplete_rb sets 5 and
 * complete_rb sets 4, and other ids leave it unchanged. The value stays in memory until
 * CompleteFlagClickListener writes it to the book.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.widget.RadioGroup;

import com.huawei.android.dsm.notepad.R;

final class CompleteStatusCheckListener implements RadioGroup.OnCheckedChangeListener {

    final CommonActivity activity;

    CompleteStatusCheckListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.uncomplete_rb:
            this.activity.completeFlag = Integer.valueOf(5);
            break;
        case R.id.complete_rb:
            this.activity.completeFlag = Integer.valueOf(4);
            break;
        default:
            break;
        }
    }
}
