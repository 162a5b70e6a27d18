/*
 * Builds the location of hotactivitiesInfo.xml in the notepad folder under
 * UserInfoUtil.storageRoot once, when the class loads.
 */
package com.huawei.android.dsm.notepad.util;

public final class HotActivitiesConstants {
    public static final String HOT_ACTIVITIES_INFO_PATH = UserInfoUtil.storageRoot
            + "/notepad" + "/" + "hotactivitiesInfo.xml";
}
