package com.huawei.android.dsm.notepad.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the authenticator of the app's account type (res/xml/authenticator.xml).
 */
public final class DsmAuthenticatorService extends Service {
    private DsmAccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new DsmAccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
