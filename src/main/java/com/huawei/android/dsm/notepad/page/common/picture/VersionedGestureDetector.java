/*
 * Base for detectors that drag and scale an ImageView. newInstance always builds a
 * CupcakeDetector, gives it the listener and view, and records the screen size in static fields
 * shared by all detectors, which subclasses read when clamping.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

public abstract class VersionedGestureDetector {

    protected OnGestureListener mListener;
    protected ImageView mImageView;
    protected static int screenW, screenH;
    
    /**
     * Creates a gesture detector for the given image view.
     *
     * @return the detector, or null if imageView is null
     */
    public static VersionedGestureDetector newInstance(Context context,
            OnGestureListener listener, ImageView imageView) {
        
        VersionedGestureDetector detector = null;
        
        // Returns null before the context is touched.
        if(imageView == null)return detector;
        
        detector = new CupcakeDetector();
       
        detector.mListener = listener;
        detector.mImageView = imageView;
        
        // The context is cast to Activity, so any other context throws ClassCastException. screenH
        // is the display height less 45 px, and the latest call sets it for every detector.
        screenW = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        screenH = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() - 45;
        
        return detector;
    }

    public abstract boolean onTouchEvent(MotionEvent ev);

    public interface OnGestureListener {

        void onDrag(float dx, float dy);

        /**
         * CupcakeDetector passes 1.25 to enlarge and 0.8 to shrink, once per zoom step.
         */
        void onScale(float scaleFactor);
    }
}
