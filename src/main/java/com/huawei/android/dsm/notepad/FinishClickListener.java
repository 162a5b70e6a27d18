/*
 * Dialog click handler that closes CheckOldNoteDataActivity whatever button was pressed, since
 * onClick ignores both the dialog and the button index.
 */
package com.huawei.android.dsm.notepad;

import android.content.DialogInterface;

final class FinishClickListener
    implements android.content.DialogInterface.OnClickListener
{
    FinishClickListener(CheckOldNoteDataActivity checkOldNoteDataActivity)
    {
        activity = checkOldNoteDataActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }

    final CheckOldNoteDataActivity activity;
}
