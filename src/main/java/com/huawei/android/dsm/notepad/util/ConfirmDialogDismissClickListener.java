/*
 * Click listener for ConfirmDialogBuilder that dismisses its dialog and then forwards the click to
 * the caller's listener.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.Dialog;
import android.view.View;

final class ConfirmDialogDismissClickListener implements View.OnClickListener {
    final ConfirmDialogBuilder owner;
    private final Dialog dialog;
    private final View.OnClickListener listener;

    ConfirmDialogDismissClickListener(ConfirmDialogBuilder owner, Dialog dialog, View.OnClickListener listener) {
        this.owner = owner;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed even when no listener is set or the view is null.
        this.dialog.dismiss();
        if (this.listener != null && view != null) {
            this.listener.onClick(view);
        }
    }
}
