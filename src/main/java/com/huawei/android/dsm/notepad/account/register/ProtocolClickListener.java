/*
 * Opens ShowProtocolActivity from the phone registration page with an explicit intent and no
 * extras; the registration page keeps its state beneath it.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

final class ProtocolClickListener
    implements android.view.View.OnClickListener
{

    final PhoneNumRegisterActivity activity;

    ProtocolClickListener(PhoneNumRegisterActivity phoneNumRegisterActivity)
    {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity.context, ShowProtocolActivity.class);
        activity.startActivity(intent);
    }
}
