/*
 * Toggles the size of the background-setting dialog's window. It reads the window's current
 * LayoutParams, takes a width of MATCH_PARENT as the sign of the full-size state, changes the
 * width, the height and the button's background, and writes the params back.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.huawei.android.dsm.notepad.R;

final class ZoomToggleListener implements View.OnClickListener {
    final FreedomActivity mActivity;
    private final ImageButton mButton;

    ZoomToggleListener(FreedomActivity freedomActivity, ImageButton imageButton) {
        this.mActivity = freedomActivity;
        this.mButton = imageButton;
    }

    @Override
    public final void onClick(View view) {
        WindowManager.LayoutParams attributes = this.mActivity.mPintuBgSettingDialog.getWindow().getAttributes();
        // Each click switches between a full-size dialog and a dialog_width by
        // dialog_width square, and swaps the button icon to match.
        if (WindowManager.LayoutParams.MATCH_PARENT == attributes.width) {
            attributes.width = this.mActivity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            attributes.height = this.mActivity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            this.mButton.setBackgroundResource(R.drawable.btn_zoom_in);
        } else {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.mButton.setBackgroundResource(R.drawable.btn_zoom_out);
        }
        // Changing the attributes object alone does not resize the window; setAttributes applies
        // the new size.
        this.mActivity.mPintuBgSettingDialog.getWindow().setAttributes(attributes);
    }
}
