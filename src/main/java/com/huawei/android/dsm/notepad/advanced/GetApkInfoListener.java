/*
 * Receives either a failed fetch or the id-to-ApkInfo map plus the requested id.
 */
package com.huawei.android.dsm.notepad.advanced;

import java.util.Map;

public interface GetApkInfoListener {
    void getApkInfoFail();

    void setApkInfoMap(Map map, String url);
}
