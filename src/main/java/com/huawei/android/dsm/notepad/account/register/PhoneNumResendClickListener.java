package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class PhoneNumResendClickListener
    implements android.view.View.OnClickListener
{

    final PhoneNumRegisterActivity activity;

    PhoneNumResendClickListener(PhoneNumRegisterActivity phoneNumRegisterActivity)
    {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Bound to the country name: opens the country selection, as the country code and flag do.
        activity.openCountrySelection();
    }
}
