/*
 * A mutable pair of an Intent and the request code to use with it; they stay null and zero until
 * their setters run.
 */
package com.huawei.android.dsm.notepad;

import android.content.Intent;

final class IntentHolder {
    private Intent intent;
    private int requestCode;

    public final Intent getIntent() {
        return this.intent;
    }

    public final void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public final void setIntent(Intent intent) {
        this.intent = intent;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }
}
