/*
 * A TextView for a text-bubble element, showing the element's text centred over a bubble image
 * decoded from the resource directory, and sized and placed from the element's bounds. The owning
 * operator picks the padding ratios and stores the editor's measured size in shared fields.
 * applyPadding turns those into pixel padding, which it writes back to the operator and applies to
 * this view. Like the plain text editor, it starts disabled and passes touch on only when the
 * element's isBold() is true.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.PaintUtil;

import java.io.File;

public class NoteServerTextBubblesOperator$TextEditor extends TextView {

    /**
     * The owner whose ratio, size and padding fields applyPadding reads and overwrites.
     */
    final NoteServerTextBubblesOperator operator;

    private Paint dashPaint;

    private TextBackgroundElement element;

    public NoteServerTextBubblesOperator$TextEditor(NoteServerTextBubblesOperator operator, Context context, TextBackgroundElement textBackgroundElement) {
        super(context);
        this.operator = operator;
        // Any failure is logged and leaves the view partly set up. A null background or an
        // unreadable file only leaves the background unset. element is assigned first, so
        // updateLayout and onTouchEvent still have it.
        try {
            this.element = textBackgroundElement;
            String background = textBackgroundElement.getBackground();
            if (background != null) {
                // The stored background names the bubble; the image file has the same name with
                // "text_bubbles" replaced by "text_bubbles_image", and it is looked up under the
                // resource directory.
                background = background.replace("text_bubbles", "text_bubbles_image");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inPurgeable lets the system reclaim the decoded pixels under memory pressure.
                options.inPurgeable = true;
                Bitmap bubbleImage = BitmapFactory.decodeFile(FingerpaintActivity.getResourceDir() + File.separator + background, options);
                if (bubbleImage != null) {
                    setBackgroundDrawable(new BitmapDrawable(bubbleImage));
                }
            }
            // Centred gravity, combined with the padding from applyPadding, keeps the text inside
            // the inset area of the background image.
            setGravity(Gravity.CENTER);
            setLineSpacing(0.0f, 1.0f);
            setHint(R.string.text_element_default_content);
            setEnabled(false);
            setText(this.element.getText());
            setTextColor(this.element.getColor());
            setTypeface(Typeface.SERIF);
            setTextSize(0, this.element.getTextSize());
            updateLayout();
            Paint paint = getPaint();
            int textStyle = this.element.getTextStyle();
            int maskFilter = this.element.getMaskFilter();
            // Style codes: 1 is fake bold, 2 is a slant of -0.25, 3 is both, and any other value
            // clears both.
            switch (textStyle) {
                case 1:
                    paint.setFakeBoldText(true);
                    paint.setTextSkewX(0.0f);
                    break;
                case 2:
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
            paint.setMaskFilter(PaintUtil.createMaskFilter(maskFilter));
            applyPadding();
            this.dashPaint = new Paint();
            this.dashPaint.setAntiAlias(true);
            this.dashPaint.setDither(true);
            this.dashPaint.setStyle(Paint.Style.STROKE);
            this.dashPaint.setStrokeWidth(4.0f);
            this.dashPaint.setPathEffect(new DashPathEffect(new float[]{4.0f, 4.0f}, 8.0f));
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Width and height are truncated to int, and the element's left and top become the left and
     * top margins. Existing layout params are reused and must be MarginLayoutParams, or the cast
     * throws.
     */
    public final void updateLayout() {
        int width = (int) this.element.getWidth();
        int height = (int) this.element.getHeight();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(width, height);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = (int) this.element.getLeft();
        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = (int) this.element.getTop();
        setLayoutParams(layoutParams);
        setMaxWidth(width);
        setMaxHeight(height);
    }

    /**
     * Each padding is the editor size times its ratio, rounded to the nearest int: editorWidth 200
     * and leftRatio 0.25 give 50. Only the operator's drawBorder fills editorWidth and
     * editorHeight, from this view's size, so before that they are 0 and every padding is 0.
     */
    public final void applyPadding() {
        this.operator.paddingLeft = (int) ((this.operator.editorWidth * this.operator.leftRatio) + 0.5d);
        this.operator.paddingTop = (int) ((this.operator.editorHeight * this.operator.topRatio) + 0.5d);
        this.operator.paddingRight = (int) ((this.operator.editorWidth * this.operator.rightRatio) + 0.5d);
        this.operator.paddingBottom = (int) ((this.operator.editorHeight * this.operator.bottomRatio) + 0.5d);
        setPadding(this.operator.paddingLeft, this.operator.paddingTop, this.operator.paddingRight, this.operator.paddingBottom);
    }

    @Override // android.view.View
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override // android.widget.TextView, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // For non-bold elements the event is reported as unhandled, so it goes back to the parent.
        return !this.element.isBold() ? false : super.onTouchEvent(motionEvent);
    }
}
