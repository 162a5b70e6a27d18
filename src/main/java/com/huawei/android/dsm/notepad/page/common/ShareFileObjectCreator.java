/*
 * Rebuilds a ShareFileObject from a Parcel by reading two strings. They must be read in the same
 * order the object wrote them.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareFileObjectCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ShareFileObject(in.readString(), in.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new ShareFileObject[size];
    }
}
