/*
 * Rebuilds an ImageBean from a Parcel and creates arrays of ImageBean for the Parcelable
 * mechanism.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageBeanCreator implements Parcelable.Creator<CommonActivity.ImageBean> {
	@Override
	public CommonActivity.ImageBean createFromParcel(Parcel parcel) {
		CommonActivity.ImageBean image = new CommonActivity.ImageBean();
		// Fields are read in the order path, title, description, caption, url; the writer must use
		// this exact order, or values end up in the wrong fields.
		image.path = parcel.readString();
		image.title = parcel.readString();
		image.description = parcel.readString();
		image.caption = parcel.readString();
		image.url = parcel.readString();
		return image;
	}

	@Override
	public CommonActivity.ImageBean[] newArray(int size) {
		return new CommonActivity.ImageBean[size];
	}
}
