/*
 * Maps the checked radio button to the activity's mFlagImportant: unimportant_rb gives 1,
 * important_rb 2 and very_important_rb 3. ImportantSaveClickListener later compares this value
 * with the stored book and writes it.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.widget.RadioGroup;

import com.huawei.android.dsm.notepad.R;

final class ImportanceChangeListener implements RadioGroup.OnCheckedChangeListener {

    /*package*/ ImportanceChangeListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        switch (checkId) {
            case R.id.unimportant_rb:
                activity.mFlagImportant = 1;
                break;  

            case R.id.important_rb:
                activity.mFlagImportant = 2; 
                break; 

            case R.id.very_important_rb:
                activity.mFlagImportant = 3; 
                break; 

            // Any other id leaves mFlagImportant as it was.
            default:
                break;
        }
    }
}
