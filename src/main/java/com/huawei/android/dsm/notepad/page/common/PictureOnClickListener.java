/*
 * Callback taking an image's path and its list position when a picture is clicked.
 */
package com.huawei.android.dsm.notepad.page.common;

public interface PictureOnClickListener {

    public void pictureOnClick(String path, int position);
}
