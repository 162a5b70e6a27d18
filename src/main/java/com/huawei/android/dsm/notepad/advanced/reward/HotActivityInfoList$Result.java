/*
 * Carries one hot activity reply: result code, description, activity list URL and the activity
 * array.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

//include all reward activity info
public class HotActivityInfoList$Result {
    public String resultcode;
    public String resultdesc;
    public String activitylistURL;
    /**
     * When this is null, HotActivitySaver writes no elements.
     */
    public HotActivityInfoList$Result$Activityinfo activityinfos[];
}
