package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class PhoneNumRetryClickListener
    implements android.view.View.OnClickListener
{

    final PhoneNumRegisterActivity activity;

    PhoneNumRetryClickListener(PhoneNumRegisterActivity phoneNumRegisterActivity)
    {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Bound to the country code: opens the country selection, as the country name and flag do.
        activity.openCountrySelection();
    }
}
