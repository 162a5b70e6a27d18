/*
 * Plays one audio file on a loop in a bound service. onBind creates, prepares and starts a
 * MediaPlayer for the "fullpath" extra and returns a binder built around this service, through
 * which clients pause or resume playback. onDestroy stops and releases the player.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

public class BackGroundMusicService extends Service {

    private final IBinder binder = new MusicBinder(this);
    private MediaPlayer player;

    public final void pausePlayback() {
        if (player.isPlaying())
            player.pause();
    }

    public final void resumePlayback() {
        if (!player.isPlaying())
            player.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        String fullPath = intent.getStringExtra("fullpath");
        player = new MediaPlayer();
        try {
            player.setDataSource(fullPath);
            player.setLooping(true);
            // prepare() is synchronous; any failure from setting the source through starting is
            // only logged, and the binder is returned anyway.
            player.prepare();
            player.start();
        } catch (Exception e) {
            NotepadLogger.logException("BackGroundMusicService", e);
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        if (player.isPlaying())
            player.stop();
        player.release();
        super.onDestroy();
    }
}
