package com.huawei.android.dsm.notepad.page.common.gps;

import android.location.Location;

/**
 * 定位回调接口。
 * 
 */
public interface LocationCallback {

    /**
     * 定位的回调函数。
     * 
     * @param location
     *            位置信息
     */
    void onLocationFound(Location location);

}
