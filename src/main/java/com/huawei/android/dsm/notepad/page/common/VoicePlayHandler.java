/*
 * Reacts to a finished recording only when msg.obj is a String path to an existing file; other
 * messages are ignored. It marks the recording finished and dismisses the generating dialog.
 * generateAction then picks the next step: 0 plays the recording at once, 1 stays, and 2 opens the
 * info activity.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.huawei.android.dsm.notepad.R;

import java.io.File;

final class VoicePlayHandler extends Handler {
    final VoiceImageActivity activity;

    VoicePlayHandler(VoiceImageActivity act) {
        activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.obj != null && msg.obj instanceof String) {
            String path = (String) msg.obj;
            if (new File(path).exists()) {
                VoiceImageActivity.setRecordFinished(activity);
                if (activity.generatingDialog != null) {
                    // Dismisses managed dialog id 0; the generatingDialog check skips this when no
                    // such dialog was created.
                    activity.dismissDialog(0);
                }

                if (activity.generateAction == 0) {
                    // Plays the activity's recordPath, not the path carried in msg.
                    VoiceImageActivity.startPlaying(activity, activity.recordPath);
                    activity.voicePlayView.setVisibility(View.VISIBLE);
                    activity.voicePlayButton.setVisibility(View.GONE);
                    activity.voicePlayView.setBackgroundResource(R.drawable.record_play_on);
                }
                else if (1 == activity.generateAction) {
                    // Do nothing
                }
                else if (2 == activity.generateAction) {
                    VoiceImageActivity.openInfoActivity(activity);
                }
            }
        }
    }
}
