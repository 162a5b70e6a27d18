/*
 * Runs one entry's download on its own thread. run() connects with retries, logging the header
 * fields once, and reads the content length. It then replaces the target file, copies the stream
 * in 1 KB chunks while updating downloadedBytes, and finally posts code 3 to DownloadManager and
 * calls onDownloadFinish. Failures set statusCode 2, schedule the timeout text and call
 * onDownloadFail. cancel() may come from another thread; it posts code 4 at once, and the read
 * loop stops before its next chunk.
 */
package com.huawei.android.dsm.notepad.download;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 下载
 */
final class DownloadWorker extends Thread {
    final DownloadEntry entry;

    // HTTP连接
    private HttpURLConnection connection;

    /**
     * Limits the header logging to the first connection attempt of this worker.
     */
    private boolean firstRequest = true;
    // 是否读取流
    private boolean reading = true;

    // 取消?
    private volatile boolean cancelled;

    public DownloadWorker(DownloadEntry instance) {
        entry = instance;
    }

    public final void cancel() {
        // The flag is volatile so the running thread sees it when a caller on another thread sets
        // it.
        cancelled = true;
        // Code 4 is posted right away, before the worker stops; once cancelled, run() returns
        // without posting 3.
        DownloadManager.getInstance().postMessage(4,
                entry);
    }

    @Override
    public final void run() {
        InputStream in = null;
        OutputStream out = null;
        try {
            // 缓冲区
            byte[] buffer = new byte[1024];

            // 网络连接,取得输入流
            while (true) {
                try {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    connection = (HttpURLConnection) entry.url.openConnection();
                    connection.setConnectTimeout(20000);
                    if (firstRequest) {
                        // 头
                        connection.setRequestProperty("Range", "bytes=1-2");
                        firstRequest = false;
                        Map<String, List<String>> map = connection
                                .getHeaderFields();
                        if (map != null) {
                            Set<String> keys = map.keySet();
                            if (keys != null) {
                                for (String key : keys) {
                                    if (key == null) {
                                        continue;
                                    }
                                    NotepadLogger.writeLog("DownloadTask----------------->", "key:" + key);
                                    List<String> value = map.get(key);
                                    for (String vs : value) {
                                        NotepadLogger.writeLog("DownloadTask----------------->", "value" + vs);
                                    }
                                }
                            }
                        }
                    }

                    // The download itself uses a second connection without the Range header, and
                    // its length becomes totalSize.
                    connection.disconnect();
                    connection = (HttpURLConnection) entry.url.openConnection();
                    connection.setConnectTimeout(15000);
                    // getContentLength gives -1 when the server sends no length, which later shows
                    // as 0%.
                    entry.totalSize = connection.getContentLength();
                    in = connection.getInputStream();
                } catch (IOException e1) {
                    NotepadLogger.logException(null, e1);
                    // retryCount lives on the entry and starts at 1. Failures at 1 to 4 sleep a
                    // second and retry, and the fifth failure gives up.
                    if (entry.retryCount < 5) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            NotepadLogger.logException(null, e);
                        }
                        entry.retryCount++;
                        continue;
                    }
                    entry.statusCode = 2;
                    // Code 2 shows the timeout text after 4 seconds; statusCode 2 also ends the
                    // 3-second progress polling.
                    entry.handler.sendEmptyMessageDelayed(2, 4000);
                    if (entry.callback != null) {
                        entry.callback.onDownloadFail();
                    }
                    return;
                }
                break;
            }
            // 文件
            File dir;
            // A non-empty savePath is used as a prefix for entry.name, so it needs a trailing
            // separator.
            if (entry.savePath != null && !entry.savePath.equals("")) {
                dir = new File(entry.savePath);
            } else {
                dir = new File("/sdcard/download/");
            }

            if (!dir.exists()) {
                if (dir.mkdirs()) {
                    NotepadLogger.writeLog("DownloadTask----------------->", "create dir" + dir.getName());
                }
            }
            File file;
            if (entry.savePath != null && !entry.savePath.equals("")) {
                file = new File(entry.savePath + entry.name);
            } else {
                file = new File("/sdcard/download/"
                        + entry.name);
            }

            // Any earlier file of the same name is deleted, so each run starts from zero bytes
            // rather than resuming.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);

            // Setting statusCode to 0 before the first message lets DownloadProgressHandler keep
            // re-posting code 0 every 3 seconds while bytes arrive.
            entry.statusCode = 0;
            entry.handler.sendEmptyMessage(0);
            int readSize = 0;
            // 循环读取并保存文件
            while (!cancelled) {
                if (reading) {
                    readSize = in.read(buffer);
                    if (readSize != -1) {
                        out.write(buffer, 0, readSize);
                        // 已下载大小
                        entry.downloadedBytes += readSize;
                    }
                }
                // 读完
                if (readSize == -1) {
                    break;
                }
            }
            // 进度刷新到此为止
            entry.statusCode = -1;

            // statusCode -1, set just above, stops the progress polling before the result is
            // reported.
            if (cancelled) {
                return;
            } else {
                // 下载完成
                DownloadManager.getInstance().postMessage(3, entry);
                if (entry.callback != null) {
                    // The reported path follows the same savePath rule as the written file.
                    if (entry.savePath != null && !entry.savePath.equals("")) {
                        entry.callback.onDownloadFinish(entry.savePath + entry.name);
                    } else {
                        entry.callback.onDownloadFinish("/sdcard/download/" + entry.name);
                    }
                }
            }
        } catch (IOException e) {
            NotepadLogger.writeLog("DownloadTask----------------->", "run () :IOException 1===" + e.toString());
            NotepadLogger.logException(null, e);
            // Any I/O error after connecting, including one from file creation, ends the same way
            // as exhausted retries.
            entry.statusCode = 2;
            entry.handler.sendEmptyMessageDelayed(2, 4000);
            if (entry.callback != null) {
                entry.callback.onDownloadFail();
            }
        } finally {
            try {
                // Streams and connection are closed whether the run finished, failed, was
                // cancelled or gave up connecting.
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
                NotepadLogger.writeLog("DownloadTask----------------->", "run () :IOException 2===" + e.toString());
            }
        }
    }
}
