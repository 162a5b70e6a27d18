/*
 * Manages editing of a text-bubble element on a fingerpaint layer through a single shared
 * operator. bindLayer picks the bubble's padding ratios from its background name and finds or
 * creates the TextEditor view for the element, and bindElement sizes the handle buttons and lays
 * them out under the bubble. hitTest maps a touch point to an action code with the same values
 * that handleAction tests, and handleAction applies the code as a resize, a move, a style toggle
 * or a text size step. drawBorder paints the text-area frame and the four buttons. startEditing
 * snapshots the element and shows the keyboard, and commitText writes the editor's content back
 * and records an undo command when the text changed.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.UpdateElementCommand;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.PaintUtil;

import java.lang.ref.WeakReference;

public final class TextBubblesOperator extends BaseOperator {
    /**
     * Created lazily by getInstance; its fields keep the last bound element's ratios and editor
     * until the next bindLayer or bindElement.
     */
    private static TextBubblesOperator instance;
    /**
     * One row for each entry in bubbleNames, at the same index; each row holds the left, top,
     * right and bottom padding as fractions of the bubble's width or height.
     */
    private static final float[][] bubblePaddings = new float[][]{new float[]{0.25f, 0.2f, 0.25f, 0.35f}, new float[]{0.25f, 0.25f, 0.25f, 0.3f}, new float[]{0.25f, 0.25f, 0.25f, 0.3f}, new float[]{0.07f, 0.2f, 0.07f, 0.35f}, new float[]{0.22f, 0.1f, 0.22f, 0.45f}, new float[]{0.22f, 0.1f, 0.22f, 0.45f}, new float[]{0.25f, 0.28f, 0.25f, 0.25f}, new float[]{0.05f, 0.15f, 0.05f, 0.35f}, new float[]{0.28f, 0.28f, 0.28f, 0.28f}, new float[]{0.2f, 0.2f, 0.2f, 0.2f}, new float[]{0.28f, 0.15f, 0.28f, 0.3f}, new float[]{0.2f, 0.17f, 0.2f, 0.32f}};
    /**
     * The four ratios are set by bindLayer; the matching pixel paddings are written by
     * TextEditor.updatePadding from the element size and by drawBorder from the editor size.
     */
    float bottomRatio;
    int bottomPadding;
    private String[] bubbleNames = new String[]{"text_bubble01", "text_bubble02", "text_bubble03", "text_bubble04", "text_bubble05", "text_bubble06", "text_bubble07", "text_bubble08", "text_bubble09", "text_bubble10", "text_bubble11", "text_bubble12"};
    private RectF boldRect = new RectF();
    /**
     * Button bitmaps are cached through weak references, so drawBorder decodes a bitmap again once
     * it has been collected.
     */
    private WeakReference boldIcon;
    private int handleHeight;
    private int handleWidth;
    private RectF italicRect = new RectF();
    private WeakReference italicIcon;
    float leftRatio;
    int leftPadding;
    /**
     * Element state captured by startEditing; commitText compares the text against it and passes
     * it to the undo command.
     */
    private ContentValues originalValues;
    float rightRatio;
    int rightPadding;
    private RectF zoomInRect = new RectF();
    private WeakReference zoomInIcon;
    private RectF zoomOutRect = new RectF();
    private WeakReference zoomOutIcon;
    /**
     * The view bound to the current element, which is also part of the layer's view tree.
     */
    TextBubblesOperator$TextEditor editor;
    float topRatio;
    int topPadding;

    private TextBubblesOperator() {
    }

    public static TextBubblesOperator getInstance() {
        if (instance == null) {
            instance = new TextBubblesOperator();
        }
        return instance;
    }

    // Styles: 1 bold, 2 italic, 3 bold italic, otherwise plain.
    static void applyTextStyle(Paint paint, int style, int maskFilter) {
        switch (style) {
            case 1:
                paint.setFakeBoldText(true);
                paint.setTextSkewX(0.0f);
                break;
            case 2:
                // A negative skew slants the glyphs to the right, giving a fake italic.
                paint.setTextSkewX(-0.25f);
                paint.setFakeBoldText(false);
                break;
            case 3:
                paint.setFakeBoldText(true);
                paint.setTextSkewX(-0.25f);
                break;
            default:
                paint.setFakeBoldText(false);
                paint.setTextSkewX(0.0f);
                break;
        }
        // The mask filter is set whatever the style is.
        paint.setMaskFilter(PaintUtil.createMaskFilter(maskFilter));
    }

    /**
     * Places the four buttons in one row whose top is 10 pixels below the inner bottom of the text
     * area, that is, bottom minus editor height times bottomRatio. Zoom-in and zoom-out sit to the
     * left of the horizontal center, and bold and italic sit to its right. Example: left 100,
     * right 300 and handle width 39 give zoom-in 122 to 161, zoom-out 161 to 200, bold 200 to 239
     * and italic 239 to 278. It reads the editor's height, so editor must already be set.
     */
    private void layoutHandles() {
        float cx = (this.left + this.right) / 2.0f;
        float tp = (this.bottom - (((float) this.editor.getHeight()) * this.bottomRatio)) + 10.0f;
        float bm = tp + ((float) this.handleHeight);
        this.boldRect.set(cx, tp, ((float) this.handleWidth) + cx, bm);
        this.italicRect.set(((float) this.handleWidth) + cx, tp, (((float) this.handleWidth) * 2.0f) + cx, bm);
        this.zoomInRect.set(cx - (((float) this.handleWidth) * 2.0f), tp, cx - ((float) this.handleWidth), bm);
        this.zoomOutRect.set(cx - ((float) this.handleWidth), tp, cx, bm);
    }

    @Override
    public final int hitTest(float x, float y) {
        // Codes: 1 nothing, 64 zoom-in, 128 zoom-out, 1024 bold, 2048 italic, 32 inside the box;
        // edge hits are 1 with 2 for left, 4 for right, 8 for top and 16 for bottom ORed in.
        int ret = 1;
        TextBackgroundElement textElement = (TextBackgroundElement) this.element;
        // While the element's isBold() is true, 1 is returned without testing anything.
        if (!textElement.isBold()) {
            boolean isInHorizontalRange;
            boolean isInVerticalRange;
            // Buttons are tested before edges, in this order, so a button wins over an edge band
            // that overlaps it.
            if (this.zoomInRect.contains(x, y)) {
                ret = 64;
            } else if (this.boldRect.contains(x, y)) {
                ret = 1024;
            } else if (this.zoomOutRect.contains(x, y)) {
                ret = 128;
            } else if (this.italicRect.contains(x, y)) {
                ret = 2048;
            } else {
                float w = textElement.getWidth();
                float h = textElement.getHeight();
                Rect r = new Rect(Math.round(this.left), Math.round(this.top), Math.round(this.right), Math.round(this.bottom));
                // isInHorizontalRange tests y and isInVerticalRange tests x, each allowing 60
                // pixels beyond the box.
                if (y >= ((float) r.top) - 60.0f && y < ((float) r.bottom) + 60.0f) {
                    isInHorizontalRange = true;
                } else {
                    isInHorizontalRange = false;
                }
                if (x >= ((float) r.left) - 60.0f && x < ((float) r.right) + 60.0f) {
                    isInVerticalRange = true;
                } else {
                    isInVerticalRange = false;
                }
                // An edge band is the 60 pixels just outside the padded text area, not outside the
                // bubble edge. Example: r.left 100, leftRatio 0.25 and w 200 put the inner left at
                // 150, so x 120 gives a distance of 30 and ret becomes 3.
                if ((((float) r.left) + (this.leftRatio * w)) - x > 0.0f && (((float) r.left) + (this.leftRatio * w)) - x < 60.0f && isInHorizontalRange) {
                    ret = 3;
                } else {
                    ret = 1;
                }
                if (x - (((float) r.right) - (this.rightRatio * w)) < 60.0f && x - (((float) r.right) - (this.rightRatio * w)) > 0.0f && isInHorizontalRange) {
                    // Flags are ORed, so a corner sets two of them; for example, a top-left hit
                    // gives 3 | 8 = 11.
                    ret |= 4;
                }
                if ((((float) r.top) + (this.topRatio * h)) - y > 0.0f && (((float) r.top) + (this.topRatio * h)) - y < 60.0f && isInVerticalRange) {
                    ret |= 8;
                }
                if (y - (((float) r.bottom) - (this.bottomRatio * h)) < 60.0f && y - (((float) r.bottom) - (this.bottomRatio * h)) > 0.0f && isInVerticalRange) {
                    ret |= 16;
                }
                // With no edge hit, a point inside the unpadded box means move (32), and any other
                // point stays 1.
                if (ret == 1) {
                    if (r.contains((int) x, (int) y)) {
                        ret = 32;
                    } else {
                        ret = 1;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public final BaseOperator bindElement(Element e) {
        super.bindElement(e);
        if (this.context != null) {
            // Handle sizes are 39 by 36 density-independent pixels, rounded half up: density 1.5
            // gives 59 by 54.
            float density = this.context.getResources().getDisplayMetrics().density;
            this.handleWidth = ((int) ((39.0f * density) + 0.5d));
            this.handleHeight = ((int) ((density * 36.0f) + 0.5d));
            layoutHandles();
        } else {
            NotepadUtils.logInfo("TextBubblesOperator, mContext is null.");
        }
        return this;
    }

    @Override
    public final BaseOperator bindLayer(Layer l) {
        super.bindLayer(l);
        if (this.element != null) {
            TextBackgroundElement textElement = (TextBackgroundElement) this.element;
            String bg = textElement.getBackground();
            // The first bubble name found in the background chooses the ratio row; an unknown name
            // gets 0.3 on every side, and a null background keeps the previous ratios.
            if (bg != null) {
                if (bg.contains(this.bubbleNames[0])) {
                    this.leftRatio = bubblePaddings[0][0];
                    this.topRatio = bubblePaddings[0][1];
                    this.rightRatio = bubblePaddings[0][2];
                    this.bottomRatio = bubblePaddings[0][3];
                } else if (bg.contains(this.bubbleNames[1])) {
                    this.leftRatio = bubblePaddings[1][0];
                    this.topRatio = bubblePaddings[1][1];
                    this.rightRatio = bubblePaddings[1][2];
                    this.bottomRatio = bubblePaddings[1][3];
                } else if (bg.contains(this.bubbleNames[2])) {
                    this.leftRatio = bubblePaddings[2][0];
                    this.topRatio = bubblePaddings[2][1];
                    this.rightRatio = bubblePaddings[2][2];
                    this.bottomRatio = bubblePaddings[2][3];
                } else if (bg.contains(this.bubbleNames[3])) {
                    this.leftRatio = bubblePaddings[3][0];
                    this.topRatio = bubblePaddings[3][1];
                    this.rightRatio = bubblePaddings[3][2];
                    this.bottomRatio = bubblePaddings[3][3];
                } else if (bg.contains(this.bubbleNames[4])) {
                    this.leftRatio = bubblePaddings[4][0];
                    this.topRatio = bubblePaddings[4][1];
                    this.rightRatio = bubblePaddings[4][2];
                    this.bottomRatio = bubblePaddings[4][3];
                } else if (bg.contains(this.bubbleNames[5])) {
                    this.leftRatio = bubblePaddings[5][0];
                    this.topRatio = bubblePaddings[5][1];
                    this.rightRatio = bubblePaddings[5][2];
                    this.bottomRatio = bubblePaddings[5][3];
                } else if (bg.contains(this.bubbleNames[6])) {
                    this.leftRatio = bubblePaddings[6][0];
                    this.topRatio = bubblePaddings[6][1];
                    this.rightRatio = bubblePaddings[6][2];
                    this.bottomRatio = bubblePaddings[6][3];
                } else if (bg.contains(this.bubbleNames[7])) {
                    this.leftRatio = bubblePaddings[7][0];
                    this.topRatio = bubblePaddings[7][1];
                    this.rightRatio = bubblePaddings[7][2];
                    this.bottomRatio = bubblePaddings[7][3];
                } else if (bg.contains(this.bubbleNames[8])) {
                    this.leftRatio = bubblePaddings[8][0];
                    this.topRatio = bubblePaddings[8][1];
                    this.rightRatio = bubblePaddings[8][2];
                    this.bottomRatio = bubblePaddings[8][3];
                } else if (bg.contains(this.bubbleNames[9])) {
                    this.leftRatio = bubblePaddings[9][0];
                    this.topRatio = bubblePaddings[9][1];
                    this.rightRatio = bubblePaddings[9][2];
                    this.bottomRatio = bubblePaddings[9][3];
                } else if (bg.contains(this.bubbleNames[10])) {
                    this.leftRatio = bubblePaddings[10][0];
                    this.topRatio = bubblePaddings[10][1];
                    this.rightRatio = bubblePaddings[10][2];
                    this.bottomRatio = bubblePaddings[10][3];
                } else if (bg.contains(this.bubbleNames[11])) {
                    this.leftRatio = bubblePaddings[11][0];
                    this.topRatio = bubblePaddings[11][1];
                    this.rightRatio = bubblePaddings[11][2];
                    this.bottomRatio = bubblePaddings[11][3];
                } else {
                    this.leftRatio = 0.3f;
                    this.topRatio = 0.3f;
                    this.rightRatio = 0.3f;
                    this.bottomRatio = 0.3f;
                }
            }
            // The editor is looked up by the element tag, so rebinding reuses the existing view
            // and only refreshes it.
            View v = this.layer.findViewWithTag(textElement);
            if (v == null) {
                this.editor = new TextBubblesOperator$TextEditor(this, this.layer.getContext(), textElement);
                this.editor.setTag(textElement);
                // The view joins the layer only when the element is already one of its items;
                // layout and padding are set either way.
                if (this.layer.getItems().contains(this.element)) {
                    this.layer.addView(this.editor);
                }
                this.editor.updateLayout();
                this.editor.updatePadding();
            } else {
                this.editor = (TextBubblesOperator$TextEditor) v;
                this.editor.refresh();
            }
        }
        return this;
    }

    @Override
    protected final void resize(int how, float xDiff, float yDiff) {
        float oldLeft = this.left;
        float oldTop = this.top;
        float oldRight = this.right;
        float oldBottom = this.bottom;
        // Each edge flag resizes both dimensions symmetrically about the center, moving each side
        // by half the diff. Example: flag 2, width 200 and xDiff 20 give left +10 and right -10,
        // so the width becomes 180. A horizontal flag (2 or 4) and a vertical flag (8 or 16) are
        // applied one after the other, so a corner runs both blocks.
        if ((how & 2) != 0) {
            if (this.right - this.left > 70.0f) {
                this.left += xDiff / 2.0f;
                this.right -= xDiff / 2.0f;
            }
            // Once a dimension is 70 or less, it is no longer shrunk and instead grows by 2 on
            // each pass, 1 per side, which keeps the box near a 70-pixel minimum.
            if (this.right - this.left <= 70.0f) {
                this.left -= 1.0f;
                this.right += 1.0f;
            }
            if (this.bottom - this.top > 70.0f) {
                this.top -= yDiff / 2.0f;
                this.bottom += yDiff / 2.0f;
            }
            if (this.bottom - this.top <= 70.0f) {
                this.top -= 1.0f;
                this.bottom += 1.0f;
            }
        } else if ((how & 4) != 0) {
            if (this.right - this.left > 70.0f) {
                this.left -= xDiff / 2.0f;
                this.right += xDiff / 2.0f;
            }
            if (this.right - this.left <= 70.0f) {
                this.left -= 1.0f;
                this.right += 1.0f;
            }
            if (this.bottom - this.top > 70.0f) {
                this.top -= yDiff / 2.0f;
                this.bottom += yDiff / 2.0f;
            }
            if (this.bottom - this.top <= 70.0f) {
                this.top -= 1.0f;
                this.bottom += 1.0f;
            }
        }
        if ((how & 8) != 0) {
            if (this.right - this.left > 70.0f) {
                this.left -= xDiff / 2.0f;
                this.right += xDiff / 2.0f;
            }
            if (this.right - this.left <= 70.0f) {
                this.left -= 1.0f;
                this.right += 1.0f;
            }
            // The top flag uses >= here, so a height of exactly 70 still takes the half-diff step
            // before the grow check.
            if (this.bottom - this.top >= 70.0f) {
                this.top += yDiff / 2.0f;
                this.bottom -= yDiff / 2.0f;
            }
            if (this.bottom - this.top <= 70.0f) {
                this.top -= 1.0f;
                this.bottom += 1.0f;
            }
        } else if ((how & 16) != 0) {
            if (this.right - this.left > 70.0f) {
                this.left -= xDiff / 2.0f;
                this.right += xDiff / 2.0f;
            }
            if (this.right - this.left <= 70.0f) {
                this.left -= 1.0f;
                this.right += 1.0f;
            }
            if (this.bottom - this.top > 70.0f) {
                this.top -= yDiff / 2.0f;
                this.bottom += yDiff / 2.0f;
            }
            if (this.bottom - this.top <= 70.0f) {
                this.top -= 1.0f;
                this.bottom += 1.0f;
            }
        }
        // Float.compare detects any change, so the element is updated only when the bounds
        // actually moved.
        if (Float.compare(oldLeft, this.left) != 0 || Float.compare(oldTop, this.top) != 0 || Float.compare(oldRight, this.right) != 0 || Float.compare(oldBottom, this.bottom) != 0) {
            this.element.setBounds(this.left, this.top, this.right, this.bottom);
        }
    }

    @Override
    public final void handleAction(int action, float xDiff, float yDiff) {
        // Action 1 (no hit) is ignored, as is any call made before an element and an editor are
        // bound.
        if (this.element != null && 1 != action && this.editor != null) {
            boolean resized;
            boolean needUpdate = false;
            // needUpdate is set by any edge flag, and resized also covers move (32); both of these
            // go to BaseOperator.handleAction.
            if (((action & 2) == 0 && (action & 8) == 0) ? false : true) {
                needUpdate = true;
            } else if ((action & 4) != 0 || (action & 16) != 0) {
                needUpdate = true;
            }
            if (32 == action || needUpdate) {
                resized = true;
            } else {
                resized = false;
            }
            if (!resized) {
                TextBackgroundElement textElement = (TextBackgroundElement) this.element;
                // values is captured before the change, so the UpdateElementCommand added below
                // can restore the old style or size.
                ContentValues values = this.element.toContentValues();
                if (1024 == action || 2048 == action) {
                    int style = 0;
                    int curStyle = textElement.getTextStyle();
                    boolean boldStyle = 1024 == action;
                    // True exactly when the bold button was hit.
                    if (1 == (boldStyle ? 1 : 2)) {
                        // Bold flips the bold part of the style, swapping 0 with 1 and 2 with 3;
                        // italic below flips the italic part, swapping 0 with 2 and 1 with 3;
                        // unknown codes stay as they are.
                        switch (curStyle) {
                            case 0:
                                style = 1;
                                break;
                            case 1:
                                style = 0;
                                break;
                            case 2:
                                style = 3;
                                break;
                            case 3:
                                style = 2;
                                break;
                            default:
                                style = curStyle;
                                break;
                        }
                    } else {
                        switch (curStyle) {
                            case 0:
                                style = 2;
                                break;
                            case 1:
                                style = 3;
                                break;
                            case 2:
                                style = 0;
                                break;
                            case 3:
                                style = 1;
                                break;
                            default:
                                style = curStyle;
                                break;
                        }
                    }
                    textElement.setTextStyle(style);
                    this.editor.updatePaint();
                } else {
                    float textSize = textElement.getTextSize();
                    if (64 == action) {
                        textSize += 4.0f;
                    } else if (128 == action && textSize > 4.0f) {
                        textSize -= 4.0f;
                    }
                    textElement.setTextSize(textSize);
                    this.editor.updateTextSize();
                }
                CommandManager.addCommand(new UpdateElementCommand(this.layer, this.element, values));
            } else {
                super.handleAction(action, xDiff, yDiff);
                // Handles are laid out again here only after an edge drag; drawBorder also calls
                // layoutHandles every time it draws.
                if (needUpdate) {
                    layoutHandles();
                }
                // The editor follows the new bounds and recomputes its paddings.
                this.editor.updateLayout();
                this.editor.updatePadding();
            }
        }
    }

    @Override
    public final void draw(Canvas c) {
    }

    public final void commitText() {
        if (this.editor != null) {
            this.editor.setEnabled(false);
            TextBackgroundElement textElement = (TextBackgroundElement) this.element;
            // changed keeps the element's earlier flag so it can be restored when the text is
            // unchanged.
            boolean changed = textElement.isChanged();
            textElement.setChanged(false);
            if (this.originalValues != null) {
                String oldText = this.originalValues.getAsString("text");
                String newText = this.editor.getText().toString();
                // Only a text difference from the startEditing snapshot marks a change; color or
                // size alone does not create an undo step.
                if (!newText.equals(oldText)) {
                    textElement.setChanged(true);
                }
            }
            textElement.setText(this.editor.getText().toString());
            textElement.setColor(this.editor.getCurrentTextColor());
            // The editor's pixel size is truncated to a whole number, so 23.7 becomes 23.
            textElement.setTextSize((float) ((int) this.editor.getTextSize()));
            ((InputMethodManager) this.layer.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.editor.getWindowToken(), 0);
            if (textElement.isChanged()) {
                // originalValues holds the state from before editing, so undo restores the text as
                // it was when editing began.
                CommandManager.addCommand(new UpdateElementCommand(this.layer, textElement, this.originalValues));
            } else {
                textElement.setChanged(changed);
            }
        }
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        // Paddings here use the editor's laid-out size, not the element size used by
        // TextEditor.updatePadding, and they overwrite the same fields.
        int w = this.editor.getWidth();
        int h = this.editor.getHeight();
        this.borderPaint.setColor(Color.GRAY);
        this.borderPaint.setStrokeWidth(1.0f);
        this.leftPadding = (int) (((float) w) * this.leftRatio + 0.5d);
        this.topPadding = (int) (((float) h) * this.topRatio + 0.5d);
        this.rightPadding = (int) (((float) w) * this.rightRatio + 0.5d);
        this.bottomPadding = (int) (((float) h) * this.bottomRatio + 0.5d);
        // The frame is the padded text area, widened by 1 pixel on each side.
        canvas.drawRect((this.left - 1.0f) + ((float) this.leftPadding), (this.top - 1.0f) + ((float) this.topPadding), (this.right + 1.0f) - ((float) this.rightPadding), (this.bottom + 1.0f) - ((float) this.bottomPadding), this.borderPaint);
        Bitmap bold = null;
        // Laid out on every draw so the buttons follow the current bounds and editor height.
        layoutHandles();
        // Each icon is decoded on first use or after its weak reference is cleared, and it is
        // skipped if decoding failed or the bitmap was recycled.
        if (this.boldIcon == null || this.boldIcon.get() == null) {
            bold = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.bold);
            this.boldIcon = new WeakReference(bold);
        } else {
            bold = (Bitmap) this.boldIcon.get();
        }
        if (bold != null && !bold.isRecycled()) {
            canvas.drawBitmap(bold, this.boldRect.left, this.boldRect.top, null);
        }
        Bitmap italic = null;
        if (this.italicIcon == null || this.italicIcon.get() == null) {
            italic = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.italic);
            this.italicIcon = new WeakReference(italic);
        } else {
            italic = (Bitmap) this.italicIcon.get();
        }
        if (italic != null && !italic.isRecycled()) {
            canvas.drawBitmap(italic, this.italicRect.left, this.italicRect.top, null);
        }
        Bitmap zoomIn = null;
        if (this.zoomInIcon == null || this.zoomInIcon.get() == null) {
            zoomIn = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.zoom_in);
            this.zoomInIcon = new WeakReference(zoomIn);
        } else {
            zoomIn = (Bitmap) this.zoomInIcon.get();
        }
        if (zoomIn != null && !zoomIn.isRecycled()) {
            canvas.drawBitmap(zoomIn, this.zoomInRect.left, this.zoomInRect.top, null);
        }
        Bitmap zoomOut = null;
        if (this.zoomOutIcon == null || this.zoomOutIcon.get() == null) {
            zoomOut = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.zoom_out);
            this.zoomOutIcon = new WeakReference(zoomOut);
        } else {
            zoomOut = (Bitmap) this.zoomOutIcon.get();
        }
        if (zoomOut != null && !zoomOut.isRecycled()) {
            canvas.drawBitmap(zoomOut, this.zoomOutRect.left, this.zoomOutRect.top, null);
        }
    }

    public final void startEditing() {
        if (this.element != null && this.editor != null) {
            // Enabling, focusing and showing the keyboard let the editor take input; commitText
            // undoes the first and the last of these.
            this.editor.setEnabled(true);
            this.editor.requestFocus();
            ((InputMethodManager) this.layer.getContext().getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // Calling startEditing again replaces the snapshot, so undo goes back only to the most
            // recent start.
            this.originalValues = ((TextBackgroundElement) this.element).toContentValues();
        }
    }
}
