/*
 * Asks the server, by HTTPS POST, whether it has received the SMS sent from this device. The reply
 * is parsed by ChkUpSmsAuthResponseHandler into a ChkUpSmsAuthResponse. The base class runs the
 * exchange and calls these overrides for the connection setup, the body, the method and the
 * handler.
 */
package com.huawei.android.dsm.notepad.account.login;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.util.DeviceIdHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class ChkUpSmsAuthHttpRequest extends SaxHttpHelper
{
  @Override
  protected final void configureConnection(HttpURLConnection connection)
    throws ProtocolException
  {
    super.configureConnection(connection);
    // Set after the base configuration, so this Content-Type replaces any value the base class set
    // for it.
    connection.setRequestProperty("Content-Type", "application/octet-stream");
  }

  @Override
  protected final ResponseHandler createHandler()
  {
    return new ChkUpSmsAuthResponseHandler();
  }

  @Override
  protected final RequestConfigurer createRequestHook()
  {
    return null;
  }

  @Override
  protected final byte[] getRequestBody()
  {
    byte[] body;
    try
    {
      StringBuffer xml = new StringBuffer();
      // The XML is assembled by hand. Only the device ID varies between calls; every other element
      // value is fixed.
      xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
      xml.append("<ChkUpSMSAuthReq>\n");
      xml.append("<version>01.01</version>\n");
      xml.append("<deviceId>").append(DeviceIdHelper.getDeviceId()).append("</deviceId>\n");
      xml.append("<smsReqType>2</smsReqType>\n");
      xml.append("<appId>APP_ID_PLACEHOLDER</appId>\n");
      xml.append("<reqClientType>12</reqClientType>\n");
      xml.append("</ChkUpSMSAuthReq>");
      // The full request XML, device ID included, is written to the log.
      NotepadLogger.writeLog("jdoe", "查询服务器是否收到发出去的短信的请求xml==" + xml.toString());
      body = xml.toString().getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      NotepadLogger.writeLog("getUpSMSAccessCodeHttpsHelper", "编码格式异常");
      // If UTF-8 encoding fails, the base class's default body is sent instead.
      body = super.getRequestBody();
    }
    return body;
  }

  @Override
  protected final String getMethod()
  {
    return "POST";
  }

  @Override
  protected final boolean isHttps()
  {
    return true;
  }

  @Override
  protected final boolean isRedirectAllowed()
  {
    return true;
  }
}
