/*
 * Draws a hue ring, a centre swatch of the current colour and a shade bar below them, and turns
 * touches into a picked colour. onMeasure forces a square and calls computeLayout, which fills in
 * all geometry; onDraw translates the canvas to the wheel centre, so shapes and touch positions
 * are both measured from there. Dragging on the ring picks a hue by angle, and dragging on the bar
 * blends black, the current colour and white. A press that starts and ends in the centre swatch
 * confirms through the owning dialog. The bar's shader is rebuilt around the current colour on
 * each draw, except the draw right after a bar pick.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

final class ColorWheelView extends View {
    final ColorPickerDialog owner;
    /**
     * True while a press that began in the swatch is still over it; sets the outline's opacity.
     */
    private boolean circleActive;
    private int centerRadius;
    private int centerX;
    private int centerY;
    /**
     * Bar stops: black, the colour in the middle slot, white. Only slot 1 ever changes, in onDraw.
     */
    private int[] gradientColors;
    /**
     * Seven hue stops for the ring; the first and last are equal, so the sweep joins without a
     * seam.
     */
    private final int[] hueColors = new int[]{-65536, -65281, -16776961, -16711681, -16711936, -256, -65536};
    private Paint barPaint;
    private int barHeight;
    private int barOffset;
    private ColorChangeListener listener;
    /**
     * Set on ACTION_DOWN inside the swatch; while set, moves pick no colour and ACTION_UP may
     * confirm.
     */
    private boolean pressedInCircle;
    private Paint selectedPaint;
    private int strokeWidth;
    private float sweepRadius;
    private Paint wheelPaint;
    private float wheelRadius;
    /**
     * When false, the next onDraw keeps the old bar shader; onDraw sets it back to true every
     * time.
     */
    private boolean gradientDirty;

    /**
     * Rounded linear blend of one channel; e.g. a=0, b=255, ratio 0.5 gives round(127.5) = 128.
     */
    private static int interpolate(int a, int b, float ratio) {
        return Math.round(((float) (b - a)) * ratio) + a;
    }

    ColorWheelView(ColorPickerDialog colorPickerDialog, Context context, ColorChangeListener colorChangeListener, int initialColor) {
        super(context);
        this.owner = colorPickerDialog;
        this.listener = colorChangeListener;
        // Centred on the origin because onDraw translates the canvas to the wheel centre.
        // strokeWidth is still zero here; computeLayout sets the real stroke.
        Shader s = new SweepGradient(0.0f, 0.0f, this.hueColors, null);
        this.wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.wheelPaint.setShader(s);
        this.wheelPaint.setStyle(Paint.Style.STROKE);
        this.wheelPaint.setStrokeWidth((float) this.strokeWidth);
        this.selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.selectedPaint.setColor(initialColor);
        this.selectedPaint.setStrokeWidth(5.0f);
        this.gradientColors = new int[]{Color.BLACK, initialColor, Color.WHITE};
        this.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.barPaint.setStrokeWidth(10.0f);
        this.gradientDirty = true;
    }

    /**
     * Derives all geometry from the square side. For size 500: wheelRadius 200, barHeight 50,
     * centerX 250, margin 12.5, centerY 212, centerRadius 50, strokeWidth 100, barOffset 25 and
     * sweepRadius 212 - 12.5 - 50 = 149.5, so the ring covers radii 99.5 to 199.5.
     */
    private void computeLayout(int size) {
        float wheelSize = size * 0.8f;
        this.wheelRadius = wheelSize * 0.5f;
        this.barHeight = (int) ((size - wheelSize) * 0.5f);
        this.centerX = (int) (((float) this.barHeight) + this.wheelRadius);
        float margin = ((float) this.barHeight) * 0.25f;
        this.centerY = (int) (this.wheelRadius + margin);
        this.centerRadius = (int) (this.wheelRadius * 0.25f);
        this.strokeWidth = (int) (this.wheelRadius * 0.5f);
        this.wheelPaint.setStrokeWidth((float) this.strokeWidth);
        this.barOffset = (int) (2.0f * margin);
        this.sweepRadius = (((float) this.centerY) - margin) - (((float) this.strokeWidth) * 0.5f);
    }

    /**
     * Needs owner.dialog to exist, which ColorPickerDialog.show creates. The listener gets a null
     * source when the dialog was opened without an element.
     */
    public void confirmColor() {
        this.owner.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onColorPicked(this.owner.colorSource, this.selectedPaint.getColor());
        }
    }

    protected void onDraw(Canvas canvas) {
        canvas.translate((float) this.centerX, (float) this.centerY);
        int currentColor = this.selectedPaint.getColor();
        // Puts the current colour in the bar's middle stop so the bar shades it. This is skipped
        // right after a bar pick, so the bar does not shift under the finger and the next drag
        // still interpolates against the gradient that is on screen.
        if (this.gradientDirty) {
            this.gradientColors[1] = currentColor;
            this.barPaint.setShader(new LinearGradient((float) (-this.centerX), 0.0f, (float) this.centerX, 0.0f, this.gradientColors, null, Shader.TileMode.CLAMP));
        }
        canvas.drawOval(new RectF(-this.sweepRadius, -this.sweepRadius, this.sweepRadius, this.sweepRadius), this.wheelPaint);
        canvas.drawCircle(0.0f, 0.0f, (float) this.centerRadius, this.selectedPaint);
        // The bar sits barOffset below the wheel's bottom edge and is barHeight tall; its shader
        // runs from -centerX to centerX.
        RectF r = new RectF(-this.wheelRadius, this.wheelRadius + ((float) this.barOffset), this.wheelRadius, (this.wheelRadius + ((float) this.barOffset)) + ((float) this.barHeight));
        canvas.drawRect(r, this.barPaint);
        // Outline ring around the swatch while a centre press is live: opaque over the swatch,
        // half-transparent once the finger has left it.
        if (this.pressedInCircle) {
            this.selectedPaint.setStyle(Paint.Style.STROKE);
            if (this.circleActive) {
                this.selectedPaint.setAlpha(255);
            } else {
                this.selectedPaint.setAlpha(128);
            }
            canvas.drawCircle(0.0f, 0.0f, ((float) this.centerRadius) + this.selectedPaint.getStrokeWidth(), this.selectedPaint);
            // setAlpha changed the paint's colour, so style and colour are put back before the
            // next fill.
            this.selectedPaint.setStyle(Paint.Style.FILL);
            this.selectedPaint.setColor(currentColor);
        }
        this.gradientDirty = true;
    }

    /**
     * Forces a square from the smaller measured side, then sizes everything from it.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() < getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
            computeLayout(getMeasuredWidth());
            return;
        }
        setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
        computeLayout(getMeasuredHeight());
    }

    /**
     * Coordinates become relative to the wheel centre. Returning true keeps the rest of the
     * gesture coming here.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - ((float) this.centerX);
        float y = event.getY() - ((float) this.centerY);
        boolean inCircle = Math.sqrt((double) ((x * x) + (y * y))) <= ((double) this.centerRadius);
        boolean inGradient;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressedInCircle = inCircle;
                if (inCircle) {
                    this.circleActive = true;
                    invalidate();
                    break;
                }
                // a press outside the centre circle picks a colour right away
            case MotionEvent.ACTION_MOVE:
                // Only presses that began outside the swatch pick colours.
                if (!this.pressedInCircle) {
                    // Bar band: from the ring's outer edge plus barOffset down to barHeight below
                    // that, with 10 px of slack on each side.
                    inGradient = ((x >= ((float) (-this.centerX)) ? 1 : 0) & (x <= ((float) this.centerY) ? 1 : 0)) != 0 && y <= this.sweepRadius + (this.strokeWidth / 2) + this.barHeight + this.barOffset + 10.0f && y >= this.sweepRadius + (this.strokeWidth / 2) + this.barOffset - 10.0f;
                    if (!inGradient) {
                        // Any point outside the band picks by angle alone. atan2 gives -π..π;
                        // dividing by 2π and adding 1 to negative values maps it to 0..1. A point
                        // straight below the centre gives π/2, which maps to 0.25.
                        float ratio = (float) Math.atan2((double) y, (double) x) / 6.283185f;
                        if (ratio < 0.0f) {
                            ratio += 1.0f;
                        }
                        this.selectedPaint.setColor(getStopColor(this.hueColors, ratio));
                        invalidate();
                        break;
                    }
                    int a;
                    int r;
                    int g;
                    int b;
                    // The left half blends the black stop into the middle stop and the right half
                    // blends the middle stop into white. x = -centerX/2 gives ratio 0.5, halfway
                    // up from black.
                    if (x < 0.0f) {
                        a = interpolate(Color.alpha(this.gradientColors[0]), Color.alpha(this.gradientColors[1]), (((float) this.centerX) + x) / ((float) this.centerX));
                        r = interpolate(Color.red(this.gradientColors[0]), Color.red(this.gradientColors[1]), (((float) this.centerX) + x) / ((float) this.centerX));
                        g = interpolate(Color.green(this.gradientColors[0]), Color.green(this.gradientColors[1]), (((float) this.centerX) + x) / ((float) this.centerX));
                        b = interpolate(Color.blue(this.gradientColors[0]), Color.blue(this.gradientColors[1]), (((float) this.centerX) + x) / ((float) this.centerX));
                    } else {
                        a = interpolate(Color.alpha(this.gradientColors[1]), Color.alpha(this.gradientColors[2]), x / ((float) this.centerX));
                        r = interpolate(Color.red(this.gradientColors[1]), Color.red(this.gradientColors[2]), x / ((float) this.centerX));
                        g = interpolate(Color.green(this.gradientColors[1]), Color.green(this.gradientColors[2]), x / ((float) this.centerX));
                        b = interpolate(Color.blue(this.gradientColors[1]), Color.blue(this.gradientColors[2]), x / ((float) this.centerX));
                    }
                    this.selectedPaint.setColor(Color.argb(a, r, g, b));
                    // Keeps the bar's stops fixed for the next draw, so later drags read the same
                    // gradient.
                    this.gradientDirty = false;
                    invalidate();
                    break;
                }
                // Centre press: redraw only when the finger crosses the swatch edge.
                if (this.circleActive != inCircle) {
                    this.circleActive = inCircle;
                    invalidate();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Confirms only when the press both began and ended inside the swatch; the flag is
                // cleared either way.
                if (this.pressedInCircle) {
                    if (inCircle) {
                        confirmColor();
                    }
                    this.pressedInCircle = false;
                    invalidate();
                    break;
                }
                break;
        }
        return true;
    }

    /**
     * Samples an evenly spaced stop array at threshold 0..1 and clamps values outside that range.
     * With seven stops and 0.4, pos is 2.4, so stops 2 and 3 are blended 40% of the way. The clamp
     * at 1 keeps index + 1 in bounds.
     */
    private int getStopColor(int[] stops, float threshold) {
        if (threshold <= 0.0f) {
            return stops[0];
        }
        if (threshold >= 1.0f) {
            return stops[stops.length - 1];
        }
        float pos = ((float) (stops.length - 1)) * threshold;
        int index = (int) pos;
        pos -= (float) index;
        int c0 = stops[index];
        int c1 = stops[index + 1];
        int a = interpolate(Color.alpha(c0), Color.alpha(c1), pos);
        int r = interpolate(Color.red(c0), Color.red(c1), pos);
        int g = interpolate(Color.green(c0), Color.green(c1), pos);
        int b = interpolate(Color.blue(c0), Color.blue(c1), pos);
        return Color.argb(a, r, g, b);
    }
}
