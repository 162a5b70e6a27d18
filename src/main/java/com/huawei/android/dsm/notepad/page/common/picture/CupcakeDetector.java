/*
 * Turns raw touch events on the image view into drag moves and stepwise zoom requests. One finger
 * down enters DRAG, and each move lays the view out again so it follows the finger. A second
 * finger more than 10 px away enters ZOOM, where a change in finger distance of more than 5 px
 * asks the listener to scale by 1.25 or 0.8. On release the view is pushed back into the screen
 * area kept by the base class, and a 500 ms animation slides it in from where it was. mode, the
 * stored touch points and the last finger distance carry state from event to event.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

public class CupcakeDetector extends VersionedGestureDetector{
	
    float mLastTouchX;
    float mLastTouchY;
    final static int NONE = 0; // idle, no touch in progress
    final static int DRAG = 1; // dragging
    final static int ZOOM = 2; // zooming
     final static int BIGGER = 3;
     final static int SMALLER = 4;
     /**
      * Set by onTouchEvent to NONE, DRAG or ZOOM, and decides what a move event does.
      */
     private int mode = NONE;
     /**
      * start_x and start_y are the finger's offset inside the view at finger down. stop_x and
      * stop_y are the last raw screen point, so stop minus start gives the view's new left and
      * top.
      */
     private int start_x;
     private int start_y;
     private int stop_x;
     private int stop_y;
     private TranslateAnimation trans;    
     /**
      * Finger distance at the last zoom step. afterLenght holds the latest distance.
      */
     private float beforeLenght;
     private float afterLenght ;
     
     
     float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }
  
    boolean shouldDrag() {
        return true;
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
				Log.i("touch", "ACTION_DOWN...");
				mode = DRAG;
				stop_x = (int) event.getRawX();
				stop_y = (int) event.getRawY();
				start_x = (int) event.getX();
				// The offset is taken from the view's top edge, so moving the view keeps the
				// finger at the same spot. For example, a top of 100 and a raw y of 300 give 200;
				// a later raw y of 320 puts the top at 120.
				start_y = stop_y - mImageView.getTop();

		        	 if (event.getPointerCount() == 2 ) {
		                 // distance between the two fingers
		                 beforeLenght = spacing(event);
		             }
			break;

		case MotionEvent.ACTION_UP:
			Log.i("touch", "ACTION_UP...");
			int difference_x = 0, difference_y = 0;
			
			// snap the image back inside the screen bounds
			if(mImageView.getHeight() <= screenH || mImageView.getTop() < 0){
				
				if(mImageView.getTop() < 0){
					int stop = mImageView.getTop();
					
					mImageView.layout(mImageView.getLeft(), 0, mImageView.getRight(), mImageView.getHeight()+0);
					
					// For example, a top of -30 is laid out at 0, so difference_y is -30 - 0 =
					// -30.
					difference_y = stop - mImageView.getTop();
				}else if(mImageView.getBottom() > screenH){
					// For example, a height of 400 with a top of 400 and screenH 755 gives 400 -
					// 755 + 400 = 45, and the new top is 355, which is 45 above the old one.
					difference_y = mImageView.getHeight() - screenH + mImageView.getTop();
					
					mImageView.layout(mImageView.getLeft(), screenH - mImageView.getHeight(), mImageView.getRight(), screenH);
				}
			}			
								
			if(mImageView.getWidth() <= screenW){
				if(mImageView.getLeft() < 0){
					// A negative left is used as-is, because the new left is 0.
					difference_x = mImageView.getLeft();
					
					mImageView.layout(0, mImageView.getTop(), mImageView.getWidth(), mImageView.getBottom());
				}else if(mImageView.getRight() > screenW){
					difference_x = mImageView.getWidth() - screenW + mImageView.getLeft();
					mImageView.layout(screenW - mImageView.getWidth(), mImageView.getTop(), screenW, mImageView.getBottom());
				}				
			}
			
			if((difference_x != 0 || difference_y != 0)){
				// The view is already at its new bounds. Animating from the old offset to 0 makes
				// it appear to slide there from where the finger left it.
				trans = new TranslateAnimation(difference_x, 0,
						difference_y, 0);
				trans.setDuration(500);
				mImageView.startAnimation(trans);
			}
			
			mode = NONE;
		
			break;
			
		case MotionEvent.ACTION_MOVE:
			Log.i("touch", "ACTION_MOVE...");
			if (mode == DRAG) {
				Log.i("test", "DRAG..............");

				// The view moves only when its current left and top are within 88 and 85 px of the
				// position the stored points give. Otherwise the event is dropped and the stored
				// raw point is not updated.
				if((Math.abs(stop_x - start_x - mImageView.getLeft()) < 88)
						&& (Math.abs(stop_y - start_y - mImageView.getTop()) < 85)){
				
				// The layout uses the raw point stored by the previous event, then records the new
				// one, so the view trails the finger by one event.
				setPosition((stop_x - start_x), (stop_y - start_y),
						(stop_x + mImageView.getWidth() - start_x), (stop_y
								- start_y + mImageView.getHeight()));
				stop_x = (int) event.getRawX();
				stop_y = (int) event.getRawY();
				
				}
				
			} 			
			
			else if (mode == ZOOM) {

             // beforeLenght changes only after a step, so small changes add up. For example, 100
             // to 103 does nothing, and 106 then gives a gap of 6, calls onScale(1.25) and stores
             // 106.
             if(spacing(event) > 10f){
                 // distance between the two fingers
            	 afterLenght = spacing(event);
            	 float gapLenght = afterLenght - beforeLenght;
     	        if(gapLenght == 0){  
     	        }  
     	        else if(Math.abs(gapLenght) > 5f){  
     	            if (gapLenght > 0) {  
     	            	// enlarge
     	            	mListener.onScale(1.25f);
     	            }  
     	            else if(gapLenght < 0)  
     	            {  
						// shrink
     	            	mListener.onScale(0.8f);
					}  
     	            
     	            beforeLenght = afterLenght;
     	        }
            }
				      
			}
			
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			Log.i("touch", "ACTION_POINTER_DOWN...");
			
            // Fingers 10 px or less apart do not start a zoom, and the mode stays as it was.
            if(spacing(event) > 10f){
			
			mode = ZOOM;

            beforeLenght = spacing(event);
            }
            
			break;
		case MotionEvent.ACTION_POINTER_UP:
			Log.i("touch", "ACTION_POINTER_UP...");
			// Lifting any extra finger ends the gesture, so later moves do nothing until the next
			// finger down.
			mode = NONE;
			break;
		}
		return true;
	}
	
	// distance between the first two pointers
    private float spacing(MotionEvent event) { 
        float x = event.getX(0) - event.getX(1); 
        float y = event.getY(0) - event.getY(1); 
        return FloatMath.sqrt(x * x + y * y); 
    } 
	    
    /**
     * Sets the view's bounds directly with layout rather than through layout parameters.
     */
    private void setPosition(int left, int top, int right, int bottom) {

		mImageView.layout(left, top, right, bottom);
	}
    
}
