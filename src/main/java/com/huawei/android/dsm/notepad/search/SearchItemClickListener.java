/*
 * Opens SearchResultActivity for a tapped category, packing extras that depend on the activity's
 * search type. Type 2 sends the place subject, the grouped note ids for that position, the
 * position and the current latitude and longitude. Type 5 sends the label and its note type, and
 * any other type sends the label with a flag set to true.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;
    
    SearchItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 开启搜索结果显示列表。
        Intent searchResultIntent = new Intent(activity, SearchResultActivity.class);
        // FLAG_ACTIVITY_NEW_TASK starts the result screen as a new task.
        searchResultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        extras.putInt("searchresultInt", activity.searchType);
        
        if (2 == activity.searchType)
        {
            extras.putString("searchresultString", activity.nearHereSubjects[position]);
            // 将查询到的id列表传递至SearchResultActivity进行显示
            extras.putIntegerArrayList("searchNearHear", (ArrayList<Integer>)activity.groupedNotes.get(position));
            
            extras.putInt("position", position); // 传递当前点击位置
            extras.putDouble("Latitude", activity.location.getLatitude());
            extras.putDouble("Longitude", activity.location.getLongitude());
        }
        // 速记类别搜索，对noteType进行赋值
        else if (5 == activity.searchType)
        {
            // For types other than 2 the position indexes labels, whose rows carry the label and
            // type columns.
            extras.putString("searchresultString", activity.labels.get(position).getAsString("label"));
            extras.putInt("searchNotetype", activity.labels.get(position).getAsInteger("type"));
        }
        else
        {
            extras.putString("searchresultString", activity.labels.get(position).getAsString("label"));
            extras.putBoolean("fromItemOrSearch", true);
        }
        searchResultIntent.putExtras(extras);
        activity.startActivity(searchResultIntent);
    }
    
}
