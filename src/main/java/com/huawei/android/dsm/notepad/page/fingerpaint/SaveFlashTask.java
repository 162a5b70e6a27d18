package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Context;
import android.os.Handler;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

final class SaveFlashTask implements Runnable {
    final FingerpaintViewActivity activity;
    private final Handler handler;
    private final Context context;
    SaveFlashTask(FingerpaintViewActivity a, Handler b, Context c) {
        activity = a; handler = b; context = c;
    }
    @Override
    public void run() {
        try {
            // A throwable leaves flashPath as it was before this call.
            activity.flashPath = FileManager.exportSwfToSaveDir(context);
        } catch (Throwable e) {} finally {
            // The post is in finally, so the result task runs on success and on failure alike.
            handler.post(new SaveFlashResultTask(this, context));
        }
    }
}
