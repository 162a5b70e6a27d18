/*
 * Toggles the background dialog between full screen and a fixed square size. It swaps the zoom
 * button image and the grid column count to match. The window attributes are read, changed and
 * written back with setAttributes, and that write is what applies the new size.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.huawei.android.dsm.notepad.R;

final class ZoomToggleClickListener implements View.OnClickListener {

    final CommonActivity activity;

    private final ImageButton zoomButton;

    ZoomToggleClickListener(CommonActivity activity, ImageButton zoomButton) {
        this.activity = activity;
        this.zoomButton = zoomButton;
    }

    @Override
    public final void onClick(View view) {
        // A full-screen dialog shrinks to a dialog_width square with 3
        // columns; any other size goes full screen.
        WindowManager.LayoutParams lp = this.activity.bgDialog.getWindow().getAttributes();

        // 设置弹出窗口属性
        if (WindowManager.LayoutParams.MATCH_PARENT == lp.width) {
            lp.width = this.activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            lp.height = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            this.zoomButton.setBackgroundResource(R.drawable.btn_zoom_in);
            this.activity.bgGrid.setNumColumns(3);
        } else {
            // Any width other than MATCH_PARENT, including WRAP_CONTENT, counts as shrunk and
            // expands here.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            // In portrait the column count is not changed. So after shrinking to 3 columns and
            // expanding in portrait, the grid keeps 3 columns.
            if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.activity.bgGrid.setNumColumns(6);
            }

            this.zoomButton.setBackgroundResource(R.drawable.btn_zoom_out);
        }
        this.activity.bgDialog.getWindow().setAttributes(lp);
    }
}
