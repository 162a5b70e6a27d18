/*
 * Closes the checklist activity with result code 16 and returns the book id in the "_id" extra, so
 * the caller can tell this apart from dismissal, which uses 17.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.content.Intent;
import android.view.View;

final class ChecklistConfirmClickListener implements View.OnClickListener {
    final ChecklistViewActivity activity;

    ChecklistConfirmClickListener(ChecklistViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("_id", this.activity.bookId);
        this.activity.setResult(16, intent);
        this.activity.finish();
    }
}
