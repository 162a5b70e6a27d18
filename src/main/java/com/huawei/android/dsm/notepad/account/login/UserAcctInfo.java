/*
 * Pairs an account type with an account value, each a free string with no checks, and prints both
 * through toString. Unset fields print as null.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class UserAcctInfo
{
    
    public UserAcctInfo()
    {
    }

    public final String getAccountType()
    {
        return accountType;
    }

    public final void setAccountType(String value)
    {
        accountType = value;
    }

    public final String getUserAccount()
    {
        return userAccount;
    }

    public final void setUserAccount(String value)
    {
        userAccount = value;
    }

    public final String toString()
    {
        return (new StringBuilder("UserAcctInfo [accountType=")).append(accountType).append(", userAccount=").append(userAccount).append("]").toString();
    }

    private String accountType;
    private String userAccount;
}
