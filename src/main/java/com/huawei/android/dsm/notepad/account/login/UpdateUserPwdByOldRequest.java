/*
 * Plain holder for the fields of a change-password-by-old-password request. GetSmsAuthCodeRequest
 * fills it and passes it to AccountXmlBuilder.buildUpdateUserPwdByOldReq. version has a setter but
 * no getter, and every unset field stays null.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class UpdateUserPwdByOldRequest
{

    public UpdateUserPwdByOldRequest()
    {
    }

    public final String getReqSource()
    {
        return reqSource;
    }

    /**
     * GetSmsAuthCodeRequest passes its constructor's reqSource through unchanged.
     */
    public final void setReqSource(String value)
    {
        reqSource = value;
    }

    public final String getUserAccount()
    {
        return userAccount;
    }

    public final void setVersion(String value)
    {
        version = value;
    }

    public final String getOldPassword()
    {
        return oldPassword;
    }

    public final void setUserAccount(String value)
    {
        userAccount = value;
    }

    public final String getNewPassword()
    {
        return newPassword;
    }

    /**
     * Both password setters receive AES-encrypted strings from GetSmsAuthCodeRequest, not plain
     * text.
     */
    public final void setOldPassword(String value)
    {
        oldPassword = value;
    }

    public final String getReqClientType()
    {
        return reqClientType;
    }

    public final void setNewPassword(String value)
    {
        newPassword = value;
    }

    /**
     * Set to "12" by GetSmsAuthCodeRequest.
     */
    public final void setReqClientType(String value)
    {
        reqClientType = value;
    }

    public final String toString()
    {
        return (new StringBuilder("UpdateUserPwdByOldRequest [version=")).append(version).append(", userAccount=").append(userAccount).append(", oldPassword=").append(oldPassword).append(", newPassword=").append(newPassword).append(", reqClientType=").append(reqClientType).append("]").toString();
    }

    private String version;
    private String userAccount;
    private String oldPassword;
    private String newPassword;
    private String reqClientType;
    private String reqSource;
}
