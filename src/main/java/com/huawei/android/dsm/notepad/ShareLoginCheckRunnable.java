/*
 * Checks the session before sharing. It asks SessionManager for a service token and tests network
 * availability when no token comes back and a callback exists. It then logs the session's service
 * id under the ShareActivity tag.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.download.SessionManager;
import com.huawei.android.dsm.notepad.http.LoginCheckCallback;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class ShareLoginCheckRunnable implements Runnable {
    final ShareActivity activity;
    private final LoginCheckCallback callback;

    ShareLoginCheckRunnable(ShareActivity activity, LoginCheckCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // requestServiceToken is called on every run, even when callback is null, because it is
        // the left operand of &&.
        if(SessionManager.getInstance().requestServiceToken() == null && this.callback != null) {
            if(!CheckNetworkUtil.isNetworkAvailable(this.activity)) {
                LoginCheckCallback callback = this.callback;
                new Object();
            } else {
                LoginCheckCallback callback = this.callback;
            }
        } else if(this.callback != null) {
            LoginCheckCallback callback = this.callback;
        }

        // The log line is written on every path, after the branch has run.
        NotepadLogger.writeLog("ShareActivity", "tpf tcookie=" + SessionManager.getInstance().getServiceId());
    }
}
