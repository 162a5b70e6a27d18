/*
 * Opens NewLoginActivity with a fixed login action string set on the intent, which the target can
 * read through getAction. It then finishes this activity, so back navigation does not return here.
 */
package com.huawei.android.dsm.notepad;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;

final class NewMainLoginClickListener implements View.OnClickListener {
    final NewMainActivity newMainActivity;

    NewMainLoginClickListener(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("com.huawei.android.dsm.notepad.NewMainActivity.LOGIN_ACTION");
        intent.setClass(this.newMainActivity, NewLoginActivity.class);
        this.newMainActivity.startActivity(intent);
        this.newMainActivity.finish();
    }
}
