/*
 * When voice playback ends, stops and releases the activity's MediaPlayer and has the activity
 * clear its player. It then restores the idle play button in place of the playback animation view.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.media.MediaPlayer;
import android.view.View;

import com.huawei.android.dsm.notepad.R;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoiceImageActivity activity;

    PlaybackCompletionListener(VoiceImageActivity act) {
        activity = act;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (activity.mediaPlayer != null) {
            // Stops only if still playing; release then frees the player whatever state it is in.
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.stop();
            }
            activity.mediaPlayer.release();
            VoiceImageActivity.clearMediaPlayer(activity);
        }
        activity.voicePlayButton.setBackgroundResource(R.drawable.record_play_off);
        activity.voicePlayButton.setVisibility(View.VISIBLE);
        activity.voicePlayView.setVisibility(View.GONE);
        activity.voicePlayView.stop();
    }

}
