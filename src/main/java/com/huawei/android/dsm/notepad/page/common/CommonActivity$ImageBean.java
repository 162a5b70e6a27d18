package com.huawei.android.dsm.notepad.page.common;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the string fields are parceled. The bitmap is never written, so a copy rebuilt from a
 * parcel has no bitmap.
 */
public class CommonActivity$ImageBean implements Parcelable {
    private Bitmap bitmap;
    String caption;
    public static final Parcelable.Creator CREATOR = new ImageBeanCreator();
    String description;
    String path;
    /**
     * The empty-string default applies to the one-argument and no-argument constructors. The
     * three-argument one stores the given title.
     */
    String title = "";
    String url;

    public CommonActivity$ImageBean(String path) {
        this.path = path;
        this.bitmap = null;
    }

    public CommonActivity$ImageBean() {}

    public CommonActivity$ImageBean(String path, String title, String caption) {
        this.path = path;
        this.bitmap = null;
        this.title = title;
        this.caption = caption;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order path, title, description, caption, url must match the order
        // ImageBeanCreator reads.
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.caption);
        dest.writeString(this.url);
    }
}
