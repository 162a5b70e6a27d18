/*
 * Configures the shared SAX HTTP helper to query the current user's information. It sends an HTTPS
 * POST with redirects allowed and an octet-stream body that AccountXmlBuilder builds from a
 * UserInfoReq, and it parses the reply with UserInfoHandler. The user id is read from UserInfoUtil
 * when the body is built, so the id sent is whatever that utility holds at send time.
 */
package com.huawei.android.dsm.notepad.account.login;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import com.huawei.android.dsm.notepad.account.protocol.AccountXmlBuilder;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.account.protocol.UserInfoHandler;
import com.huawei.android.dsm.notepad.account.protocol.UserInfoReq;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

public final class UserInfoRequest extends SaxHttpHelper {

    private String defaultUserId = "1111";

    public UserInfoRequest() {
    }

    @Override
    protected void configureConnection(HttpURLConnection conn) throws ProtocolException {
        super.configureConnection(conn);
        // 设置发送的请求体为字节流
        conn.setRequestProperty("Content-Type", "application/octet-stream");
    }

    @Override
    protected byte[] getRequestBody() {
        byte[] body = null;
        final String content;
        try {
            final UserInfoReq req = new UserInfoReq();
            // The query range flag takes defaultUserId, which is the fixed string 1111.
            req.setQueryRangeFlag(defaultUserId);
            req.setUserID(UserInfoUtil.getUserInfo().getUserId());
            req.setVersion("01.01");
            final String request = AccountXmlBuilder.buildGetUserInfoReq(req);
            // A null XML string leaves body null, and null is returned.
            if (request != null) {
                content = request;
                body = content.getBytes("UTF-8");
            }
        } catch (final UnsupportedEncodingException e) {
            NotepadLogger.writeLog("GetUserInfoHttpHelper", "编码格式异常");
            // An encoding failure falls back to the base helper's body.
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
    protected RequestConfigurer createRequestHook() {
        // No request configurer is supplied for this call.
        return null;
    }

    @Override
    protected ResponseHandler createHandler() {
        return new UserInfoHandler();
    }
}
