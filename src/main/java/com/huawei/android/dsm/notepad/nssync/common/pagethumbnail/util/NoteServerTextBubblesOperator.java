/*
 * Renders a text-bubble element through an editor TextView placed on the layer; its own draw does
 * nothing. setLayer picks padding ratios by matching the element's background name against
 * bubbleNames, then finds or builds the editor. drawBorder copies the editor's laid-out size into
 * shared fields, frames the text area inset by the ratios, and draws four toolbar icons below it.
 * The ratio, padding and size fields are package-visible and shared with the editor, whose
 * applyPadding reads and writes them. The calls must come in order: setData, then setLayer, then
 * drawBorder, which reads the editor.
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
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.lang.ref.WeakReference;

public final class NoteServerTextBubblesOperator extends ElementRenderer {

    // Left, top, right and bottom padding ratios, one row per entry of bubbleNames
    private static final float[][] PADDING_RATIOS = {{0.25f, 0.2f, 0.25f, 0.35f}, {0.25f, 0.25f, 0.25f, 0.3f},
            {0.25f, 0.25f, 0.25f, 0.3f}, {0.07f, 0.2f, 0.07f, 0.35f}, {0.22f, 0.1f, 0.22f, 0.45f},
            {0.22f, 0.1f, 0.22f, 0.45f}, {0.25f, 0.28f, 0.25f, 0.25f}, {0.05f, 0.15f, 0.05f, 0.35f},
            {0.28f, 0.28f, 0.28f, 0.28f}, {0.2f, 0.2f, 0.2f, 0.2f}, {0.28f, 0.15f, 0.28f, 0.3f},
            {0.2f, 0.17f, 0.2f, 0.32f}};
    /**
     * The four ratio fields are set only in setLayer, and they keep their previous values
     * (initially 0) when the background is null.
     */
    float rightRatio;
    float topRatio;
    float bottomRatio;
    /**
     * Pixel padding as last computed by applyPadding or drawBorder; both round size times ratio to
     * the nearest int.
     */
    int paddingLeft;
    int paddingRight;
    int paddingTop;
    int paddingBottom;
    /**
     * The editor's width and height in pixels, copied from the view by drawBorder; both are 0
     * until drawBorder has run.
     */
    int editorWidth;
    int editorHeight;
    float leftRatio;

    /**
     * The editor view for this element; null until setLayer runs with data set.
     */
    NoteServerTextBubblesOperator$TextEditor editor;

    /**
     * Weak cache for the bold icon; once it is cleared, drawBorder decodes the icon again.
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
    /**
     * Each name is matched as a substring of the background name, and index i selects row i of
     * PADDING_RATIOS. The names carry fixed two-digit numbers, so no name is a substring of
     * another.
     */
    private String[] bubbleNames = {"text_bubble01", "text_bubble02", "text_bubble03", "text_bubble04", "text_bubble05", "text_bubble06", "text_bubble07", "text_bubble08", "text_bubble09", "text_bubble10", "text_bubble11", "text_bubble12"};

    // Places the bold, italic and zoom buttons in a row centred under the text area.
    private void updateButtonRects() {
        float centerX = (this.left + this.right) / 2.0f;
        // The button row starts 10 units below the text area, that is, below the bottom minus the
        // bottom padding: bottom 400, editorHeight 200 and bottomRatio 0.35 give a top of 340.
        float buttonTop = (this.bottom - (this.editorHeight * this.bottomRatio)) + 10.0f;
        float buttonBottom = buttonTop + this.iconHeight;
        this.boldRect.set(centerX, buttonTop, this.iconWidth + centerX, buttonBottom);
        this.italicRect.set(this.iconWidth + centerX, buttonTop, (this.iconWidth * 2) + centerX, buttonBottom);
        // From left to right the buttons are zoom in, zoom out, bold and italic, with bold's left
        // edge on the horizontal centre.
        this.zoomInRect.set(centerX - (this.iconWidth * 2), buttonTop, centerX - this.iconWidth, buttonBottom);
        this.zoomOutRect.set(centerX - this.iconWidth, buttonTop, centerX, buttonBottom);
    }

    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.ElementRenderer
    public final ElementRenderer setData(Element element) {
        super.setData(element);
        if (this.context != null) {
            // Icons are 39 by 36 dp rounded to pixels, so density 1.5 gives 59 by 54. The
            // rectangles are placed using editorHeight as it is now, which is 0 before the first
            // drawBorder, so drawBorder lays them out again. Without a context, the icon size and
            // rectangles stay unchanged.
            float density = this.context.getResources().getDisplayMetrics().density;
            this.iconWidth = (int) ((39.0f * density) + 0.5d);
            this.iconHeight = (int) ((density * 36.0f) + 0.5d);
            updateButtonRects();
        } else {
            NotepadUtils.logInfo("TextBubblesOperator, mContext is null.");
        }
        return this;
    }

    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.ElementRenderer
    public final ElementRenderer setLayer(Layer layer) {
        super.setLayer(layer);
        // With no data set, only the layer is stored: no ratios are chosen and no editor is
        // created.
        if (this.data != null) {
            TextBackgroundElement textBackgroundElement = (TextBackgroundElement) this.data;
            String background = textBackgroundElement.getBackground();
            if (background != null) {
                // The first matching name wins; a background containing none of the names gets 0.3
                // on every side.
                if (background.contains(this.bubbleNames[0])) {
                    this.leftRatio = PADDING_RATIOS[0][0];
                    this.topRatio = PADDING_RATIOS[0][1];
                    this.rightRatio = PADDING_RATIOS[0][2];
                    this.bottomRatio = PADDING_RATIOS[0][3];
                } else if (background.contains(this.bubbleNames[1])) {
                    this.leftRatio = PADDING_RATIOS[1][0];
                    this.topRatio = PADDING_RATIOS[1][1];
                    this.rightRatio = PADDING_RATIOS[1][2];
                    this.bottomRatio = PADDING_RATIOS[1][3];
                } else if (background.contains(this.bubbleNames[2])) {
                    this.leftRatio = PADDING_RATIOS[2][0];
                    this.topRatio = PADDING_RATIOS[2][1];
                    this.rightRatio = PADDING_RATIOS[2][2];
                    this.bottomRatio = PADDING_RATIOS[2][3];
                } else if (background.contains(this.bubbleNames[3])) {
                    this.leftRatio = PADDING_RATIOS[3][0];
                    this.topRatio = PADDING_RATIOS[3][1];
                    this.rightRatio = PADDING_RATIOS[3][2];
                    this.bottomRatio = PADDING_RATIOS[3][3];
                } else if (background.contains(this.bubbleNames[4])) {
                    this.leftRatio = PADDING_RATIOS[4][0];
                    this.topRatio = PADDING_RATIOS[4][1];
                    this.rightRatio = PADDING_RATIOS[4][2];
                    this.bottomRatio = PADDING_RATIOS[4][3];
                } else if (background.contains(this.bubbleNames[5])) {
                    this.leftRatio = PADDING_RATIOS[5][0];
                    this.topRatio = PADDING_RATIOS[5][1];
                    this.rightRatio = PADDING_RATIOS[5][2];
                    this.bottomRatio = PADDING_RATIOS[5][3];
                } else if (background.contains(this.bubbleNames[6])) {
                    this.leftRatio = PADDING_RATIOS[6][0];
                    this.topRatio = PADDING_RATIOS[6][1];
                    this.rightRatio = PADDING_RATIOS[6][2];
                    this.bottomRatio = PADDING_RATIOS[6][3];
                } else if (background.contains(this.bubbleNames[7])) {
                    this.leftRatio = PADDING_RATIOS[7][0];
                    this.topRatio = PADDING_RATIOS[7][1];
                    this.rightRatio = PADDING_RATIOS[7][2];
                    this.bottomRatio = PADDING_RATIOS[7][3];
                } else if (background.contains(this.bubbleNames[8])) {
                    this.leftRatio = PADDING_RATIOS[8][0];
                    this.topRatio = PADDING_RATIOS[8][1];
                    this.rightRatio = PADDING_RATIOS[8][2];
                    this.bottomRatio = PADDING_RATIOS[8][3];
                } else if (background.contains(this.bubbleNames[9])) {
                    this.leftRatio = PADDING_RATIOS[9][0];
                    this.topRatio = PADDING_RATIOS[9][1];
                    this.rightRatio = PADDING_RATIOS[9][2];
                    this.bottomRatio = PADDING_RATIOS[9][3];
                } else if (background.contains(this.bubbleNames[10])) {
                    this.leftRatio = PADDING_RATIOS[10][0];
                    this.topRatio = PADDING_RATIOS[10][1];
                    this.rightRatio = PADDING_RATIOS[10][2];
                    this.bottomRatio = PADDING_RATIOS[10][3];
                } else if (background.contains(this.bubbleNames[11])) {
                    this.leftRatio = PADDING_RATIOS[11][0];
                    this.topRatio = PADDING_RATIOS[11][1];
                    this.rightRatio = PADDING_RATIOS[11][2];
                    this.bottomRatio = PADDING_RATIOS[11][3];
                } else {
                    this.leftRatio = 0.3f;
                    this.topRatio = 0.3f;
                    this.rightRatio = 0.3f;
                    this.bottomRatio = 0.3f;
                }
            }
            // Looking up by tag reuses an editor already in the layer, so repeated calls for the
            // same element never add a second view.
            View taggedView = this.layer.findViewWithTag(textBackgroundElement);
            if (taggedView == null) {
                this.editor = new NoteServerTextBubblesOperator$TextEditor(this, this.layer.getContext(), textBackgroundElement);
                this.editor.setTag(textBackgroundElement);
                // Padding is applied again here with the ratios just chosen, using editorWidth and
                // editorHeight as they stand at this call.
                this.editor.applyPadding();
                // The editor is added to the view tree only if the layer lists this element among
                // its items.
                if (this.layer.getItems().contains(this.data)) {
                    this.layer.addView(this.editor);
                }
                this.editor.updateLayout();
            } else {
                this.editor = (NoteServerTextBubblesOperator$TextEditor) taggedView;
            }
        }
        return this;
    }

    /**
     * Empty because the editor view paints both the text and the bubble image.
     */
    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.CanvasDrawable
    public final void draw(Canvas canvas) {
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        // Needs a non-null editor and context. Instead of the base rounded frame, it draws a
        // rectangle with stroke 1 from the editor's current size; before layout that size is 0, so
        // padding is 0 and the frame is the element bounds grown by 1 on each side.
        this.editorWidth = this.editor.getWidth();
        this.editorHeight = this.editor.getHeight();
        this.borderPaint.setColor(-7829368);
        this.borderPaint.setStrokeWidth(1.0f);
        // For example, editorWidth 200 and leftRatio 0.25 give paddingLeft 50, which puts the
        // frame's left edge at left + 49.
        this.paddingLeft = (int) ((this.editorWidth * this.leftRatio) + 0.5d);
        this.paddingTop = (int) ((this.editorHeight * this.topRatio) + 0.5d);
        this.paddingRight = (int) ((this.editorWidth * this.rightRatio) + 0.5d);
        this.paddingBottom = (int) ((this.editorHeight * this.bottomRatio) + 0.5d);
        canvas.drawRect(this.paddingLeft + (this.left - 1.0f), this.paddingTop + (this.top - 1.0f), (this.right + 1.0f) - this.paddingRight, (this.bottom + 1.0f) - this.paddingBottom, this.borderPaint);
        // The buttons are laid out again because editorHeight was just refreshed and their top
        // depends on it.
        updateButtonRects();
        // For each icon, the bitmap is reused if the weak reference still holds it; otherwise it
        // is decoded and cached again. A null or recycled bitmap is skipped.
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
