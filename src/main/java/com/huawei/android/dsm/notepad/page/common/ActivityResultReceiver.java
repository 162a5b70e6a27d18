/*
 * Passes each broadcast intent it receives to CommonActivity.onSpeechText, together with the
 * activity it was built for.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActivityResultReceiver extends BroadcastReceiver {
	final CommonActivity activity;

	ActivityResultReceiver(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent is dropped here, so onSpeechText is never called with null from this
		// receiver.
		if (intent == null) {
			// intent is null, do nothing
		} else {
			CommonActivity.onSpeechText(activity, intent);
		}
	}
}
