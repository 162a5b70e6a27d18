/*
 * Reads the whole response body into memory, decodes it as UTF-8 and passes the text to the
 * subclass's parseJson, whose return value becomes the result.
 */
package com.huawei.android.dsm.notepad.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractJsonHttpHelper extends AbstractHttpHelper {
    protected abstract Object parseJson(String json);

    Object doParseOperate(InputStream aInputStream, int aLength) {
        // The length is not used, since reading continues until end of stream.
        return getJsonResponse(aInputStream, (long) aLength);
    }

    private Object getJsonResponse(InputStream aStream, long aLength) {
        Object result = null;
        // Chunk buffer of 20480 bytes; a 50000-byte body takes three reads before -1.
        byte[] data = new byte[20480];
        int count = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            while (true) {
                count = aStream.read(data);
                if (count == -1) {
                    break;
                }
                bos.write(data, 0, count);
            }
            // Decoding only after all bytes are collected keeps multi-byte characters split across
            // chunks intact.
            result = parseJson(new String(bos.toByteArray(), "UTF-8"));
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        } catch (IOException e) {
            // A read failure leaves result null, which the caller returns as is.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        } catch (Throwable th) {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
            // Other errors, such as a RuntimeException from parseJson, propagate after the buffer
            // is closed.
            throw th;
        }
        return result;
    }

    protected IHttpWarper getHttpWarper() {
        return null;
    }
}
