/*
 * Configures the shared SAX HTTP helper for a login call. It sends an HTTPS POST with redirects
 * allowed and an octet-stream body holding the XML from AccountXmlBuilder, and it reads the reply
 * with LoginAuthResponseParser. The constructor only stores the account, type, password and
 * context. The request body is built only when the helper asks for it, from those values plus
 * device data read at that moment.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.content.Context;

import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.protocol.LoginAuthRequest;
import com.huawei.android.dsm.notepad.account.protocol.LoginAuthResponseParser;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.util.DeviceIdHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public final class LoginRequest extends SaxHttpHelper {

	private String accountName;
	private String accountType;
	private String password;
	private Context context;
	
	public LoginRequest(String accountName, String accountType, String password, Context context) {
		this.accountName = accountName;
		this.accountType = accountType;
		this.password = password;
		this.context = context;
	}

	@Override
	protected void configureConnection(HttpURLConnection conn) throws ProtocolException {
		super.configureConnection(conn);
		// 设置发送的请求体为字节流
		conn.setRequestProperty("Content-Type", "application/octet-stream");
	}

	@Override
	protected ResponseHandler createHandler() {
		return new LoginAuthResponseParser();
	}


	@Override
	protected boolean isHttps() {
		return true;
	}

	@Override
	protected RequestConfigurer createRequestHook() {
		// No request configurer is supplied for this call.
		return null;
	}

	@Override
	protected byte[] getRequestBody() {
		byte[] body = null;
		final String content;
		try {
			final LoginAuthRequest req = new LoginAuthRequest();
			req.setVersion("01.01");
			req.setAccountType(accountType);
			req.setUserAccount(accountName);
			req.setIfGetDeviceInfoList("0");
			// The password is placed in the request only in the AES-encrypted form that CryptUtil
			// produces.
			req.setPassword(CryptUtil.encryptToAESStr(password, "AES_KEY_16_CHARS"));
			req.setDeviceType(String.valueOf(0));
			req.setDeviceId(DeviceIdHelper.getDeviceId());
			// A device id of six zeros is sent as the literal text NULL.
			if (req.getDeviceId().equals("000000"))
				req.setDeviceId("NULL");
			req.setOsVersion(NotepadUtils.getMhid(context));
			req.setLanguage(NotepadUtils.getUuid(context));
			req.setTerminalType(android.os.Build.BRAND);
			req.setReqClientType("12");
			req.setAppVersion("android " + android.os.Build.VERSION.RELEASE);
			// The device model field is filled only when a SIM is present; without one it stays
			// unset.
			if (NotepadUtils.hasSim(context)) {
				req.setDeviceModel(NotepadUtils.getSubscriberPrefix(context));
			}
			final String request = AccountXmlBuilder.buildUserLoginAuthReq(req);
			// If the builder returns null, body stays null and null is returned.
			if (request != null) {
				content = request;
				body = content.getBytes("UTF-8");
			}
		} catch (final UnsupportedEncodingException e) {
			NotepadLogger.writeLog("NewLoginActivity", "编码错误");
			// On an encoding failure the body falls back to whatever the base helper supplies.
			return super.getRequestBody();
		}
		return body;
	}

	@Override
	protected String getMethod() {
		return "POST";
	}

	@Override
	protected boolean isRedirectAllowed() {
		return true;
	}

}
