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
        // Acts only when obj is a String path to a file that now exists. Any other message is
        // ignored.
        if (msg.obj != null && msg.obj instanceof String) {
            String path = (String) msg.obj;
            if (new File(path).exists()) {
                activity.finishGenerating();
                if (activity.generatingDialog != null) {
                    activity.dismissDialog(0);
                }

                // pendingAction picks the follow-up: 0 plays recordPath, not the message path, and
                // shows the playing button. 1 does nothing, and 2 resumes playback.
                if (activity.pendingAction == 0) {
                    activity.playRecording(activity.recordPath);
                    activity.playButton.setVisibility(View.VISIBLE);
                    activity.playSecondButton.setVisibility(View.GONE);
                    activity.playButton.setBackgroundResource(R.drawable.record_play_on);
                }
                else if (1 == activity.pendingAction) {
                    // Do nothing
                }
                else if (2 == activity.pendingAction) {
                    activity.resumePlayback();
                }
            }
        }
    }
}
