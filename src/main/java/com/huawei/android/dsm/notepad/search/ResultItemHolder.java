/*
 * Holds the views of one search result row so SearchResultListAdapter can reuse them through the
 * row's tag instead of looking them up again.
 */
package com.huawei.android.dsm.notepad.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ResultItemHolder
{
    final SearchResultListAdapter adapter;
    
    ImageView icon;
    
    TextView label;
    
    TextView count;
    
    View convertView;
    
    ResultItemHolder(SearchResultListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
