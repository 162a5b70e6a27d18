/*
 * Dispatches taps on SearchMainActivity's list by one-based position. Entries 1, 2 and 5 open
 * SearchActivity with that number as the search type, and entry 3 opens the calendar. Entry 4
 * opens SearchResultActivity with the fourth label as a non-history search, and every later entry
 * is a history item opened as search type 0 with its own label.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class SearchMainItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchMainActivity activity;
    
    SearchMainItemClickListener(SearchMainActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent;
        Bundle extra;
        
        // Adding one makes the cases one-based; for example, a tap at position 4 matches case 5
        // and opens SearchActivity with type 5.
        switch (position + 1)
        {
            case 1:
            case 2:
            case 5:
                intent = new Intent(activity, SearchActivity.class);
                extra = new Bundle();
                extra.putInt("searchresultInt", position + 1);
                intent.putExtras(extra);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            case 3:
                SearchMainActivity.openCalendar(activity);
                break;
            case 4:
                intent = new Intent(activity, SearchResultActivity.class);
                extra = new Bundle();
                extra.putInt("searchresultInt", position + 1);
                extra.putBoolean("searchHistory", false);
                extra.putString("searchresultString", activity.labels.get(3));
                intent.putExtras(extra);
                activity.startActivity(intent);
                break;
            default:
                // 开启搜索结果显示列表。
                // 搜索记录项
                intent = new Intent(activity, SearchResultActivity.class);
                extra = new Bundle();
                // A tap at position 6 reaches this branch and sends labels.get(6) as the search
                // string.
                extra.putInt("searchresultInt", 0);
                extra.putBoolean("searchHistory", true);
                extra.putString("searchresultString", activity.labels.get(position));
                intent.putExtras(extra);
                activity.startActivity(intent);
        }
        
    }
}
