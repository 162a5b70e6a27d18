/*
 * Dialog key listener that consumes the search key by returning true for it, so it is not handled
 * further; every other key returns false and goes on to normal handling.
 */
package com.huawei.android.dsm.notepad;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyListener implements DialogInterface.OnKeyListener
{
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    SearchKeyListener(CheckOldNoteDataActivity checkOldNoteDataActivity)
    {
        activity = checkOldNoteDataActivity;
    }

    final CheckOldNoteDataActivity activity;
}
