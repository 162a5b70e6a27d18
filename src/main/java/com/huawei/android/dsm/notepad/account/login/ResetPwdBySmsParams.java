/*
 * Plain holder for the six string fields of a reset-password-by-SMS request, filled by
 * ResetPwdBySmsRequest and passed to AccountXmlBuilder.buildResetPwdBySmsReq. It performs no
 * checks, and any field left unset stays null.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class ResetPwdBySmsParams
{

    public ResetPwdBySmsParams()
    {
    }

    public final String getVersion()
    {
        return version;
    }

    public final void setVersion(String value)
    {
        version = value;
    }

    /**
     * ResetPwdBySmsRequest sets this to "2".
     */
    public final String getMsgType()
    {
        return msgType;
    }

    public final void setMsgType(String value)
    {
        msgType = value;
    }

    public final String getDeviceId()
    {
        return deviceId;
    }

    public final void setDeviceId(String value)
    {
        deviceId = value;
    }

    public final String getNewPassword()
    {
        return newPassword;
    }

    /**
     * ResetPwdBySmsRequest stores the AES-encrypted password string here, not the plain text.
     */
    public final void setNewPassword(String value)
    {
        newPassword = value;
    }

    public final String getUserAccount()
    {
        return userAccount;
    }

    public final void setUserAccount(String value)
    {
        userAccount = value;
    }

    public final String getReqClientType()
    {
        return reqClientType;
    }

    /**
     * Set to "12" by ResetPwdBySmsRequest.
     */
    public final void setReqClientType(String value)
    {
        reqClientType = value;
    }

    private String version;
    private String msgType;
    private String deviceId;
    private String newPassword;
    private String userAccount;
    private String reqClientType;
}
