/*
 * Click handler that closes the activity's options dialog, if present, and then removes the book
 * described by the captured ContentValues.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;
import android.view.View;

final class RemoveClickListener implements View.OnClickListener {

    private final ContentValues values;

    final SearchResultActivity activity;

    RemoveClickListener(final SearchResultActivity activity, final ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final void onClick(final View v) {
        // The null check covers the case where no options dialog was created.
        if (null != activity.optionsDialog) {
            activity.optionsDialog.dismiss();
        }
        activity.removeBook(values);
    }

}
