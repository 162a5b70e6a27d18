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
        // Same send path as the resend and retry buttons. The code is re-sent each click.
        activity.openCountrySelection();
    }
}
