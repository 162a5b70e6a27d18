/*
 * Static entry points for location work. reverseGeocode queues a GeocodeTask on the shared
 * single-thread worker, and requestLocation starts a new thread running LocationLookupTask.
 * lastLocation is the shared cache that the lookup writes and the timeout path reads.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.location.Location;

/**
 * 位置查询类。
 */
public abstract class LocationFetcher {
    /* 最近一次查找到的位置 */
    protected static Location lastLocation;

    protected LocationFetcher() {
    }

    /**
     * 查询位置对应的地址信息。
     * 
     * @param latitude
     *          纬度
     * @param longitude
     *          经度
     * @param callback
     *          回调接口，为null时不查询
     * @param language
     *          返回信息的语言
     */
    public static void reverseGeocode(double latitude, double longitude,
            AddressCallback callback, String language) {
        // GeocodeTask throws on a null callback, so this check turns a missing callback into a
        // silent no-op.
        if (callback != null) {
            SingleThreadWorker.getInstance().submit(
                    new GeocodeTask(language, latitude, longitude, callback));
        }
    }

    /**
     * 请求定位，获取当前地点。
     * 
     * @param callback
     *          回调接口
     */
    public static synchronized void requestLocation(Context context,
            LocationCallback callback) {
        // 获取手机定位信息
        Thread t = new Thread(new LocationLookupTask(callback, context));
        t.start();
    }
}
