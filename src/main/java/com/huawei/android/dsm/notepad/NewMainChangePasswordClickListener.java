/*
 * Opens ChangePasswordActivity with the current user name as userAccount and "2" as accountType.
 * The intent is stored in the activity's mainIntent field, replacing what it held, so any code
 * that reads mainIntent later sees this intent.
 */
package com.huawei.android.dsm.notepad;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.register.ChangePasswordActivity;

final class NewMainChangePasswordClickListener implements View.OnClickListener {
    final NewMainActivity newMainActivity;

    NewMainChangePasswordClickListener(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.newMainActivity.mainIntent = new Intent();
        this.newMainActivity.mainIntent.setClass(this.newMainActivity.context, ChangePasswordActivity.class);
        this.newMainActivity.mainIntent.putExtra("userAccount", this.newMainActivity.userName);
        this.newMainActivity.mainIntent.putExtra("accountType", "2");
        this.newMainActivity.startActivity(this.newMainActivity.mainIntent);
    }
}
