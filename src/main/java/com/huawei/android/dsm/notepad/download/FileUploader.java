/*
 * Uploads one file in a single HTTP POST and maps a successful JSON reply into an
 * UploadJsonObjectMms. upload classifies the file as picture, audio, video or other, appends that
 * type and the encoded file name to the URL, and lets UploadRequestConfigurer set the method and
 * headers. It then adds account and session headers and streams the file in 4 KB chunks. A reply
 * is read only when every byte was sent and the status is 200. Exceptions report failure to the
 * UploadListener; any other outcome just returns null.
 */
package com.huawei.android.dsm.notepad.download;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.util.JsonMapper;
import com.huawei.android.dsm.notepad.util.MediaTypes;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

public final class FileUploader {
    private boolean cancelled = false;

    /**
     * Stays -1 until an upload starts, then counts bytes written; it is compared with totalSize to
     * decide whether to read the reply.
     */
    private long bytesSent = -1L;

    /**
     * File length captured at construction, not when upload runs.
     */
    private long totalSize = 0L;

    private File file;

    private UploadListener listener;

    private ChatMessage message;

    /**
     * Text after the first dot of the name, read by UploadRequestConfigurer for the type header.
     * For "a.tar.gz" it is "tar.gz"; with no dot, indexOf gives -1, so it is the whole name.
     */
    String fileExtension;

    public FileUploader(File file, UploadListener listener) {
        this.file = file;
        this.fileExtension = this.file.getName().substring(file.getName().indexOf(".") + 1,
                file.getName().length());
        this.totalSize = file.length();
        this.listener = listener;
    }

    /**
     * Buffers the whole body in memory in 20 KB reads, decodes it as UTF-8 and maps it with
     * JsonMapper; a read failure is logged and yields null. The caller closes the stream.
     */
    private static Object readResponse(InputStream inputStream) {
        Object response = null;
        byte[] buffer = new byte[20480];
        int count;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            while ((count = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
            byte[] bytes = baos.toByteArray();
            response = JsonMapper.fromJson(new String(bytes, "UTF-8"), UploadJsonObjectMms.class);
        }
        catch (IOException e) {
            NotepadLogger.logException("FileUpload", e);
        }
        finally {
            try {
                baos.close();
            }
            catch (IOException e) {
                NotepadLogger.logException("FileUpload", e);
            }
        }
        return response;
    }

    /**
     * Reports failure to the listener only if one was given.
     */
    private void notifyFailure() {
        if (listener != null) {
            listener.onUploadFinished(message, false);
        }
    }

    public File getFile() {
        return file;
    }

    public Object upload(String url) {
        // The type comes from the text after the last dot, matched case-insensitively against the
        // image, then audio, then video lists, and the first hit wins. It stays "other" for an
        // empty name, a name with no dot, or no match, e.g. "notes".
        String contentType = "other";
        String fileName = file.getName();

        if (fileName == null || "".equals(fileName.trim())) {
        }
        else {
            if (fileName.lastIndexOf(".") == -1) {
            }
            else {
                String suffix = fileName.substring(fileName.lastIndexOf(".") + 1,
                        fileName.length());
                boolean isPicture = false;
                for (String format : MediaTypes.getImageTypes()) {
                    if ((format.equalsIgnoreCase(suffix))) {
                        contentType = "picture";
                        isPicture = true;
                        break;
                    }
                }
                if (!isPicture) {
                    boolean isAudio = false;
                    for (String format : MediaTypes.getAudioTypes()) {
                        if ((format.equalsIgnoreCase(suffix))) {
                            contentType = "audioClips";
                            isAudio = true;
                            break;
                        }
                    }
                    if (!isAudio) {
                        for (String format : MediaTypes.getVideoTypes()) {
                            if ((format.equalsIgnoreCase(suffix))) {
                                contentType = "videoClips";
                                break;
                            }
                        }
                    }
                }
            }
        }

        String caption = "";
        try {
            // URL-encodes the name, so "my file.txt" becomes "my+file.txt"; if the encoding
            // failed, the caption would stay empty.
            caption = URLEncoder.encode(file.getName(), "utf-8");
        }
        catch (UnsupportedEncodingException e) {
            NotepadLogger.logException(null, e);
        }
        
        // Parameters are appended with "&", so the given URL is expected to carry a query already;
        // a null url becomes the text "null".
        StringBuffer urlBuffer = new StringBuffer(String.valueOf(url)).append("&").append(
                "contentType=").append(contentType);

        urlBuffer.append("&caption=").append(caption);
        
        HttpURLConnection connection = HttpConnections.openConnection(urlBuffer.toString());
        InputStream input = null;
        OutputStream output = null;
        FileInputStream fileIn = null;
        // A null connection, from a bad URL or an open failure, returns null without notifying the
        // listener.
        if (connection != null) {
            try {
                ConnectionConfigurer connConfigurer = new UploadRequestConfigurer(this, "POST");
                connConfigurer.configure(connection);
                if (connection != null) {
                    connection.setRequestProperty("msisdn", UserInfoUtil.getUserInfo()
                            .getAccountName());
                    connection.setRequestProperty("Device-info", "deviceType=android");
                    connection.setRequestProperty("country_code", "+86");
                    // The session's service id is sent as the Cookie header only when it is
                    // non-empty.
                    String cookie = SessionManager.getInstance().getServiceId();
                    if (!TextUtils.isEmpty(cookie)) {
                        connection.setRequestProperty("Cookie", cookie);
                    }
                }

                output = connection.getOutputStream();
                fileIn = new FileInputStream(file);
                byte[] b = new byte[1024 * 4];
                bytesSent = 0;
                int len = fileIn.read(b);
                while (len != -1) {
                    // The cancel flag is checked before each chunk, so a cancel stops the loop and
                    // leaves bytesSent below totalSize.
                    if (cancelled) {
                        break;
                    }
                    output.write(b, 0, len);
                    output.flush();
                    bytesSent += len;
                    len = fileIn.read(b);
                }

                // A short send, or a file that grew or shrank after construction, skips the reply
                // and ends with null; so does any status other than 200, and neither case calls
                // the listener.
                if (bytesSent == totalSize) {
                    int code = connection.getResponseCode();
                    NotepadLogger.writeLog("FileUpload", "send offline file getResponseCode = "
                            + code);
                    if (HttpURLConnection.HTTP_OK == code) {
                        input = connection.getInputStream();
                        // Returning here still runs the finally block, which closes the streams
                        // and disconnects.
                        return readResponse(input);
                    }
                }
            }
            catch (IOException e) {
                NotepadLogger.logException("FileUpload", e);
                notifyFailure();
            }
            catch (OutOfMemoryError e) {
                NotepadLogger.writeLog("FileUpload", e.getMessage());
                notifyFailure();
            }
            catch (Exception e) {
                NotepadLogger.logException("FileUpload", e);
                notifyFailure();
            }
            finally {
                // Closes output, then input, then disconnects; the file stream is closed
                // separately afterwards.
                HttpConnections.closeQuietly(connection, input, output);
                if (fileIn != null) {
                    try {
                        fileIn.close();
                    }
                    catch (IOException e) {
                        NotepadLogger.logException("FileUpload", e);
                    }
                }
            }
        }
        return null;
    }
}
