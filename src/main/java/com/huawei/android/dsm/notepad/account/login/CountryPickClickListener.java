/*
 * Click handler on the login screen that opens SelectCountryActivity for a result with request
 * code 0, using the login activity's context field.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.content.Intent;
import android.view.View;

final class CountryPickClickListener implements View.OnClickListener
{
    CountryPickClickListener(NewLoginActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(this.activity.context, SelectCountryActivity.class);
        this.activity.startActivityForResult(intent, 0);
    }

    private final NewLoginActivity activity;
}
