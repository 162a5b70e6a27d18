/*
 * Broadcast receiver that reacts to every intent it receives, whatever its contents, by starting a
 * new ContentReloadThread, so the reload runs off onReceive's thread.
 */
package com.huawei.android.dsm.notepad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SyncReceiver extends BroadcastReceiver {
	final NotepadActivity activity;

	SyncReceiver(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public final void onReceive(Context context, Intent intent) {
            new ContentReloadThread(this).start();
        }
}
