/*
 * Dialog cancel handler that sets the static SwfConfig.cancelled flag; ShareSwfCallback checks
 * this flag before showing a toast or sharing.
 */
package com.huawei.android.dsm.notepad;

import android.content.DialogInterface;

import com.swf.converter.config.SwfConfig;

final class SwfCancelListener implements DialogInterface.OnCancelListener {
	final NotepadActivity activity;

	SwfCancelListener(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public final void onCancel(DialogInterface dialog) {
            SwfConfig.cancelled = true;
        }
}
