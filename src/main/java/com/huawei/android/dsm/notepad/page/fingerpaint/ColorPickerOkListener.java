/*
 * Confirm-button handler that passes the press to the wheel, which dismisses the dialog and
 * reports the colour.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class ColorPickerOkListener implements View.OnClickListener {
    final ColorPickerDialog owner;

    ColorPickerOkListener(ColorPickerDialog colorPickerDialog) {
        this.owner = colorPickerDialog;
    }

    public void onClick(View v) {
        this.owner.colorWheel.confirmColor();
    }
}
