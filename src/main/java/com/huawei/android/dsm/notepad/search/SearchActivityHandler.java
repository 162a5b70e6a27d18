/*
 * Runs SearchActivity's location-driven updates on the handler's thread. Message 0 reports GPS as
 * unavailable and closes the activity. Message 1, sent when a location arrives, groups notes by
 * distance, closes the progress dialog, refreshes the list and stamps the query time. Message 2
 * reloads active addresses from storage, regroups and refreshes. Other codes are ignored.
 */
package com.huawei.android.dsm.notepad.search;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;

@SuppressLint("HandlerLeak")
final class SearchActivityHandler extends Handler
{
    final SearchActivity activity;
    
    SearchActivityHandler(SearchActivity activity)
    {
        this.activity = activity;
    }
    
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                // 返回时保存搜索记录
                SearchActivity.showGpsUnavailable(activity);
                activity.finish();
                break;
            case 1:// 定位成功消息
                SearchActivity.groupNotesByDistance(activity);
                activity.progressDialog.dismiss();
                // 更新列表
                activity.adapter.notifyDataSetChanged();
                // The timestamp marks when the last grouping after a found location finished.
                activity.lastQueryTime = System.currentTimeMillis();
                break;
            case 2:// 重新查询附近速记
                activity.nearbyNotes.clear();
                activity.nearbyNotes = GpsAddressDao.queryActiveAddresses(activity.getContentResolver());
                SearchActivity.groupNotesByDistance(activity);
                activity.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
