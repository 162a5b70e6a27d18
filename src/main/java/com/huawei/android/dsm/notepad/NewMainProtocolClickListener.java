/*
 * Opens ShowProtocolActivity through an explicit intent built from the activity's context field.
 * Unlike the login listener, it does not finish the current activity, so back returns here.
 */
package com.huawei.android.dsm.notepad;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.register.ShowProtocolActivity;

final class NewMainProtocolClickListener implements View.OnClickListener {
    final NewMainActivity newMainActivity;

    NewMainProtocolClickListener(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.newMainActivity.context, ShowProtocolActivity.class);
        this.newMainActivity.startActivity(intent);
    }
}
