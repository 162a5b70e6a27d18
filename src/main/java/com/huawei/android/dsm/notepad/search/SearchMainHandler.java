/*
 * Shows long toasts for SearchMainActivity on the handler's thread: message 1 shows the
 * advance_download_fail string and message 2 the advance_download_null string; any other code does
 * nothing.
 */
package com.huawei.android.dsm.notepad.search;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

@SuppressLint("HandlerLeak")
final class SearchMainHandler extends Handler
{
    /**
     * The activity supplies both the toast context and the string resources.
     */
    final SearchMainActivity activity;
    
    SearchMainHandler(SearchMainActivity activity)
    {
        this.activity = activity;
    }
    
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                Toast.makeText(activity, activity.getString(R.string.advance_download_fail),
                    Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.advance_download_null),
                    Toast.LENGTH_LONG).show();
                break;
        }
    }
}
