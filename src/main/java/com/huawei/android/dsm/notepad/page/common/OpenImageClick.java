/*
 * Opens the image viewer at the clicked image, unless the note is marked as being in the trash.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.page.common.picture.ImagesViewActivity;
import com.huawei.android.dsm.notepad.util.BitmapCache;

final class OpenImageClick implements View.OnClickListener {
	final CommonViewActivity activity;
	private final String filePath;

	OpenImageClick(CommonViewActivity activity, String filepath) {
		this.activity = activity;
		filePath = filepath;
	}

	@Override
	public void onClick(View v) {
		if (!activity.mTrashFlag) {
			// The bitmap and thumbnail lists are cached under the same note id that the intent
			// carries, before the viewer is started.
			BitmapCache.putNoteList(activity.mBookId, activity.mBitmapList);
			BitmapCache.putThumbList(activity.mBookId, activity.mImageList);
			Intent i = new Intent();
			i.putExtra("ImagePath", filePath);
			// The image folder is the note's folder path followed by /image.
			i.putExtra("picDir", activity.mBookPath + "/image");
			i.putExtra(ImagesViewActivity.extraKey, activity.mBookId);
			i.setClass(activity, ImagesViewActivity.class);
			activity.startActivity(i);
		}
	}
}
