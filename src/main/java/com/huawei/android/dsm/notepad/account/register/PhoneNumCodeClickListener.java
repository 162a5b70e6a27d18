package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class PhoneNumCodeClickListener
    implements android.view.View.OnClickListener
{

    final PhoneNumRegisterActivity activity;

    PhoneNumCodeClickListener(PhoneNumRegisterActivity phoneNumRegisterActivity)
    {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Bound to the country flag: opens the country selection, as the country name and code do.
        activity.openCountrySelection();
    }
}
