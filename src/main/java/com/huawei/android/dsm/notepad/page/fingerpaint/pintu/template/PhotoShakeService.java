/*
 * Bound service that plays a short raw sound effect. Each bind builds a fresh non-looping
 * MediaPlayer and releases any previous one. playShakeSound plays the sound from the beginning,
 * and onDestroy stops and frees the player.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public class PhotoShakeService extends Service {

    private ServiceBinder binder;
    private MediaPlayer player;

    /**
     * photo_shake sound effect
     */
    public final void playShakeSound() {
        if (player != null) {
            // When the sound is already playing, it is paused and rewound, so a repeated call
            // restarts it instead of being ignored.
            if (!player.isPlaying()) {
                player.start();
            } else {
                player.pause();
                player.seekTo(0);
                player.start();
            }
        }
    }

    /**
     * bind this service
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }

        try {
            player = MediaPlayer.create(this, R.raw.photo_shake);
            player.setLooping(false);
        } catch (Exception e) {
            // A failure is logged, and the same binder is still returned.
            NotepadLogger.logException(TAG, e);
        }

        return binder;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        super.onDestroy();
    }

    private static final String TAG = "PhotoShakeService";

    /**
     * Default constructor
     */
    public PhotoShakeService() {
        super();
        // The binder is built once per service instance, so every bind returns the same object.
        binder = new ServiceBinder(this);
    }

}
