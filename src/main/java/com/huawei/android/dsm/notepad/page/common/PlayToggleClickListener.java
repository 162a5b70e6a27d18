/*
 * Click handler that plays or stops one audio file, using the clicked view's Boolean tag as its
 * play state (true means playing).
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;
import android.widget.Button;

import com.huawei.android.dsm.notepad.R;

final class PlayToggleClickListener implements View.OnClickListener
{
    private final String filePath;
    final CommonViewActivity activity;
	
	PlayToggleClickListener(CommonViewActivity activity, String filePath)
    {
      this.activity = activity;
      this.filePath = filePath;
    }
	
	public final void onClick(View view)
    {
      // Nothing happens unless the activity accepts the file.
      if(activity.checkFile(filePath))
      {
	      if (view == null) {
	      	return;
	      }
	      Object tag = view.getTag();
	      if (tag == null) {
	      	return;
	      }
	      // Only a Boolean tag counts as state, so a view whose tag was never set does nothing on
	      // click.
	      if (!(tag instanceof Boolean)) {
	      	return;
	      }
	      if (((Boolean) tag).booleanValue())
	        {
			    view.setTag(Boolean.valueOf(false));
                // Stopping sets the tag to false and releases the activity's media resources
                // before the label goes back to play.
                activity.releseMediaRes();
				if(view != null && view instanceof Button)
				   {
				     ((Button)view).setText(activity.getString(R.string.record_btn_play));
				   }
	        }
	      else
	        {
		       // Starting works only on a Button, so a non-Button view with a false tag keeps its
		       // state unchanged.
		       if(view != null && view instanceof Button)
			     {
		           ((Button)view).setText(activity.getString(R.string.record_btn_stop));
			       view.setTag(Boolean.valueOf(true));
			       activity.playBGMusic(filePath,((Button)view));
			     }
	        }
	  }
	}
}
