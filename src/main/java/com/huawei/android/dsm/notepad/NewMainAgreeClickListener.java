/*
 * Handles the agree button. When the shared allowRetry flag is set it starts SMS registration;
 * otherwise it shows a short toast from the agrre_after_register string.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;
import android.widget.Toast;

final class NewMainAgreeClickListener implements View.OnClickListener {
    final NewMainActivity newMainActivity;

    NewMainAgreeClickListener(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void onClick(View view) {
        // allowRetry is a static flag that NewMainCheckedChangeListener sets and clears.
        if (NewMainActivity.allowRetry)
            NewMainActivity.startSmsRegister(this.newMainActivity);
        else
            Toast.makeText(this.newMainActivity.context, this.newMainActivity.getText(R.string.agrre_after_register).toString(), Toast.LENGTH_SHORT).show();
    }
}
