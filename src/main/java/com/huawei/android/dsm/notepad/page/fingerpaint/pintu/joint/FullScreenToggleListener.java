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
     * A width of -1 is MATCH_PARENT. This toggles between full window and a square of
     * dialog_width, and switches the icon to match. It starts square because each show resets the
     * size.
     */
    @Override
    public final void onClick(View view) {
        WindowManager.LayoutParams params = activity.bgDialog.getWindow().getAttributes();
        if (-1 == params.width) {
            params.width = activity.getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            params.height = activity.getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            button.setBackgroundResource(R.drawable.btn_zoom_in);
        } else {
            params.width = -1;
            params.height = -1;
            button.setBackgroundResource(R.drawable.btn_zoom_out);
        }
        activity.bgDialog.getWindow().setAttributes(params);
    }
}
