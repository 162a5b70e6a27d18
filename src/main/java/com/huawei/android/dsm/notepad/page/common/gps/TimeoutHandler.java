/*
 * A main-thread handler that, when the timeout arrives, reports LocationFetcher.lastLocation
 * (possibly null) if nothing was delivered yet, and then stops updates.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 单次位置更新超时消息处理器。
 * 
 */
final class TimeoutHandler extends Handler {
    final SingleUpdateListener listener;

    // 构造器
    TimeoutHandler(SingleUpdateListener listener, Looper mainLooper) {
        super(mainLooper);
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        if (!listener.delivered) {
            // Setting delivered first makes any later provider update a no-op.
            listener.delivered = true;
            // 返回上次查询到的地点信息
            listener.callback.onLocationFound(LocationFetcher.lastLocation);
            // 超时后取消定位更新
            listener.locationManager.removeUpdates(listener);
        }
    }
}
