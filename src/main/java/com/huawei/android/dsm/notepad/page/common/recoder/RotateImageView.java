/*
 * An image view that spins its drawable in 30-degree steps every 80 ms while its window is
 * visible. A Handler on the creating thread reposts a delayed message to itself while flagStart is
 * set, each time invalidating the view and advancing arc. onDraw rotates the canvas by arc about
 * the clip's centre before drawing. msgCount tracks pending messages, so start() posts a new one
 * only when the loop is not already running.
 */
package com.huawei.android.dsm.notepad.page.common.recoder;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;

public class RotateImageView extends ImageView {
    private static final int DELAY_TIME = 80;
    private static final int INCREMENT = 30;
    /**
     * Current angle in degrees, kept between 0 and 330 by the modulo.
     */
    int arc;
    boolean flagStart;
    private Handler mHandler;
    /**
     * Messages posted but not yet handled. It is at most one while the loop runs, so repeated
     * start() calls do not create parallel loops.
     */
    int msgCount;

    public RotateImageView(Context context) {
        super(context);
        init();
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A drawable set from XML attributes is kept; the default is used only when none was
        // given.
        if (getDrawable() == null) {
            setImageDrawable(getResources().getDrawable(R.drawable.record_play_rotate));
        }
        // Advances the rotation by 30 degrees every 80 ms while started
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message m) {
                super.handleMessage(m);
                // The count drops as this message is consumed and rises again only if a follow-up
                // is posted, so it returns to 0 once flagStart is false.
                RotateImageView.this.msgCount = RotateImageView.this.msgCount - 1;
                if (RotateImageView.this.flagStart) {
                    // invalidate only schedules a redraw, so the next draw uses the angle after
                    // this step. Example: arc 330 becomes (330 + 30) % 360 = 0.
                    RotateImageView.this.invalidate();
                    RotateImageView.this.arc = (RotateImageView.this.arc + 30) % 360;
                    sendEmptyMessageDelayed(0, 80);
                    RotateImageView.this.msgCount = RotateImageView.this.msgCount + 1;
                }
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pivot is the centre of the clip bounds; for example, a 100x60 clip pivots at (50,
        // 30).
        int width = canvas.getClipBounds().width();
        int height = canvas.getClipBounds().height();
        canvas.rotate((float) this.arc, (float) (width / 2), (float) (height / 2));
        super.onDraw(canvas);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE; any other visibility stops the loop.
        if (visibility == 0) {
            start();
        } else {
            stop();
        }
    }

    /**
     * If stop() is followed by start() before the pending message runs, msgCount is still 1, so no
     * new message is posted and the pending one carries the loop on.
     */
    public void start() {
        this.flagStart = true;
        if (this.msgCount == 0) {
            this.mHandler.sendEmptyMessage(0);
            this.msgCount++;
        }
    }

    /**
     * Does not remove the pending message; that message runs once more, sees flagStart false and
     * ends the loop.
     */
    public void stop() {
        this.flagStart = false;
    }
}
