/*
 * Holds a server reply's code and description as two public strings.
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.info;

public class ResultInfo {
    public String resultCode; // 返回码
    public String resultDesc; // 返回描述
}
