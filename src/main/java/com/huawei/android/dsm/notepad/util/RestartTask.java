/*
 * Timer task that ApkDownloader schedules three seconds after a failed download; on the timer
 * thread it restarts the package on API 7 and older, and kills the current process on newer
 * releases.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.TimerTask;

final class RestartTask extends TimerTask {

	private final ApkDownloader owner;
	private final Context context;

	RestartTask(ApkDownloader owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void run() {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			String mPackageName = this.context.getPackageName();
			ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(mPackageName);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

}
