/*
 * Closes the protocol screen by finishing the activity, returning to whichever screen opened it.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class ProtocolCloseClickListener
    implements android.view.View.OnClickListener
{

    final ShowProtocolActivity activity;

    ProtocolCloseClickListener(ShowProtocolActivity showProtocolActivity)
    {
        activity = showProtocolActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
