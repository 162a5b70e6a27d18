/*
 * Service connection that sets the activity's shakeService to the bound PhotoShakeService and
 * resets it to null on disconnect. The cast requires the binder to be a ServiceBinder, and users
 * such as ShakeSensorListener check for null before calling it.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PhotoShakeConnection implements ServiceConnection {

    final TemplateActivity activity;

    PhotoShakeConnection(TemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.shakeService = ((ServiceBinder)service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.shakeService = null;
    }
}
