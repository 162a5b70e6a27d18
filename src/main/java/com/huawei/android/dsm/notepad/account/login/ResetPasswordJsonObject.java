/*
 * Holds a msg and a returnCode; toString joins them with one space.
 */
package com.huawei.android.dsm.notepad.account.login;

public class ResetPasswordJsonObject {
    public String msg;
    public String returnCode;

    @Override
    public String toString() {
        return msg + " " + returnCode;
    }
}
