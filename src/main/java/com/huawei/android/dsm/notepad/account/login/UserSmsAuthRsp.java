/*
 * Holds the fields of an SMS authentication reply: user id, tgc, result code, site id, mobile
 * phone and upToken. Each is a plain string set without checks. tgc has a setter but no getter, so
 * it is seen only through toString.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class UserSmsAuthRsp
{

    public UserSmsAuthRsp()
    {
    }

    public final String getUpToken()
    {
        return upToken;
    }

    public final void setUpToken(String value)
    {
        upToken = value;
    }

    public final String getUserID()
    {
        return userID;
    }

    public final void setUserID(String value)
    {
        userID = value;
    }

    public final String getResultCode()
    {
        return resultCode;
    }

    public final void setTgc(String value)
    {
        tgc = value;
    }

    public final String getSiteId()
    {
        return siteID;
    }

    public final void setResultCode(String value)
    {
        resultCode = value;
    }

    public final String getMobilePhone()
    {
        return mobilePhone;
    }

    public final void setSiteId(String value)
    {
        siteID = value;
    }

    public final void setMobilePhone(String value)
    {
        mobilePhone = value;
    }

    public final String toString()
    {
        // The label reads UserSMSAuthRsp, and every field, null or not, is printed in declaration
        // order.
        return (new StringBuilder("UserSMSAuthRsp [userID=")).append(userID).append(", tgc=").append(tgc).append(", resultCode=").append(resultCode).append(", siteID=").append(siteID).append(", mobilePhone=").append(mobilePhone).append(", upToken=").append(upToken).append("]").toString();
    }

    private String userID;
    private String tgc;
    private String resultCode;
    private String siteID;
    private String mobilePhone;
    private String upToken;
}
