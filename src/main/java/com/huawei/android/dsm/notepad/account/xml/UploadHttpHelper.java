/*
 * Sends a byte payload to the URL given at construction, by POST unless setPostMethod changes it,
 * and maps the JSON reply to an UploadJsonObject.
 */
package com.huawei.android.dsm.notepad.account.xml;

import com.huawei.android.dsm.notepad.util.JsonUtils;

/**
 * 请求消息簿上传数据的接口类
 */
public class UploadHttpHelper extends AbstractJsonHttpHelper {

    protected String isPostMethod = "POST";

    private byte[] mData;
    private String mUrl;

    /**
     * 
     * 构造函数
     * 
     * @param aData 要上传的数据
     * @param aUrl 上传地址
     */
    public UploadHttpHelper(byte[] aData, String aUrl) {
        this.mData = aData;
        this.mUrl = aUrl;
    }

    @Override
    protected IHttpWarper getHttpWarper() {

        // The method is read when sendHttpRequest asks for the wrapper, so setPostMethod only
        // takes effect if called before upLoadData.
        return getDefaultWarper(isPostMethod);
    }

    @Override
    protected byte[] getOutputData() {

        return mData;
    }

    /**
     * 
     * 上传数据
     * 
     * @return UploadJsonObject 上传数据结果
     */
    public UploadJsonObject upLoadData() {
        Object obj = sendHttpRequest(mUrl);
        // Null when the request fails, the status is not 200, reading fails or parseJson returns
        // null.
        UploadJsonObject myReturnObj = (UploadJsonObject) obj;
        return myReturnObj;
    }

    @Override
    protected Object parseJson(String aJsonString) {
        return JsonUtils.simpleJsonToObject(aJsonString, UploadJsonObject.class);
    }

    /**
     * 设置方法：POST or GET
     * 
     * @param method
     */
    public void setPostMethod(String method) {
        isPostMethod = method;
    }

}
