package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.android.dsm.notepad.page.setting.MusicBinder;

final class ServiceConnectionListener implements ServiceConnection {
    final FingerpaintViewActivity activity;
    ServiceConnectionListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {
        // The binder must be a MusicBinder, or the cast throws.
        activity.musicService = ((MusicBinder) paramIBinder).getService();
    }
    @Override
    public void onServiceDisconnected(ComponentName paramComponentName) {
        // Cleared on disconnect, so callers null-check musicService before use.
        activity.musicService = null;
    }
}
