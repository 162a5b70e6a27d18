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
        // The player is stopped if needed and released before onPlaybackFinished runs.
        if (activity.player != null) {
            if (activity.player.isPlaying()) {
                activity.player.stop();
            }
            activity.player.release();
            activity.onPlaybackFinished();
        }
        // The play controls are reset to the stopped state even when there is no player.
        activity.playSecondButton.setBackgroundResource(R.drawable.record_play_off);
        activity.playSecondButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.GONE);
        activity.playButton.stop();
    }

}
