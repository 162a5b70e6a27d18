/*
 * Closes the checklist activity with result code 17 and returns the book id in the "_id" extra,
 * unlike the confirm path, which sends 16.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.content.Intent;
import android.view.View;

final class ChecklistDismissClickListener implements View.OnClickListener {
    final ChecklistViewActivity activity;

    ChecklistDismissClickListener(ChecklistViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("_id", this.activity.bookId);
        this.activity.setResult(17, intent);
        this.activity.finish();
    }
}
