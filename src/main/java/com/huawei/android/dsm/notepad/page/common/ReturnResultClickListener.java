/*
 * Closes the activity with result code 16 and an intent whose _id extra carries the current book
 * id.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Intent;
import android.view.View;

final class ReturnResultClickListener implements View.OnClickListener {

    /*package*/ ReturnResultClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void onClick(View v) {
        Intent returnIntent = new Intent();

        returnIntent.putExtra("_id", activity.mBookId);
        // The result is set before finish(), so it is delivered to the caller.
        activity.setResult(16, returnIntent);
        activity.finish();

    }
}
