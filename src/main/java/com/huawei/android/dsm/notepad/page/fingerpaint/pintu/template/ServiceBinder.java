/*
 * Binder that hands out the PhotoShakeService it was built with, so a client in the same process
 * can reach the service object directly.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.os.Binder;

public final class ServiceBinder extends Binder {

    final PhotoShakeService service;

    public ServiceBinder(PhotoShakeService shakeService) {
        service = shakeService;
    }

    public final PhotoShakeService getService() {
        return service;
    }

}
