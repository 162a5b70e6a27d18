/*
 * Wraps a colour wheel in a dialog with cancel and confirm buttons. The wheel starts at the
 * element's colour, or at the shared paint's colour when no element is given. show builds the
 * dialog on first use and reuses it after that, so the wheel keeps its selection between shows.
 * Confirming goes through the wheel, which dismisses this dialog and reports to the listener.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Dialog;
import android.content.Context;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.StyledElement;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class ColorPickerDialog {
    /**
     * Created by show; the wheel's confirmColor dismisses it, so show must run before any confirm.
     */
    Dialog dialog;
    StyledElement colorSource;
    ColorWheelView colorWheel;
    private Context context;
    private ColorChangeListener listener;

    public ColorPickerDialog(Context context, StyledElement source, ColorChangeListener listener) {
        this.context = context;
        this.listener = listener;
        this.colorSource = source;
        int color = source == null ? PaintUtil.getPaint().getColor() : source.getColor();
        this.colorWheel = new ColorWheelView(this, this.context, this.listener, color);
    }

    public void show() {
        if (this.dialog == null) {
            this.dialog = new DialogBuilder(this.context).setTitle(R.string.color_picker_title).setCustomView(this.colorWheel).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new ColorPickerOkListener(this)).create();
        }
        this.dialog.show();
    }
}
