/*
 * A dialog with a full-transparent style whose window is stretched to fill the screen whenever
 * content is set from a layout resource, and which can be made to dismiss itself on touch.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.huawei.android.dsm.notepad.R;

public class TransparentDialog extends Dialog {
    private boolean dismissOnTouch = false;

    public TransparentDialog(Context context) {
        super(context, R.style.full_transparent_dialog);
    }

    public final void enableDismissOnTouch() {
        dismissOnTouch = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A dialog only receives touches that no view in its window handled; after dismissing, the
        // event still goes to the default handling.
        if (dismissOnTouch && isShowing()) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Copies the current window attributes so only size and margins change.
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.copyFrom(getWindow().getAttributes());
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        param.horizontalMargin = 0.0F;
        param.verticalMargin = 0.0F;
        getWindow().setAttributes(param);
    }
}
