/*
 * Returns an image from the on-disk cache directory when the cached file decodes, and otherwise
 * starts an ImageDownloadThread that fills the cache and later calls the ImageReadyListener given
 * at construction. Each file name is joined to the fixed cache directory and refused when its
 * canonical path falls outside it, both in loadImage and when the thread asks getCacheFile for its
 * target. The imageView and imageUrl fields are overwritten on every loadImage call.
 */
package com.huawei.android.dsm.notepad.download;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.download.util.ImageReadyListener;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 发送单独获取图片的请求
 */
public final class ImageLoader {

    private ImageView imageView;
    private String imageUrl;
    ImageReadyListener listener;

    /**
     * 单个图片获取器
     * 
     * @param listener 图片获取完成后的监听
     */
    public ImageLoader(ImageReadyListener listener) {
        this.listener = listener;

    }

    /**
     * 开始下载图片
     * 
     * @param fileName 图片文件名
     * @param url 图片URL
     */
    private void startDownload(String fileName, String url) {
        // Each call starts its own thread. A malformed URL is only logged, so no download runs and
        // the listener is never called.
        try {
            URL u = new URL(url);
            Thread t = new ImageDownloadThread(this, imageView, fileName, u);
            t.start();
        } catch (MalformedURLException e) {
            NotepadLogger.logException(null, e);
        }

    }

    /**
     * @param fileName 文件名
     * @return 获取缓存文件
     */
    static File getCacheFile(String fileName) {
        // mkdir creates only the last directory level, and its result is logged, not required.
        File cacheDir = new File("/sdcard/dsmtemp/");
        if (!cacheDir.exists()) {
            if (cacheDir.mkdir()) {
                NotepadLogger.writeLog("ImageGetter", "create dir");
            }
        }
        File file = new File("/sdcard/dsmtemp/" + fileName);
        if (!isInCacheDir(file)) {
            NotepadLogger.writeLog("ImageGetter", "invalid cache file name");
            return null;
        }
        if (!file.exists()) {
            try {
                // Creates an empty file when it is missing so the download thread can open it; if
                // creation fails, the failure is logged and the File is still returned.
                file.createNewFile();
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
        }
        return file;
    }

    /**
     * @param file 文件
     * @return 文件是否位于缓存目录内
     */
    private static boolean isInCacheDir(File file) {
        try {
            // The trailing separator limits matches to entries inside the directory: "a.png"
            // canonicalizes to base plus "a.png" and passes, "../a.png" resolves to the parent and
            // fails, and "../dsmtemp2/a.png" fails even though it shares the directory's name
            // prefix.
            String base = new File("/sdcard/dsmtemp/").getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
            return false;
        }
    }

    /**
     * 加载图片
     * 
     * @param imageView 图片控件
     * @param fileName 缓存文件名
     * @param imgUrl 图片URL
     * @return drawable, 返回空表示没有获得图片，后续会通过回调监听器的方式通知前台
     */
    public final Drawable loadImage(ImageView imageView, String fileName, String imgUrl) {

        this.imageView = imageView;
        // Removes carriage return and line feed characters wherever they appear.
        // imgUrl must not be null.
        this.imageUrl = imgUrl.replace("\r", "");
        this.imageUrl = this.imageUrl.replace("\n", "");
        File file = new File("/sdcard/dsmtemp/" + fileName);
        Drawable returns = null;
        // A refused name returns null without starting a download, so no callback follows.
        if (!isInCacheDir(file)) {
            NotepadLogger.writeLog("ImageGetter", "invalid cache file name");
            return returns;
        }
        boolean isFileExist = file.exists();
        if (isFileExist) {
            // A file that exists but does not decode, such as an empty or partly written one, is
            // downloaded again. Null is returned in both download cases.
            returns = Drawable.createFromPath("/sdcard/dsmtemp/" + fileName);
            if (returns == null) {
                startDownload(fileName, imageUrl);
            }
        } else {
            startDownload(fileName, imageUrl);
        }
        return returns;
    }
}
