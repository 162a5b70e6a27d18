/*
 * Tracks the importance radio group in the activity's importantFlag: very_important_rb sets 3,
 * important_rb sets 2 and unimportant_rb sets 1, and other ids leave it unchanged.
 * ImportantFlagClickListener is what writes the value to the book.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.widget.RadioGroup;

import com.huawei.android.dsm.notepad.R;

final class ImportanceCheckListener implements RadioGroup.OnCheckedChangeListener {

    final CommonActivity activity;

    ImportanceCheckListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.very_important_rb:
            this.activity.importantFlag = Integer.valueOf(3);
            break;
        case R.id.important_rb:
            this.activity.importantFlag = Integer.valueOf(2);
            break;
        case R.id.unimportant_rb:
            this.activity.importantFlag = Integer.valueOf(1);
            break;
        default:
            break;
        }
    }
}
