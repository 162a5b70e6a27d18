package com.huawei.android.dsm.notepad.page.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <li>Class Name: ShareFileObject.</li>
 * <li>Description: name and path of a shared file.</li>
 * <li>Super Classes: Parcelable.</li>
 */
public class ShareFileObject implements Parcelable {

    /**
     * name of the file.
     */
    private String name;

    /**
     * path of the file.
     */
    private String path;

    /**
     * <li>Function Name: ShareFileObject.</li>
     * <li>Description: new instance of this object.</li>
     */
    public ShareFileObject() {
    }

    /**
     * <li>Function Name: ShareFileObject.</li>
     * <li>Description: new shareFileObject.</li>
     * @param name name of a file.
     * @param path the path of a file.
     */
    public ShareFileObject(String name, String path) {
        // Either value may be null; the no-argument constructor leaves both null.
        this.name = name;
        this.path = path;
    }

    /**
     * <li>Function Name: CREATOR.</li>
     * <li>Description: creates ShareFileObject instances from a parcel.</li>
     */
    public static final Parcelable.Creator CREATOR = new ShareFileObjectCreator();

    /**
     * <li>Function Name: getName.</li>
     * <li>Description: get name of the file.</li>
     */
    public final String getName() {
        return name;
    }

    /**
     * <li>Function Name: setName.</li>
     * <li>Description: set name of the file.</li>
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * <li>Function Name: getPath.</li>
     * <li>Description: get the path of the file.</li>
     */
    public final String getPath() {
        return path;
    }

    /**
     * <li>Function Name: setPath.</li>
     * <li>Description: set the path of the file.</li>
     */
    public final void setPath(String path) {
        this.path = path;
    }

    /**
     * <li>Function Name: describeContents.</li>
     * <li>Output: int.</li>
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are declared.
        return 0;
    }

    /**
     * <li>Function Name: writeToParcel.</li>
     * <li>Description: write the name and the path to the parcel.</li>
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Name is written before path. The creator must read them back in the same order.
        parcel.writeString(name);
        parcel.writeString(path);
    }

}
