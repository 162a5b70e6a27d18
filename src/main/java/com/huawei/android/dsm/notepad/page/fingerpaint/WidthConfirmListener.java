/*
 * On the width dialog's confirm button, reports its element, which may be null, and the width last
 * set by WidthSeekBarListener to the callback.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class WidthConfirmListener implements View.OnClickListener {
    final PaintWidthDialog owner;

    WidthConfirmListener(PaintWidthDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.callback.onWidthConfirm(this.owner.paintParams, this.owner.width);
    }
}
