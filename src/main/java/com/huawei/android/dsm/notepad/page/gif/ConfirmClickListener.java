/*
 * Click handler that ends the GIF viewer with result code 16 and the activity's noteId under
 * "_id"; it differs from the cancel click handler only in that code.
 */
package com.huawei.android.dsm.notepad.page.gif;

import android.content.Intent;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final GifViewActivity activity;

    ConfirmClickListener(final GifViewActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent gifViewIntent = new Intent();
        gifViewIntent.putExtra("_id", activity.noteId);
        activity.setResult(16, gifViewIntent);
        activity.finish();
    }
}
