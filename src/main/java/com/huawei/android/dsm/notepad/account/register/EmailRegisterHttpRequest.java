/*
 * Builds the HTTPS POST that registers an account by email, supplying the hooks SaxHttpHelper asks
 * for. Redirects are allowed, a DownLinkRegisterHandler parses the reply and no request hook is
 * set. The body is an XML document from AccountXmlBuilder, sent as UTF-8 bytes with an
 * octet-stream content type. The account and typed password are kept from construction until
 * getRequestBody encrypts the password and assembles the request.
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

public final class EmailRegisterHttpRequest extends SaxHttpHelper {
    private String userAccount;
    private String password;

    public EmailRegisterHttpRequest(String userAccount, String password) {
        this.userAccount = userAccount;
        this.password = password;
    }

    @Override
    protected final boolean isHttps() {
        return true;
    }

    @Override
    protected final boolean isRedirectAllowed() {
        return true;
    }
    
    @Override
    protected final ResponseHandler createHandler() {
        return new DownLinkRegisterHandler();
    }

    @Override
    protected final RequestConfigurer createRequestHook() {
        // Returns null, so this request supplies no extra RequestConfigurer.
        return null;
    }

    @Override
    protected final byte[] getRequestBody() {
        // Stays null if the builder returns null, so the caller can receive a null body.
        byte[] object = null;

        try {
            EmailRegisterRequest registerRequest = new EmailRegisterRequest();
            registerRequest.setUserAccount(userAccount);
            // Only the AES-encrypted string from CryptUtil goes into the request, not the typed
            // password.
            registerRequest.setPassword(CryptUtil.encryptToAESStr(password, "AES_KEY_PLACEHOLDER"));
            // Uses the language code of the device default locale, for example "en".
            registerRequest.setLanguageCode(Locale.getDefault().getLanguage());
            registerRequest.setAccountType("1");
            registerRequest.setOsVersion("android " + Build.VERSION.RELEASE);
            registerRequest.setAppVersion("12");
            String requestString = AccountXmlBuilder.buildRegisterCloudAccountReq(registerRequest);
            if (requestString != null)
                object = requestString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            NotepadLogger.writeLog("jdoe", "编码异常错误");
            // If UTF-8 is reported unsupported, the error is logged and the base class's default
            // body is used instead.
            return super.getRequestBody();
        }
        return object;
    }

    @Override
    protected final String getMethod() {
        return "POST";
    }

    @Override
    protected final void configureConnection(HttpURLConnection connection) throws ProtocolException {
        super.configureConnection(connection);
        // Set after the base configuration so that this Content-Type replaces any value the base
        // class may have set.
        connection.setRequestProperty("Content-Type", "application/octet-stream");
    }
}
