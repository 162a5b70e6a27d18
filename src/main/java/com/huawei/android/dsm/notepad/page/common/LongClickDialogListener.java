/*
 * Passes the index of the pressed dialog button straight to the activity's longClickTackle.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.DialogInterface;

final class LongClickDialogListener implements DialogInterface.OnClickListener {
	final CommonViewActivity activity;

	LongClickDialogListener(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		activity.longClickTackle(whichButton);
	}
}
