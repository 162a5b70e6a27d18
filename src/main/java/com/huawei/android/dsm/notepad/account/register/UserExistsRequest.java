/*
 * Supplies the SaxHttpHelper hooks for an HTTPS POST with redirects allowed and an
 * application/octet-stream body. The reply is parsed by ChgSubscriptionHandler. The body is a
 * ChgSubscriptionReq carrying the stored user id, the constructor's account as service id and the
 * password as subscription flag, serialized through toString() and encoded as UTF-8.
 */
package com.huawei.android.dsm.notepad.account.register;

import com.huawei.android.dsm.notepad.account.protocol.ChgSubscriptionHandler;
import com.huawei.android.dsm.notepad.account.protocol.ChgSubscriptionReq;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * @Description: 查询用户是否存在的请求
 */
public final class UserExistsRequest extends SaxHttpHelper {

    /**
     * 用户账号
     */
    private String userAccount;

    /**
     * 密码
     */
    private String password;

    /**
     * 构造函数
     *
     * @param userAccount
     * @param password
     */
    public UserExistsRequest(String userAccount, String password) {
        this.userAccount = userAccount;
        this.password = password;
    }

    @Override
    protected final boolean isHttps() {
        return true;
    }

    @Override
    protected final RequestConfigurer createRequestHook() {
        return null;
    }

    /**
     * @Title: createHandler 解析返回结果的handler
     *
     * @return
     */
    @Override
    protected final ResponseHandler createHandler() {
        return new ChgSubscriptionHandler();
    }

    /**
     * @Title: getMethod http请求的方法
     *
     * @return
     */
    @Override
    protected final String getMethod() {
        return "POST";
    }

    /**
     * @Title: configureConnection 设置了httpconn参数
     *
     * @param conn
     * @throws ProtocolException
     */
    @Override
    protected final void configureConnection(HttpURLConnection conn) throws ProtocolException {
        // The base settings come first, then the content type is set.
        super.configureConnection(conn);
        conn.setRequestProperty("Content-Type", "application/octet-stream");

    }

    /**
     * @Title: getRequestBody 获取http请求的报文内容
     *
     * @return
     */
    @Override
    protected final byte[] getRequestBody() {
        byte[] body = null;
        try {

            ChgSubscriptionReq req = new ChgSubscriptionReq();
            // 设置报文信息
            req.setVersion("01.01");
            // UserInfoUtil.getUserInfo() must return a stored user. Only the encoding exception is
            // caught, so anything thrown by this call reaches the caller.
            req.setUserId(UserInfoUtil.getUserInfo().getUserId());
            // userAccount becomes the service id, and password becomes the subscription flag.
            req.setServiceId(userAccount);
            req.setSubscriptionFlag(password);
            req.setReqClientType("12");
            // The XML text comes from ChgSubscriptionReq.toString(), not from a separate builder.
            body = req.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            NotepadLogger.writeLog("devuser", "查询用户是否存在");
            // On an encoding failure, the base class's request body is returned.
            return super.getRequestBody();
        }
        // 转化成Bytes序列
        return body;
    }

    /**
     * @Title: isRedirectAllowed 判断重定向是否被允许
     *
     * @return
     */
    @Override
    protected final boolean isRedirectAllowed() {
        return true;
    }

}
