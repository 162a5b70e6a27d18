/*
 * Reads the whole response body as UTF-8 text and passes it to the subclass's parseJson, whose
 * return value becomes the request result.
 */
package com.huawei.android.dsm.notepad.http;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class JsonHttpRequest extends HttpRequest {

    /**
     * Reads to end of stream in 20 KB chunks, so the whole body is held in memory; on an
     * IOException it logs and returns null.
     */
    private Object getJsonResponse(InputStream in) {
        byte[] buf = new byte[1024 * 20];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            Object result = null;
            int count = 0;
            while ((count = in.read(buf)) != -1) {
                baos.write(buf, 0, count);
            }
            String json = new String(baos.toByteArray(), "UTF-8");
            result = parseJson(json);
            return result;
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
        }
        return null;
    }

    @Override
    Object doParseOperate(InputStream in, int length) {
        return getJsonResponse(in);
    }

    protected abstract Object parseJson(String jsonResponseStr);

}
