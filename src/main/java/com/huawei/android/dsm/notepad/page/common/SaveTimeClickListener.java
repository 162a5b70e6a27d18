/*
 * Checks and stores the event time chosen in CommonActivity's time dialog. It joins each date
 * button's text with its time button's text, parses both with one pattern, and refuses a start
 * later than the end with a toast. Otherwise it dismisses the dialog. Only if the times differ
 * from the cached book row does it write them through BookDbHelper, reload bookValues and refresh
 * the shown event time.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class SaveTimeClickListener implements android.view.View.OnClickListener {
    final CommonActivity activity;

    SaveTimeClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String startDate = activity.startDateBtn.getText().toString();
        String starttime = activity.startTimeBtn.getText().toString();
        // No separator is added, so the weekday is followed straight by a time such as "09: 30".
        // That is why the pattern reads "EEHH: mm".
        String startDateTime = startDate + starttime;
        long startMiliseconds = NotepadUtils.parseDate(startDateTime, "yyyy-MM-dd EEHH: mm");
        String endDate = activity.endDateBtn.getText().toString();
        String endtime = activity.endTimeBtn.getText().toString();
        String endDateTime = endDate + endtime;
        long endMiliseconds = NotepadUtils.parseDate(endDateTime, "yyyy-MM-dd EEHH: mm");
        // Equal start and end are accepted; only a strictly later start is refused.
        boolean startDateLate = startMiliseconds > endMiliseconds;
        if (startDateLate) {
            Toast.makeText(activity, activity.getText(R.string.activity_time_select_error), Toast.LENGTH_SHORT).show();
        } else {
            if ((activity.eventTimeDialog != null) && activity.eventTimeDialog.isShowing()) {
                activity.eventTimeDialog.dismiss();
            }
            // True when no row is cached, when either stored time is missing, or when either
            // differs, so unchanged times cause no database write.
            boolean timeChanged = (activity.bookValues == null)
                    || ((activity.bookValues.getAsLong("endTime") == null) || (endMiliseconds != activity.bookValues.getAsLong("endTime").longValue()))
                    || ((activity.bookValues.getAsLong("startTime") == null) || (startMiliseconds != activity.bookValues.getAsLong("startTime").longValue()));
            if (timeChanged) {
                ContentValues cv = new ContentValues();
                cv.put("startTime", Long.valueOf(startMiliseconds));
                cv.put("endTime", Long.valueOf(endMiliseconds));
                BookDbHelper.updateBookWithSyncInfo(cv, activity.bookId, activity.contentResolver, null);
                // Reloading keeps bookValues equal to the stored row for the next comparison.
                activity.bookValues = BookDbHelper.queryBookById((long) activity.bookId, activity.contentResolver);
                CommonActivity.showEventTime(activity, startMiliseconds, endMiliseconds);
            }
        }
    }
}
