package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.TaskCallback;

final class SaveImageResultCallback implements TaskCallback {
    final FingerpaintViewActivity activity;
    SaveImageResultCallback(FingerpaintViewActivity a) { activity = a; }
    @Override
    public void onComplete() {
        // A null imageFile means the merge produced no file.
        if (activity.imageFile == null) {
            Toast.makeText(activity, R.string.save_as_img_failed, Toast.LENGTH_LONG).show();
            return;
        }
        String path = activity.imageFile.getAbsolutePath();
        Toast.makeText(activity, new StringBuilder(String.valueOf(activity.getString(R.string.save_as_img_success))).append(path).toString(), Toast.LENGTH_LONG).show();
    }
}
