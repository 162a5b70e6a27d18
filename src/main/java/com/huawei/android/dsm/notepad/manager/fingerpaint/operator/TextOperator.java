/*
 * Manages a text element, which is shown by a TextEditor view on the layer rather than drawn on
 * the canvas. Binding finds the element's editor on the layer by tag, or creates one, and sizes
 * four handle rectangles in a row below the bounds; hit testing checks these handles before the
 * inherited edge and inside tests. handleAction either moves or resizes the element together with
 * its editor, or toggles bold and italic or steps the text size, recording an UpdateElementCommand
 * with the values from before the change. startEditing and commitEdit bracket an editing session:
 * startEditing enables the editor and snapshots the element, and commitEdit writes the text back
 * and records a command only if the text changed.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.UpdateElementCommand;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.lang.ref.WeakReference;

/**
 * The text operator.
 */
public final class TextOperator extends BaseOperator {
    private static TextOperator instance;

    /**
     * Handle rectangles in layer coordinates, recomputed on binding and after edge resizes.
     */
    private RectF zoomInRect = new RectF();

    private RectF zoomOutRect = new RectF();

    private RectF boldRect = new RectF();

    private RectF italicRect = new RectF();

    /**
     * The editor for the bound element, set by bindLayer and used by the actions and the editing
     * session.
     */
    private TextOperator$TextEditor editor;

    /**
     * Handle size in pixels, derived at binding from 39 by 36 density-independent units.
     */
    private int handleWidth;

    private int handleHeight;

    /**
     * Weak references let the handle icons be reclaimed; drawBorder decodes them again once they
     * are cleared.
     */
    private WeakReference zoomInBitmapRef;

    private WeakReference zoomOutBitmapRef;

    /**
     * Snapshot taken by startEditing, then compared and recorded by commitEdit.
     */
    private ContentValues savedValues;

    private WeakReference boldBitmapRef;

    private WeakReference italicBitmapRef;

    private TextOperator() {
    }

    /**
     * Gets singleton instance.
     * 
     * @return operator.
     */
    public static TextOperator getInstance() {
        if (instance == null) {
            instance = new TextOperator();
        }
        return instance;
    }

    /**
     * The local top and bottom shadow the bound fields. Example: at density 1, with left 100,
     * right 300 and bottom 200, the row spans y 210 to 246, with zoom in at x 122 to 161, zoom out
     * 161 to 200, bold 200 to 239 and italic 239 to 278.
     */
    private void layoutHandles() {
        float centerX = (left + right) / 2;
        float top = bottom + 10;
        float bottom = top + handleHeight;
        boldRect.set(centerX, top, centerX + handleWidth, bottom);
        italicRect.set(centerX + handleWidth, top, centerX + handleWidth * 2,
                bottom);
        zoomInRect.set(centerX - handleWidth * 2, top, centerX - handleWidth,
                bottom);
        zoomOutRect.set(centerX - handleWidth, top, centerX, bottom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hitTest(float x, float y) {
        // 1 none, 64 zoom in, 1024 bold, 128 zoom out, 2048 italic
        if (((TextElement) element).isBold()) {
            // While the element's isBold flag is set, which is also when the editor accepts
            // touches, every point reports no hit.
            return 1;
        } else if (zoomInRect.contains(x, y)) {
            // Handles are tested before the inherited edge test, so a handle lying within 20
            // pixels of the bottom edge still wins.
            return 64;
        } else if (boldRect.contains(x, y)) {
            return 1024;
        } else if (zoomOutRect.contains(x, y)) {
            return 128;
        } else if (italicRect.contains(x, y)) {
            return 2048;
        } else {
            return super.hitTest(x, y);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final BaseOperator bindElement(Element element) {
        // Handle size needs the density from a context set by an earlier bindLayer; without one,
        // the old sizes and positions stay. Example: density 1.5 gives 39*1.5+0.5 = 59 wide and
        // 36*1.5+0.5 = 54.5 high, truncated to 54.
        super.bindElement(element);
        if (context != null) {
            Resources res = context.getResources();
            float density = res.getDisplayMetrics().density;
            handleWidth = (int) (39 * density + 0.5);
            handleHeight = (int) (36 * density + 0.5);
            layoutHandles();
        } else {
            NotepadUtils.logInfo("TextOperator, mContext is null.");
        }
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final BaseOperator bindLayer(Layer layer) {
        // The editor is tagged with its element, so binding the same element again finds the
        // existing view instead of adding another. A new editor joins the layer only when the
        // element is among the layer's items.
        super.bindLayer(layer);
        if (element != null) {
            TextElement textElement = (TextElement) element;
            View view = this.layer.findViewWithTag(textElement);
            if (view == null) {
                editor = new TextOperator$TextEditor(this, this.layer.getContext(),
                        textElement);
                editor.setTag(textElement);
                if (this.layer.getItems().contains(element)) {
                    this.layer.addView(editor);
                }
                editor.updateLayout();
            } else {
                editor = (TextOperator$TextEditor) view;
                editor.refresh();
            }
        }
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void handleAction(int handle, float dx, float dy) {
        if (element == null || 1 == handle) {
            return;
        }
        if (editor == null) {
            return;
        }
        // any of the left, right, top or bottom edge bits
        boolean dynamic = (handle & 2) != 0
                || (handle & 4) != 0
                || (handle & 8) != 0
                || (handle & 0x10) != 0;
        // Moves and resizes go through the base class and then reposition the editor; only resizes
        // relayout the handles, while moves leave them in place.
        if (32 == handle || dynamic) {
            super.handleAction(handle, dx, dy);
            if (dynamic) {
                layoutHandles();
            }
            editor.updateLayout();
        } else {
            // The handle codes 64, 128, 1024 and 2048 carry no edge bits and arrive here.
            TextElement textElement = (TextElement) element;
            // Captured before the change, so the command holds the previous style or size.
            ContentValues values = element.toContentValues();
            if (1024 == handle || 2048 == handle) {
                // text style: 0 normal, 1 bold, 2 italic, 3 bold italic
                int style = textElement.getTextStyle();
                boolean toggleBold = 1024 == handle;
                // Bold and italic act as independent bits: bold flips between 0 and 1 and between
                // 2 and 3, and italic flips between 0 and 2 and between 1 and 3. Example: italic
                // (2) plus bold gives 3.
                switch (style) {
                case 0:
                    style = toggleBold ? 1 : 2;
                    break;
                case 2:
                    style = toggleBold ? 3 : 0;
                    break;
                case 1:
                    style = toggleBold ? 0 : 3;
                    break;
                case 3:
                    style = toggleBold ? 2 : 1;
                    break;
                default:
                    break;
                }
                textElement.setTextStyle(style);
                editor.updatePaint();
            } else {
                // Each step is 4 pixels, and shrinking happens only while the size is above 4, so
                // 6 becomes 2 and 4 stays 4.
                float size = textElement.getTextSize();
                if (64 == handle) {
                    size += 4;
                } else if (128 == handle
                        && (size > 4)) {
                    size -= 4;
                }
                textElement.setTextSize(size);
                editor.updateTextSize();
            }
            CommandManager.addCommand(new UpdateElementCommand(layer, element,
                    values));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void draw(Canvas canvas) {
    }

    /**
     * Ends a session begun by startEditing; it does nothing when no editor is bound.
     */
    public final void commitEdit() {
        if (editor != null) {
            editor.setEnabled(false);
            TextElement textElement = (TextElement) element;
            // The element's earlier changed flag is kept, so it can be restored when the text did
            // not change.
            boolean changed = textElement.isChanged();
            textElement.setChanged(false);
            // Without a snapshot the flag stays false and no command is recorded. The comparison
            // uses the untrimmed text, so added trailing spaces count as a change.
            if (savedValues != null) {
                String savedText = savedValues.getAsString("text");
                String newText = editor.getText().toString();
                if (!newText.equals(savedText)) {
                    textElement.setChanged(true);
                }
            }
            // The trimmed text goes to both the view and the element, along with the view's
            // current colour and its size in whole pixels.
            String text = editor.getText().toString().trim();
            editor.setText(text);
            textElement.setText(text);
            textElement.setColor(editor.getCurrentTextColor());
            textElement.setTextSize((int) editor.getTextSize());
            InputMethodManager imm = (InputMethodManager) layer
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard opened by startEditing.
            imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
            if (textElement.isChanged()) {
                // The command carries the snapshot taken before editing.
                CommandManager.addCommand(new UpdateElementCommand(layer,
                        textElement, savedValues));
            } else {
                textElement.setChanged(changed);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void drawBorder(Canvas canvas) {
        // Draws the gray border, then the four handle icons at the top-left corners of their
        // rectangles; it needs the context from bindLayer.
        super.drawBorder(canvas);
        Bitmap bitmap = null;
        // A missing or cleared reference triggers a fresh decode, and a null or recycled bitmap is
        // skipped.
        if (boldBitmapRef == null || boldBitmapRef.get() == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.bold);
            boldBitmapRef = new WeakReference(bitmap);
        } else {
            bitmap = (Bitmap) boldBitmapRef.get();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, boldRect.left, boldRect.top, null);
        }
        bitmap = null;
        if (italicBitmapRef == null || italicBitmapRef.get() == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.italic);
            italicBitmapRef = new WeakReference(bitmap);
        } else {
            bitmap = (Bitmap) italicBitmapRef.get();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, italicRect.left, italicRect.top, null);
        }
        bitmap = null;
        if (zoomInBitmapRef == null || zoomInBitmapRef.get() == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.zoom_in);
            zoomInBitmapRef = new WeakReference(bitmap);
        } else {
            bitmap = (Bitmap) zoomInBitmapRef.get();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, zoomInRect.left, zoomInRect.top, null);
        }
        bitmap = null;
        if (zoomOutBitmapRef == null || zoomOutBitmapRef.get() == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.zoom_out);
            zoomOutBitmapRef = new WeakReference(bitmap);
        } else {
            bitmap = (Bitmap) zoomOutBitmapRef.get();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, zoomOutRect.left, zoomOutRect.top, null);
        }
    }

    /**
     * Does nothing until both an element and its editor are bound.
     */
    public final void startEditing() {
        if (element == null || editor == null) {
            return;
        }
        editor.setEnabled(true);
        editor.requestFocus();
        InputMethodManager imm = (InputMethodManager) layer
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard for typing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The snapshot is taken before any typing, so commitEdit can tell whether the text changed
        // and can record the old values.
        savedValues = ((TextElement) element).toContentValues();
    }
}
