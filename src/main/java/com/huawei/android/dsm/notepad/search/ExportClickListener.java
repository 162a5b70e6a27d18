/*
 * Click handler that closes the activity's options dialog, if one exists, and then exports the
 * book described by the captured ContentValues.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;
import android.view.View;

final class ExportClickListener implements View.OnClickListener {

    private final ContentValues values;

    final SearchResultActivity activity;

    ExportClickListener(final SearchResultActivity activity, final ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final void onClick(final View v) {
        // optionsDialog may be null when no dialog was built, so the null check keeps dismiss from
        // throwing.
        if (null != activity.optionsDialog) {
            activity.optionsDialog.dismiss();
        }
        activity.exportBook(values);
    }

}
