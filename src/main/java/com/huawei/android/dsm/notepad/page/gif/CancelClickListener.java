/*
 * Click handler that ends the GIF viewer and hands the activity's noteId back to the caller under
 * the "_id" extra, with result code 17.
 */
package com.huawei.android.dsm.notepad.page.gif;

import android.content.Intent;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final GifViewActivity activity;

    CancelClickListener(final GifViewActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent gifViewIntent = new Intent();
        gifViewIntent.putExtra("_id", activity.noteId);
        activity.setResult(17, gifViewIntent);
        activity.finish();
    }
}
