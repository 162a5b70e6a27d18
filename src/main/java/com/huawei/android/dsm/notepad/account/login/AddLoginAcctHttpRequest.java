/*
 * Sends the current user's token and a given user ID as a UTF-8 XML body in an HTTPS POST, with
 * redirects allowed. The reply is parsed by a UserIdRspHandler. The base class runs the exchange
 * and calls these overrides for the connection setup, the body, the method and the handler.
 */
package com.huawei.android.dsm.notepad.account.login;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

public final class AddLoginAcctHttpRequest extends SaxHttpHelper
{
  private String userId;

  public AddLoginAcctHttpRequest(String userId)
  {
    this.userId = userId;
  }

  @Override
  protected final void configureConnection(HttpURLConnection connection)
    throws ProtocolException
  {
    super.configureConnection(connection);
    // Set after the base configuration, so this Content-Type replaces any value the base class set
    // for the same header.
    connection.setRequestProperty("Content-Type", "application/octet-stream");
  }

  @Override
  protected final ResponseHandler createHandler()
  {
    return new UserIdRspHandler();
  }

  @Override
  protected final RequestConfigurer createRequestHook()
  {
    // Null means no extra request configuration step is applied.
    return null;
  }

  @Override
  protected final byte[] getRequestBody()
  {
    byte[] body;
    try
    {
      AddLoginAcctRequest request = new AddLoginAcctRequest();
      request.setSmsReqType("0");
      request.setReqClientType("12");
      request.setUserId(this.userId);
      request.setTgc(UserInfoUtil.getUserInfo().getUserToken());
      request.setVersion("01.01");
      String xml = AccountXmlBuilder.buildAddLoginAcctReq(request);
      // A null XML from the builder leaves the body null instead of throwing.
      body = xml != null ? xml.getBytes("UTF-8") : null;
    }
    catch (UnsupportedEncodingException e)
    {
      NotepadLogger.writeLog("AddLoginAcctRequestHttpsHelper", "不支持的编码格式");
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
