/*
 * Click handler that removes one label view and its name from the activity, then refreshes the
 * label hint.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class RecordViewRemover implements View.OnClickListener
{
    final SetVoiceImageInfoActivity activity;
    private final View view;
	private final String name;
	
	RecordViewRemover(SetVoiceImageInfoActivity activity, View view, String name)
    {
      this.activity = activity;
      this.view = view;
      this.name = name;
    }
  
    public final void onClick(View clickedView)
    {
      activity.labelLayout.removeView(view);
      activity.labels.remove(name);
      // When exactly two children remain after the removal, the first child is removed as well.
      if (activity.labelLayout.getChildCount() == 2)
        activity.labelLayout.removeViewAt(0);
      activity.updateLabelHint();
    }
}
