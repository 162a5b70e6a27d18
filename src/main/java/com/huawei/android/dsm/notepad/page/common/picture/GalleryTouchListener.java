package com.huawei.android.dsm.notepad.page.common.picture;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Passes touches to the NewTouchView in the selected item. Requires a selected view that is a
 * LinearLayout whose first child is a NewTouchView; paramView is ignored, and ImageGallery passes
 * null.
 */
final class GalleryTouchListener implements View.OnTouchListener {
	final ImageGallery gallery;
	GalleryTouchListener(ImageGallery paramImageGallery){
		this.gallery = paramImageGallery;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		boolean flag = false;
		  
          LinearLayout localLinearLayout = (LinearLayout)this.gallery.activity.gallery.getSelectedView();
          NewTouchView localTouchView = (NewTouchView)localLinearLayout.getChildAt(0);
          if (localTouchView != null){
        	  flag= localTouchView.handleTouch(paramMotionEvent);
  	      	// When handleTouch does not consume the event, the view's own onTouchEvent decides the
  	      	// result.
  	      	if (flag){
  	  	       return true;
  	  	    }else{
  	  	    	return localTouchView.onTouchEvent(paramMotionEvent);
  	  	    }
          }
          return false;
	}
	
}
