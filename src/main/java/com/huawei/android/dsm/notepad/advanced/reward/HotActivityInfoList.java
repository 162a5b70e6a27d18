/*
 * Top-level wrapper whose only field holds the hot activity reply.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

public class HotActivityInfoList {
    public HotActivityInfoList$Result result;
}
