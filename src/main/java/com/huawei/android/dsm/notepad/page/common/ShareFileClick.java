/*
 * Opens the clicked attachment in an app picked from a chooser, but only when checkFile accepts
 * the path and the note is not in the trash.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;

final class ShareFileClick implements View.OnClickListener {
	final CommonViewActivity activity;
	private final String filePath;

	ShareFileClick(CommonViewActivity activity, String filepath) {
		this.activity = activity;
		filePath = filepath;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkFile(filePath) && !activity.mTrashFlag) {
			Intent shareIntent = new Intent();
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shareIntent.setAction("android.intent.action.VIEW");
			// The MIME type is looked up from the path, so the chooser lists apps for that file
			// type; the action is VIEW, not SEND.
			String mimeType = NotepadUtils.getMimeType(filePath,
					activity);
			Uri uri = Uri.fromFile(new File(filePath));
			shareIntent.setDataAndType(uri, mimeType);
			activity.startActivity(Intent.createChooser(shareIntent,
					activity.getString(R.string.please_choose)));
		}
	}

}
