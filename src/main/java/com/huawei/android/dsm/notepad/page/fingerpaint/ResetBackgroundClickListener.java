/*
 * On click, resets the curve button's background to the curve drawable and saves the editor
 * content through the FingerpaintEditor singleton. It then recomputes activity.pageEmpty from
 * isPageEmpty and deletes the audio item files. Only after these steps does it pass true to the
 * supplied StateListener.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FingerpaintEditor;

final class ResetBackgroundClickListener implements View.OnClickListener {
    private final StateListener callback;
    final FingerpaintActivity activity;

    ResetBackgroundClickListener(FingerpaintActivity fingerpaintActivity, StateListener stateListener) {
        activity = fingerpaintActivity;
        callback = stateListener;
    }

    @Override
    public final void onClick(View view) {
        activity.curveButton.setBackgroundResource(R.drawable.curve);
        FingerpaintEditor.getInstance().save(activity.getContentResolver());
        activity.pageEmpty = activity.isPageEmpty();
        FileManager.deleteAudioItemFiles();
        callback.onStateChanged(true);
    }
}
