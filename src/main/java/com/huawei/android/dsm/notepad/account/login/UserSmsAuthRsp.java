package com.huawei.android.dsm.notepad.account.login;

/**
 * Parsed login reply: user id, tgc, result code, site id, phone and upToken. Each field stays null
 * until its setter runs.
 */
public final class UserSmsAuthRsp
{

    public UserSmsAuthRsp()
    {
    }

    public final String getUpToken()
    {
        return upToken;
    }

    public final void setUpToken(String s)
    {
        upToken = s;
    }

    public final String getUserID()
    {
        return userID;
    }

    public final void setUserID(String s)
    {
        userID = s;
    }

    public final String getResultCode()
    {
        return resultCode;
    }

    /**
     * tgc has a setter but no getter. toString is its only reader here.
     */
    public final void setTgc(String s)
    {
        tgc = s;
    }

    public final String getSiteId()
    {
        return siteID;
    }

    public final void setResultCode(String s)
    {
        resultCode = s;
    }

    public final String getMobilePhone()
    {
        return mobilePhone;
    }

    public final void setSiteId(String s)
    {
        siteID = s;
    }

    public final void setMobilePhone(String s)
    {
        mobilePhone = s;
    }

    /**
     * Prints every field, including tgc and upToken, for logging.
     */
    public final String toString()
    {
        return (new StringBuilder("UserSMSAuthRsp [userID=")).append(userID).append(", tgc=").append(tgc).append(", resultCode=").append(resultCode).append(", siteID=").append(siteID).append(", mobilePhone=").append(mobilePhone).append(", upToken=").append(upToken).append("]").toString();
    }

    private String userID;
    private String tgc;
    private String resultCode;
    private String siteID;
    private String mobilePhone;
    private String upToken;
}
