/*
 * Uploads image bytes through UploadHttpHelper's request and JSON parsing. It swaps in a wrapper
 * that labels the body as an image and adds a type header taken from the constructor.
 */
package com.huawei.android.dsm.notepad.account.xml;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 图像数据上传接口类
 */
public class UploadImageHttpHelper extends UploadHttpHelper {

    private String mType;

    /**
     * 
     * 构造函数
     * 
     * @param aData 要上传的图像数据
     * @param aUrl 上传地址
     * @param type 请求头中的type值
     */
    public UploadImageHttpHelper(byte[] aData, String aUrl, String type) {
        super(aData, aUrl);
        this.mType = type;
    }

    @Override
    protected IHttpWarper getHttpWarper() {
        // Uses the inherited method field, so setPostMethod still applies to image uploads.
        return new ImageWarper(isPostMethod);
    }

    /**
     * ImageWarper
     */
    class ImageWarper implements IHttpWarper {

        private String mMethod;

        ImageWarper(String aMethod) {
            this.mMethod = aMethod;
        }

        @Override
        public void warpConnection(HttpURLConnection aConnection) throws IOException {
            // 设置请求方法
            aConnection.setRequestMethod(mMethod);
            // 设置超时时间
            aConnection.setConnectTimeout(HTTP_TIME_OUT);
            aConnection.setReadTimeout(HTTP_TIME_OUT);
            aConnection.setDoInput(true);
            aConnection.setDoOutput(true);
            aConnection.setUseCaches(false);

            aConnection.setRequestProperty("content-type", "image/x-xbitmap");
            aConnection.setRequestProperty("type", mType);

            // Content-Length comes from the payload size, so 2048 bytes gives "2048"; with no
            // payload the header is left out. This wrapper does not apply the default
            // Accept-Encoding header.
            if (getOutputData() != null) {
                String contentLength = String.valueOf(getOutputData().length);
                aConnection.addRequestProperty("Content-Length", contentLength);
            }

        }

    }

}
