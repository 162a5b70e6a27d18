/*
 * Click handler that opens SelectCountryActivity for a result with request code 0;
 * NewLoginActivity.onActivityResult applies the returned country code and name.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.content.Intent;
import android.view.View;

final class SelectCountryClickListener implements View.OnClickListener
{

    final NewLoginActivity activity;

    SelectCountryClickListener(NewLoginActivity newLoginActivity)
    {
        super();
        activity = newLoginActivity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent selectIntent = new Intent();
        selectIntent.setClass(activity.context, SelectCountryActivity.class);
        activity.startActivityForResult(selectIntent, 0);
    }
}
