/*
 * Shows long toasts through SearchView's context when messages arrive: code 1 shows the
 * advance_download_fail string, code 2 the advance_download_null string, and other codes are
 * ignored.
 */
package com.huawei.android.dsm.notepad.search;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

/**
 * The no-argument Handler constructor binds to the looper of the constructing thread, so it must
 * be created on a thread that has one.
 */
final class SearchViewDownloadHandler extends Handler
{
    final SearchView activity;
    
    SearchViewDownloadHandler(SearchView activity)
    {
        this.activity = activity;
    }
    
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                Toast.makeText(activity.context, activity.context.getString(R.string.advance_download_fail),
                    Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(activity.context, activity.context.getString(R.string.advance_download_null),
                    Toast.LENGTH_LONG).show();
                break;
        }
    }
}
