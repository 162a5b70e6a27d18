package com.huawei.android.dsm.notepad.page.album;

import android.media.MediaPlayer;

/**
 * Releases the activity's media player through releasePlayer as soon as playback completes.
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    final MusicAlbumActivity activity;

    PlaybackCompletionListener(MusicAlbumActivity act)
    {
        this.activity = act;
    }

    @Override
    public final void onCompletion(MediaPlayer mp)
    {
        activity.releasePlayer();
    }
}
