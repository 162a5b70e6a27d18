/*
 * Shows a long toast in CustomActionsView's context for download results posted as messages: code
 * 1 uses the advance_download_fail string, code 2 uses advance_download_null, and any other code
 * is ignored.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler
{
    ToastHandler(CustomActionsView customActionsView)
    {
        view = customActionsView;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            Toast.makeText(view.context, view.context.getString(R.string.advance_download_fail), Toast.LENGTH_LONG).show();
            break;
        case 2:
            Toast.makeText(view.context, view.context.getString(R.string.advance_download_null), Toast.LENGTH_LONG).show();
            break;
        }
    }

    final CustomActionsView view;
}
