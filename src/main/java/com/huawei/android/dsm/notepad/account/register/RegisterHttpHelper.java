package com.huawei.android.dsm.notepad.account.register;

import com.huawei.android.dsm.notepad.account.xml.AbstractXmlHttpHelper;
import com.huawei.android.dsm.notepad.account.xml.CustomHandler;
import com.huawei.android.dsm.notepad.account.xml.IHttpWarper;
import com.huawei.android.dsm.notepad.account.xml.SimpleResultHandler;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * RegisterHttpHelper sends request to server, and receives register result from server
 */
public class RegisterHttpHelper extends AbstractXmlHttpHelper {

    private String mUserAccount;

    private String mUserPassword;

    /**
     * Default timeout connection: 30 seconds
     */
    public static final int CONNECT_TIME_OUT = 30 * 1000;

    private String mReqMethod = "POST";

    /**
     * constructor
     * @param userAccount user's account
     * @param userPassword user's password
     */
    public RegisterHttpHelper(String userAccount, String userPassword) {
        this.mUserAccount = userAccount;
        this.mUserPassword = userPassword;
    }

    @Override
    protected IHttpWarper getHttpWarper() {
        // Every request uses POST.
        return new RegisterWarper(mReqMethod);
    }

    @Override
    protected CustomHandler getXmlHandler() {
        return new SimpleResultHandler();
    }

    @Override
    protected byte[] getOutputData() {
        // Values are escaped so that characters such as & or < in a password keep the XML well
        // formed. A null value is concatenated as the text "null".
        String userId = "<userAccount>" 
            + escapeXml(mUserAccount) + "</userAccount>";
        String passWord = "<userPassword>" 
            + escapeXml(mUserPassword) + "</userPassword>";
        String userInfo = "<UserInfo>" + userId + passWord + "</UserInfo>";
        String resReq = "<RegisterReq>" + userInfo + "</RegisterReq>";
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        return resReq.getBytes();
    }

    /**
     * Escape the XML special characters of a text value
     * @param value text to escape, may be null
     * @return escaped text, or null if value is null
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // Capacity matches the input; entities grow the builder as needed. For example "a&b"
        // becomes "a&amp;b".
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '\'':
                sb.append("&apos;");
                break;
            default:
                sb.append(c);
                break;
            }
        }
        return sb.toString();
    }

    class RegisterWarper implements IHttpWarper {

        private String m_method = null;

        RegisterWarper(String aMethod) {
            m_method = aMethod;
        }

        @Override
        public void warpConnection(HttpURLConnection aConnection) throws IOException {
            aConnection.setRequestMethod(m_method);
            // The same 30 seconds applies to connecting and to each read, so a stalled response
            // fails rather than blocking.
            aConnection.setConnectTimeout(CONNECT_TIME_OUT);
            aConnection.setReadTimeout(CONNECT_TIME_OUT);
            aConnection.setDoInput(true);
            // Needed to write the XML request body.
            aConnection.setDoOutput(true);
            aConnection.setUseCaches(false);
            aConnection.setRequestProperty("Content-Type",
                    "text/xml");
        }

    }
}
