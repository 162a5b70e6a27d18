package com.huawei.android.dsm.notepad.wxapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;

/**
 * Hands a note to the installed WeChat app. WeChat's own share kit needs an app id registered
 * with its maker, so the content goes to the WeChat app as a plain share intent; failures are
 * reported to the share screen's handler.
 */
public class WeChatEntry {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** WeChat refuses images above 10 MB. */
    private static final long MAX_IMAGE_SIZE = 10L * 1024 * 1024;

    private Activity activity;
    private Handler handler;

    public WeChatEntry(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void sendText(String text) {
        send(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
    }

    public void sendImage(String path) {
        File file = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (!file.isFile() || options.outWidth <= 0) {
            handler.sendEmptyMessage(ShareActivity.WECHAT_SEND_FAIL_NOT_IMAGE);
        } else if (file.length() > MAX_IMAGE_SIZE) {
            handler.sendEmptyMessage(ShareActivity.WECHAT_SEND_FAIL_IMAGE_TOO_BIG);
        } else {
            send(new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, NotepadUtils.toUri(file)));
        }
    }

    /** Music and video go as a link to the uploaded file, under the given title. */
    public void sendMedia(String title, String name, String url, String path, boolean isMusic) {
        send(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + name + "\n" + url));
    }

    public void release() {
        this.activity = null;
        this.handler = null;
    }

    private void send(Intent intent) {
        if (activity == null) {
            return;
        }
        intent.setPackage(WECHAT_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            NotepadLogger.logException("WeChatEntry", e);
        }
    }
}
