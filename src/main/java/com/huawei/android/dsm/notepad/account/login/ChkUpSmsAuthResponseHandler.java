/*
 * Fills a ChkUpSmsAuthResponse as SAX callbacks arrive. startElement records the element name and
 * reads the result code attribute. characters stores non-blank text into the field whose name
 * matches. getResult logs the object and returns it.
 */
package com.huawei.android.dsm.notepad.account.login;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class ChkUpSmsAuthResponseHandler extends ResponseHandler
{
  /**
   * Not cleared when an element ends, so it keeps the last opened element's name until the next
   * element starts.
   */
  private String currentTag;
  private ChkUpSmsAuthResponse response = new ChkUpSmsAuthResponse();

  @Override
  public final void characters(char[] ch, int start, int length)
  {
    String text = new String(ch, start, length);
    // Whitespace-only text, such as line breaks after a closing tag, is dropped so it cannot
    // overwrite a value already stored.
    if (text.trim().length() != 0)
    {
      if ("existFlag".equalsIgnoreCase(this.currentTag))
        this.response.setExistFlag(text);
      if ("serialID".equalsIgnoreCase(this.currentTag))
        this.response.setSerialId(text);
      if ("existCloudAccount".equalsIgnoreCase(this.currentTag))
        this.response.setExistCloudAccount(text);
      if ("registerAppName".equalsIgnoreCase(this.currentTag))
        this.response.setRegisterAppName(text);
    }
  }

  @Override
  public final void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    super.endElement(uri, localName, qName);
  }

  @Override
  public final Object getResult()
  {
    NotepadLogger.writeLog("jdoe", "查询服务器是否收到短信返回的xml内容解析==" + this.response.toString());
    return this.response;
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    this.currentTag = localName;
    // This name match is case-sensitive, unlike the text fields, which match names ignoring case.
    if ("result".equals(this.currentTag))
      this.response.setResultCode(attributes.getValue("resultCode"));
  }
}
