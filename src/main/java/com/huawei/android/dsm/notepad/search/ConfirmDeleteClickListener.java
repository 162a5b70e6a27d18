/*
 * Finishes one step of a batch delete of search results. When the batch-continue flag on
 * NotepadActivity is set, it drops this item from the activity's selected items and either
 * refreshes the list for the remaining ones or, once none remain, records the event, logs the
 * shared deleted count and syncs deleted books if any were deleted. Without the flag it goes
 * straight to that final step.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class ConfirmDeleteClickListener implements View.OnClickListener
{
    final SearchResultActivity activity;
    
    private final ContentValues values;
    
    ConfirmDeleteClickListener(SearchResultActivity activity, ContentValues values)
    {
        this.activity = activity;
        this.values = values;
    }
    
    public final void onClick(View v)
    {
        if (NotepadActivity.continueBatchDelete)
        {
            activity.selectedItems.remove(values);
            if (activity.selectedItems.size() > 0)
            {
                activity.refreshList();
            }
            else
            {
                // The recorded value is the total count minus the items still checked; for
                // example, a totalCount of 10 with 3 checked items records 7.
                NotepadUtils.recordEvent(activity.totalCount - activity.checkedItems.size());
                NotepadLogger.writeLog("SearchResultActivity", "批量删除成功计数：" + SearchResultActivity.deletedCount);
                if (SearchResultActivity.deletedCount > 0)
                {
                    NotepadUtils.syncDeletedBooks();
                }
            }
        }
        else
        {
            NotepadUtils.recordEvent(activity.totalCount - activity.checkedItems.size());
            NotepadLogger.writeLog("SearchResultActivity", "批量删除成功计数：" + SearchResultActivity.deletedCount);
            if (SearchResultActivity.deletedCount > 0)
            {
                NotepadUtils.syncDeletedBooks();
            }
        }
    }
    
}
