/*
 * Returns the telephony device identifier through the current app context, with a fixed fallback
 * value.
 */
package com.huawei.android.dsm.notepad.util;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;

public final class DeviceIdHelper {
    public static String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) DsmApp.getCurrentContext().getSystemService("phone");
        String id = null;
        if (telephonyManager != null) {
            id = telephonyManager.getDeviceId();
        }
        // A missing telephony service, a null id and an empty id all give the literal "000000".
        if (TextUtils.isEmpty(id)) {
            return "000000";
        }
        return id;
    }
}
