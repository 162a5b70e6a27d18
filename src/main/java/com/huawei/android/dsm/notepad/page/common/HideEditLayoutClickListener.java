/*
 * Hides the inline edit layout and dismisses the soft keyboard on click, and does nothing while
 * the activity's trash flag is set.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Click listener of HideEditLayout
 */
final class HideEditLayoutClickListener implements View.OnClickListener {

    /*package*/ HideEditLayoutClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void onClick(View v) {
        // none hide edit when trash operation
        if (activity.mTrashFlag) {
            return;
        }

        activity.webeditlayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is dismissed through the edit layout's window token, with flag 0 passing no
        // extra hide options.
        imm.hideSoftInputFromWindow(activity.webeditlayout.getWindowToken(), 0);
    }
}
