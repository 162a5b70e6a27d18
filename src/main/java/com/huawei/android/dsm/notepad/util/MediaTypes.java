/*
 * Shares media type lists and a few mutable UI values through static members.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.Activity;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MediaTypes {
    /**
     * One list is shared by every caller in the process, and ArrayList itself is not synchronized.
     */
    public static final List selectedItems = new ArrayList();
    public static final Activity currentActivity = null;
    public static final Locale currentLocale = null;
    private static String currentPath = "";
    /**
     * The three arrays are read from resources during class initialization.
     * DsmApp.getCurrentContext() must therefore already return a context the first time this class
     * is used.
     */
    private static final String[] imageTypes = DsmApp.getCurrentContext().getResources().getStringArray(R.array.image_type);
    private static final String[] audioTypes = DsmApp.getCurrentContext().getResources().getStringArray(R.array.audio_type);
    private static final String[] videoTypes = DsmApp.getCurrentContext().getResources().getStringArray(R.array.video_type);
    /**
     * This value stays the default until setScreenSize runs, which stores its argument as given.
     */
    private static String screenSize = "320*480";

    public static String[] getVideoTypes() {
        return videoTypes;
    }

    public static String[] getImageTypes() {
        return imageTypes;
    }

    public static String[] getAudioTypes() {
        return audioTypes;
    }

    public static String getCurrentPath() {
        return currentPath;
    }

    public static void setCurrentPath(String path) {
        currentPath = path;
    }

    public static void setScreenSize(String size) {
        screenSize = size;
    }

    public static String getScreenSize() {
        return screenSize;
    }
}
