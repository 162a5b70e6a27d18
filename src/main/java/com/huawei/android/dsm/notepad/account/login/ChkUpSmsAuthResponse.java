/*
 * Holds the fields parsed from the reply to the SMS-receipt check. The result code comes from an
 * attribute of the result element; existFlag, serialID, existCloudAccount and registerAppName come
 * from element text. ChkUpSmsAuthResponseHandler fills the object during parsing and returns it as
 * its result.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class ChkUpSmsAuthResponse
{
  private String existCloudAccount;
  private String existFlag;
  /**
   * Can only be read back through toString.
   */
  private String registerAppName;
  private String resultCode;
  private String serialId;

  public final String getExistCloudAccount()
  {
    return this.existCloudAccount;
  }

  public final String getExistFlag()
  {
    return this.existFlag;
  }

  public final String getResultCode()
  {
    return this.resultCode;
  }

  public final String getSerialId()
  {
    return this.serialId;
  }

  public final void setExistCloudAccount(String existCloudAccount)
  {
    this.existCloudAccount = existCloudAccount;
  }

  public final void setExistFlag(String existFlag)
  {
    this.existFlag = existFlag;
  }

  public final void setRegisterAppName(String registerAppName)
  {
    this.registerAppName = registerAppName;
  }

  public final void setResultCode(String resultCode)
  {
    this.resultCode = resultCode;
  }

  public final void setSerialId(String serialId)
  {
    this.serialId = serialId;
  }

  @Override
  public final String toString()
  {
    // One-line summary for logging; unset fields print as "null".
    return "ChkUpSMSAuthRsp [resultCode=" + this.resultCode + ", existFlag=" + this.existFlag + ", serialID=" + this.serialId + ", existCloudAccount=" + this.existCloudAccount + ", registerAppName=" + this.registerAppName + "]";
  }
}
