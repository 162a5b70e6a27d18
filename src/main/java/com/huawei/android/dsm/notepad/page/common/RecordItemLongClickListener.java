/*
 * Long-press handler that selects the pressed record exactly as a tap does, then shows the
 * activity's insert dialog for that record.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.android.dsm.notepad.page.common.bean.RecordInfo;

final class RecordItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final RecordActivity activity;
	

    RecordItemLongClickListener(RecordActivity activity)
    {
      this.activity = activity;
    }
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
      activity.selectedIndex = position;
      activity.listAdapter.setCurrentSelectItem(position);
      activity.listAdapter.notifyDataSetChanged();
      // Position is used directly as an index into recordList, so the list must match the
      // adapter's items.
      RecordInfo record = (RecordInfo)activity.recordList.get(position);
      activity.showInsertDialog(record);
      // Returning false reports the long press as not consumed.
      return false;
    }	
}
