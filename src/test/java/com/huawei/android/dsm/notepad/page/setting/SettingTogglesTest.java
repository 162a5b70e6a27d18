package com.huawei.android.dsm.notepad.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.UserInfo;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Each settings row stores its choice and the screen shows it again when opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DsmApp.class)
public class SettingTogglesTest {

    private static boolean checked(SettingActivity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void togglesAreStoredAndReadBack() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        SharedPreferences setting = activity.getSharedPreferences("setting", 0);
        boolean gps = checked(activity, R.id.auto_gps_cb);
        activity.findViewById(R.id.gps_layout).performClick();
        assertEquals(!gps, setting.getBoolean("auto_insert_gps", gps));
        activity.findViewById(R.id.quit_remind_rl).performClick();
        activity.findViewById(R.id.notification_layout).performClick();
        boolean remind = checked(activity, R.id.need_remind_everyday_cb);
        activity.findViewById(R.id.remind_everyday_layout).performClick();

        activity.findViewById(R.id.setting_image_size_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.setting_image_size_xlarge_rv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals(720, setting.getInt("default_pic_size", 0));

        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(!gps, checked(again, R.id.auto_gps_cb));
        assertEquals("0", activity.getSharedPreferences("rcssyncnet", 0).getString("quit_remind", null));
        assertFalse(checked(again, R.id.quit_remind_cb));
        assertTrue(checked(again, R.id.notification_cb));
        assertEquals(!remind, checked(again, R.id.need_remind_everyday_cb));
    }

    @Test
    public void autoLocationStaysOnAfterARestart() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        if (!checked(activity, R.id.auto_gps_cb)) {
            activity.findViewById(R.id.gps_layout).performClick();
        }
        // A new process starts with the default, then the notes list loads the stored choice.
        AppConfig.setFeatureEnabled(false);
        Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup();
        assertTrue(checked(Robolectric.setupActivity(SettingActivity.class), R.id.auto_gps_cb));
    }

    @Test
    public void dailyReminderArmsAndCancelsTheAlarm() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        CheckBox remind = (CheckBox) activity.findViewById(R.id.need_remind_everyday_cb);
        if (remind.isChecked()) {
            activity.findViewById(R.id.remind_everyday_layout).performClick();
        }
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        activity.findViewById(R.id.remind_everyday_layout).performClick();
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        long at = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime;
        assertTrue(at > System.currentTimeMillis() && at <= System.currentTimeMillis() + 86400000L);
        activity.findViewById(R.id.remind_everyday_layout).performClick();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void syncOptionsAskForLoginFirst() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.setting_sync_interval).performClick();
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("rcssyncnet", 0)
                .getBoolean("default_auto_sync", true));

        UserInfo user = new UserInfo();
        user.setUserId("100000001");
        UserInfoUtil.saveUserInfo(user, RuntimeEnvironment.getApplication());
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.setting_sync_interval).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
