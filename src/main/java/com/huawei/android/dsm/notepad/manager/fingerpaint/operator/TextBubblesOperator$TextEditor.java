/*
 * An EditText that shows and edits one text-bubble element: it loads the bubble image as its
 * background, and refresh copies the element's text, color, size, bounds, style and padding onto
 * the view. The padding ratios come from the owning operator, and updatePadding writes the
 * computed pixel paddings back into that operator's fields, which the operator's drawBorder also
 * overwrites. It starts disabled, and the operator enables it for editing.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;

public class TextBubblesOperator$TextEditor extends EditText {
    private final TextWatcher textWatcher = new TextBubbleWatcher(this);
    TextBackgroundElement element;
    final TextBubblesOperator operator;
    private Paint borderPaint;

    public TextBubblesOperator$TextEditor(TextBubblesOperator operator, Context context, TextBackgroundElement element) {
        super(context);
        this.operator = operator;
        try {
            this.element = element;
            String bg = element.getBackground();
            if (bg != null) {
                // The image path is the resource directory plus the background name, with
                // text_bubbles replaced by text_bubbles_image.
                String bg_path = String.valueOf(FingerpaintActivity.getResourceDir()) + File.separator + bg.replace("text_bubbles", "text_bubbles_image");
                BitmapFactory.Options ops = new BitmapFactory.Options();
                ops.inPurgeable = true;
                setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(bg_path, ops)));
            }
            setGravity(Gravity.CENTER);
            setLineSpacing(0.0f, 1.0f);
            setHint(R.string.text_element_default_content);
            // Starts disabled so it only shows text; TextBubblesOperator.startEditing enables it
            // and commitText disables it again.
            setEnabled(false);
            addTextChangedListener(this.textWatcher);
            refresh();
            this.borderPaint = new Paint();
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setDither(true);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeWidth(4.0f);
            this.borderPaint.setPathEffect(new DashPathEffect(new float[]{4.0f, 4.0f}, 8.0f));
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    public final void refresh() {
        String text = this.element.getText();
        // setText is skipped when the view already shows the element's text, so the text watcher
        // does not fire and the cursor is not reset by an update that changes nothing.
        if (text == null || !text.equals(getText().toString())) {
            setText(text);
        }
        setTextColor(this.element.getColor());
        setTypeface(Typeface.SERIF);
        updateTextSize();
        updateLayout();
        updatePaint();
        updatePadding();
    }

    public final void updateTextSize() {
        // The unit is pixels, matching the element's stored size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.element.getTextSize());
    }

    public final void updateLayout() {
        int width = (int) this.element.getWidth();
        int height = (int) this.element.getHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view that is not yet attached has no params, so margin params are created here; params
        // that already exist must be MarginLayoutParams for the casts below.
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        ((ViewGroup.MarginLayoutParams) params).leftMargin = (int) this.element.getLeft();
        ((ViewGroup.MarginLayoutParams) params).topMargin = (int) this.element.getTop();
        setLayoutParams(params);
        setMaxWidth(width);
        setMaxHeight(height);
    }

    public final void updatePaint() {
        TextBubblesOperator.applyTextStyle(getPaint(), this.element.getTextStyle(), this.element.getMaskFilter());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Writes the padding into the operator's fields and applies it to this view.
     */
    public final void updatePadding() {
        float w = this.element.getWidth();
        float h = this.element.getHeight();
        // Each padding is its ratio times the element size, rounded half up: ratio 0.25 and width
        // 202 give 50.5 + 0.5, which becomes 51 pixels.
        this.operator.leftPadding = (int) (this.operator.leftRatio * w + 0.5d);
        this.operator.topPadding = (int) (this.operator.topRatio * h + 0.5d);
        this.operator.rightPadding = (int) (this.operator.rightRatio * w + 0.5d);
        this.operator.bottomPadding = (int) (this.operator.bottomRatio * h + 0.5d);
        setPadding(this.operator.leftPadding, this.operator.topPadding, this.operator.rightPadding, this.operator.bottomPadding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The EditText receives touches only while the element's isBold() is true; otherwise false
        // is returned, so the event goes back to the parent.
        if (this.element.isBold()) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
