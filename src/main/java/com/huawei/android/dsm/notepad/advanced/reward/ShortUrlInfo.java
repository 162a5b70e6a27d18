/*
 * Short link reply fields; the XML handler sets only shareLink and rewardID.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

public class ShortUrlInfo {
    public String resultcode;
    public String resultdesc;
    public String shareLink;
    public String rewardID;
}
