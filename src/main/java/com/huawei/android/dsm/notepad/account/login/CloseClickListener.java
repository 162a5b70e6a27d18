/*
 * Click handler that closes the country picker by finishing its SelectCountryActivity, setting no
 * result of its own.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
    CloseClickListener(SelectCountryActivity selectCountryActivity)
    {
        activity = selectCountryActivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    private final SelectCountryActivity activity;
}
