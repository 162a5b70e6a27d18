/*
 * Holds the message and the returned image URL parsed from an upload reply.
 */
package com.huawei.android.dsm.notepad.account.xml;

/**
 * 上传数据的结果bean
 */
public class UploadJsonObject {

    public String msg;
    public String callbackImgUrl;

    @Override
    public String toString() {
        return msg + "  " + callbackImgUrl;
    }

}
