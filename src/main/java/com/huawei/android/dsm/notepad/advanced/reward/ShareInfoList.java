/*
 * Top-level wrapper whose only field holds the share reply.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

public class ShareInfoList {
    public ShareInfoList$Result result;
}
