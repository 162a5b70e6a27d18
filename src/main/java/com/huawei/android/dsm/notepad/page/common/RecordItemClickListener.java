/*
 * Item click handler that records the tapped position as the activity's selection and redraws the
 * list so the adapter can mark it.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;
import android.widget.AdapterView;

final class RecordItemClickListener implements AdapterView.OnItemClickListener
{
    final RecordActivity activity;
	

    RecordItemClickListener(RecordActivity activity)
    {
      this.activity = activity;
    }
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      activity.selectedIndex = position;
      activity.listAdapter.setCurrentSelectItem(position);
      activity.listAdapter.notifyDataSetChanged();
    }
}
