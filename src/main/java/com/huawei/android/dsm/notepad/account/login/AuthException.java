/*
 * Checked exception type that carries no message, cause or extra data.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class AuthException extends Exception
{

    public AuthException()
    {
    }
}
