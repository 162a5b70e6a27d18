/*
 * Offers a chooser of apps that can play the clicked video file, but only when checkFile accepts
 * its path.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.huawei.android.dsm.notepad.R;

import java.io.File;

final class OpenVideoClick implements View.OnClickListener {
	final CommonViewActivity activity;
	private final String filePath;
	OpenVideoClick(CommonViewActivity activity, String filepath) {
		this.activity = activity;
		filePath = filepath;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkFile(filePath)) {
			Intent viewIntent = new Intent();
			viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			viewIntent.setAction("android.intent.action.VIEW");
			Uri uri = Uri.fromFile(new File(filePath));
			viewIntent.setDataAndType(uri, "video/*");
			activity.startActivity(Intent.createChooser(viewIntent,
					activity.getString(R.string.please_choose)));
		}
	}
}
