/*
 * Handles the forgotten-password action. With no protection question stored it shows a short
 * toast; otherwise it opens LocalPwdForgetActivity.
 */
package com.huawei.android.dsm.notepad;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.page.setting.LocalPwdForgetActivity;

final class MainForgetPasswordClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainForgetPasswordClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty question from getPwdProtectQuestion both count as absent, because
        // TextUtils.isEmpty treats them the same way.
        if (TextUtils.isEmpty(MainActivity.getPwdProtectQuestion(this.mainActivity)))
            Toast.makeText(this.mainActivity.activity, this.mainActivity.getText(R.string.pwd_protect_question_empty), Toast.LENGTH_SHORT).show();
        else {
            Intent intent = new Intent();
            intent.setClass(this.mainActivity.activity, LocalPwdForgetActivity.class);
            this.mainActivity.startActivity(intent);
        }
    }
}
