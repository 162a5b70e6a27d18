/*
 * Keeps the percentage label of PaintModeDialog in step with its alpha slider, rewriting the
 * owner's alphaPercentText on each progress change, whether made by the user or by code.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.widget.SeekBar;

final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PaintModeDialog owner;

    AlphaSeekBarListener(PaintModeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress runs 0 to 255 and the int cast truncates, so 128 shows 50% and 255 shows 100%.
        this.owner.alphaPercentText.setText(new StringBuilder(String.valueOf((int) ((((float) progress) / 255.0f) * 100.0f))).append("%").toString());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
