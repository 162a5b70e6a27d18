/*
 * Watches the agreement check box on the phone registration page; each time it is unchecked, it
 * shows a short toast with the R.string.agrre_after_register text. Checking the box shows nothing.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class AgreementCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final PhoneNumRegisterActivity activity;

    AgreementCheckedListener(PhoneNumRegisterActivity phoneNumRegisterActivity)
    {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(!isChecked)
            Toast.makeText(activity.context, activity.getText(R.string.agrre_after_register).toString(), Toast.LENGTH_SHORT).show();
    }
}
