/*
 * Dismisses a dialog on every click and then passes the click on; DialogBuilder.create() attaches
 * it to the neutral and negative buttons and, unless dismissing was turned off, the positive one.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

    final DialogBuilder owner;

    private final Dialog dialog;

    private final View.OnClickListener listener;

    DialogDismissClickListener(DialogBuilder builder, Dialog dialog,
            View.OnClickListener onClickListener) {
        this.owner = builder;
        this.dialog = dialog;
        this.listener = onClickListener;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View view) {
        // Dismissing comes first, so a null listener still closes the dialog.
        this.dialog.dismiss();
        if (this.listener != null && view != null) {
            this.listener.onClick(view);
        }
    }
}
