/*
 * Sets up the shared SAX HTTP helper to fetch SMS access codes. It sends an HTTPS POST with
 * redirects allowed, an octet-stream content type and a UTF-8 body from AccountXmlBuilder's
 * parameterless builder. An SmsAccessCodeHandler reads the reply into an SmsAccessCodeResponse.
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

public final class SmsAccessCodeRequest extends SaxHttpHelper {

    @Override
    protected RequestConfigurer createRequestHook() {
        // No request configurer is supplied for this call.
        return null;
    }
    
    @Override
	protected void configureConnection(HttpURLConnection conn) throws ProtocolException {
		super.configureConnection(conn);
		conn.setRequestProperty("Content-Type", "application/octet-stream");
	}
    @Override
	protected byte[] getRequestBody() {
		byte[] body = null;
		final String content;
		try {
			content = AccountXmlBuilder.buildGetUpSmsAccessCodeReq();
			// A null XML string leaves body null, and null is returned as is.
			if(content != null) {
				body =  content.getBytes("UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			NotepadLogger.writeLog("getUpSMSAccessCodeHttpsHelper", "编码异常");
			// If UTF-8 encoding fails, the base helper's own body is used instead.
			return super.getRequestBody();
		}
		return body;
	}
	@Override
	protected String getMethod() {
		return "POST";
	}
	@Override
	protected boolean isHttps() {
		return true;
	}
	@Override
	protected boolean isRedirectAllowed() {
		return true;
	}
	@Override
	protected ResponseHandler createHandler() {
		return new SmsAccessCodeHandler();
	}
}
