/*
 * Carries the result code and user ID from an add-login-account reply, and gives a one-line
 * summary for logging.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class AddLoginAcctResponse
{
  private String resultCode;
  private String userId;
  private String version;

  public final String getResultCode()
  {
    return this.resultCode;
  }

  public final void setResultCode(String resultCode)
  {
    this.resultCode = resultCode;
  }

  public final void setUserId(String userId)
  {
    this.userId = userId;
  }

  @Override
  public final String toString()
  {
    // Fields appear in declared order, and a field that was never set prints as "null".
    return "AddLoginAcctReponse [resultCode=" + this.resultCode + ", userID=" + this.userId + ", version=" + this.version + "]";
  }
}
