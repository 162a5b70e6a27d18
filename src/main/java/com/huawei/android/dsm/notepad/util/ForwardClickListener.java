/*
 * Passes a positive-button click straight to the wrapped listener without touching the dialog,
 * which is how DialogBuilder keeps the dialog open after setPositiveButtonNoDismiss.
 */
package com.huawei.android.dsm.notepad.util;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {

    final DialogBuilder owner;

    private final View.OnClickListener listener;

    ForwardClickListener(DialogBuilder builder, View.OnClickListener onClickListener) {
        this.owner = builder;
        this.listener = onClickListener;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View view) {
        if (this.listener != null && view != null) {
            this.listener.onClick(view);
        }
    }
}
