/*
 * Passes the address lookup result to the activity's handler. A found address goes as message 1
 * carrying its formatted text, and a null result as empty message 2. GpsResultHandler turns these
 * into the displayed address or an error toast.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Message;

import com.huawei.android.dsm.notepad.page.common.gps.Address;
import com.huawei.android.dsm.notepad.page.common.gps.AddressCallback;

final class GpsResultCallback implements AddressCallback {
    final SetVoiceImageInfoActivity activity;

    GpsResultCallback(SetVoiceImageInfoActivity setVoiceImageInfoActivity) {
        activity = setVoiceImageInfoActivity;
    }
    @Override
    public final void onAddressFound(Address address) {
        if (null != address) {
            String currentAddress = address.getFormattedAddress();
            Message msg = new Message();
            msg.what = 1;
            msg.obj = currentAddress;
            activity.handler.sendMessage(msg);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
