package com.huawei.android.dsm.notepad.advanced;

import com.huawei.android.dsm.notepad.http.AbstractJsonHttpHelper;
import com.huawei.android.dsm.notepad.http.IHttpWarper;
import com.huawei.android.dsm.notepad.util.JsonMapper;
import com.huawei.android.dsm.notepad.util.ServerSetting;

/**
 * 向应用目录服务 (TAPS) 查询插件应用的最新版本和下载地址: JSON 请求体, 回复映射为 DownloadApkInfoList
 * 
 */
public class GetApkInfoHttpHelper extends AbstractJsonHttpHelper {

    private final byte[] jsonHeader;

    private final String url;

    public GetApkInfoHttpHelper(byte[] jsonHeader, String url) {
        this.jsonHeader = jsonHeader;
        this.url = url;
    }

    public Object getApkInfoList() {
        return sendHttpRequest(ServerSetting.url(url));
    }

    @Override
    protected IHttpWarper getHttpWarper() {
        return getDefaultWarper("POST");
    }

    @Override
    protected byte[] getOutputData() {
        return jsonHeader;
    }

    @Override
    protected Object parseJson(String str) {
        return JsonMapper.fromJson(str, DownloadApkInfoList.class);
    }
}
