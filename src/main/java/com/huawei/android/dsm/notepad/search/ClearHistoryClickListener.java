/*
 * Clears search history on click: it resets the activity's history, deletes the history rows
 * through the content resolver, and trims the shown list so only the fixed entries remain.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentResolver;
import android.view.View;

import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class ClearHistoryClickListener implements View.OnClickListener
{
    final SearchMainActivity activity;
    
    ClearHistoryClickListener(SearchMainActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(View v)
    {
        // 删除查询记录
        SearchMainActivity.clearSearchHistory();
        
        ContentResolver resolver = activity.getContentResolver();
        try
        {
            resolver.delete(ProviderUris.searchHistoryUri, null, null);
        }
        catch (Exception e)
        {
            // A failing delete is only logged; the list is still trimmed and refreshed.
            NotepadLogger.logException(null, e);
        }
        // 更新图标和速记显示
        for (int i = activity.clearableIcons.size() - 1; i > 4; i--)
        {
            // Walking down from the last index keeps the lower indices valid while removing;
            // indices 0 to 4 are never removed, so with 8 entries it removes 7, 6 and 5 and leaves
            // five.
            activity.clearableIcons.remove(i);
            activity.labels.remove(i);
        }
        
        activity.adapter.notifyDataSetChanged();
    }
    
}
