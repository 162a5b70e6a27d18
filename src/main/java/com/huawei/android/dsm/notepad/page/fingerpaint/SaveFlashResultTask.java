package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Context;
import android.widget.Toast;

import com.flash.swf.export.SwfConfig;
import com.huawei.android.dsm.notepad.R;

import java.io.File;

final class SaveFlashResultTask implements Runnable {
    final SaveFlashTask task; 
    private final Context context;
    SaveFlashResultTask(SaveFlashTask t, Context c) {
        task = t; context = c;
    }
    @Override
    public void run() {
        // The export counts as failed when the path is null or no file exists there; otherwise the
        // success text is followed by the path.
        String msg = (task.activity.flashPath == null || !new File(task.activity.flashPath).exists())
                ? task.activity.getString(R.string.save_as_flash_failed)
                : new StringBuilder(String.valueOf(task.activity.getString(R.string.save_as_flash_success))).append(task.activity.flashPath).toString();
        // No toast appears once the export was cancelled.
        if (!SwfConfig.cancelled) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
        // The path is always cleared, so a later export cannot report this run's file.
        task.activity.flashPath = null;
    }
}
