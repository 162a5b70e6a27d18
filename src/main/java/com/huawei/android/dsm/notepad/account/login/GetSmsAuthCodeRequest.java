/*
 * Describes an HTTPS POST that changes an account password given the old one. The overrides fix
 * the method to POST, allow redirects, add an application/octet-stream Content-Type and hand
 * UserIdXmlHandler to parse the reply. The body is an UpdateUserPwdByOldRequest rendered to XML by
 * AccountXmlBuilder, with both passwords AES-encrypted through CryptUtil.
 */
package com.huawei.android.dsm.notepad.account.login;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.account.register.UserIdXmlHandler;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public final class GetSmsAuthCodeRequest extends SaxHttpHelper
{

    /**
     * All four values are kept as given. The passwords are encrypted only inside getRequestBody,
     * so each body that is built encrypts them afresh.
     */
    public GetSmsAuthCodeRequest(String userAccount, String reqSource, String oldPassword, String newPassword)
    {
    	this.userAccount = userAccount;
    	this.reqSource = reqSource;
    	this.oldPassword = oldPassword;
    	this.newPassword = newPassword;
    }

    protected final ResponseHandler createHandler()
    {
        return new UserIdXmlHandler();
    }

    protected final void configureConnection(HttpURLConnection connection)
        throws ProtocolException
    {
        // Base connection settings are applied before the Content-Type header is added here.
        super.configureConnection(connection);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
    }
    
    protected final RequestConfigurer createRequestHook() {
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

    /**
     * Returns the UTF-8 bytes of the XML, or null when AccountXmlBuilder returns null.
     */
    protected final byte[] getRequestBody()
    {
        byte body[];
        try
        {
            // Fixed fields are version 01.01 and client type 12; reqSource is the value given to
            // the constructor.
            UpdateUserPwdByOldRequest request = new UpdateUserPwdByOldRequest();
            request.setVersion("01.01");
            request.setReqClientType("12");
            request.setReqSource(reqSource);
            String encryptedOldPassword = CryptUtil.encryptToAESStr(oldPassword, "AES_KEY_PLACEHOLDER");
            request.setOldPassword(encryptedOldPassword);
            String encryptedNewPassword = CryptUtil.encryptToAESStr(newPassword, "AES_KEY_PLACEHOLDER");
            request.setNewPassword(encryptedNewPassword);
            request.setUserAccount(userAccount);
            String xml = AccountXmlBuilder.buildUpdateUserPwdByOldReq(request);
            body = null;
            if(xml != null)
            	body = xml.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            NotepadLogger.writeLog("GetSMSAuthCodeRequestHttpsHelper", "\u7F16\u7801\u683C\u5F0F\u5F02\u5E38");
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. It logs and falls back to the base class body.
            body = super.getRequestBody();
        }
        return body;
    }

    protected final boolean isHttps()
    {
        return true;
    }

    private String userAccount;
    private String reqSource;
    private String oldPassword;
    private String newPassword;
}
