/*
 * Dispatches the image viewer's menu and dialog messages to ImagesViewActivity: picking a contact,
 * saving, setting the wallpaper, cropping, sharing, closing and loading the current image. Unknown
 * codes are ignored.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;

final class ImagesViewHandler extends Handler {
	final ImagesViewActivity activity;

	   public void handleMessage(Message msg){
	      int what = msg.what;
	     
	      switch(what){
	      case 5:
	          // The preview popup is updated before the contact picker starts with request code 5,
	          // so the pick result returns to onActivityResult under 5.
	          activity.previewPopup.setNotMemory();
	          Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);

	          activity.startActivityForResult(intent, 5);
	          return;
	      case 6:
	          ImagesViewActivity.showSaveOperateDialog(activity);
	          return;
	      case 7:
	    	  ImagesViewActivity.saveImageAs(activity);
	          return;
	      case 8:
	    	  ImagesViewActivity.setSelectedAsWallpaper(activity);
	          return;
	      case 9:
	          // Code 9 is not handled here; it is forwarded as code 5 through the activity's
	          // handler.
	          activity.handler.sendEmptyMessage(5);
	          return;
	      case 2:
	          activity.finish();
	          return;
	      case 4:
	    	  ImagesViewActivity.cropFromMessage(activity, msg);
	          return;
	      case 10:
	          activity.shareImage();
	          return;
	      case 20:
	    	  ImagesViewActivity.loadCurrentImage(activity);
	          return;
	      }
	      
	    }
	  
	ImagesViewHandler(ImagesViewActivity activity)
	  {
	    this.activity = activity;
	  }
}
