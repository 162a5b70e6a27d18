/*
 * Maps taps on the three display-mode buttons to mode codes (2 grid, 1 list, 3 map), stores the
 * mode on the popup, then tells its listener.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class ViewModeClickListener implements View.OnClickListener {

	final DisplayModePopup controller;

	ViewModeClickListener(DisplayModePopup displayModePopup) {
		this.controller = displayModePopup;
	}

	@Override
	public final void onClick(final View v) {
		// Without a listener nothing happens, not even the stored mode change.
		if (controller.listener == null || v == null) {
			return;
		}

		switch (v.getId()) {
		case R.id.grid_mode_layout:
			// Grid and list notify only when the mode actually changes.
			if (controller.displayMode != 2) {
				controller.setDisplayMode(2);
				controller.listener.onModeSelected(2);
			}
			break;
		case R.id.list_mode_layout:
			if (controller.displayMode != 1) {
				controller.setDisplayMode(1);
				controller.listener.onModeSelected(1);
			}
			break;
		case R.id.map_mode_layout:
			// Unlike grid and list, map is set and sent again even when it is already selected.
			controller.setDisplayMode(3);
			controller.listener.onModeSelected(3);
		default:
			break;
		}
	}
}
