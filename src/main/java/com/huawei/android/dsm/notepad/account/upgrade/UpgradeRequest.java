package com.huawei.android.dsm.notepad.account.upgrade;

import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.SaxHttpHelper;

/**
 * Upgrade check. isHttps() is not overridden, so the connection takes the plain path; the https
 * scheme of the caller's address gives TLS. The response is parsed with UpgradeHandler.
 */
public final class UpgradeRequest extends SaxHttpHelper {
    private String method = "POST";
    private String version;

    public UpgradeRequest(String version) {
        this.version = version;
    }

    @Override
    protected RequestConfigurer createRequestHook() {
        return new UpgradeConfigurer(this, this.method);
    }

    @Override //返回升级结果解析Handler
    protected ResponseHandler createHandler() {
        return new UpgradeHandler();
    }

    @Override
    protected String getMethod() {
        return null;
    }

    @Override //请求正文
    protected byte[] getRequestBody() {
        super.getRequestBody();
        // Only the Version rule varies; ServiceID and VersionType are fixed. Example: new
        // UpgradeRequest("1.2") sends <rule name="Version">1.2</rule>.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<root><rule name=\"ServiceID\">DSM</rule>"
                + "<rule name=\"VersionType\">Android20_dsm_notepad</rule>"
                + "<rule name=\"Version\">" + this.version + "</rule></root>";
        // getBytes() uses the platform default charset, which on Android is UTF-8, matching the
        // declared encoding.
        return xml.getBytes();
    }
}
