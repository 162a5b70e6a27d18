package com.huawei.android.dsm.notepad.account.login;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * Fills one ChkUpSmsAuthResponse from SAX events.
 */
public final class ChkUpSmsAuthResponseHandler extends ResponseHandler
{
  private String currentTag;
  private ChkUpSmsAuthResponse response = new ChkUpSmsAuthResponse();

  @Override
  public final void characters(char[] paramArrayOfChar, int paramInt1, int paramInt2)
  {
    String str = new String(paramArrayOfChar, paramInt1, paramInt2);
    if (str.trim().length() != 0)
    {
      // These are separate ifs, but only one tag can match at a time. Whitespace-only text is
      // ignored.
      if ("existFlag".equalsIgnoreCase(this.currentTag))
        this.response.setExistFlag(str);
      if ("serialID".equalsIgnoreCase(this.currentTag))
        this.response.setSerialId(str);
      if ("existCloudAccount".equalsIgnoreCase(this.currentTag))
        this.response.setExistCloudAccount(str);
      if ("registerAppName".equalsIgnoreCase(this.currentTag))
        this.response.setRegisterAppName(str);
    }
  }

  /**
   * currentTag is not reset here, so non-blank text after a closing tag still goes to the last
   * opened field.
   */
  @Override
  public final void endElement(String paramString1, String paramString2, String paramString3)
    throws SAXException
  {
    super.endElement(paramString1, paramString2, paramString3);
  }

  @Override
  public final Object getResult()
  {
    NotepadLogger.writeLog("jdoe", "查询服务器是否收到短信返回的xml内容解析==" + this.response.toString());
    return this.response;
  }

  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
  {
    this.currentTag = paramString2;
    // Compared case-sensitively, unlike the text tags. The code comes from the resultCode
    // attribute.
    if ("result".equals(this.currentTag))
      this.response.setResultCode(paramAttributes.getValue("resultCode"));
  }
}
