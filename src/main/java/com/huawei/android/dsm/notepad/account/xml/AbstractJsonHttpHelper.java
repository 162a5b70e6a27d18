/*
 * Turns the HTTP response body into a string and hands it to the subclass's parseJson, so JSON
 * subclasses only need to map text to an object.
 */
package com.huawei.android.dsm.notepad.account.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * json解析用帮助类
 */
public abstract class AbstractJsonHttpHelper extends AbstractHttpHelper {

    @Override
    Object doParseOperate(InputStream aInputStream, int aLength) {
        return getJsonResponse(aInputStream, aLength);
    }

    /**
     * json 响应接收与解析
     * 
     * @param aStream
     * @param aLength
     * @return Object
     */
    private Object getJsonResponse(InputStream aStream, long aLength) {
        Object result = null;

        ByteArrayOutputStream bos = null;
        try {
            byte[] buf = new byte[1024 * 20];
            bos = new ByteArrayOutputStream();
            int len = 0;
            // Reads to end of stream in 20 KB chunks and ignores the declared length, so a missing
            // Content-Length of -1 still yields the whole body.
            while ((len = aStream.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }

            // The body is decoded as UTF-8 whatever charset the server declares.
            String mString = new String(bos.toByteArray(), "UTF-8");
            result = parseJson(mString);
        } catch (IOException e) {
            // A read failure yields null, the same result as a failed request in sendHttpRequest.
            result = null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        return result;
    }

    /**
     * 
     * 解析json字符串
     * 
     * @param aJsonString
     * @return Object
     */
    protected abstract Object parseJson(String aJsonString);
}
