/*
 * Renders a text element through a TextView editor on the layer rather than painting it, so draw
 * does nothing. setData sizes four toolbar icons from the screen density and lays out their
 * rectangles under the element. setLayer then finds or creates the editor for the element.
 * drawBorder adds the inherited frame plus the bold, italic, zoom-in and zoom-out icons, each
 * cached behind a weak reference.
 */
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

public final class NoteServerTextOperator extends ElementRenderer {

    /**
     * Set only by setLayer, and only when data is present.
     */
    private NoteServerTextOperator$TextEditor editor;

    /**
     * The reference is weak so a cached icon can be garbage-collected; drawBorder decodes it again
     * once the reference is cleared.
     */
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
        // The button rectangles are computed only here, from the bounds at this moment, so a moved
        // element needs another setData call. Without a context, the rectangles stay empty at the
        // origin.
        if (this.context != null) {
            float density = this.context.getResources().getDisplayMetrics().density;
            // Icons are 39 by 36 dp rounded to pixels, so density 1.5 gives 59 by 54.
            this.iconWidth = (int) ((39.0f * density) + 0.5f);
            this.iconHeight = (int) ((density * 36.0f) + 0.5f);
            float centerX = (this.left + this.right) / 2.0f;
            // The buttons start 10 units below the element's bottom. From left to right they are
            // zoom in, zoom out, bold and italic, meeting at the horizontal centre.
            float buttonTop = this.bottom + 10.0f;
            float buttonBottom = buttonTop + this.iconHeight;
            this.boldRect.set(centerX, buttonTop, this.iconWidth + centerX, buttonBottom);
            this.italicRect.set(this.iconWidth + centerX, buttonTop, (this.iconWidth * 2) + centerX, buttonBottom);
            this.zoomInRect.set(centerX - (this.iconWidth * 2), buttonTop, centerX - this.iconWidth, buttonBottom);
            this.zoomOutRect.set(centerX - this.iconWidth, buttonTop, centerX, buttonBottom);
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
            // Looking up by tag reuses an editor already in the layer, so repeated setLayer calls
            // for the same element add no second view.
            View taggedView = this.layer.findViewWithTag(textElement);
            if (taggedView == null) {
                this.editor = new NoteServerTextOperator$TextEditor(this, this.layer.getContext(), textElement);
                this.editor.setTag(textElement);
                // The editor joins the view tree only when the layer lists this element among its
                // items; otherwise it is built but never added.
                if (this.layer.getItems().contains(this.data)) {
                    this.layer.addView(this.editor);
                }
                this.editor.updateLayout();
            } else {
                this.editor = (NoteServerTextOperator$TextEditor) taggedView;
            }
        }
        return this;
    }

    /**
     * Empty because the editor TextView draws the text itself.
     */
    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.CanvasDrawable
    public final void draw(Canvas canvas) {
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        super.drawBorder(canvas);
        // For each icon, the cached bitmap is reused if it is still reachable; otherwise it is
        // decoded and cached again. A null or recycled bitmap is skipped.
        Bitmap boldIcon = (this.boldIconRef == null || this.boldIconRef.get() == null) ? null : (Bitmap) this.boldIconRef.get();
        if (boldIcon == null) {
            boldIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bold);
            this.boldIconRef = new WeakReference(boldIcon);
        }
        if (boldIcon != null && !boldIcon.isRecycled()) {
            canvas.drawBitmap(boldIcon, this.boldRect.left, this.boldRect.top, (Paint) null);
        }
        Bitmap italicIcon = (this.italicIconRef == null || this.italicIconRef.get() == null) ? null : (Bitmap) this.italicIconRef.get();
        if (italicIcon == null) {
            italicIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.italic);
            this.italicIconRef = new WeakReference(italicIcon);
        }
        if (italicIcon != null && !italicIcon.isRecycled()) {
            canvas.drawBitmap(italicIcon, this.italicRect.left, this.italicRect.top, (Paint) null);
        }
        Bitmap zoomInIcon = (this.zoomInIconRef == null || this.zoomInIconRef.get() == null) ? null : (Bitmap) this.zoomInIconRef.get();
        if (zoomInIcon == null) {
            zoomInIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.zoom_in);
            this.zoomInIconRef = new WeakReference(zoomInIcon);
        }
        if (zoomInIcon != null && !zoomInIcon.isRecycled()) {
            canvas.drawBitmap(zoomInIcon, this.zoomInRect.left, this.zoomInRect.top, (Paint) null);
        }
        Bitmap zoomOutIcon = (this.zoomOutIconRef == null || this.zoomOutIconRef.get() == null) ? null : (Bitmap) this.zoomOutIconRef.get();
        if (zoomOutIcon == null) {
            zoomOutIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.zoom_out);
            this.zoomOutIconRef = new WeakReference(zoomOutIcon);
        }
        if (zoomOutIcon == null || zoomOutIcon.isRecycled()) {
            return;
        }
        canvas.drawBitmap(zoomOutIcon, this.zoomOutRect.left, this.zoomOutRect.top, (Paint) null);
    }
}
