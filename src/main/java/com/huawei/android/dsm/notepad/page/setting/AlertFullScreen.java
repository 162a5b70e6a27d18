/*
 * Shows a full-screen reminder alert, even over the lock screen, built from the extras of the
 * launching intent. onCreate reads the subject, type and notebook id into fields and shows the
 * current time, and onClick acts on those fields. The positive button schedules the same extras
 * again as a broadcast five minutes later with a snooze flag. The neutral button opens the
 * activity named in the extras and then falls through to close the alert; the negative button only
 * closes. Snooze and open both first check that the notebook still exists, and if it does not they
 * close with an error toast.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSettingReceiver;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public class AlertFullScreen extends Activity implements View.OnClickListener {
    private Button positiveBtn;
    private Button neutralBtn;
    private Button negativeBtn;
    private TextView timeView;
    private Intent intent;
    /**
     * Moment the alert was built; it is used only for the clock text.
     */
    private long currentTime;
    /**
     * Read with getIntExtra, so the id must arrive as an int extra; it is 0 when the extra is
     * absent.
     */
    private long notebookId;
    private TextView messageView;
    /**
     * Reminder kind from the extras; only the value 7 changes behaviour, switching the neutral
     * action to the calendar view.
     */
    private int type;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated by hand and set as content at the end, after
        // requestWindowFeature, which must run before any content is set.
        View layout = inflater.inflate(R.layout.alert_full_screen, null);
        // These flags let the alert show on top of the keyguard and dismiss a keyguard that is not
        // secure.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        timeView = (TextView) layout.findViewById(R.id.fullscreen_time_id);
        positiveBtn = (Button) layout.findViewById(R.id.fullscreen_positive_btn);
        neutralBtn = (Button) layout.findViewById(R.id.fullscreen_neutral_btn);
        negativeBtn = (Button) layout.findViewById(R.id.fullscreen_negative_btn);
        messageView = (TextView) layout.findViewById(R.id.fullscreen_message);
        intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            currentTime = System.currentTimeMillis();
            // The pattern keeps the space after the colon, so 9:05 shows as "09: 05".
            timeView.setText(NotepadUtils.formatDate(currentTime, "HH: mm"));
            messageView.setText(bundle.getString("subject"));
            type = bundle.getInt("type");
            notebookId = intent.getIntExtra("notebook_id", 0);
        }
        positiveBtn.setOnClickListener(this);
        neutralBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        if (null != v) {
            switch (v.getId()) {
                case R.id.fullscreen_positive_btn:
                    // A null result means the notebook is gone, so neither a snooze nor a
                    // navigation is attempted.
                    if (null == BookDbHelper.queryBookById(notebookId,
                            getContentResolver())) {
                        finish();
                        Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    AlarmManager mrm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    Intent alarmIntent = new Intent(this, ReminderSettingReceiver.class);
                    // The flag is written into the held launch intent and then all its extras are
                    // copied, so the receiver gets the original subject, type and notebook id plus
                    // snooze=true.
                    intent.putExtra("snooze", true);
                    alarmIntent.putExtras(intent);
                    // PendingIntent matching compares the action, so a per-notebook action keeps
                    // each notebook's alarm separate, and FLAG_UPDATE_CURRENT replaces the extras
                    // of an earlier alarm for the same notebook.
                    alarmIntent.setAction("REMIND_NOTE_" + notebookId);
                    PendingIntent pi = PendingIntent.getBroadcast(this, 0, alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    // 5 * 60 * 1000 = 300000 ms, so the alarm fires five minutes from now and
                    // RTC_WAKEUP wakes the device for it.
                    mrm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (5 * 60 * 1000),
                            pi);
                    Toast.makeText(getApplicationContext(), R.string.snooze, Toast.LENGTH_SHORT)
                            .show();
                    finish();
                    break;
                case R.id.fullscreen_neutral_btn:
                    if (null == BookDbHelper.queryBookById(notebookId, getContentResolver())) {
                        finish();
                        Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    try {
                        if (type == 7) {
                            intent.setAction("com.huawei.android.dsm.notepad.calendar.view");
                        }
                        // When the target is the main activity and the user is logged in, it is
                        // swapped for NotepadActivity; any other name is resolved by reflection.
                        if ("com.huawei.android.dsm.notepad.MainActivity".equals(intent
                                .getStringExtra("class_name"))
                                && NotepadUtils.getHasLogin(this)) {
                            intent.setClass(this, NotepadActivity.class);
                        } else {
                            intent.setClass(this,
                                    Class.forName(intent.getStringExtra("class_name")));
                        }
                    } catch (ClassNotFoundException e) {
                        // If the named class cannot be loaded, the intent is still started below
                        // with whatever action and component it already had.
                        NotepadLogger.logException(null, e);
                    }
                    startActivity(intent);
                    // fall through to close the alert
                case R.id.fullscreen_negative_btn:
                    finish();
                    break;
            }
        }
    }
}
