/*
 * Click listener for the optional dialog's upgrade-now button; it captures the context, handler,
 * APK URL and upgrade info so a click can start the download.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.huawei.android.dsm.notepad.account.upgrade.UpdateComponent;
import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;

final class DownloadClickListener implements View.OnClickListener {

	final UpgradeChecker checker;

	private final Context context;
	private final Handler handler;
	private final String apkUrl;
	private final UpdateComponent upgradeInfo;

	DownloadClickListener(UpgradeChecker checker, Context context, Handler handler, String apkUrl, UpdateComponent upgradeInfo) {
		this.checker = checker;
		this.context = context;
		this.handler = handler;
		this.apkUrl = apkUrl;
		this.upgradeInfo = upgradeInfo;
	}

	@Override
	public final void onClick(View internalView) {
		// The false argument marks a non-forced download, unlike ForceDownloadClickListener, which
		// passes true.
		DownloadApkUtil.doDownLoadApk(this.context, this.handler, this.apkUrl, false, this.upgradeInfo);
	}

}
