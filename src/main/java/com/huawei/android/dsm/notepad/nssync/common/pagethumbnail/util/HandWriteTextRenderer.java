/*
 * Shows a handwritten text element through a NoteServerHandWriteTextView child of the layer rather
 * than by painting. setLayer finds or creates that view, and draw does nothing.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Canvas;
import android.view.View;

import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;

public final class HandWriteTextRenderer extends ElementRenderer {
    private NoteServerHandWriteTextView textView;
    private View.OnClickListener clickListener = new KeyboardClickListener(this);

    @Override
    public final ElementRenderer setLayer(Layer layer) {
        super.setLayer(layer);
        // Needs setData to have run first, as RendererFactory does. Reusing the view found by the
        // element tag keeps each newly created renderer from adding a duplicate view.
        if (data != null) {
            TextElement te = (TextElement) data;
            View v = this.layer.findViewWithTag(te);
            if (v == null) {
                textView = new NoteServerHandWriteTextView(this.layer.getContext(), te, this.layer.getTitle());
                textView.setTag(te);
                if (this.layer.getItems().contains(data)) {
                    this.layer.addView(textView);
                }
                textView.updateLayout();
            } else {
                textView = (NoteServerHandWriteTextView) v;
            }
        }
        return this;
    }

    @Override
    public final void draw(Canvas canvas) {
    }
}
