/*
 * Builds a UserSmsAuthRsp from SAX callbacks. startElement records the element name, clears the
 * text buffer and reads the result code attribute. characters collects the text and stores it into
 * the field whose name matches. getResult returns the object.
 */
package com.huawei.android.dsm.notepad.account.login;

import org.xml.sax.Attributes;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class UserSmsAuthRspHandler extends ResponseHandler
{
  private String currentTag;
  private UserSmsAuthRsp response = new UserSmsAuthRsp();
  private final StringBuilder text = new StringBuilder();

  @Override
  public final Object getResult() {
    NotepadLogger.writeLog("UserSMSAuthRspHandler", "上行短信设置密码以后解析xml");
    return this.response;
  }

  @Override
  public final void characters(char[] ch, int start, int length)
  {
    // Text split over several calls is rebuilt here. For example, chunks "ab" then "cd" store "ab"
    // first and then "abcd", so the field ends up with the whole value.
    this.text.append(ch, start, length);
    String value = this.text.toString();
    if (value.trim().length() != 0)
    {
      if ("userID".equalsIgnoreCase(this.currentTag))
        this.response.setUserID(value);
      else if ("TGC".equalsIgnoreCase(this.currentTag))
        this.response.setTgc(value);
      else if ("siteID".equalsIgnoreCase(this.currentTag))
        this.response.setSiteId(value);
      else if ("mobilePhone".equalsIgnoreCase(this.currentTag))
        this.response.setMobilePhone(value);
      else if ("ServiceToken".equalsIgnoreCase(this.currentTag))
        this.response.setUpToken(value);
    }
  }

  @Override
  public final void endElement(String uri, String localName, String qName)
  {
    // Resetting the tag means whitespace after a closing tag matches no field.
    this.currentTag = "default";
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    this.currentTag = localName;
    this.text.setLength(0);
    if ("result".equals(this.currentTag))
      this.response.setResultCode(attributes.getValue("resultCode"));
  }
}
