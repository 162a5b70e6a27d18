package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.dsm.notepad.R;

/**
 * This is the view class for display wave dynamic when record.
 */
public class RecroderView extends View {
    /**
     * The icon of microphone; its size is the size of this view.
     */
    private Drawable micIcon;

    private Drawable baseIcon;

    private Drawable waveIcon;
    private Paint textPaint;
    private int amplitude;
    private int level;
    private MediaRecorder recorder;
    
    public RecroderView(Context context, AttributeSet attr) {
        super(context, attr);
        micIcon = context.getResources().getDrawable(R.drawable.recorder_microphone_disabled_style);
        micIcon.setBounds(0, 0, micIcon.getIntrinsicWidth(), micIcon.getIntrinsicHeight());
        baseIcon = context.getResources().getDrawable(R.drawable.recorder_microphone_base_enabled_style);
        baseIcon.setBounds(0, 0, baseIcon.getIntrinsicWidth(), baseIcon.getIntrinsicHeight());
        waveIcon = context.getResources().getDrawable(R.drawable.recorder_microphone_wave_enabled_style);
        waveIcon.setBounds(0, 0, waveIcon.getIntrinsicWidth() - 2, waveIcon.getIntrinsicHeight());
        textPaint = new Paint();
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.recorder_text_size));
        textPaint.setColor(getResources().getColor(R.color.recoder_text_color));
    }

    /**
     * Sets the recorder whose level the wave shows; null stops the redraws.
     */
    public void setRecorder(MediaRecorder recorder) {
        this.recorder = recorder;
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        micIcon.draw(canvas);
        int dx = micIcon.getBounds().centerX() - baseIcon.getBounds().centerX();
        String txt = getResources().getString(R.string.please_say);
        Rect rect = new Rect();
        textPaint.getTextBounds(txt, 0, txt.length(), rect);
        int textHeight = rect.height();
        int textWidth = rect.width();
        // gap is one third of the height left after the base icon and the text. It is used as the
        // gap above the icon and below the text: height 300, icon 180 and text 30 give gap = 30.
        int gap = (getHeight() - baseIcon.getBounds().height() - textHeight) / 3;
        canvas.drawText(txt, (getWidth() - textWidth) / 2, getHeight() - gap - rect.bottom, textPaint);
        
        canvas.translate(dx, gap);
        baseIcon.draw(canvas);
        int iconHeight = baseIcon.getBounds().height();
        if (recorder != null) {
        // getMaxAmplitude gives the peak since its previous call, 0 to 32767, scaled here to icon
        // pixels: 16384 with iconHeight = 120 gives 60.
        amplitude = recorder.getMaxAmplitude() * iconHeight / 32768;
        // Let the displayed level fall slowly instead of dropping at once
        if (level > amplitude) {
            // The level drops at most 15 pixels per 100 ms frame.
            level -= Math.min(level - amplitude, 15);
        } else {
            level = amplitude;
        }
        
        if (level > 0) {
            // Only the bottom level pixels of the wave show, so it grows up from the icon's base.
            canvas.clipRect(new Rect(0, iconHeight - level, getWidth(), iconHeight));
            canvas.translate(1.0f, 0);
            waveIcon.draw(canvas);
        }
        
        // Redraws are scheduled only while a recorder is set.
        postInvalidateDelayed(100);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, so the view is always exactly the microphone icon's
        // size.
        super.onMeasure(MeasureSpec.EXACTLY | micIcon.getIntrinsicWidth(),
                MeasureSpec.EXACTLY | micIcon.getIntrinsicHeight());
    }
    
    @Override
    public void requestLayout() {
        // Only this view is marked for layout, and the parent is not asked.
        forceLayout();
    }
    
}
