/*
 * Holds the msg, returnCode and dsmId values of a verification-code reply in public fields.
 */
package com.huawei.android.dsm.notepad.account.register;

/**
 * Javabean对象，对应验证码请求返回的Json内容。
 */
public class VerifiCodeJsonObject {
    /**
     * 返回提示
     */
    public String msg;

    /**
     * 返回码
     */
    public String returnCode;

    /**
     * DSM账号标识
     */
    public String dsmId;

    /**
     * @Title: toString 拼接对象的几个成员变量
     */
    @Override
    public String toString() {
        // Fields are joined with single spaces, and a null field prints as "null", as in "ok 0
        // null".
        return msg + " " + returnCode + " " + dsmId;
    }
}
