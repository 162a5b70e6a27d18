package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper that notifies a listener after each flip.
 */
public class ListeningViewFlipper extends ViewFlipper {


    /**
     * listener
     */
    private FlipperCallback listener;

    /**
     * Sets the flip listener.
     * 
     * @param l
     */
    public final void setListener(FlipperCallback l) {
        listener = l;
    }

    /**
     * Shows the next view and notifies the listener.
     */
    @Override
    public void showNext() {
        // The listener runs after the flip, so it sees the newly displayed child. With no listener
        // this is a plain flip.
        super.showNext();
        if (listener != null) {
            listener.onFlip(this);
        }
    }

    /**
     * Shows the previous view and notifies the listener.
     */
    @Override
    public void showPrevious() {
        super.showPrevious();
        if (listener != null) {
            listener.onFlip(this);
        }
    }

    /**
     * constructor
     * 
     * @param context
     * @param attrs
     */
    public ListeningViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
