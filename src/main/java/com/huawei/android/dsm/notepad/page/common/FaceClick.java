/*
 * Inserts the face text of a clicked face item into the note and returns focus to the content
 * editor.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

import com.huawei.android.dsm.notepad.util.face.layout.FaceLayoutItem;

final class FaceClick implements View.OnClickListener {
	final CommonActivity activity;

	FaceClick(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			Object tag = v.getTag();
			// Views with no tag or a tag of another type are ignored.
			if (tag instanceof FaceLayoutItem) {
				FaceLayoutItem faceItem = (FaceLayoutItem) tag;
				String face = faceItem.getFaceText();
				activity.insertText(face);
				activity.contentEdit.requestFocus();
			}
		}
	}
}
