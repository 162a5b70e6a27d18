/*
 * Describes an HTTPS POST that sends the stored user's token, AES-encrypted through CryptUtil,
 * with device and client details for service token authentication. The instance keeps no state.
 * Every value is read or fixed when getRequestBody builds the ServiceTokenAuthParams, which
 * AccountXmlBuilder turns into XML sent as UTF-8. ServiceTokenAuthRspHandler parses the reply into
 * a ServiceTokenAuthRsp holding the result code and user id.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.os.Build;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.util.DeviceIdHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public final class ServiceTokenAuthRequest extends SaxHttpHelper
{

    public ServiceTokenAuthRequest()
    {
    }

    protected final ResponseHandler createHandler()
    {
        return new ServiceTokenAuthRspHandler();
    }

    protected final void configureConnection(HttpURLConnection httpurlconnection)
        throws ProtocolException
    {
        super.configureConnection(httpurlconnection);
        httpurlconnection.setRequestProperty("Content-Type", "application/octet-stream");
    }

    protected final RequestConfigurer createRequestHook()
    {
        return null;
    }

    protected final String getMethod()
    {
        return "POST";
    }

    protected final boolean isRedirectAllowed()
    {
        return true;
    }

    protected final byte[] getRequestBody()
    {
        byte body[];
        try
        {
            // Fixed values are user type 0, client version code 6000000, client type 12 and
            // version 01.01. The brand comes from Build.BRAND.
            ServiceTokenAuthParams params = new ServiceTokenAuthParams();
            params.setClientId(DeviceIdHelper.getDeviceId());
            params.setUserType(String.valueOf(0));
            params.setClientVersionCode("6000000");
            params.setReqClientType("12");
            params.setBrand(Build.BRAND);
            params.setAppId("APP_ID_PLACEHOLDER");
            // The token is read from UserInfoUtil at the moment the body is built, so it reflects
            // whatever user info is stored then.
            String encryptedToken = CryptUtil.encryptToAESStr(UserInfoUtil.getUserInfo().getUserToken(), "AES_KEY_PLACEHOLDER");
            params.setToken(encryptedToken);
            params.setVersion("01.01");
            String xml = AccountXmlBuilder.buildServiceTokenAuthReq(params);
            // Null XML from the builder yields a null body.
            body = null;
            if(xml != null){
            	body = xml.getBytes("UTF-8");
            }
        }
        catch (UnsupportedEncodingException e)
        {
            NotepadLogger.writeLog("ServiceTokenAuthRequestHttpsHelper", "\u7F16\u7801\u683C\u5F0F\u5F02\u5E38");
            // Every Java platform must support UTF-8, so this fallback to the base body is not
            // expected to run.
            body = super.getRequestBody();
        }
        return body;
    }

    protected final boolean isHttps()
    {
        return true;
    }
}
