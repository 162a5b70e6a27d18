/*
 * Starts downloads of an app package. downloadApk looks the id up in the shared GetApkInfoTask map
 * and downloads at once when it is found; otherwise it runs a new GetApkInfoTask whose
 * DownloadApkInfoListener finishes the job. doDownLoadApk builds an HttpServerResultEntity from
 * this app's name and icon and passes it on. getFileFromServer runs the transfer through
 * ApkDownloader.
 */
package com.huawei.android.dsm.notepad.advanced;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.upgrade.UpdateComponent;
import com.huawei.android.dsm.notepad.download.DownloadManagerActivity;
import com.huawei.android.dsm.notepad.util.ApkDownloader;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class DownloadApkUtil {
    /**
     * Private, so the class is used only through its static methods.
     */
    private DownloadApkUtil() {
        NotepadLogger.writeLog("DownloadApkUtil", "private constructor");
    }

    // Either hands the download entity to the handler or opens the download manager with it
    public static void doDownLoadApk(Context context, Handler handler,
            String downloadAddress, boolean isChinese,
            UpdateComponent updateComponent) {
        // Message what 3 carries the entity as msg.obj, and the handler's owner decides how to
        // download it.
        if (isChinese) {
            HttpServerResultEntity entity = new HttpServerResultEntity();
            entity.setName(context.getString(R.string.app_name));
            entity.setDownloadIconId(R.drawable.icon);
            entity.setFlagInstall(true);
            // The size label is a fixed string and is not read from the server.
            entity.setSize("1.50M");
            entity.setUrl(downloadAddress);
            // Version is set only when both the component and its version are non-null; otherwise
            // the entity keeps its default.
            if (null != updateComponent && null != updateComponent.getVersion())
            	entity.setVersion(updateComponent.getVersion());
            Message msg = new Message();
            msg.what = 3;
            msg.obj = entity;
            handler.sendMessage(msg);
        } else {
            HttpServerResultEntity entity = new HttpServerResultEntity();
            entity.setName(context.getString(R.string.app_name));
            entity.setDownloadIconId(R.drawable.icon);
            entity.setFlagInstall(true);
            entity.setSize("1.50M");
            entity.setUrl(downloadAddress);
            if (null != updateComponent && null != updateComponent.getVersion())
            	entity.setVersion(updateComponent.getVersion());

            // A fresh status flag is made for each launch and wrapped in a DownloadListener. Both
            // go into the Bundle as Serializable values under load_entity and listener.
            DownloadAPKStatus listener = new DownloadAPKStatus();
            Intent intent = new Intent();
            intent.setClass(context, DownloadManagerActivity.class);
            Bundle data = new Bundle();
            data.putSerializable("load_entity", entity);
            data.putSerializable("listener", new DownloadListener(listener));
            intent.putExtras(data);
            context.startActivity(intent);
        }
    }

    public static void downloadApk(Context context, String downloadUrl,
            Handler handler) {
        // Calling getInstance here also starts the shared fetch on its first use, so an early call
        // can find no entry and take the else branch.
        if (null != GetApkInfoTask.getInstance().getApkInfoMap()
                && null != GetApkInfoTask.getInstance().getApkInfoMap()
                        .get(downloadUrl)) {
            DownloadApkInfoList.ApkInfo apkInfo = (DownloadApkInfoList.ApkInfo) GetApkInfoTask.getInstance()
                    .getApkInfoMap().get(downloadUrl);
            AdvancedFeatures.doDownLoadApk(apkInfo, context);
        } else {
            // Starts a separate request, whose reply fills that task's own map rather than the
            // shared one.
            new GetApkInfoTask(new DownloadApkInfoListener(context, handler),
                    downloadUrl).start();
        }
    }

    /**
     * Download file From server.
     */
    public static void getFileFromServer(Context context, ProgressBar pb,
            TextView tv, Dialog downloadDialog, HttpServerResultEntity entity,
            DownloadListener listener) {
        ApkDownloader downloader = ApkDownloader.create(context, pb, tv,
                downloadDialog, entity, listener);
        downloader.startDownload();
    }

}
