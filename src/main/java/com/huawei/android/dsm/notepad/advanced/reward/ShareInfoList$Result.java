/*
 * One share reply: result code, description and the share entry array.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

public class ShareInfoList$Result {
    public String resultcode;
    public String resultdesc;
    public ShareInfoList$Result$ShareInfo shareinfos[];
}
