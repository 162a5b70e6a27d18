/*
 * Fetches one image over HTTP on a background thread, streams it into the cache file that
 * ImageLoader names, then notifies the loader's listener if the saved bytes decode as a Drawable.
 * The request is sent only when run first asks for the response code. If getCacheFile rejects the
 * name, nothing is written, but the decode check still runs on whatever the path holds. I/O
 * failures are logged and swallowed, so the onReady callback is the only sign of success.
 */
package com.huawei.android.dsm.notepad.download;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载特定地址的图片
 */
final class ImageDownloadThread extends Thread {

    /**
     * 显示图片的控件
     */
    private ImageView imageView;
    /**
     * 图片的缓存文件名
     */
    private String fileName;
    /**
     * 图片下载连接
     */
    private HttpURLConnection connection;
    /**
     * Loader that started this thread; run reads its listener and asks it for the cache file.
     */
    final ImageLoader owner;

    /**
     * 图片下载线程
     * 
     * @param owner 所属的图片获取器
     * @param imageView 图片控件
     * @param fileName 缓存文件名
     * @param url 图片地址
     */
    public ImageDownloadThread(ImageLoader owner, ImageView imageView, String fileName, URL url) {
        super();
        this.owner = owner;
        this.imageView = imageView;
        this.fileName = fileName;
        try {
            connection = (HttpURLConnection) url.openConnection();

        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        }
    }

    @Override
    public final void run() {
        File file;
        try {
            // Reading the response code is what sends the request. The code is only logged, not
            // checked, so an error status carries on and makes getInputStream throw below, which
            // leaves is null.
            NotepadLogger.writeLog("ImageGetter",
                    "response code:" + connection.getResponseCode() + " response messeage:" + connection.getResponseMessage());
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        }
        file = owner.getCacheFile(fileName);
        RandomAccessFile fis = null;
        if (file != null) {
            try {
                fis = new RandomAccessFile(file, "rw");
            } catch (FileNotFoundException e) {
                NotepadLogger.logException("ImageGetter", e);
                NotepadLogger.logException(null, e);
            }
        }

        InputStream is = null;
        try {
            is = connection.getInputStream();
        } catch (IOException e) {
            NotepadLogger.logException("ImageGetter", e);
            NotepadLogger.logException(null, e);
        }
        NotepadLogger.writeLog("ImageGetter", "content length:" + connection.getContentLength());
        if (is != null) {
            byte[] byteBuffer = new byte[1024];
            if (fis != null) {
                try {
                    // Truncating matters because the cache file may already hold an earlier
                    // download; without it, a shorter new image would keep the old file's trailing
                    // bytes.
                    fis.setLength(0);
                    while (true) {
                        // Copies in 1024-byte chunks until read returns -1; an exception partway
                        // through leaves a partial file.
                        int byteLength = is.read(byteBuffer);
                        if (byteLength == -1) {
                            break;
                        }
                        fis.write(byteBuffer, 0, byteLength);
                    }
                } catch (IOException e) {
                    NotepadLogger.logException("ImageGetter", e);
                    NotepadLogger.logException(null, e);
                }
            }

            NotepadLogger.writeLog("ImageGetter", "finish getting Image");
            if (owner.listener != null) {
                // The file is decoded only to confirm it holds a readable image. onReady carries
                // no Drawable, so the receiver has to load it again, and the callback runs on this
                // worker thread.
                Drawable drawable = Drawable.createFromPath("/sdcard/dsmtemp/" + fileName);
                if (drawable != null) {
                    owner.listener.onReady();
                }
            }

            try {
                is.close();
                connection.disconnect();
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
        } else {
            connection.disconnect();
        }
        // The cache file is closed last, after the connection, on both branches.
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                NotepadLogger.logException("ImageGetter", e);
            }
        }

    }

}
