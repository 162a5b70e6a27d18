/*
 * Shows a reminder dialog, even over the lock screen, with three buttons, and this activity
 * handles all three clicks itself. Snooze sets a broadcast to ReminderSettingReceiver five minutes
 * ahead. Dismiss only closes the dialog. Start either sends the user to MainActivity first, when a
 * password is required and nobody has logged in, or creates a new book folder and database record
 * and opens VoiceImageActivity on it.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.MainActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSettingReceiver;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public class RemindPhotoActivity extends Activity implements View.OnClickListener{

    private LayoutInflater inflater;
    private Button startButton;
    private Button delayButton;
    private Button dismissButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        // Android only accepts window features before any content is added, so this call has to
        // come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = inflater.inflate(R.layout.remind_everyday_alert, null);
        // These flags let the reminder appear over the lock screen and dismiss the keyguard when
        // the dialog is shown.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        startButton = (Button)dialogView.findViewById(R.id.start);
        delayButton = (Button)dialogView.findViewById(R.id.delay);
        dismissButton = (Button)dialogView.findViewById(R.id.dismiss);
        startButton.setOnClickListener(this);
        delayButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
        this.setContentView(dialogView);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.delay:
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(RemindPhotoActivity.this, ReminderSettingReceiver.class);
                intent.setAction("com.huawei.android.dsm.notepad.page.setting.SettingActivity");
                // Request code 0 with FLAG_UPDATE_CURRENT matches the same PendingIntent on every
                // snooze, and setting an alarm with a matching PendingIntent replaces the earlier
                // one, so snoozing twice leaves only one pending alarm.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        RemindPhotoActivity.this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // 5 * 60 * 1000 = 300000 ms, which is five minutes after the current wall-clock
                // time; RTC_WAKEUP wakes the device when the alarm fires.
                alarmManager.set(AlarmManager.RTC_WAKEUP,
                         System.currentTimeMillis()
                        + 5 * 60 * 1000, pendingIntent);
                Toast.makeText(this, R.string.snooze, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.dismiss:
                finish();
                break;
            case R.id.start:
                Intent voiceimagebegin=new Intent();
                // In this branch no book is created; MainActivity gets type 6 and status 2 as
                // extras instead.
                if (NotepadUtils.getPwdRequire(this) && !NotepadUtils.getHasLogin(this)) {
                    voiceimagebegin.setClass(this,MainActivity.class);
                    voiceimagebegin.putExtra("type", 6);
                    voiceimagebegin.putExtra("status", 2);
                } else {
                    String mDrawingPath = FileManager.createBookDir();
                    // If no folder path comes back, the method returns without calling finish, so
                    // the dialog stays open.
                    if (mDrawingPath == null) {
                        NotepadUtils.logInfo("#mNotetypeItemClickListener, bookDir is null.");
                        return;
                    }
                    // insert new
                    ContentValues values = new ContentValues();
                    // A single timestamp is used for both fields, so a new book starts with its
                    // build and modify times equal.
                    long currentTime = System.currentTimeMillis();
                    values.put("build_time", currentTime);
                    values.put("modify_time", currentTime);
                    values.put("description", "");
                    values.put("subject", "");
                    values.put("store_path", mDrawingPath);
                    values.put("type", 6);
                    // The value returned by insertBookWithSync goes to VoiceImageActivity as
                    // notebook_id, together with the same store_path that was written into the
                    // record.
                    voiceimagebegin.putExtra("notebook_id",
                            BookDbHelper.insertBookWithSync(values, null, this.getContentResolver()));
                    voiceimagebegin.putExtra("store_path", mDrawingPath);
                    voiceimagebegin.setAction("com.huawei.android.dsm.notepad.voiceimagebegin");
                    voiceimagebegin.setClass(this,VoiceImageActivity.class);
                }
                // Both branches end here, so the activity finishes after handing off to either
                // MainActivity or VoiceImageActivity.
                startActivity(voiceimagebegin);
                finish();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
}
