package com.huawei.android.dsm.notepad.account.login;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.util.DeviceIdHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * Asks the server whether it received the uplink SMS from this device. Only the device id varies
 * in the body.
 */
public final class ChkUpSmsAuthHttpRequest extends SaxHttpHelper
{
  @Override
  protected final void configureConnection(HttpURLConnection paramHttpURLConnection)
    throws ProtocolException
  {
    super.configureConnection(paramHttpURLConnection);
    paramHttpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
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
    byte[] arrayOfByte;
    try
    {
      StringBuffer localStringBuffer = new StringBuffer();
      localStringBuffer.append("<?xml version='1.0' encoding='utf-8'?>\n");
      localStringBuffer.append("<ChkUpSMSAuthReq>\n");
      localStringBuffer.append("<version>01.01</version>\n");
      localStringBuffer.append("<deviceId>").append(DeviceIdHelper.getDeviceId()).append("</deviceId>\n");
      localStringBuffer.append("<smsReqType>2</smsReqType>\n");
      localStringBuffer.append("<appId>APP_ID_PLACEHOLDER</appId>\n");
      localStringBuffer.append("<reqClientType>12</reqClientType>\n");
      localStringBuffer.append("</ChkUpSMSAuthReq>");
      // The full request XML, including the device id, is written to the log.
      NotepadLogger.writeLog("jdoe", "查询服务器是否收到发出去的短信的请求xml==" + localStringBuffer.toString());
      // Encoded as UTF-8 to match the encoding declared in the XML prolog.
      arrayOfByte = localStringBuffer.toString().getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      NotepadLogger.writeLog("getUpSMSAccessCodeHttpsHelper", "编码格式异常");
      // Java guarantees UTF-8, so this fallback is not expected to run.
      arrayOfByte = super.getRequestBody();
    }
    return arrayOfByte;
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
