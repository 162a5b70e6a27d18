/*
 * Click handler on the phone registration page that calls the activity's backToLogin and does
 * nothing else.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class PhoneNumSubmitListener
    implements android.view.View.OnClickListener
{

    final PhoneNumRegisterActivity activity;

    PhoneNumSubmitListener(PhoneNumRegisterActivity phoneNumRegisterActivity)
    {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.backToLogin();
    }
}
