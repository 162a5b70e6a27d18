/*
 * Holds the result code and description parsed from a server response, both starting as empty
 * strings; SettingInfoActivity compares the code with "00000000" to detect success.
 */
package com.huawei.android.dsm.notepad.account.register;

public class SimpleResult {

    private String mResultCode = "";

    private String mResultDesc = "";

    public String getmResultCode() {
        return mResultCode;
    }

    public void setmResultCode(String mResultCode) {
        this.mResultCode = mResultCode;
    }

    public String getmResultDesc() {
        return mResultDesc;
    }

    public void setmResultDesc(String mResultDesc) {
        this.mResultDesc = mResultDesc;
    }
}
