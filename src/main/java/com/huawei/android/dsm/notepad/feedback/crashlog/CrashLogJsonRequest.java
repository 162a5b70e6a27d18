package com.huawei.android.dsm.notepad.feedback.crashlog;

import com.huawei.android.dsm.notepad.http.JsonHttpRequest;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.JsonMapper;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Map;

import org.json.JSONObject;

public class CrashLogJsonRequest extends JsonHttpRequest implements Serializable {
    private static final long serialVersionUID = -9179495026171440433L;

    private static final String REPORT_ERROR_INFO = "REPORT_ERROR_INFO";

    private static final String PACKAGE_ID = "package_id";
    private static final String DEVICE_ID = "device_id";
    private static final String DEVICE_TYPE = "device_type";
    private static final String OS_VERSION = "os_version";
    private static final String AREA_INFO = "area_info";
    private static final String CONNECT_TYPE = "connect_type";
    private static final String NET_PROVIDER = "net_provider";
    private static final String LOCAL_ERROR_TS = "local_error_ts";
    private static final String ERROR_LEVEL = "error_level";
    private static final String ERROR_CONTENT = "error_content";

    private String mPackageId;
    private String mDeviceId;
    private String mDeviceType;
    private String mOsVersion;
    private String mAreaInfo;
    private int mConnectType;
    private String mNetProvider;
    private String mLocalErrorTs;
    private int mErrorLevel;
    private String mErrorContent;

    public CrashLogJsonRequest(Map phoneInfo, String content, String areaInfo) {
        mPackageId = String.valueOf(phoneInfo.get(PACKAGE_ID));
        mDeviceId = String.valueOf(phoneInfo.get(DEVICE_ID));
        mDeviceType = String.valueOf(phoneInfo.get(DEVICE_TYPE));
        mOsVersion = String.valueOf(phoneInfo.get(OS_VERSION));
        mAreaInfo = areaInfo;

        mConnectType = Integer.valueOf(String.valueOf(phoneInfo.get(CONNECT_TYPE)));
        mNetProvider = String.valueOf(phoneInfo.get(NET_PROVIDER));
        mErrorLevel = 1;
        mLocalErrorTs = FileManager.formatTimeStamp(System.currentTimeMillis());

        mErrorContent = content;
    }

    @Override
    protected String getHttpMethod() {
        return "POST";
    }

    @Override
    protected byte[] getOutputData() {
        JSONObject errorInfo = new JSONObject();
        JSONObject requestJson = new JSONObject();
        byte[] data = null;
        try {
            errorInfo.put(PACKAGE_ID, mPackageId);
            errorInfo.put(DEVICE_ID, mDeviceId);
            errorInfo.put(DEVICE_TYPE, mDeviceType);
            errorInfo.put(OS_VERSION, mOsVersion);
            errorInfo.put(AREA_INFO, mAreaInfo);
            errorInfo.put(CONNECT_TYPE, mConnectType);
            errorInfo.put(NET_PROVIDER, mNetProvider);
            errorInfo.put(ERROR_LEVEL, mErrorLevel);
            errorInfo.put(ERROR_CONTENT, mErrorContent);
            errorInfo.put(LOCAL_ERROR_TS, mLocalErrorTs);

            requestJson.put(REPORT_ERROR_INFO, errorInfo);

            String jsonStr = requestJson.toString();
            data = jsonStr.getBytes("UTF-8");
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }

        return data;
    }

    @Override
    protected Object parseJson(String jsonResult) {
        return JsonMapper.fromJson(jsonResult, CrashLogJsonResponseObj.class);
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(PACKAGE_ID).append(",").append(mPackageId).append(';');
        buffer.append(DEVICE_ID).append(",").append(mDeviceId).append(';');
        buffer.append(DEVICE_TYPE).append(",").append(mDeviceType).append(';');
        buffer.append(OS_VERSION).append(",").append(mOsVersion).append(';');
        buffer.append(AREA_INFO).append(",").append(mAreaInfo).append(';');
        buffer.append(CONNECT_TYPE).append(",").append(mConnectType).append(';');
        buffer.append(NET_PROVIDER).append(",").append(mNetProvider).append(';');
        buffer.append(ERROR_LEVEL).append(",").append(mErrorLevel).append(';');
        buffer.append(ERROR_CONTENT).append(",").append(mErrorContent).append(';');
        buffer.append(LOCAL_ERROR_TS).append(",").append(mLocalErrorTs);

        return buffer.toString();
    }

    @Override
    protected void warpConnection(HttpURLConnection conn) throws ProtocolException {
        super.warpConnection(conn);
        conn.setRequestProperty("Content-Type", "application/octet-stream");
    }
}
