/*
 * Holds the result code and user id that ServiceTokenAuthRspHandler extracts from the reply.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class ServiceTokenAuthRsp
{

    public ServiceTokenAuthRsp()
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

    /**
     * userID has no getter and is exposed only through toString.
     */
    public final void setUserID(String userId)
    {
    	this.userID = userId;
    }
    
    public final String toString()
    {
        return (new StringBuilder("ServiceTokenAuthRsp [resultCode=")).append(resultCode).append(", userID=").append(userID).append("]").toString();
    }

    private String resultCode;
    private String userID;
}
