package com.huawei.android.dsm.notepad.util.NPMonitor.http;

import com.huawei.android.dsm.notepad.http.AbstractJsonHttpHelper;
import com.huawei.android.dsm.notepad.http.IHttpWarper;
import com.huawei.android.dsm.notepad.util.NPMonitor.MonitorControlor.CallBackListener;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.NPMonitorConstant;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.ResultInfo;
import com.huawei.android.dsm.notepad.util.ServerSetting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报监控数据: 类型 1 设备激活, 2 登录, 3 登出, 各自的上报地址, 请求体为监控记录的 JSON 文本
 * 
 */
public class MonitorHttpHelper extends AbstractJsonHttpHelper {

    private final byte[] data;

    private final int type;

    public MonitorHttpHelper(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    public void sendHttpRequest(CallBackListener listener) {
        String url = type == 1 ? NPMonitorConstant.NOTEPAD_MONITOR_DEVICE_ACTIVE_URL
                : type == 2 ? NPMonitorConstant.NOTEPAD_MONITOR_LOGIN_URL : NPMonitorConstant.NOTEPAD_MONITOR_LOGOUT_URL;
        Object result = data == null ? null : sendHttpRequest(ServerSetting.url(url));
        listener.callBack(type, result instanceof ResultInfo
                && NPMonitorConstant.REQUEST_SUCCESS_CODE.equals(((ResultInfo) result).resultCode));
    }

    @Override
    protected IHttpWarper getHttpWarper() {
        return getDefaultWarper("POST");
    }

    @Override
    protected byte[] getOutputData() {
        return data;
    }

    @Override
    protected Object parseJson(String str) {
        try {
            JSONObject json = new JSONObject(str);
            ResultInfo info = new ResultInfo();
            info.resultCode = json.optString(NPMonitorConstant.REQUEST_CODE);
            info.resultDesc = json.optString(NPMonitorConstant.REQUEST_DESC);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
