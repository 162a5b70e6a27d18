package com.huawei.android.dsm.notepad.page.fingerpaint;

final class DelayedRefreshTask implements Runnable {
    final FingerpaintViewActivity activity;
    DelayedRefreshTask(FingerpaintViewActivity a) { activity = a; }
    @Override
    public void run() {
        // The target is read when the task runs, not when it is posted.
        FingerpaintViewActivity.refreshDelayed(activity, activity.pendingRefreshTarget);
    }
}
