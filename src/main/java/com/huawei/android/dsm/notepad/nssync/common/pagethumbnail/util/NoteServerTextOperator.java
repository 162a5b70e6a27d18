package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.lang.ref.WeakReference;

/**
 * Renders a plain text element. The attached TextEditor shows the text; drawBorder adds the
 * rounded border plus the bold, italic and zoom buttons below it.
 */
public final class NoteServerTextOperator extends ElementRenderer {

    private NoteServerTextOperator$TextEditor editor;

    private WeakReference boldIconRef;

    private int iconWidth;

    private int iconHeight;

    private WeakReference italicIconRef;

    private WeakReference zoomInIconRef;

    private WeakReference zoomOutIconRef;
    private RectF zoomInRect = new RectF();
    private RectF zoomOutRect = new RectF();
    private RectF boldRect = new RectF();
    private RectF italicRect = new RectF();

    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.ElementRenderer
    public final ElementRenderer setData(Element element) {
        super.setData(element);
        // The button rects are set only here, from left, right and bottom as of setData. Without a
        // context they stay empty and the icons are drawn at the origin.
        if (this.context != null) {
            float f = this.context.getResources().getDisplayMetrics().density;
            // Converts dp to pixels with rounding; at density 1.5 the icon is 59 px wide and 54 px
            // tall.
            this.iconWidth = (int) ((39.0f * f) + 0.5f);
            this.iconHeight = (int) ((f * 36.0f) + 0.5f);
            // Buttons form a row 10 px below the element, centred on its midpoint: zoom in and
            // zoom out on the left, bold and italic on the right.
            float f2 = (this.left + this.right) / 2.0f;
            float f3 = this.bottom + 10.0f;
            float f4 = f3 + this.iconHeight;
            this.boldRect.set(f2, f3, this.iconWidth + f2, f4);
            this.italicRect.set(this.iconWidth + f2, f3, (this.iconWidth * 2) + f2, f4);
            this.zoomInRect.set(f2 - (this.iconWidth * 2), f3, f2 - this.iconWidth, f4);
            this.zoomOutRect.set(f2 - this.iconWidth, f3, f2, f4);
        } else {
            NotepadUtils.logInfo("TextOperator, mContext is null.");
        }
        return this;
    }

    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.ElementRenderer
    public final ElementRenderer setLayer(Layer layer) {
        super.setLayer(layer);
        if (this.data != null) {
            TextElement textElement = (TextElement) this.data;
            // A view tagged with this element is reused rather than added twice.
            View findViewWithTag = this.layer.findViewWithTag(textElement);
            if (findViewWithTag == null) {
                this.editor = new NoteServerTextOperator$TextEditor(this, this.layer.getContext(), textElement);
                this.editor.setTag(textElement);
                // The view is attached only while the layer still lists the element.
                if (this.layer.getItems().contains(this.data)) {
                    this.layer.addView(this.editor);
                }
                this.editor.updateLayout();
            } else {
                this.editor = (NoteServerTextOperator$TextEditor) findViewWithTag;
            }
        }
        return this;
    }

    /**
     * Nothing to paint here; the TextEditor view renders the text.
     */
    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.CanvasDrawable
    public final void draw(Canvas canvas) {
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        // The rounded border is drawn first so the icons land on top of it.
        super.drawBorder(canvas);
        // Reuses the weakly held icon; if it was collected or never decoded, it is decoded again.
        Bitmap bitmap = (this.boldIconRef == null || this.boldIconRef.get() == null) ? null : (Bitmap) this.boldIconRef.get();
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bold);
            this.boldIconRef = new WeakReference(bitmap);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, this.boldRect.left, this.boldRect.top, (Paint) null);
        }
        Bitmap bitmap2 = (this.italicIconRef == null || this.italicIconRef.get() == null) ? null : (Bitmap) this.italicIconRef.get();
        if (bitmap2 == null) {
            bitmap2 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.italic);
            this.italicIconRef = new WeakReference(bitmap2);
        }
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            canvas.drawBitmap(bitmap2, this.italicRect.left, this.italicRect.top, (Paint) null);
        }
        Bitmap bitmap3 = (this.zoomInIconRef == null || this.zoomInIconRef.get() == null) ? null : (Bitmap) this.zoomInIconRef.get();
        if (bitmap3 == null) {
            bitmap3 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.zoom_in);
            this.zoomInIconRef = new WeakReference(bitmap3);
        }
        if (bitmap3 != null && !bitmap3.isRecycled()) {
            canvas.drawBitmap(bitmap3, this.zoomInRect.left, this.zoomInRect.top, (Paint) null);
        }
        Bitmap bitmap4 = (this.zoomOutIconRef == null || this.zoomOutIconRef.get() == null) ? null : (Bitmap) this.zoomOutIconRef.get();
        if (bitmap4 == null) {
            bitmap4 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.zoom_out);
            this.zoomOutIconRef = new WeakReference(bitmap4);
        }
        if (bitmap4 == null || bitmap4.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap4, this.zoomOutRect.left, this.zoomOutRect.top, (Paint) null);
    }
}
