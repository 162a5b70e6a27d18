/*
 * Click listener given to the upgrade dialog's later or confirm button, holding its
 * UpgradeChecker.
 */
package com.huawei.android.dsm.notepad.util;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final UpgradeChecker checker;

	DismissClickListener(UpgradeChecker checker) {
		this.checker = checker;
	}

	@Override
	public final void onClick(View internalView) {

	}

}
