/*
 * Click handler that closes the GPSActivity it was built with by calling finish() on each click.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final GPSActivity activity;

	CloseClickListener(GPSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
