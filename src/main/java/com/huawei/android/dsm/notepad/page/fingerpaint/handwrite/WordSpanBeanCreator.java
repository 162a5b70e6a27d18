/*
 * Rebuilds a HandwriteEditText.WordSpanBean from a parcel by reading only its text string, and
 * allocates typed arrays of the bean when Parcelable unmarshals arrays.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.handwrite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for the parcelled span bean.
 * 
 */
final class WordSpanBeanCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        HandwriteEditText.WordSpanBean bean = new HandwriteEditText.WordSpanBean();
        bean.text = in.readString();
        return bean;
    }

    @Override
    public final Object[] newArray(int size) {
        return new HandwriteEditText.WordSpanBean[size];
    }

}
