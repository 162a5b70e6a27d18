/*
 * An EditText that shows one text element on the layer, placed by margin layout parameters at the
 * element's position and sized to its bounds. It starts disabled, and refresh copies text, colour,
 * typeface, size, placement and bold or italic styling from the element. The operator enables it
 * for an editing session and reads the text back when the session ends. A dashed border is drawn
 * only while the editor is enabled.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public class TextOperator$TextEditor extends EditText {
    /**
     * The owning operator, passed in at construction.
     */
    final TextOperator operator;

    TextElement element;
    private Paint borderPaint;
    private final TextWatcher textWatcher = new TextEditorWatcher(this);

    public TextOperator$TextEditor(TextOperator operator, Context context, TextElement element) {
        super(context);
        this.operator = operator;
        // With no background, no padding and no extra line spacing, the text lines up with the
        // element's bounds.
        setBackgroundDrawable(null);
        setGravity(Gravity.TOP);
        setPadding(0, 0, 0, 0);
        setLineSpacing(0, 1.0F);
        setHint(R.string.text_element_default_content);
        // Stays disabled until the operator starts editing.
        setEnabled(false);
        addTextChangedListener(textWatcher);
        this.element = element;
        refresh();
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4.0F);
        borderPaint.setPathEffect(new DashPathEffect(new float[] {
                4.0F, 4.0F
        }, 8.0F));
    }

    public final void refresh() {
        String string = element.getText();
        // setText is skipped when the text already matches, because setting it again would fire
        // the text watcher and reset the cursor.
        if ((string == null) || (string != null && !string.equals(getText().toString()))) {
            setText(string);
        }
        setTextColor(element.getColor());
        setTypeface(Typeface.SERIF);
        updateTextSize();
        updateLayout();
        updatePaint();
    }

    public final void updateTextSize() {
        // The element's size is in pixels, so no density scaling is applied.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, element.getTextSize());
    }

    public final void updateLayout() {
        // Sizes are truncated to whole pixels; for example, a width of 120.7 becomes 120.
        int width = (int) element.getWidth();
        int height = (int) element.getHeight();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            // Before the view has a parent it has no layout params, so new margin params are made;
            // existing params must be MarginLayoutParams for the casts below.
            lp = new ViewGroup.MarginLayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        ((ViewGroup.MarginLayoutParams) lp).leftMargin = (int) element.getLeft();
        ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) element.getTop();
        setLayoutParams(lp);
        // Max width and height cap the view at the element's size.
        setMaxWidth(width);
        setMaxHeight(height);
    }

    public final void updatePaint() {
        Paint paint = getPaint();
        int style = element.getTextStyle();
        int filter = element.getMaskFilter();
        // text style: 1 bold, 2 italic, 3 bold italic, otherwise normal
        switch (style) {
        case 1:
            paint.setFakeBoldText(true);
            paint.setTextSkewX(0);
            break;
        case 2:
            // A negative skew slants the glyphs to give italic, since the typeface is set to plain
            // SERIF in refresh.
            paint.setTextSkewX(-0.25F);
            paint.setFakeBoldText(false);
            break;
        case 3:
            paint.setFakeBoldText(true);
            paint.setTextSkewX(-0.25F);
            break;
        default:
            paint.setFakeBoldText(false);
            paint.setTextSkewX(0);
            break;
        }
        paint.setMaskFilter(PaintUtil.createMaskFilter(filter));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The border is drawn around the clip bounds only while editing is enabled.
        if (isEnabled()) {
            canvas.drawRect(canvas.getClipBounds(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reach the EditText only while the element's isBold flag is set; otherwise they
        // are declined and passed on to the parent views.
        return !element.isBold() ? false : super.onTouchEvent(event);
    }
}
