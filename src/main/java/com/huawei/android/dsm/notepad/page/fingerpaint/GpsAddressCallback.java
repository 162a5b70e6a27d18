/*
 * Forwards a reverse-geocoding result to the activity's handler. A found address is sent as
 * message 1 with the formatted string in obj. A null address is sent as empty message 2. These
 * codes match the two that PublishResultHandler handles.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.os.Message;

import com.huawei.android.dsm.notepad.page.common.gps.Address;
import com.huawei.android.dsm.notepad.page.common.gps.AddressCallback;

final class GpsAddressCallback implements AddressCallback {
    final FingerpaintActivity activity;

    GpsAddressCallback(FingerpaintActivity fingerpaintActivity) {
        activity = fingerpaintActivity;
    }

    @Override
    public final void onAddressFound(Address address) {
        if (address != null) {
            String formatedAddress = address.getFormattedAddress();
            Message msg = new Message();
            msg.what = 1;
            msg.obj = formatedAddress;
            activity.handler.sendMessage(msg);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
