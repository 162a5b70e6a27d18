/*
 * A disabled TextView that shows a text element at its stored position and size, copying its text,
 * colour, size and style. The owning operator creates it, tags it with the element and adds it to
 * the layer. Because updateLayout copies the bounds at call time, it must run again whenever the
 * element's bounds change. Touch is passed on only for elements whose isBold() is true.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public class NoteServerTextOperator$TextEditor extends TextView {

    final NoteServerTextOperator operator;

    private Paint dashPaint;

    private TextElement element;

    public NoteServerTextOperator$TextEditor(NoteServerTextOperator operator, Context context, TextElement textElement) {
        super(context);
        this.operator = operator;
        setBackgroundDrawable(null);
        // Top gravity and zero padding put the first line at the top-left of the element's box.
        setGravity(Gravity.TOP);
        setPadding(0, 0, 0, 0);
        setLineSpacing(0.0f, 1.0f);
        setHint(R.string.text_element_default_content);
        // Starting disabled also keeps dispatchDraw from drawing the dashed frame.
        setEnabled(false);
        this.element = textElement;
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
        this.dashPaint = new Paint();
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setDither(true);
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setStrokeWidth(4.0f);
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{4.0f, 4.0f}, 8.0f));
    }

    /**
     * Width and height are truncated to int, and the element's left and top become the margins.
     * Existing layout params are reused and must be MarginLayoutParams, or the cast throws.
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

    @Override // android.view.View
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only while the view is enabled, a dashed stroke of width 4 (4 on, 4 off) outlines the
        // clip bounds.
        if (isEnabled()) {
            canvas.drawRect(canvas.getClipBounds(), this.dashPaint);
        }
    }

    @Override // android.widget.TextView, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // For non-bold elements the event is reported as unhandled, so it goes back to the parent.
        return !this.element.isBold() ? false : super.onTouchEvent(motionEvent);
    }
}
