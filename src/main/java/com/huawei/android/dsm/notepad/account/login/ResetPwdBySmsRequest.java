/*
 * Describes an HTTPS POST that sets a new password for an account and device, carrying the
 * password AES-encrypted through CryptUtil. The body is a ResetPwdBySmsParams object rendered to
 * XML by AccountXmlBuilder and sent as UTF-8 bytes with an application/octet-stream Content-Type.
 * The reply is parsed by ResetPwdBySmsRspHandler, which keeps only the resultCode attribute of the
 * result element.
 */
package com.huawei.android.dsm.notepad.account.login;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public final class ResetPwdBySmsRequest extends SaxHttpHelper
{

    /**
     * account, deviceIdentifier and plainPassword are stored as given. The password is
     * encrypted only when the body is built.
     */
    public ResetPwdBySmsRequest(String account, String deviceIdentifier, String plainPassword)
    {
        userAccount = account;
        deviceId = deviceIdentifier;
        newPassword = plainPassword;
    }

    /**
     * 创建handler
     */
    protected final com.huawei.android.dsm.notepad.account.protocol.ResponseHandler createHandler()
    {
        return new ResetPwdBySmsRspHandler();
    }

    /**
     * 设置http连接参数
     */
    protected final void configureConnection(HttpURLConnection connection) throws ProtocolException
    {
        // Base settings are applied first, then the Content-Type header is added.
        super.configureConnection(connection);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
    }
    
    /**
     * 获取requesthook
     */
    protected final com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer createRequestHook()
    {
        return null;
    }
    
    /**
     * 获取http请求方法
     */
    protected final String getMethod()
    {
        return "POST";
    }
    
    /** 获取重定向的判断
     */
    protected final boolean isRedirectAllowed()
    {
        return true;
    }

    /**获取服务器参数内容
     */
    protected final byte[] getRequestBody()
    {
        byte body[];
        try
        {
        	//获取请求参数
            ResetPwdBySmsParams params = new ResetPwdBySmsParams();
            // Fixed values are message type 2, client type 12 and version 01.01. Only the account,
            // device id and password vary per instance.
            params.setMsgType("2");
            // Encryption runs on each call, so repeated calls rebuild the ciphertext from the
            // stored plain password.
            params.setNewPassword(CryptUtil.encryptToAESStr(newPassword, "AES_KEY_PLACEHOLDER"));
            params.setReqClientType("12");
            params.setUserAccount(userAccount);
            params.setDeviceId(deviceId);
            params.setVersion("01.01");
            String xml = AccountXmlBuilder.buildResetPwdBySmsReq(params);
            // Stays null when the builder returns null, and null is then returned.
            body = null;
            if (xml != null)
                body = xml.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            NotepadLogger.writeLog("ResetPwdBySMSHttpsHelper", "\u7F16\u7801\u5F02\u5E38");
            // Only reached if UTF-8 is unsupported, which the Java platform rules out. The base
            // class body is used instead.
            body = super.getRequestBody();
        }
        return body;
    }

    /** 判断是或否为https请求
     */
    protected final boolean isHttps()
    {
        return true;
    }

    private String userAccount;
    private String deviceId;
    private String newPassword;
}
