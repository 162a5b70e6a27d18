/*
 * Confirm button of the multi-select screen: it commits PicSelectionManager.selectedPaths as the
 * ordered selection and closes the activity.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class ConfirmClickListener implements View.OnClickListener {
    final PicMultiSelectActivity activity;

    ConfirmClickListener(PicMultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The minimum of 2 applies only while the manager is enabled; when disabled, any count,
        // even zero, is committed.
        if ((PicSelectionManager.isEnabled()) && (PicSelectionManager.selectedPaths.size() < 2)) {
            Toast.makeText(this.activity, R.string.pintu_sel_least, Toast.LENGTH_SHORT).show();
        } else {
            PicSelectionManager.updateSelection(PicSelectionManager.selectedPaths);
            this.activity.finish();
        }
    }
}
