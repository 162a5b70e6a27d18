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
        // Same send path as the resend and code buttons. Nothing is specific to retrying.
        activity.openCountrySelection();
    }
}
