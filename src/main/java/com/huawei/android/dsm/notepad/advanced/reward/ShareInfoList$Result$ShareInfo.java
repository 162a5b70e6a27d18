/*
 * Holds one share entry as public string fields: text, links, OS type, status and times. It
 * defines no equals or hashCode, so comparisons are by identity.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

public class ShareInfoList$Result$ShareInfo {
    public String shareid;
    public String shareNAME;
    public String Language;
    public String ShareTip;
    public String ShareContent;
    public String DetailURL;
    public String AppDLURL;
    public String LogoURL;
    public String OSType;
    public String Status;
    public String Starttime;
    public String endtime;
    public String Remark;
    public String createtime;
    public String Modifytime;
}
