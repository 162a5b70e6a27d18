/*
 * Click listener that switches the frame dialog's window between full screen and a fixed square
 * size, changing the zoom button's icon to match. It reads the window's current layout attributes,
 * chooses by whether the width is MATCH_PARENT, edits those attributes and writes them back.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.huawei.android.dsm.notepad.R;

final class ZoomToggleClickListener implements View.OnClickListener {

    final TemplateActivity activity;;
    private final ImageButton zoomButton;

    ZoomToggleClickListener(TemplateActivity templateActivity, ImageButton button) {
        activity = templateActivity;
        zoomButton = button;
    }

    @Override
    public void onClick(View view) {
        WindowManager.LayoutParams lp = activity.frameDialog.getWindow().getAttributes();
        // The dialog toggles between full screen and a square dialog_width on
        // both sides, and the button icon changes with it.
        if (WindowManager.LayoutParams.MATCH_PARENT == lp.width) {
            lp.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            lp.height = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            zoomButton.setBackgroundResource(R.drawable.btn_zoom_in);
        } else {
            // Any other width, such as the square size set above, switches back to full screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            zoomButton.setBackgroundResource(R.drawable.btn_zoom_out);
        }
        // Changes to lp take effect only once setAttributes gives them back to the window.
        activity.frameDialog.getWindow().setAttributes(lp);
    }
}
