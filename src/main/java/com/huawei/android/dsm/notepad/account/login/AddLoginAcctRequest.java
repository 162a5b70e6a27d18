package com.huawei.android.dsm.notepad.account.login;

/**
 * Holds the field values that AccountXmlBuilder writes into the add-login-account XML.
 * AddLoginAcctHttpRequest sets every field before building. No value is checked.
 */
public final class AddLoginAcctRequest
{
  private String reqClientType;
  private String smsReqType;
  private String tgc;
  private String userId;
  private String version;

  public final String getTgc()
  {
    return this.tgc;
  }

  public final void setVersion(String paramString)
  {
    this.version = paramString;
  }

  public final String getReqClientType()
  {
    return this.reqClientType;
  }

  public final void setTgc(String paramString)
  {
    this.tgc = paramString;
  }

  public final String getSmsReqType()
  {
    return this.smsReqType;
  }

  public final void setReqClientType(String paramString)
  {
    this.reqClientType = paramString;
  }

  public final String getUserId()
  {
    return this.userId;
  }

  public final void setSmsReqType(String paramString)
  {
    this.smsReqType = paramString;
  }

  public final void setUserId(String paramString)
  {
    this.userId = paramString;
  }
}
