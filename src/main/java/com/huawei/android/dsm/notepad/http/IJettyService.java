/*
 * Service that returns null from onBind, so clients cannot bind to it; it defines nothing else.
 */
package com.huawei.android.dsm.notepad.http;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IJettyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
