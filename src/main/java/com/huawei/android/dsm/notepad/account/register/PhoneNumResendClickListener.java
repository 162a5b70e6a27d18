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
        // The resend, retry and code buttons all share this one send path.
        activity.openCountrySelection();
    }
}
