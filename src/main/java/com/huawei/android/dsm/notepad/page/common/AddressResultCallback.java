/*
 * Forwards the reverse-geocoding result to the activity's handler. A found address is posted as
 * message 2, with the formatted address string as its obj. A null address posts empty message 3.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Message;

import com.huawei.android.dsm.notepad.page.common.gps.Address;
import com.huawei.android.dsm.notepad.page.common.gps.AddressCallback;

final class AddressResultCallback implements AddressCallback {

    final CommonActivity activity;

    AddressResultCallback(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddressFound(Address address) {
        if (address != null) {
            String formattedAddress = address.getFormattedAddress();
            Message message = new Message();
            message.what = 2;
            message.obj = formattedAddress;
            this.activity.handler.sendMessage(message);
        } else {
            this.activity.handler.sendEmptyMessage(3);
        }
    }
}
