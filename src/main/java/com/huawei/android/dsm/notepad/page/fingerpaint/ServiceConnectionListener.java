package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.android.dsm.notepad.page.setting.MusicBinder;

final class ServiceConnectionListener implements ServiceConnection {
    final FingerpaintViewActivity activity;
    ServiceConnectionListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to MusicBinder to get the service.
        activity.musicService = ((MusicBinder) service).getService();
    }
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the field makes the activity's null checks skip music calls once the service is
        // gone.
        activity.musicService = null;
    }
}
