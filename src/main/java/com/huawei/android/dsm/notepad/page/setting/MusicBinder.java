/*
 * Binder that wraps a BackGroundMusicService and returns that same instance from getService.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.os.Binder;

public final class MusicBinder extends Binder {

    final BackGroundMusicService service;

    public MusicBinder(BackGroundMusicService serviceService) {
        this.service = serviceService;
    }

    public final BackGroundMusicService getService() {
        return service;
    }
}
