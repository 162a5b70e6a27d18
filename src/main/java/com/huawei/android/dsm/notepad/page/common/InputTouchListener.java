/*
 * Touch handler that lets an inner view take a gesture away from the activity's outer scroll view,
 * then hands input to the label field.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class InputTouchListener implements View.OnTouchListener
{
    final SetVoiceImageInfoActivity activity;
		
	InputTouchListener(SetVoiceImageInfoActivity activity)
    {
      this.activity = activity;
    }
    
    public final boolean onTouch(View view, MotionEvent event)
    {
      // The scroll view's interception is switched off on ACTION_DOWN and switched back on only
      // here, at the end of the gesture.
      if (event.getAction() == MotionEvent.ACTION_UP)
      {
        activity.outerScrollView.setEnabled(true);
        activity.outerScrollView.requestDisallowInterceptTouchEvent(false);
	        activity.labelInput.requestFocus();
	        InputMethodManager inputMethodManager = (InputMethodManager)activity.context.getSystemService("input_method");
	        if (inputMethodManager != null)
	          inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }else if (event.getAction() == MotionEvent.ACTION_DOWN){
        activity.outerScrollView.setEnabled(false);
        // Stops the parent from stealing the gesture as a scroll while the finger is down.
        activity.outerScrollView.requestDisallowInterceptTouchEvent(true);
      }
      
      // Every event is consumed, so the touched view's own click handling does not run.
      return true;
    }
}
