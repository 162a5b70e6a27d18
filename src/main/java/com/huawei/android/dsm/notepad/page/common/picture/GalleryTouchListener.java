package com.huawei.android.dsm.notepad.page.common.picture;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Passes touches to the NewTouchView in the selected item. Requires a selected view that is a
 * LinearLayout whose first child is a NewTouchView; view is ignored, and ImageGallery passes
 * null.
 */
final class GalleryTouchListener implements View.OnTouchListener {
	final ImageGallery gallery;
	GalleryTouchListener(ImageGallery gallery){
		this.gallery = gallery;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		boolean flag = false;
		  
          LinearLayout itemLayout = (LinearLayout)this.gallery.activity.gallery.getSelectedView();
          NewTouchView touchView = (NewTouchView)itemLayout.getChildAt(0);
          if (touchView != null){
        	  flag= touchView.handleTouch(event);
  	      	// When handleTouch does not consume the event, the view's own onTouchEvent decides the
  	      	// result.
  	      	if (flag){
  	  	       return true;
  	  	    }else{
  	  	    	return touchView.onTouchEvent(event);
  	  	    }
          }
          return false;
	}
	
}
