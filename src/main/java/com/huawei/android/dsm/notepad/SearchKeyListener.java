package com.huawei.android.dsm.notepad;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyListener implements DialogInterface.OnKeyListener
{
    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        // 84 is the platform's search key code. Returning true consumes it, so search cannot act
        // while the dialog is shown.
        return i == 84;
    }

    SearchKeyListener(CheckOldNoteDataActivity checkOldNoteDataActivity)
    {
        activity = checkOldNoteDataActivity;
    }

    final CheckOldNoteDataActivity activity;
}
