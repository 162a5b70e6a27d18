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

/**
 * POSTs an add-login-account request over HTTPS for the given user id. UserIdRspHandler parses the
 * reply.
 */
public final class AddLoginAcctHttpRequest extends SaxHttpHelper
{
  private String userId;

  public AddLoginAcctHttpRequest(String paramString)
  {
    this.userId = paramString;
  }

  @Override
  protected final void configureConnection(HttpURLConnection paramHttpURLConnection)
    throws ProtocolException
  {
    super.configureConnection(paramHttpURLConnection);
    // Set after the base setup, so this Content-Type replaces any value the base class set.
    paramHttpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
  }

  @Override
  protected final ResponseHandler createHandler()
  {
    return new UserIdRspHandler();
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
      AddLoginAcctRequest localAddLoginAcctRequest = new AddLoginAcctRequest();
      localAddLoginAcctRequest.setSmsReqType("0");
      localAddLoginAcctRequest.setReqClientType("12");
      localAddLoginAcctRequest.setUserId(this.userId);
      // The TGC is taken from stored user info when the body is built, not when this object is
      // made.
      localAddLoginAcctRequest.setTgc(UserInfoUtil.getUserInfo().getUserToken());
      localAddLoginAcctRequest.setVersion("01.01");
      String str = AccountXmlBuilder.buildAddLoginAcctReq(localAddLoginAcctRequest);
      // A null XML string yields a null body.
      arrayOfByte = str != null ? str.getBytes("UTF-8") : null;
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      NotepadLogger.writeLog("AddLoginAcctRequestHttpsHelper", "不支持的编码格式");
      // Java guarantees UTF-8, so this fallback to the base body is not expected to run.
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
