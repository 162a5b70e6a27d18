/*
 * Background step of an image share. It signals the start with what 9 and builds a cached image
 * with generateTheCacheImageFile. It attaches that file to the share intent, or the first original
 * path when no file is made. It then posts the intent, with shareType as request code, under what
 * 10.
 */
package com.huawei.android.dsm.notepad;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import java.util.List;

final class ShareIntentThread extends Thread {
    final ShareActivity activity;
    private final List imagePaths;
    private final Intent shareIntent;
    private final int shareType;

    ShareIntentThread(ShareActivity activity, List imagePaths, Intent shareIntent, int shareType) {
        super();
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.shareIntent = shareIntent;
        this.shareType = shareType;
    }

    @Override
    public final void run() {
        this.activity.mHandler.sendEmptyMessage(9);
        // The result is kept in activity.tempFile, so the activity can still reach the cached file
        // later.
        this.activity.tempFile = this.activity.generateTheCacheImageFile(imagePaths);
        if (this.activity.tempFile != null) {
            shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + this.activity.tempFile));
            shareIntent.putExtra("file_path", this.activity.tempFile);
        } else {
            // The fallback needs a non-empty imagePaths list, or get(0) throws.
            shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + (String) imagePaths.get(0)));
            shareIntent.putExtra("file_path", (String) imagePaths.get(0));
        }

        Message msg = new Message();
        IntentHolder holder = new IntentHolder();
        holder.setIntent(shareIntent);
        holder.setRequestCode(shareType);
        msg.what = 10;
        msg.obj = holder;
        // The intent is handed back through the handler rather than started from this worker
        // thread.
        this.activity.mHandler.sendMessage(msg);
    }
}
