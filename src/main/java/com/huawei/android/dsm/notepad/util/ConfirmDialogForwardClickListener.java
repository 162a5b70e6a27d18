/*
 * Click listener that passes a click to the caller's listener without touching any dialog, so the
 * dialog stays open.
 */
package com.huawei.android.dsm.notepad.util;

import android.view.View;

final class ConfirmDialogForwardClickListener implements View.OnClickListener {
    final ConfirmDialogBuilder owner;
    private final View.OnClickListener listener;

    ConfirmDialogForwardClickListener(ConfirmDialogBuilder owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // A null listener or a null view makes the click do nothing.
        if (this.listener != null && view != null) {
            this.listener.onClick(view);
        }
    }
}
