/*
 * Runs on its own thread to obtain one position. It first seeds LocationFetcher.lastLocation from
 * the GPS last-known fix, then the network one, then GoogleLocationClient. It then registers one
 * SingleUpdateListener with each enabled provider and keeps a Looper running so updates can be
 * delivered on this thread.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

final class LocationLookupTask implements Runnable {
    private final LocationCallback callback;
    private final Context context;

    LocationLookupTask(LocationCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }
    
    @Override
    public final void run() {
        // requestLocationUpdates without an explicit looper delivers on the calling thread's
        // looper, so prepare must come first.
        Looper.prepare();
        if (callback != null) {
            // 接口可用，开始定位
            LocationManager locationManager =
                (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            
            // 可能获得的最近一次的地址信息
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                // 系统没有最近位置时，使用备用方式定位
                location = new GoogleLocationClient(context).locate();
            }
            if (location != null) {
                // 保存当前位置
                LocationFetcher.lastLocation = location;
            }
            
            // 监听器
            LocationListener listener = new SingleUpdateListener(locationManager, callback);
            boolean result = false;
            
            // 优先使用GPS定位
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Minimum interval is 100 ms and minimum distance is 1 m. The same listener serves
                // both providers, and the first fix wins because the listener marks itself
                // delivered.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        100, 1, listener);
                result = true;
            }
            
            // 使用网络定位
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        100, 1, listener);
                result = true;
            }
            
            // With no provider enabled, the cached position is delivered at once, and it may be
            // null.
            if (!result) {
                // 都不可用，返回最近的位置
                listener.onLocationChanged(LocationFetcher.lastLocation);
            }
            // Blocks this thread to dispatch the location updates registered above.
            Looper.loop();
        }
    }
}
