/*
 * Turns a reverse-geocoding result into a message for FeedbackActivity's handler. A non-null
 * address posts message 0 carrying its formatted text. A null address posts message 1, so the area
 * falls back to the unknown string. Either way the handler then marks the location lookup as done.
 */
package com.huawei.android.dsm.notepad.feedback.info;

import android.os.Message;

import com.huawei.android.dsm.notepad.page.common.gps.AddressCallback;
import com.huawei.android.dsm.notepad.page.common.gps.Address;

final class AreaCallback implements AddressCallback {

    /** bind to an instance */
    final FeedbackActivity activity;

    /**
     * Create a instance, which is bind to a target
     * @param activity
     */
    AreaCallback(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAddressFound(Address addr) {
        
        if (addr != null) {
            String formatAddr = addr.getFormattedAddress();
            
            Message msg = new Message();
            msg.what = 0;
            msg.obj = formatAddr;
            activity.handler.sendMessage(msg);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
