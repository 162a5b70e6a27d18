/*
 * On the mode dialog's confirm button, passes its element, the grid's selected mode and the
 * slider's alpha to the callback.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class PaintModeConfirmListener implements View.OnClickListener {
    final PaintModeDialog owner;

    PaintModeConfirmListener(PaintModeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // A dialog built with a null callback makes confirm do nothing.
        if (this.owner.callback != null) {
            this.owner.callback.onPaintModeConfirm(this.owner.paintParams, this.owner.modeAdapter.getSelectedMode(), this.owner.alphaSeekBar.getProgress());
        }
    }
}
