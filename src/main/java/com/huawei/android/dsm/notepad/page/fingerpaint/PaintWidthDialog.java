/*
 * Builds and shows the stroke width dialog: a slider from 0 to 22, a number label and a preview
 * bar whose height tracks the width. WidthSeekBarListener updates the width field, preview and
 * label as the slider moves, and WidthConfirmListener reports the element and width to the
 * callback. Each show() reloads the starting width from the element, or from PaintUtil when the
 * element is null. The preview's layout params are kept in a field so the listener can change
 * their height in place.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.StyledElement;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class PaintWidthDialog {
    private Dialog dialog;
    private Context context;
    private View contentView;
    ViewGroup.LayoutParams previewLayoutParams;
    TextView widthNumText;
    ImageView widthPreview;
    PaintWidthCallback callback;
    StyledElement paintParams;
    /**
     * Width reported on confirm; only WidthSeekBarListener writes it.
     */
    int width;
    private LayoutInflater inflater;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new WidthSeekBarListener(this);
    private View.OnClickListener confirmListener = new WidthConfirmListener(this);
    private SeekBar widthSeekBar;

    public PaintWidthDialog(Context context, StyledElement paint, PaintWidthCallback callback) {
        this.context = context;
        this.paintParams = paint;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        this.contentView = this.inflater.inflate(R.layout.paint_width_setting, null);
        this.widthNumText = (TextView) this.contentView.findViewById(R.id.paint_size_num_show);
        this.widthPreview = (ImageView) this.contentView.findViewById(R.id.paint_size_show);
        this.previewLayoutParams = this.widthPreview.getLayoutParams();
        this.widthSeekBar = (SeekBar) this.contentView.findViewById(R.id.paint_size_picker);
        this.widthSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        // The slider runs 0 to 22, and the listener raises 0 to 1.
        this.widthSeekBar.setMax(22);
    }

    public final void show() {
        float strokeWidth;
        if (this.paintParams == null) {
            strokeWidth = PaintUtil.getStrokeWidth();
        } else {
            strokeWidth = this.paintParams.getStrokeWidth();
        }
        // The local width shadows the field. It truncates and has a floor of 1, so 3.7 gives 3 and
        // 0.5 gives 1.
        int width = strokeWidth < 1.0f ? 1 : (int) strokeWidth;
        // The preview bar's height in pixels equals the width.
        this.previewLayoutParams.height = width;
        this.widthPreview.setLayoutParams(this.previewLayoutParams);
        this.widthNumText.setText(String.valueOf(width));
        // This call changes the width field only through the listener, and only if the progress
        // actually changes. SeekBar clamps values above 22.
        this.widthSeekBar.setProgress((int) strokeWidth);
        // The dialog is created once and reused on later show() calls.
        if (this.dialog == null) {
            this.dialog = new DialogBuilder(this.context).setTitle(R.string.paint_width_setting_title).setPositiveButton(R.string.confirm, this.confirmListener).setNegativeButton(R.string.cancel, null).setCustomView(this.contentView).create();
        }
        this.dialog.show();
    }
}
