/*
 * Holds a result code and a user id. Only the result code has a getter; the user id is readable
 * only through toString, whose label reads UpdateUserPwdByOldRep.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class UpdateUserPwdByOldResponse
{

    public UpdateUserPwdByOldResponse()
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

    public final void setUserId(String value)
    {
        userId = value;
    }

    public final String toString()
    {
        return (new StringBuilder("UpdateUserPwdByOldRep [resultCode=")).append(resultCode).append(", userId=").append(userId).append("]").toString();
    }

    private String resultCode;
    private String userId;
}
