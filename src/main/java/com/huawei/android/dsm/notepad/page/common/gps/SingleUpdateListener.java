/*
 * Delivers at most one location to its callback. Whichever comes first, a provider update or the
 * timeout message ten seconds after construction, sets delivered, removes the listener from the
 * LocationManager and reports. TimeoutHandler reads and writes these fields directly.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * 仅获取一次地理信息的位置监听器。
 * 
 */
public final class SingleUpdateListener implements LocationListener {
    protected boolean delivered;
    protected LocationManager locationManager;
    protected LocationCallback callback;
    /**
     * Bound to the main looper, so the timeout runs on the main thread whichever thread built the
     * listener.
     */
    private Handler timeoutHandler =
            new TimeoutHandler(this, Looper.getMainLooper());

    /**
     * 构造器。
     * 
     * @param locationManager
     *            位置获取管理器
     * @param callback
     *            结果回调接口
     */
    public SingleUpdateListener(LocationManager locationManager,
            LocationCallback callback) {
        this.locationManager = locationManager;
        this.callback = callback;
        // Queues message 0 to arrive 10000 ms later. It is not cancelled on delivery, but the
        // delivered flag turns it into a no-op.
        this.timeoutHandler.sendEmptyMessageDelayed(0,
                10000L);
    }

    /**
     * 位置变化，获取到了位置消息。
     */
    @Override
    public final void onLocationChanged(Location location) {
        // The flag keeps a second provider's update, or the timeout, from reporting again.
        if (!delivered) {
            delivered = true;
            locationManager.removeUpdates(this);
            if (callback != null) {
                callback.onLocationFound(location);
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
