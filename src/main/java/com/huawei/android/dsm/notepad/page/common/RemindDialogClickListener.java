/*
 * Shows the activity's reminder dialog on click and sets its window width to the dialog_width
 * dimension, unless the trash flag is set.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.dsm.notepad.R;

/**
 * Click listener of Remind
 */
final class RemindDialogClickListener implements View.OnClickListener {

    /*package*/ RemindDialogClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void onClick(View v) {
        // none remind when trash operation
        if (activity.mTrashFlag) {
            return;
        }

        final Dialog alarmDialog = activity.remindDialog();
        alarmDialog.show();

        final Window mWindow = alarmDialog.getWindow();
        // The window attributes are read and written back after show(), changing only the width,
        // so height and other parameters keep their current values.
        WindowManager.LayoutParams params = mWindow.getAttributes();
        final Resources res = activity.getResources();
        // getDimensionPixelSize gives the dimension in whole pixels for the current screen
        // density.
        final int dialogWidth = res.getDimensionPixelSize(R.dimen.dialog_width);
        params.width = dialogWidth;
        mWindow.setAttributes(params);
    }
}
