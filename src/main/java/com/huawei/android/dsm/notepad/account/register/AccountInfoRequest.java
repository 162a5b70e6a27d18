/*
 * Builds an HTTPS POST whose XML body holds the given user account plus fixed version, account
 * type and client type values, and parses the reply with ResetPwdByEMailResponseParser. The
 * overrides supply the SaxHttpHelper base with the method, content type, body, redirect policy and
 * response handler.
 */
package com.huawei.android.dsm.notepad.account.register;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResetPwdByEMailRequest;
import com.huawei.android.dsm.notepad.account.protocol.ResetPwdByEMailResponseParser;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class AccountInfoRequest extends SaxHttpHelper
{

    private String account;
    private String accountType;
    private String requestType;
    private String version;

    /**
     * Only the account varies between requests; version "01.01", account type "0" and client type
     * "12" are fixed strings.
     */
    public AccountInfoRequest(String userAccount)
    {
        version = "01.01";
        accountType = "0";
        account = userAccount;
        requestType = "12";
    }

    @Override
    protected final ResponseHandler createHandler()
    {
        return new ResetPwdByEMailResponseParser();
    }

    @Override
    protected final void configureConnection(HttpURLConnection connection)
        throws ProtocolException
    {
        // The base class's connection settings are applied first, then the Content-Type header is
        // set, replacing any value the base gave it.
        super.configureConnection(connection);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
    }

    @Override
    protected final RequestConfigurer createRequestHook()
    {
        // No request hook is supplied.
        return null;
    }

    @Override
    protected final String getMethod()
    {
        return "POST";
    }

    @Override
    protected final boolean isRedirectAllowed()
    {
        // Redirects are followed.
        return true;
    }

    @Override
    protected final byte[] getRequestBody()
    {
        // If AccountXmlBuilder returns null, body stays null and the method returns null.
        byte body[] = null;
        byte encoded[] = body;
        try
        {
            ResetPwdByEMailRequest request = new ResetPwdByEMailRequest();
            request.setAccountType(accountType);
            request.setReqClientType(requestType);
            request.setUserAccount(account);
            request.setVersion(version);
            String xml = AccountXmlBuilder.buildResetPwdByEmailReq(request);
            encoded = body;
            if(xml != null)
            {
                // UTF-8 is a charset every Java platform must support, so the catch below is
                // reached only in theory.
                byte bytes[] = xml.getBytes("UTF-8");
                encoded = bytes;
            }
            body = encoded;
        }
        catch(UnsupportedEncodingException e)
        {
            NotepadLogger.writeLog("tester", "\u7F16\u7801\u683C\u5F0F\u5F02\u5E38");
            // On an encoding failure, the base class's request body is used instead.
            body = super.getRequestBody();
        }
        return body;
    }

    @Override
    protected final boolean isHttps()
    {
        return true;
    }
}
