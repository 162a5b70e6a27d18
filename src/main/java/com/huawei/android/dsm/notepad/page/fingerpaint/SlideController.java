/*
 * Inflates a slideshow control overlay that fills this frame and wires its buttons to listener
 * classes that receive this controller. Those listeners reach player and pauseButton through their
 * package-private access. show makes the overlay visible, picks the play or pause icon from the
 * player's state and queues message 1 on SlideHandler after three seconds. Every touch calls show
 * again, and setPlayer must be called before the first show or touch because show reads player
 * without a null check.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;

public class SlideController extends FrameLayout {
    private Context context;
    /**
     * Tracks visibility separately from the View's own state; only show and hide change it, and it
     * starts false.
     */
    private boolean visible;
    private Handler handler = new SlideHandler(this);
    private OnClickListener editListener = new SlideStopClickListener(this);
    ImageView pauseButton;
    private OnClickListener pauseListener = new SlidePlayPauseClickListener(this);
    private OnClickListener previousListener = new SlidePrevClickListener(this);
    private OnClickListener nextListener = new SlideNextClickListener(this);
    private OnClickListener shareListener = new SlideResetClickListener(this);
    SlidePlayer player;

    public SlideController(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SlideController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View mediaController = LayoutInflater.from(context).inflate(R.layout.slide_controller, null);
        addView(mediaController, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mediaController.findViewById(R.id.edit).setOnClickListener(editListener);
        pauseButton = ((ImageView) mediaController.findViewById(R.id.pause));
        pauseButton.setOnClickListener(pauseListener);
        mediaController.findViewById(R.id.next).setOnClickListener(nextListener);
        mediaController.findViewById(R.id.previous).setOnClickListener(previousListener);
        mediaController.findViewById(R.id.share).setOnClickListener(shareListener);
    }

    public final void toggle() {
        // The choice follows the visible flag, not getVisibility, so both must be changed only
        // through show and hide.
        if (visible) {
            hide();
        } else {
            show();
        }
    }

    public final void setPlayer(SlidePlayer p) {
        player = p;
    }

    public final void show() {
        if (!visible) {
            setVisibility(VISIBLE);
            visible = true;
        }
        // The icon is refreshed on every show, so it matches the player even if playback changed
        // while the overlay was hidden.
        if (player.isPlaying()) {
            pauseButton.setImageResource(R.drawable.slide_controller_pause_selector);
        } else {
            pauseButton.setImageResource(R.drawable.slide_controller_start_selector);
        }
        // Hide the controller again after three seconds without interaction
        Message msg = handler.obtainMessage(1);
        // Removing any pending message 1 before sending a new one restarts the delay, so the
        // overlay hides three seconds after the last show, not the first.
        handler.removeMessages(1);
        handler.sendMessageDelayed(msg, 3000);
    }

    public final void hide() {
        if (visible) {
            setVisibility(INVISIBLE);
            visible = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show();
        // Returning true consumes every touch, so views behind the overlay never receive it.
        return true;
    }
}
