/*
 * Supplies the SaxHttpHelper hooks for an account-registration call: HTTPS, POST, redirects
 * allowed, an application/octet-stream body and a DownLinkRegisterHandler to parse the reply. The
 * body is a RegisterRequestData filled from the constructor's account, password and auth code,
 * turned into XML by AccountXmlBuilder and encoded as UTF-8.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.os.Build;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.protocol.DownLinkRegisterHandler;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Locale;

/**
 * @Description: 注册请求的HTTPS助手类
 */

public final class RegisterRequest extends SaxHttpHelper {

    private String authCode;
    private String userAccount;
    private String password;

    public RegisterRequest(String userAccount, String password, String verifCode) {
        this.userAccount = userAccount;
        this.password = password;
        this.authCode = verifCode;
    }

    @Override
    protected final RequestConfigurer createRequestHook() {
        return null;
    }

    @Override
    protected final boolean isHttps() {
        return true;
    }

    @Override
    protected final ResponseHandler createHandler() {
        return new DownLinkRegisterHandler();
    }

    @Override
    protected final String getMethod() {
        return "POST";
    }

    /**
     * @Title: configureConnection 设置URL请求的头
     */
    @Override
    protected final void configureConnection(HttpURLConnection conn) throws ProtocolException {
        // Base connection settings are applied first, then the content type is set on top of them.
        super.configureConnection(conn);
        // 设置HTTP的内容类型
        conn.setRequestProperty("Content-Type", "application/octet-stream");
    }

    /**
     * @Title: getRequestBody 获取请求的报文的POST内容
     */
    @Override
    protected final byte[] getRequestBody() {
        byte[] body = null;
        try {
            RegisterRequestData request = new RegisterRequestData();
            // Fixed protocol values are version "01.01", client type "12" and account type "2".
            // The account and auth code come from the constructor.
            request.setVersion("01.01");
            request.setReqClientType("12");
            // 账号类型
            request.setAccountType("2");
            request.setAuthCode(authCode);
            // For example "android 4.4.2" on a device reporting that release.
            request.setOsVersion("android " + Build.VERSION.RELEASE);
            // 用户账号
            request.setUserAccount(userAccount);
            // 用户的密码
            request.setPassword(CryptUtil.encryptToAESStr(password, "<AES_KEY_PLACEHOLDER>"));
            // The language code of the default locale, such as "zh" or "en".
            request.setLanguage(Locale.getDefault().getLanguage());
            // If the builder returns null, the body stays null and null is returned.
            String body_String = AccountXmlBuilder.buildRegisterCloudAccountReq(request);
            // 编码转换成UTF-8
            body = (body_String != null ? body_String.getBytes("UTF-8") : null);
        } catch (UnsupportedEncodingException e) {
            NotepadLogger.writeLog("DownLinkRegisterHttpsHelper", "编码格式错误");
            // On an encoding failure, the base class's request body is returned instead.
            return super.getRequestBody();
        }
        return body;
    }

    /**
     * @Title: isRedirectAllowed 判断URL请求是否允许重定向
     */
    @Override
    protected final boolean isRedirectAllowed() {
        return true;
    }

}
