/*
 * Submits profile edits in a GET request whose fields (uid, logo, nickname, sex, email) travel as
 * request headers rather than a body. The XML reply's resultCode and errorDesc are parsed into a
 * SimpleResult. getOutputData is not overridden, so nothing is written to the connection.
 */
package com.huawei.android.dsm.notepad.account.xml;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * 
 * 编辑资料提交入网客户端工具类<br>
 */

public class UpdateProfileHttpHelper extends AbstractXmlHttpHelper {

    /**
     * 连接超时
     */
    public static final int CONNECT_TIME_OUT = 15000;

    private String nickname;
    private String logo;
    private String uid;
    private String sex;
    private String email;
    /**
     * Fixed at GET; unlike UploadHttpHelper there is no setter for it.
     */
    private String mReqMethod = "GET";

    /**
     * 
     * @param uid
     * @param logo
     * @param nickname
     * @param sex
     * @param email
     */
    public UpdateProfileHttpHelper(String uid, String logo, String nickname, String sex,
            String email) {

        this.uid = uid;
        this.logo = logo;
        this.nickname = nickname;
        this.sex = sex;
        this.email = email;
    }

    @Override
    protected CustomHandler getXmlHandler() {
        return new SimpleResultHandler();
    }

    @Override
    protected IHttpWarper getHttpWarper() {
        // A new wrapper per call reads the current field values at the moment sendHttpRequest
        // runs.
        return new updateProfileWarper(mReqMethod);
    }

    /**
     * updateProfileWarper
     */
    class updateProfileWarper implements IHttpWarper {

        private String mMethod;

        private updateProfileWarper(String aMethod) {
            this.mMethod = aMethod;
        }

        @Override
        public void warpConnection(HttpURLConnection aConnection) throws IOException {
            // 设置请求方法
            aConnection.setRequestMethod(mMethod);
            // 设置超时时间
            aConnection.setConnectTimeout(CONNECT_TIME_OUT);
            aConnection.setReadTimeout(CONNECT_TIME_OUT);
            aConnection.setDoInput(true);
            aConnection.setDoOutput(true);
            aConnection.setUseCaches(false);

            aConnection.addRequestProperty("uid", uid);
            aConnection.addRequestProperty("logo", logo);
            // An empty or null nickname is sent as an empty header. Otherwise it is URL-encoded as
            // UTF-8, so a space becomes + and each non-ASCII character becomes %-escaped bytes,
            // which keeps the header value ASCII.
            String nickName = "";
            if (!TextUtils.isEmpty(nickname)) {
                nickName = URLEncoder.encode(nickname, "utf-8");
            }
            aConnection.addRequestProperty("nickname", nickName);
            aConnection.addRequestProperty("sex", sex);
            aConnection.addRequestProperty("email", email);
        }

    }

}
