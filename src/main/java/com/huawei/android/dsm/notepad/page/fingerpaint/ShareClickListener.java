package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class ShareClickListener implements View.OnClickListener {
    final FingerpaintViewActivity activity;
    private final String text;
    private final String path;
    ShareClickListener(FingerpaintViewActivity a, String path, String text) {
        activity = a; this.text = path; this.path = text;
    }
    @Override
    public void onClick(View v) {
        // Trash mode blocks opening the map.
        if (!activity.trashMode) {
            NotepadUtils.openLocationInMap(text, path, activity);
        }
    }
}
