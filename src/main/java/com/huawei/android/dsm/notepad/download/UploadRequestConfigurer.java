/*
 * Prepares an upload connection for FileUploader by setting the request method, timeouts,
 * streaming flags and fixed headers.
 */
package com.huawei.android.dsm.notepad.download;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

final class UploadRequestConfigurer implements ConnectionConfigurer {
    private String method;
    final FileUploader uploader;

    UploadRequestConfigurer(FileUploader uploader, String method) {
        this.uploader = uploader;
        this.method = method;
    }

    @Override
    public void configure(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod(method);
        // Connect and read timeouts are both 50000 ms, that is 50 seconds.
        connection.setConnectTimeout(50000);
        connection.setReadTimeout(50000);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);

        // The content-type header is the same for every file; the type header carries the
        // uploader's extension.
        connection.setRequestProperty("content-type", "image/x-xbitmap");
        connection.setRequestProperty("type", uploader.fileExtension);

        if (uploader.getFile() != null) {
            // The length is read from the file at this moment.
            connection.addRequestProperty("Content-Length",
                    String.valueOf(uploader.getFile().length()));
        }
    }
}
