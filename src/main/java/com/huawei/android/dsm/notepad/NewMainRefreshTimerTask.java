/*
 * A timer task that posts an empty message with what 21 to the activity's handler. This moves the
 * work from the timer thread onto the handler's looper.
 */
package com.huawei.android.dsm.notepad;

import java.util.TimerTask;

final class NewMainRefreshTimerTask extends TimerTask {
    final NewMainActivity newMainActivity;

    NewMainRefreshTimerTask(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void run() {
        this.newMainActivity.handler.sendEmptyMessage(21);
    }
}
