/*
 * Builds and shows the paint mode dialog: a grid of mask modes and an alpha slider. The
 * constructor inflates the layout once and wires PaintModeAdapter, PaintModeItemClickListener and
 * AlphaSeekBarListener, which reach back into the package-visible fields. Each show() reloads the
 * mode and alpha from the given element, or from the global PaintUtil paint when the element is
 * null. On confirm, PaintModeConfirmListener reads the adapter selection and slider progress and
 * hands them to the callback.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.StyledElement;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class PaintModeDialog {
    private Dialog dialog;
    private DialogInterface.OnDismissListener dismissListener;
    private Context context;
    private View contentView;
    private LayoutInflater inflater;
    PaintModeAdapter modeAdapter;
    PaintModeCallback callback;
    /**
     * The element whose settings are edited; null means the global paint settings are shown
     * instead.
     */
    StyledElement paintParams;
    TextView alphaPercentText;
    SeekBar alphaSeekBar;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new AlphaSeekBarListener(this);
    private android.view.View.OnClickListener confirmListener = new PaintModeConfirmListener(this);

    public PaintModeDialog(Context context, StyledElement paint, PaintModeCallback callback) {
        this.context = context;
        this.paintParams = paint;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        this.contentView = this.inflater.inflate(R.layout.paint_mode_setting, null);
        GridView gridView = (GridView) this.contentView.findViewById(R.id.paint_mode_grid);
        this.modeAdapter = new PaintModeAdapter(this.context);
        gridView.setAdapter(this.modeAdapter);
        gridView.setSelector(R.color.transparent);
        gridView.setOnItemClickListener(new PaintModeItemClickListener(this));
        this.alphaSeekBar = (SeekBar) this.contentView.findViewById(R.id.paint_alpha_seekbar);
        // Max 255 matches the 0 to 255 alpha range, so progress can be passed to the callback as
        // alpha unchanged.
        this.alphaSeekBar.setMax(255);
        this.alphaSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.alphaPercentText = (TextView) this.contentView.findViewById(R.id.paint_alpha_percent);
    }

    public final void show() {
        int mode;
        int alpha;
        // With no element, the starting mode and alpha come from PaintUtil's global mask type and
        // paint.
        if (this.paintParams == null) {
            mode = PaintUtil.getMaskType();
            alpha = PaintUtil.getPaint().getAlpha();
        } else {
            mode = this.paintParams.getMaskFilter();
            alpha = this.paintParams.getAlpha();
        }
        // The selection is reset on every show, discarding any click made before an earlier
        // cancel.
        this.modeAdapter.setSelectedMode(mode);
        this.modeAdapter.notifyDataSetChanged();
        // SeekBar does not call its listener when the progress is unchanged, so the label is also
        // set directly below.
        this.alphaSeekBar.setProgress(alpha);
        // Alpha (0-255) shown as a percentage
        this.alphaPercentText.setText(new StringBuilder(String.valueOf((int) ((((float) alpha) / 255.0f) * 100.0f))).append("%").toString());
        // The dialog is created once and reused; later calls only refresh the mode, alpha and
        // label before showing it again.
        if (this.dialog == null) {
            this.dialog = new DialogBuilder(this.context).setTitle(R.string.paint_mode_setting_title).setCustomView(this.contentView).setPositiveButton(R.string.confirm, this.confirmListener).setNegativeButton(R.string.cancel, null).create();
        }
        this.dialog.setOnDismissListener(this.dismissListener);
        this.dialog.show();
        // The window width is overridden after show() with the dialog_width dimension.
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.width = this.context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        this.dialog.getWindow().setAttributes(params);
    }
}
