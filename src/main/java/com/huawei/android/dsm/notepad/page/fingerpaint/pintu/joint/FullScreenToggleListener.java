package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.huawei.android.dsm.notepad.R;

//封装监听器--full screen 按钮监听
 final class FullScreenToggleListener implements View.OnClickListener {
    private final ImageButton button;
    final JointActivity activity;

    FullScreenToggleListener(JointActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    /**
     * This toggles between full window and a square of
     * dialog_width, and switches the icon to match. It starts square because each show resets the
     * size.
     */
    @Override
    public final void onClick(View view) {
        WindowManager.LayoutParams params = activity.bgDialog.getWindow().getAttributes();
        if (WindowManager.LayoutParams.MATCH_PARENT == params.width) {
            params.width = activity.getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            params.height = activity.getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            button.setBackgroundResource(R.drawable.btn_zoom_in);
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            button.setBackgroundResource(R.drawable.btn_zoom_out);
        }
        activity.bgDialog.getWindow().setAttributes(params);
    }
}
