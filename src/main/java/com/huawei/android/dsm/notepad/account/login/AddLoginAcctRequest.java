/*
 * Holds the five string fields of the add-login-account request. AddLoginAcctHttpRequest fills
 * them through the setters and hands the object to AccountXmlBuilder, which turns it into the
 * request XML.
 */
package com.huawei.android.dsm.notepad.account.login;

public final class AddLoginAcctRequest
{
  private String reqClientType;
  private String smsReqType;
  /**
   * Token value, filled from the current user's token just before the request XML is built.
   */
  private String tgc;
  private String userId;
  private String version;

  public final String getTgc()
  {
    return this.tgc;
  }

  public final void setVersion(String version)
  {
    this.version = version;
  }

  public final String getReqClientType()
  {
    return this.reqClientType;
  }

  public final void setTgc(String tgc)
  {
    this.tgc = tgc;
  }

  public final String getSmsReqType()
  {
    return this.smsReqType;
  }

  public final void setReqClientType(String reqClientType)
  {
    this.reqClientType = reqClientType;
  }

  public final String getUserId()
  {
    return this.userId;
  }

  public final void setSmsReqType(String smsReqType)
  {
    this.smsReqType = smsReqType;
  }

  public final void setUserId(String userId)
  {
    this.userId = userId;
  }
}
