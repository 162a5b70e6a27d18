/*
 * Receives location results for SearchActivity; a non-null location is stored on the activity and
 * message 1 is posted to its handler, which does the grouping and list refresh on the handler's
 * thread. Null results are ignored.
 */
package com.huawei.android.dsm.notepad.search;

import android.location.Location;
import android.os.Message;

import com.huawei.android.dsm.notepad.page.common.gps.LocationCallback;

final class SearchLocationListener implements LocationCallback
{
    final SearchActivity activity;
    
    SearchLocationListener(SearchActivity activity)
    {
        this.activity = activity;
    }
    
    public void onLocationFound(Location currentLocation)
    {
        if (currentLocation != null)
        {
            activity.location = currentLocation; // 获取当前经纬度
            
            Message m = new Message();
            m.what = 1;
            activity.handler.sendMessage(m);
        }
    }
}
