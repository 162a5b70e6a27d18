/*
 * Shows or hides the image viewer's enlarged preview for the selected gallery item.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

final class MenuToggleAction implements MenuToggle
{
	private MenuToggleAction(ImagesViewActivity imagesViewActivity)
	{
	  
	 activity = imagesViewActivity;
	}

	MenuToggleAction(ImagesViewActivity imagesViewActivity, byte marker)
	{
	 this(imagesViewActivity);
	}
	
	@Override
	public final void toggle()
	{
	  
	    // Does nothing until the activity has its gallery.
	    if (this.activity.gallery == null){
	    	return;
	    }
	    if ((this.activity.previewPopup != null) && (this.activity.previewPopup.isShowing()))
	    {
	     // A preview that is showing is closed, and no new one is opened.
	     this.activity.previewPopup.dismiss();
	      return;
	    }
	    int selectedId = this.activity.gallery.getSelectedItemPosition();
	    
	    // A new BigImageDialog is built on each opening and replaces the activity's previewPopup
	    // reference.
	    this.activity.previewPopup = new BigImageDialog(activity, this.activity.gallery, selectedId, this.activity.imageBeans, this.activity.handler);
	    
	    this.activity.previewPopup.show();
	    
	}
	
    final ImagesViewActivity activity;
}
