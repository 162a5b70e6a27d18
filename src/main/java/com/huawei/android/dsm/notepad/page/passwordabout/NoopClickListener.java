/*
 * Click handler that does nothing, used as the first password dialog's cancel action.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    public final void onClick(View view) {

    }
}
