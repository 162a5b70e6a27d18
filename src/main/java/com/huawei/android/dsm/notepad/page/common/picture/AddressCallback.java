/*
 * Relays a reverse-geocoding result to the image-handling activity's handler. A found address goes
 * out as message 8, carrying its formatted text. A null result goes out as empty message 9.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.os.Message;

import com.huawei.android.dsm.notepad.page.common.gps.Address;

final class AddressCallback implements
        com.huawei.android.dsm.notepad.page.common.gps.AddressCallback {
    final ImageHandleActivity activity;

    AddressCallback(ImageHandleActivity imageHandleActivity) {
        activity = imageHandleActivity;
    }

    @Override
    public final void onAddressFound(Address address) {
        // A null address means the lookup found nothing, and ImageHandleHandler treats code 9 as a
        // location error.
        if (address != null) {
            String str = address.getFormattedAddress();
            Message msg = new Message();
            msg.what = 8;
            msg.obj = str;
            activity.handler.sendMessage(msg);
        } else {
            activity.handler.sendEmptyMessage(9);
        }

    }
}
