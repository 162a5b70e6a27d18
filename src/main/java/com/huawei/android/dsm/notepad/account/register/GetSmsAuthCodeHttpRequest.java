/*
 * Builds the HTTPS POST that requests an SMS verification code for a phone number, plugged into
 * SaxHttpHelper the same way as the email registration request. Redirects are allowed, an
 * SmsAuthCodeHandler parses the reply and no request hook is set. The body is UTF-8 XML from
 * AccountXmlBuilder, sent as octet-stream. The phone number and request type given to the
 * constructor are used when getRequestBody assembles a GetSmsAuthCodeRequest.
 */
package com.huawei.android.dsm.notepad.account.register;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.account.protocol.SmsAuthCodeHandler;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Locale;

public final class GetSmsAuthCodeHttpRequest extends SaxHttpHelper {
    private String mobilePhone;
    /**
     * Passed straight through as smsReqType; PhoneNumCodeRequestThread supplies "4".
     */
    private String requestType;

    public GetSmsAuthCodeHttpRequest(String mobilePhone, String requestType) {
        this.mobilePhone = mobilePhone;
        this.requestType = requestType;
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
        return new SmsAuthCodeHandler();
    }

    @Override
    protected final RequestConfigurer createRequestHook() {
        return null;
    }

    @Override
    protected final byte[] getRequestBody() {
        // Stays null if the builder returns null.
        byte[] object = null;

        try {
            GetSmsAuthCodeRequest request = new GetSmsAuthCodeRequest();
            request.setVersion("01.01");
            request.setReqClientType("12");
            request.setAccountType("2");
            request.setLanguageCode(Locale.getDefault().getLanguage());
            request.setMobilePhone(mobilePhone);
            request.setSmsReqType(requestType);
            // The phone number doubles as the user account, so both fields carry the same string.
            request.setUserAccount(mobilePhone);
            // The verify code is the MD5 hex digest of the phone number followed by ":Realm". For
            // the number 12345, the hashed input is "12345:Realm".
            request.setVerifyCode(CryptUtil.getMD5HexString(mobilePhone + ":Realm"));
            String requestString = AccountXmlBuilder.buildSmsAuthCodeReq(request);
            if (requestString != null) 
                object = requestString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            NotepadLogger.writeLog("GetSMSAuthCodeRequestHttpsHelper", "编码格式错误");
            // If UTF-8 is reported unsupported, the error is logged and the base class's default
            // body is returned.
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
        // Set after the base configuration so that this Content-Type replaces any value set there.
        connection.setRequestProperty("Content-Type", "application/octet-stream");
    }
}
