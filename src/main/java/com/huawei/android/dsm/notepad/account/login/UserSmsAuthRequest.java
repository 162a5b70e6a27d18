/*
 * Describes an HTTPS POST that authenticates an account by password and device, collecting
 * account, device and client details into a UserSmsAuthParams. AccountXmlBuilder turns those
 * params into XML sent as UTF-8 with a text/xml Content-Type, where the other requests in this
 * package send application/octet-stream. UserSmsAuthRspHandler parses the reply. Device values are
 * read from DsmApp.getCurrentContext() each time the body is built, so they reflect the device
 * state at that moment.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.os.Build;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.DeviceIdHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public final class UserSmsAuthRequest extends SaxHttpHelper
{
    /**
     * account, deviceIdentifier and plainPassword are stored as given. The password is encrypted only
     * when the body is built.
     */
    public UserSmsAuthRequest(String account, String deviceIdentifier, String plainPassword) // 构造方法
    {
        userAccount = account;
        deviceId = deviceIdentifier;
        password = plainPassword;
    }

    @Override
	protected final ResponseHandler createHandler()// 创建handler
    {
        return new UserSmsAuthRspHandler();
    }

    // http   Content-Type类型设置
    @Override
	protected final void configureConnection(HttpURLConnection connection)
        throws ProtocolException
    {
        // Base settings are applied first, then the text/xml Content-Type.
        super.configureConnection(connection);
        connection.setRequestProperty("Content-Type", "text/xml");
    }

    protected final RequestConfigurer createRequestHook()
    {
        return null;
    }

    @Override
    protected final String getMethod() // http提交的方法 POST. 
    {
        return "POST";
    }
 
    @Override
	protected final boolean isRedirectAllowed()
    {
        return true;
    }

    //是否https请求
    @Override
	protected final boolean isHttps()
    {
        return true;
    }

    // 获取参数字节流，供http请求；
    @Override
	protected final byte[] getRequestBody() {
    	  byte body[];
          try
          {
              UserSmsAuthParams params = new UserSmsAuthParams();
              // Fixed values are version 01.01, account type 1, client type 12, user type 0 and
              // client version code 6000000.
              params.setVersion("01.01");
              params.setUserAccount(userAccount);
              params.setDeviceId(deviceId);
              params.setAccountType("1");
              params.setAppId("APP_ID_PLACEHOLDER");
              // The plain password is encrypted on every call, and only the ciphertext reaches the
              // params.
              String encryptedPassword = CryptUtil.encryptToAESStr(password, "AES_KEY_PLACEHOLDER");
              params.setEncryptedPassword(encryptedPassword);
              // Called with the current app context; the returned value goes into the imei field
              // as is.
              String imei = NotepadUtils.getMhid(DsmApp.getCurrentContext());
              params.setImei(imei);
              String macAddress = NotepadUtils.getUuid(DsmApp.getCurrentContext());
              params.setMacAddress(macAddress);
              params.setBrand(Build.BRAND);
              params.setReqClientType("12");
              // Prefixes the release string, so release 9 gives "android 9".
              params.setOsVersion((new StringBuilder("android ")).append(Build.VERSION.RELEASE).toString());
              params.setUserType(String.valueOf(0));
              // The constructor's deviceId and this DeviceIdHelper value fill separate fields.
              params.setClientId(DeviceIdHelper.getDeviceId());
              params.setClientVersionCode("6000000");
              // Without a SIM, deviceSerial is left null.
              if (NotepadUtils.hasSim(DsmApp.getCurrentContext()))
              {
                  params.setDeviceSerial(NotepadUtils.getSubscriberPrefix(DsmApp.getCurrentContext()));
              }
              String xml = AccountXmlBuilder.buildUserSmsAuthReq(params);
              // Null XML from the builder yields a null body.
              body = null;
              if (xml != null)
              {
                  body = xml.getBytes("UTF-8");
              }
          }
          catch (UnsupportedEncodingException e)
          {
              NotepadLogger.writeLog("UserSMSAuthReqHttpsHelper", "\u7F16\u7801\u683C\u5F0F\u5F02\u5E38");
              // UTF-8 is required on every Java platform, so this fallback to the base body is not
              // expected to run.
              body = super.getRequestBody();
          }
          return body;
	} 

    private String userAccount;
    private String deviceId;
    private String password;
}
