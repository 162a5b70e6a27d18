/*
 * Turns delete results into UI feedback on the handler's thread. 512 shows a success toast and
 * refreshes the list, 768 shows a failure toast, and 1024 shows a long toast with the batch text
 * from the message bundle.
 */
package com.huawei.android.dsm.notepad.category;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class WastepaperBasketHandler extends Handler {
    final WastepaperBasketActivity activity;

    WastepaperBasketHandler(WastepaperBasketActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 512:
            Toast.makeText(activity.context, R.string.waste_basket_clear_success,
                    Toast.LENGTH_SHORT).show();
            activity.refreshItems();
            break;
        case 768:
            Toast.makeText(activity.context, R.string.waste_basket_clear_fail,
                    Toast.LENGTH_SHORT).show();
            break;
        case 1024:
            final String toast = msg.getData().getString(
                    "batch_clear_result_msg");
            Toast.makeText(activity.context, toast, Toast.LENGTH_LONG).show();
            break;
        default:
            break;
        }

        // Runs after every message, unknown codes included, so the deleted-books sync and the
        // dialog dismissal happen once for each reported result.
        NotepadUtils.syncDeletedBooks();

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
