/*
 * Calls the activity's releseMediaRes to release its media resources as soon as playback reaches
 * the end.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.media.MediaPlayer;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
	final CommonViewActivity activity;

	MediaCompletionListener(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.releseMediaRes();
	}
}
