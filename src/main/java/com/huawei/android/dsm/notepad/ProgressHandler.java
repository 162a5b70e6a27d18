/*
 * Updates CheckOldNoteDataActivity's import screen from messages: 1 reveals the progress bar and
 * counter, 3 records one more imported item, and 2 finishes the restore.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProgressHandler extends Handler
{
    ProgressHandler(CheckOldNoteDataActivity checkOldNoteDataActivity)
    {
        activity = checkOldNoteDataActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 3:
            activity.pendingCount = 1 + activity.pendingCount;
            // Shows the count as "done/ total", for example "3/ 12".
            activity.percentText.setText((new StringBuilder()).append(activity.pendingCount).append("/ ").append(activity.progress).toString());
            // Integer percentage of pendingCount over the progress total; 3 of 12 gives 300 / 12 =
            // 25.
            activity.progressBar.setProgress((100 * activity.pendingCount) / activity.progress);
            break;

        case 1:
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.percentText.setVisibility(View.VISIBLE);
            activity.promptText.setText(R.string.importing_old_data_prompt);
            break;

        case 2:
            activity.completeRestore();
            break;
        }
    }

    final CheckOldNoteDataActivity activity;
}
