/*
 * Holds the single result code that ResetPwdBySmsRspHandler reads from the reply's result element.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class ResetPwdBySmsRsp
{

    public ResetPwdBySmsRsp()
    {
    }

    public final String getResultCode()
    {
        return resultCode;
    }

    public final void setResultCode(String value)
    {
        resultCode = value;
    }

    private String resultCode;
}
