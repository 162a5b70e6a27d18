/*
 * Keeps the width dialog's width field, preview bar and number label in step with the slider. Each
 * progress change, from the user or from setProgress in show(), rewrites all three.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.widget.SeekBar;

final class WidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PaintWidthDialog owner;

    WidthSeekBarListener(PaintWidthDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress of 0 is raised to 1, so any width set here is at least 1 and the preview
        // never has zero height.
        if (progress <= 0) {
            progress = 1;
        }
        this.owner.width = progress;
        // The preview's height in pixels is set to the width. The params object is shared with the
        // dialog and reapplied so the change takes effect.
        this.owner.previewLayoutParams.height = progress;
        this.owner.widthPreview.setLayoutParams(this.owner.previewLayoutParams);
        this.owner.widthNumText.setText(String.valueOf(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
