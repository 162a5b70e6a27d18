/*
 * Runs the notepad settings screen. onCreate binds each row of setting_main to a listener and
 * fills its state from the "setting" and "rcssyncnet" SharedPreferences, and onResume refreshes
 * the account, flux and VIP rows from UserInfoUtil and VipServiceUtil. The static helpers take the
 * activity as a parameter and work on its package-visible fields and its messageHandler; they open
 * dialogs (shortcuts, warning, image size, sync interval, remind time) or start an account page
 * and then finish this activity. Dependent rows follow a master switch: Wi-Fi sync follows auto
 * sync, Wi-Fi download follows auto download, and remind time follows the daily reminder. Daily
 * reminder alarms are set and cancelled with identical intents, so a cancel matches the pending
 * alarm.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.account.register.AccountInfoOldUserActivity;
import com.huawei.android.dsm.notepad.account.register.AccountInfoPhoneActivity;
import com.huawei.android.dsm.notepad.nssync.backgroundsyncservice.NSBroadcastReceiver;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSettingReceiver;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderUtil;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;

import java.util.Calendar;

/**
 * Holds the views and state of the settings page. Most widget fields are package-visible so that
 * the static helpers below, which receive the activity explicitly, can read them and, for the size
 * buttons, replace them.
 */
public class SettingActivity extends Activity {
    CheckBox notificationCheck;

    TextView notificationDetail;

    TextView quitRemindDetail;

    CheckBox quitRemindCheck;

    private RelativeLayout quitRemindLayout;

    CheckBox rcsSyncCheck;

    private TextView syncDetail;

    private TextView syncTitle;

    private RelativeLayout synchronizationLayout;

    private RelativeLayout syncIntervalLayout;

    private RelativeLayout rcsSyncLayout;

    CheckBox autoDownloadAttachmentCheck;

    private RelativeLayout downloadWifiLayout;

    private TextView downloadWifiTitle;

    private TextView downloadWifiDetail;

    CheckBox downloadWifiCheck;

    private RelativeLayout autoDownloadAttachmentLayout;

    private RelativeLayout importLocalNotesLayout;

    RelativeLayout modifyPasswordLayout;

    Button sizeLittleButton;

    Button sizeMiddleButton;

    Button sizeLargeButton;

    Button sizeSuperLargeButton;

    Button sizeXLargeButton;

    Button sizeMostLargeButton;

    /**
     * Size value picked in the image size dialog. It starts from setting/default_pic_size (768
     * when unset), and selectImageSize overwrites it with one of 320, 480, 640, 720, 768 or 1080.
     */
    int imageSize;

    CheckBox remindEverydayCheck;

    CheckBox autoGpsCheck;

    CheckBox needPasswordCheck;

    TextView passwordDetail;

    TextView modifyPasswordTitle;

    private RelativeLayout passwordLayout;

    private RelativeLayout musicLayout;

    private RelativeLayout gpsLayout;

    private TextView musicDetail;

    /**
     * Static, so the last picked ringtone title outlives this instance. It is set only when a
     * ringtone pick returns in onActivityResult.
     */
    private static String ringtoneName = "";

    private TextView totalDetail;

    private View accountLayout;

    private TextView accountTitle;

    private TextView accountDetail;

    private TextView levelDetail;

    private ImageView levelIcon;

    private RelativeLayout levelLayout;

    private TextView levelTitle;

    private TextView vipPic;

    AlarmManager alarmManager;

    /**
     * Used only to build the remind time text in onCreate. Its hour and minute are replaced with
     * the stored values and its seconds zeroed before it is formatted.
     */
    Calendar calendar = Calendar.getInstance();

    TextView remindTimeDetail;

    TextView remindTimeTitle;

    private RelativeLayout remindEverydayLayout;

    /**
     * Read in onCreate from setting/remind_everyday, which is true when unset. It decides whether
     * the remind time row starts clickable.
     */
    Boolean remindEveryday;

    RelativeLayout remindTimeLayout;

    /**
     * Created while the object is constructed, before onCreate runs, and attached to the account
     * row in onCreate. It is a SyncNowClickListener that holds this activity.
     */
    private View.OnClickListener accountClickListener = new SyncNowClickListener(this);

    // 修改密码点击事件监听器
    private View.OnClickListener modifyPasswordClickListener = new ModifyPwdClickListener(this);
    
    // 判断密码是否启用
    private Boolean passwordEnabled;

    /**
     * Replaced by setRemindAlarm each time an alarm is scheduled.
     */
    PendingIntent pendingIntent;

    /**
     * Self-reference assigned in onCreate. Several helpers use activity.activity as the Context
     * for intents and reminder lookups, so they must not run before onCreate.
     */
    SettingActivity activity;

    /**
     * Static reminder hour, loaded in onCreate from setting/hourOfDay with a default of 10. It is
     * the time picker's initial hour, and because it is static every instance shares it.
     */
    static int hourOfDay;

    /**
     * Static reminder minute, loaded in onCreate from setting/minutes with a default of 0. It is
     * the time picker's initial minute.
     */
    static int minutes;

    /**
     * Receives the numbered messages that handleAccountClick posts (what values 1 to 4). It is a
     * SettingActivityHandler that holds this activity.
     */
    Handler messageHandler = new SettingActivityHandler(this);

    // 首次创建快捷方式的提示对话框
    static void showShortcutDialog(SettingActivity activity) {
        // The dialog body comes from first_install_shortcut. Each checkbox there sits in a row
        // layout, and bindCheckBoxLayout wires the row so a tap anywhere on it reaches that box.
        View view = activity.getLayoutInflater().inflate(R.layout.first_install_shortcut, null);
        CheckBox notepadCheck = (CheckBox) view.findViewById(R.id.create_shortcut_notepad_checkbox);
        activity.bindCheckBoxLayout(notepadCheck,
                (RelativeLayout) view.findViewById(R.id.create_shortcut_notepad));
        CheckBox voiceImageCheck = (CheckBox) view.findViewById(R.id.create_shortcut_voiceimage_checkbox);
        activity.bindCheckBoxLayout(voiceImageCheck,
                (RelativeLayout) view.findViewById(R.id.create_shortcut_voiceimage));
        CheckBox drawCheck = (CheckBox) view.findViewById(R.id.create_shortcut_draw_checkbox);
        activity.bindCheckBoxLayout(drawCheck,
                (RelativeLayout) view.findViewById(R.id.create_shortcut_draw));
        CheckBox takePictureCheck = (CheckBox) view.findViewById(R.id.create_shortcut_takepicture_checkbox);
        activity.bindCheckBoxLayout(takePictureCheck,
                (RelativeLayout) view.findViewById(R.id.create_shortcut_takepicture));
        CheckBox checklistCheck = (CheckBox) view.findViewById(R.id.create_shortcut_checklist_checkbox);
        activity.bindCheckBoxLayout(checklistCheck,
                (RelativeLayout) view.findViewById(R.id.create_shortcut_checklist));
        activity.bindCheckBoxLayout((CheckBox) view.findViewById(R.id.no_reminding_checkbox),
                (RelativeLayout) view.findViewById(R.id.no_reminding));
        // Only the five shortcut boxes go to the OK listener, in the order notepad, voice image,
        // draw, checklist, take picture. A change to CheckedItemsClickListener's constructor must
        // keep this order.
        Dialog dialog = new CustomDialogBuilder(activity)
                .setTitle(R.string.friendly_tips).setView(view)
                .setPositiveButton(R.string.OK, new CheckedItemsClickListener(activity, notepadCheck,
                        voiceImageCheck, drawCheck, checklistCheck, takePictureCheck))
                .setNegativeButton(R.string.cancel, new NoOpClickListener(activity)).create();
        // Not cancelable, so the back key cannot close it; the user has to press OK or cancel.
        dialog.setCancelable(false);
        dialog.show();
        // The width is overwritten after show() so the dialog takes the fixed dialog_width
        // dimension instead of the builder's default size.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * Returns the system's current default notification sound URI, which can be null when none is
     * set. onCreate passes it unchanged to ReminderUtil.getRingtoneTitle for the ringtone row.
     */
    final Uri defaultRingtoneUri() {
        Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
        if (null == defaultRingtoneUri) {
            defaultRingtoneUri = null;
        }
        return defaultRingtoneUri;
    }

    /**
     * Makes the whole row layout respond to taps through a CheckBoxToggleListener that holds the
     * given checkbox.
     */
    final void bindCheckBoxLayout(CheckBox checkBox, RelativeLayout layout) {
        layout.setOnClickListener(new CheckBoxToggleListener(this, checkBox));
    }

    // 根据点击的控件选中对应的图片尺寸
    static void selectImageSize(SettingActivity activity, int viewId) {
        // Each size has two ids, the radio button (_bt) and its row (_rv), and both select the
        // same size. For example, a tap on setting_image_size_large_rv marks sizeLargeButton
        // checked and sets imageSize to 640. Superlarge maps to 768 and xlarge to 720. An unknown
        // id changes nothing.
        switch (viewId) {
        case R.id.setting_image_size_little_rv:
        case R.id.setting_image_size_little_bt:
            activity.sizeLittleButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            activity.imageSize = 320;
            break;
        case R.id.setting_image_size_middle_rv:
        case R.id.setting_image_size_middle_bt:
            activity.sizeMiddleButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            activity.imageSize = 480;
            break;
        case R.id.setting_image_size_large_rv:
        case R.id.setting_image_size_large_bt:
            activity.sizeLargeButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            activity.imageSize = 640;
            break;
        case R.id.setting_image_size_superlarge_rv:
        case R.id.setting_image_size_superlarge_bt:
            activity.sizeSuperLargeButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            activity.imageSize = 768;
            break;
        case R.id.setting_image_size_xlarge_rv:
        case R.id.setting_image_size_xlarge_bt:
            activity.sizeXLargeButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            activity.imageSize = 720;
            break;
        case R.id.setting_image_size_mostlarge_rv:
        case R.id.setting_image_size_mostlarge_bt:
            activity.sizeMostLargeButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            activity.imageSize = 1080;
            break;
        default:
            break;
        }
    }

    /**
     * Opens AccountInfoOldUserActivity as account type "0" with safeEmail true. The email address
     * comes from message.obj, and toString() is called on it, so it must not be null. The settings
     * page then finishes itself.
     */
    static void startSafeEmailAccountInfo(SettingActivity activity, Message message) {
        Intent intent = new Intent();
        intent.setAction("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION");
        intent.setClass(activity.activity, AccountInfoOldUserActivity.class);
        intent.putExtra("accountType", "0");
        intent.putExtra("safeEmail", true);
        intent.putExtra("emailAddress", message.obj.toString());
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Shows the given text in a plain TextView (18 sp, 10 px padding) under the scan_warn title.
     * The confirm button is given no listener.
     */
    static void showWarningDialog(SettingActivity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(activity.getResources().getColor(R.color.common_text_color));
        view.setTextSize(18.0F);
        view.setPadding(10, 10, 10, 10);
        Dialog dialog = new CustomDialogBuilder(activity).setView(view)
                .setPositiveButton(R.string.confirm, null)
                .setTitle(R.string.scan_warn).create();
        // Not cancelable, and as in showShortcutDialog the width is fixed after show().
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * Enables or greys out the Wi-Fi-only sync row. When enabled, the checkbox is restored from
     * rcssyncnet/default_wifi_set and is checked only when that value equals "wifi". When
     * disabled, the box is unchecked and the stored mode is reset, so the row starts unchecked
     * once it is enabled again.
     */
    final void setRcsSyncEnabled(boolean enabled) {
        rcsSyncLayout.setClickable(enabled);
        if (enabled) {
            syncTitle.setTextColor(getResources().getColor(R.color.black));
            syncDetail.setTextColor(getResources().getColor(R.color.setting_detail_color));
            // Read again at each enable, so the box reflects what is stored rather than its last
            // on-screen state.
            String strSyncNetType = getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).getString("default_wifi_set", "");
            rcsSyncCheck.setChecked("wifi".equals(strSyncNetType));
        } else {
            syncTitle.setTextColor(Color.GRAY);
            syncDetail.setTextColor(Color.GRAY);
            rcsSyncCheck.setChecked(false);
            getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putString("default_wifi_set", "").commit();
        }
    }

    /**
     * Same pattern for the Wi-Fi-only attachment download row, backed by
     * rcssyncnet/download_attachment_wifi (false when unset). Disabling stores false, so the row
     * starts unchecked once it is enabled again.
     */
    final void setDownloadAttachmentWifiEnabled(boolean enabled) {
        downloadWifiLayout.setClickable(enabled);
        if (enabled) {
            downloadWifiTitle.setTextColor(getResources().getColor(R.color.black));
            downloadWifiDetail.setTextColor(getResources().getColor(R.color.setting_detail_color));
            boolean isDownloadAttachmentWifi = getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).getBoolean("download_attachment_wifi", false);
            downloadWifiCheck.setChecked(isDownloadAttachmentWifi);
        } else {
            downloadWifiTitle.setTextColor(Color.GRAY);
            downloadWifiDetail.setTextColor(Color.GRAY);
            downloadWifiCheck.setChecked(false);
            getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putBoolean("download_attachment_wifi", false).commit();
        }

    }

    /**
     * Shows the label for a stored size. The value-to-label pairs must stay in step with
     * selectImageSize and showImageSizeDialog: 720 takes the xlarge label and 768 the superlarge
     * one. Any other value leaves the text as laid out.
     */
    final void showImageSize(int size) {
        // 拿到显示尺寸的控件
        TextView imageSizeDetailText = (TextView) findViewById(R.id.setting_image_size_detail);
        switch (size) {
        case 320:
            imageSizeDetailText.setText(R.string.setting_image_size_little);
            break;
        case 480:
            imageSizeDetailText.setText(R.string.setting_image_size_middle);
            break;
        case 640:
            imageSizeDetailText.setText(R.string.setting_image_size_large);
            break;
        case 720:
            imageSizeDetailText.setText(R.string.setting_image_size_xlarge);
            break;
        case 768:
            imageSizeDetailText.setText(R.string.setting_image_size_superlarge);
            break;
        case 1080:
            imageSizeDetailText.setText(R.string.setting_image_size_mostlarge);
            break;
        default:
            break;
        }
    }

    // 根据账号状态跳转到对应的账号页面
    static void handleAccountClick(SettingActivity activity) {
        // With a user id, the account type key picks the route. "2" posts message 3, "1" posts 1,
        // "0" opens the old-user page directly, and any other non-empty key posts message 2 with
        // the email address in obj.
        if (!TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserId())) {
            String accountState = UserInfoUtil.getAccountTypeKey();
            if (!TextUtils.isEmpty(accountState)) {
                if (accountState.equals("2")) {
                    activity.messageHandler.sendEmptyMessage(3);
                } else if (accountState.equals("1")) {
                    activity.messageHandler.sendEmptyMessage(1);
                } else if (accountState.equals("0")) {
                    // Builds the same intent as startOldUserAccountInfo (type "0", safeEmail
                    // false) and finishes this page.
                    Intent intent = new Intent();
                    intent.setClass(activity.activity, AccountInfoOldUserActivity.class);
                    intent.setAction("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION");
                    intent.putExtra("accountType", "0");
                    intent.putExtra("safeEmail", false);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Message message = new Message();
                    message.obj = UserInfoUtil.getEmailAddress();
                    message.what = 2;
                    activity.messageHandler.sendMessage(message);
                }
            } else {
                // Without a type key, the account name decides. All digits posts 3, as for type
                // "2"; a valid email posts 1, as for type "1"; anything else posts 4. For example,
                // the name "12345" is digits-only, so message 3 is sent.
                String accountName = UserInfoUtil.getUserInfo().getAccountName();
                if (TextUtils.isDigitsOnly(accountName)) {
                    activity.messageHandler.sendEmptyMessage(3);
                } else if (NotepadUtils.isValidEmail(accountName)) {
                    activity.messageHandler.sendEmptyMessage(1);
                } else {
                    activity.messageHandler.sendEmptyMessage(4);
                }
            }
        } else {
            // An empty user id sends the user to NewLoginActivity, and this page finishes.
            Intent intent = new Intent();
            intent.setAction("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION");
            intent.setClass(activity.activity, NewLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Stores the chosen interval under rcssyncnet/sync_interval, refreshes the row text, then
     * calls NSBroadcastReceiver.setSyncTimer. commit() writes synchronously, so the new value is
     * already stored when setSyncTimer runs.
     */
    static void saveSyncInterval(SettingActivity activity, int interval) {
        activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putInt("sync_interval", interval).commit();
        activity.showSyncInterval(interval);
        NSBroadcastReceiver.setSyncTimer(activity);
    }

    /**
     * Maps a stored interval to its label in R.array.sync_interval_times, which needs at least
     * nine entries. 10, 20, 30, 60, 120, 360, 720 and 1440 take indexes 0 to 7, and -1 takes index
     * 8. For example, the default 30 shows timeStrings[2]. Other values leave the text untouched.
     * Keep this mapping in step with showSyncIntervalDialog.
     */
    final void showSyncInterval(int interval) {
        String[] timeStrings = getResources().getStringArray(R.array.sync_interval_times);
        TextView detailText = (TextView) findViewById(R.id.setting_sync_interval_detail);
        switch (interval) {
        case -1:
            detailText.setText(timeStrings[8]);
            break;
        case 10:
            detailText.setText(timeStrings[0]);
            break;
        case 20:
            detailText.setText(timeStrings[1]);
            break;
        case 30:
            detailText.setText(timeStrings[2]);
            break;
        case 60:
            detailText.setText(timeStrings[3]);
            break;
        case 120:
            detailText.setText(timeStrings[4]);
            break;
        case 360:
            detailText.setText(timeStrings[5]);
            break;
        case 720:
            detailText.setText(timeStrings[6]);
            break;
        case 1440:
            detailText.setText(timeStrings[7]);
            break;
        default:
            break;
        }
    }

    /**
     * Opens AccountInfoPhoneActivity with accountType "2", then finishes this page. Unlike the
     * old-user launches, the action here is the activity's class name string.
     */
    static void startAccountInfoPhoneTypeTwo(SettingActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity.activity, AccountInfoPhoneActivity.class);
        intent.putExtra("accountType", "2");
        intent.setAction("com.huawei.android.dsm.notepad.page.setting.SettingActivity");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same as startAccountInfoPhoneTypeTwo, but with accountType "1".
     */
    static void startAccountInfoPhoneTypeOne(SettingActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity.activity, AccountInfoPhoneActivity.class);
        intent.putExtra("accountType", "1");
        intent.setAction("com.huawei.android.dsm.notepad.page.setting.SettingActivity");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the old-user account page for account type "0" without the safe-email flag, then
     * finishes this page.
     */
    static void startOldUserAccountInfo(SettingActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity.activity, AccountInfoOldUserActivity.class);
        intent.setAction("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION");
        intent.putExtra("accountType", "0");
        intent.putExtra("safeEmail", false);
        activity.startActivity(intent);
        activity.finish();
    }

    // 设置每日提醒闹钟，今天的时间已过则顺延一天
    static void setRemindAlarm(SettingActivity activity) {
        // The intent targets ReminderSettingReceiver with a fixed action, and getBroadcast uses
        // request code 0 with FLAG_UPDATE_CURRENT. Every reschedule therefore reuses one
        // PendingIntent, and cancelRemindAlarm can match it by building the identical intent.
        Intent intent = new Intent(activity, ReminderSettingReceiver.class);
        intent.setAction("com.huawei.android.dsm.notepad.page.setting.SettingActivity");
        activity.pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // AlarmManager.set with the same PendingIntent replaces any earlier alarm, and an RTC
        // alarm does not wake the device. A reminder time still ahead is used as is; otherwise one
        // day (86400000 ms) is added. For example, a stored time of 08:00 seen at 09:00 fires at
        // 08:00 the next day. alarmManager is filled in onCreate, which must have run.
        if (System.currentTimeMillis() < NotepadUtils.getReminderTime(activity.activity)) {
            activity.alarmManager.set(AlarmManager.RTC, NotepadUtils.getReminderTime(activity.activity),
                    activity.pendingIntent);
        } else {
            activity.alarmManager.set(AlarmManager.RTC,
                    NotepadUtils.getReminderTime(activity.activity) + 86400000L, activity.pendingIntent);
        }
    }

    /**
     * Rebuilds the same intent as setRemindAlarm (same receiver, action and request code), because
     * AlarmManager.cancel matches by PendingIntent equality, which compares action and component
     * and ignores extras. It fetches its own AlarmManager instead of using the field.
     */
    static void cancelRemindAlarm(SettingActivity activity) {
        AlarmManager manager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(activity, ReminderSettingReceiver.class);
        intent.setAction("com.huawei.android.dsm.notepad.page.setting.SettingActivity");
        manager.cancel(PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Opens a time picker at the static hourOfDay and minutes, in 24-hour mode when the system
     * uses it. The chosen time goes to RemindTimeSetListener.
     */
    static void showRemindTimePicker(SettingActivity activity) {
        new TimePickerDialog(activity, new RemindTimeSetListener(activity), hourOfDay, minutes,
                DateFormat.is24HourFormat(activity)).show();
    }

    // 图片尺寸选择对话框
    static void showImageSizeDialog(SettingActivity activity) {
        // Inflates a fresh layout each time and rebinds the six button fields to it, so
        // selectImageSize always marks buttons in the dialog that is open.
        ViewGroup group = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.setting_pic_size, null);
        activity.sizeLittleButton = (Button) group.findViewById(R.id.setting_image_size_little_bt);
        activity.sizeMiddleButton = (Button) group.findViewById(R.id.setting_image_size_middle_bt);
        activity.sizeLargeButton = (Button) group.findViewById(R.id.setting_image_size_large_bt);
        activity.sizeSuperLargeButton = (Button) group.findViewById(R.id.setting_image_size_superlarge_bt);
        activity.sizeXLargeButton = (Button) group.findViewById(R.id.setting_image_size_xlarge_bt);
        activity.sizeMostLargeButton = (Button) group.findViewById(R.id.setting_image_size_mostlarge_bt);
        // The stored size (768 when unset) decides which button starts checked. A stored value
        // outside the six known sizes highlights the xlarge (720) button.
        int currentSize = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("default_pic_size", 768);
        switch (currentSize) {
        case 320:
            activity.sizeLittleButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            break;
        case 480:
            activity.sizeMiddleButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            break;
        case 640:
            activity.sizeLargeButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            break;
        case 720:
            activity.sizeXLargeButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            break;
        case 768:
            activity.sizeSuperLargeButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            break;
        case 1080:
            activity.sizeMostLargeButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            break;
        default:
            activity.sizeXLargeButton.setBackgroundResource(R.drawable.radiobutton_checked_sort);
            break;
        }
        // One listener serves all twelve views, matching the paired _bt and _rv ids that
        // selectImageSize handles.
        PicSizeRadioListener sizeClickListener = new PicSizeRadioListener(activity);
        activity.sizeLittleButton.setOnClickListener(sizeClickListener);
        group.findViewById(R.id.setting_image_size_little_rv).setOnClickListener(sizeClickListener);
        activity.sizeMiddleButton.setOnClickListener(sizeClickListener);
        group.findViewById(R.id.setting_image_size_middle_rv).setOnClickListener(sizeClickListener);
        activity.sizeLargeButton.setOnClickListener(sizeClickListener);
        group.findViewById(R.id.setting_image_size_large_rv).setOnClickListener(sizeClickListener);
        activity.sizeSuperLargeButton.setOnClickListener(sizeClickListener);
        group.findViewById(R.id.setting_image_size_superlarge_rv).setOnClickListener(sizeClickListener);
        activity.sizeXLargeButton.setOnClickListener(sizeClickListener);
        group.findViewById(R.id.setting_image_size_xlarge_rv).setOnClickListener(sizeClickListener);
        activity.sizeMostLargeButton.setOnClickListener(sizeClickListener);
        group.findViewById(R.id.setting_image_size_mostlarge_rv).setOnClickListener(sizeClickListener);
        // DefaultPicSizeClickListener receives the size that was stored when the dialog opened.
        // The cancel button gets no listener.
        new CustomDialogBuilder(activity)
                .setTitle(R.string.setting_image_size_select).setView(group)
                .setPositiveButton(R.string.confirm, new DefaultPicSizeClickListener(activity, currentSize))
                .setNegativeButton(R.string.cancel, null).show();
    }

    // 同步间隔选择对话框
    static void showSyncIntervalDialog(SettingActivity activity) {
        // Index of the preselected row; case 10 keeps this initial 0.
        int checkedIndex = 0;
        String[] timeStrings = activity.getResources().getStringArray(R.array.sync_interval_times);
        // The stored interval (30 when unset) maps to the same indexes that showSyncInterval uses,
        // e.g. 30 gives 2 and -1 gives 8. An unknown value gives -1, which setSingleChoiceItems
        // treats as no row checked.
        switch (activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).getInt("sync_interval", 30)) {
        case -1:
            checkedIndex = 8;
            break;
        case 10:
            break;
        case 20:
            checkedIndex = 1;
            break;
        case 30:
            checkedIndex = 2;
            break;
        case 60:
            checkedIndex = 3;
            break;
        case 120:
            checkedIndex = 4;
            break;
        case 360:
            checkedIndex = 5;
            break;
        case 720:
            checkedIndex = 6;
            break;
        case 1440:
            checkedIndex = 7;
            break;
        default:
            checkedIndex = -1;
            break;
        }
        // The dialog has no buttons; the listener gets both the starting index and each tap on a
        // row.
        RemindIntervalDialogListener selectListener = new RemindIntervalDialogListener(activity, checkedIndex);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.setting_sync_interval_title))
                .setSingleChoiceItems(timeStrings, checkedIndex, selectListener).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4096 with RESULT_OK switches password protection on. The box is checked,
        // the modify row is enabled, the require and login flags are stored, and both widgets and
        // the notification are refreshed. Any other result leaves the password state unchanged.
        if (4096 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                needPasswordCheck.setChecked(true);
                modifyPasswordTitle.setTextColor(Color.BLACK);
                modifyPasswordLayout.setClickable(true);
                NotepadUtils.setPwdRequire(SettingActivity.this, true);
                NotepadUtils.setHasLogin(SettingActivity.this, true);
                NotepadUtils.refreshDetailWidget(SettingActivity.this);
                NotepadUtils.showNotificationIfEnabled(SettingActivity.this);
                NotepadUtils.refreshBreviaryWidget(SettingActivity.this);
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 1) {
            // Request code 1 returns a ringtone pick. The URI becomes the system default
            // notification sound, and its title is shown and stored under setting/remind_ringone.
            Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, pickedUri);
            ringtoneName = ReminderUtil.getRingtoneTitle(pickedUri);
            musicDetail.setText(ringtoneName);
            getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("remind_ringone", ringtoneName).commit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_main);
        // Set first, because the static helpers reach the Context through this field.
        activity = this;
        // 判断 密码是否启用
        passwordEnabled = NotepadUtils.getPwdRequire(this);

        // Cached for setRemindAlarm; cancelRemindAlarm fetches its own.
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // 返回按钮
        ImageView returnImage = (ImageView) findViewById(R.id.setting_main_back);
        // 返回按钮
        returnImage.setOnClickListener(new FinishClickListener(this));

        // 同步设置
        synchronizationLayout = (RelativeLayout) findViewById(R.id.layout_synchronization);

        passwordDetail = (TextView) findViewById(R.id.password_detail);
        needPasswordCheck = (CheckBox) findViewById(R.id.need_password_cb);
        // The box ignores its own taps; passwordLayout's PwdToggleClickListener, set below,
        // handles the row.
        needPasswordCheck.setClickable(false);
        needPasswordCheck.setChecked(passwordEnabled);
        musicLayout = (RelativeLayout) findViewById(R.id.music_layout);

        musicDetail = (TextView) findViewById(R.id.music_detail);
        accountTitle = (TextView) findViewById(R.id.account_title);
        // The ringtone row shows the title of the current system default notification sound, not
        // the stored remind_ringone value.
        Uri noScan = defaultRingtoneUri();
        String ringtoneTitle = ReminderUtil.getRingtoneTitle(noScan);
        musicDetail.setText(ringtoneTitle);

        // 从本地导入
        importLocalNotesLayout = (RelativeLayout) findViewById(R.id.import_local_notes_rl);
        importLocalNotesLayout.setOnClickListener(new BackComeClickListener(this));

        // 闹铃监听
        musicLayout.setOnClickListener(new musicClickListener(this));

        passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
        passwordLayout.setOnClickListener(new PwdToggleClickListener(this));

        modifyPasswordTitle = (TextView) findViewById(R.id.modify_password_title);
        // The modify-password row stays grey and unclickable until a password is required;
        // onActivityResult enables it when one is set.
        modifyPasswordTitle.setTextColor(passwordEnabled ? Color.BLACK : Color.GRAY);

        modifyPasswordLayout = (RelativeLayout) findViewById(R.id.modify_password_layout);
        modifyPasswordLayout.setOnClickListener(modifyPasswordClickListener);
        modifyPasswordLayout.setClickable(passwordEnabled);

        autoGpsCheck = (CheckBox) findViewById(R.id.auto_gps_cb);
        // As with the password box, taps go to gpsLayout's GpsInsertListener. The initial state
        // comes from AppConfig.isFeatureEnabled().
        autoGpsCheck.setClickable(false);
        autoGpsCheck.setChecked(AppConfig.isFeatureEnabled());

        gpsLayout = (RelativeLayout) findViewById(R.id.gps_layout);
        gpsLayout.setOnClickListener(new GpsInsertListener(this));

        accountLayout = findViewById(R.id.account_layout);
        accountLayout.setOnClickListener(accountClickListener);

        // 每日提醒
        remindEveryday = getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("remind_everyday", true);
        remindEverydayLayout = (RelativeLayout) findViewById(R.id.remind_everyday_layout);

        remindEverydayCheck = (CheckBox) findViewById(R.id.need_remind_everyday_cb);
        remindTimeDetail = (TextView) findViewById(R.id.remind_time_detail);
        remindTimeTitle = (TextView) findViewById(R.id.remind_time_title);
        remindEverydayCheck.setChecked(remindEveryday);
        // Both the checkbox and its row have listeners: RemindEverydayListener reacts to check
        // changes, and RemindEverydayToggleListener reacts to taps on the row.
        remindEverydayCheck.setOnCheckedChangeListener(new RemindEverydayListener(this));
        remindEverydayLayout.setOnClickListener(new RemindEverydayToggleListener(this));
        remindTimeLayout = (RelativeLayout) findViewById(R.id.remind_time_setting);
        remindTimeLayout.setOnClickListener(new SettingActionClickListener(this));

        // The reminder defaults to 10:00 when nothing is stored.
        hourOfDay = getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("hourOfDay", 10);
        minutes = getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("minutes", 0);
        // Only hour, minute and second are set on the current date, and the text is formatted with
        // the pattern "HH: mm" between the remind_every_day and remind_remind strings.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        remindTimeDetail.setText(new StringBuilder(getString(R.string.remind_every_day))
                .append(NotepadUtils.formatDate(calendar.getTimeInMillis(),
                        "HH: mm")).append(getString(R.string.remind_remind)));
        // The remind time row is usable only while the daily reminder is on.
        if (remindEveryday) {
            remindTimeLayout.setClickable(true);
            remindTimeTitle.setTextColor(Color.BLACK);
        } else {
            remindTimeLayout.setClickable(false);
            remindTimeTitle.setTextColor(Color.GRAY);
        }

        // 默认大小
        imageSize = getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("default_pic_size", 768);
        showImageSize(imageSize);
        View imageSizeRl = findViewById(R.id.setting_image_size_rl);
        imageSizeRl.setOnClickListener(new ImageSizeClickListener(this));

        // 设置同步间隔
        rcsSyncLayout = (RelativeLayout) findViewById(R.id.setting_rcs_sync);
        syncTitle = (TextView) findViewById(R.id.sync_title);
        syncDetail = (TextView) findViewById(R.id.sync_detail);
        syncIntervalLayout = (RelativeLayout) findViewById(R.id.setting_sync_interval);
        String defaultSyncNetMode = getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).getString(
                "default_wifi_set", "");
        rcsSyncCheck = (CheckBox) findViewById(R.id.rcs_sync_select);
        // Box taps are ignored; WifiSyncClickListener on the row handles changes. Only a stored
        // value of "wifi" checks it.
        rcsSyncCheck.setClickable(false);
        if (defaultSyncNetMode.equals("wifi")) {
            rcsSyncCheck.setChecked(true);
        }
        rcsSyncLayout.setOnClickListener(new WifiSyncClickListener(this));
        syncIntervalLayout.setOnClickListener(new LoginRequiredClickListener(this));
        // The default of 30 matches the one in showSyncIntervalDialog.
        int interval = getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).getInt("sync_interval", 30);
        showSyncInterval(interval);
        // 是否自动同步
        RelativeLayout synchronizationSwitch = (RelativeLayout) findViewById(R.id.setting_single_item_is_auto_sync);
        CheckBox autoRcsSyncCheck = (CheckBox) findViewById(R.id.setting_single_item_is_auto_sync_select);
        boolean isAutoSync = getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).getBoolean("default_auto_sync",
                false);
        autoRcsSyncCheck.setChecked(isAutoSync);
        // The Wi-Fi sync row is enabled only while auto sync is on. Disabling it also clears the
        // stored Wi-Fi mode.
        setRcsSyncEnabled(isAutoSync);
        synchronizationSwitch.setOnClickListener(new AutoSyncClickListener(this,
                autoRcsSyncCheck));
        
        // 自动下载附件
        this.autoDownloadAttachmentLayout = (RelativeLayout) findViewById(R.id.setting_auto_download_attachment);
        this.autoDownloadAttachmentCheck = (CheckBox) findViewById(R.id.setting_auto_download_attachment_select);
        this.downloadWifiLayout = (RelativeLayout) findViewById(R.id.setting_download_attachment_wifi);
        this.downloadWifiTitle = (TextView) findViewById(R.id.setting_download_attachment_wifi_title);
        this.downloadWifiDetail = (TextView) findViewById(R.id.setting_download_attachment_wifi_detail);
        this.downloadWifiCheck = (CheckBox) findViewById(R.id.setting_download_attachment_wifi_select);
       
        boolean isDownloadAttachmentAuto = getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).getBoolean("auto_download_attachment", false);
        this.autoDownloadAttachmentCheck.setChecked(isDownloadAttachmentAuto);
        // Likewise, the Wi-Fi download row follows auto download.
        setDownloadAttachmentWifiEnabled(isDownloadAttachmentAuto);
        downloadWifiLayout.setOnClickListener(new DownloadAttachmentWifiListener(this));
        this.autoDownloadAttachmentLayout.setOnClickListener(new AutoDownloadAttachmentListener(this));
        
        // With no user info or no logged-in user, all four sync and download preferences are reset
        // and both dependent rows disabled. This runs after the loading above, so it overrides
        // whatever was restored from storage.
        if (null == UserInfoUtil.getUserInfo() || !UserInfoUtil.getUserInfo().isLoggedIn()) {
            SharedPreferences rcsSyncSetting = getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = rcsSyncSetting.edit();
            editor.putString("default_wifi_set", "");
            editor.putBoolean("default_auto_sync", false);
            editor.putBoolean("auto_download_attachment", false);
            editor.putBoolean("download_attachment_wifi", false);
            editor.commit();
            rcsSyncCheck.setChecked(false);
            autoRcsSyncCheck.setChecked(false);
            this.downloadWifiCheck.setChecked(false);
            this.autoDownloadAttachmentCheck.setChecked(false);   
            
            setRcsSyncEnabled(false);
            setDownloadAttachmentWifiEnabled(false);
        }


        quitRemindCheck = (CheckBox) findViewById(R.id.quit_remind_cb);
        quitRemindDetail = (TextView) findViewById(R.id.quit_remind_detail);
        quitRemindLayout = (RelativeLayout) findViewById(R.id.quit_remind_rl);
        String quitRemindStr = getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).getString("quit_remind", "");
        // quit_remind "1", or any value other than "0" (including unset), shows the box checked
        // with exit_remind_detail. Only "0" unchecks it.
        if ("1".equals(quitRemindStr)) {
            quitRemindDetail.setText(getResources().getString(R.string.exit_remind_detail));
            quitRemindCheck.setChecked(true);
        } else if ("0".equals(quitRemindStr)) {
            quitRemindDetail.setText(getResources().getString(R.string.exit_remind_detail_1));
            quitRemindCheck.setChecked(false);
        } else {
            quitRemindDetail.setText(getResources().getString(R.string.exit_remind_detail));
            quitRemindCheck.setChecked(true);
        }
        quitRemindLayout.setOnClickListener(new QuitRemindClickListener(this));

        notificationCheck = (CheckBox) findViewById(R.id.notification_cb);
        notificationDetail = (TextView) findViewById(R.id.notification_detail);
        RelativeLayout notificationLayout = (RelativeLayout) findViewById(R.id.notification_layout);
        // The notification option defaults to off. Its detail text reuses the two exit remind
        // strings.
        boolean isNotification = getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean(
                "setting_create_notification", false);
        if (isNotification) {
            notificationDetail.setText(R.string.exit_remind_detail);
        } else {
            notificationDetail.setText(R.string.exit_remind_detail_1);
        }
        notificationCheck.setChecked(isNotification);
        notificationCheck.setOnCheckedChangeListener(new NotificationCheckedListener(this));

        notificationLayout.setOnClickListener(new NotificationClickListener(this));
        View addShortCutRl = findViewById(R.id.shortcut_layout);
        addShortCutRl.setOnClickListener(new SettingRefreshClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up under accountLayout on each resume.
        accountDetail = (TextView) accountLayout.findViewById(R.id.account_detail);
        // User info is reloaded on every resume, so changes made while this page was paused show
        // up here.
        UserInfoUtil.loadUserInfo(activity);

        // The account name replaces the row text only for a logged-in user with a non-null name;
        // otherwise the existing text stays.
        if (UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().isLoggedIn()) {
            String account = UserInfoUtil.getUserInfo().getAccountName();
            if (account != null) {
                accountDetail.setText(account);
                accountTitle.setText(getString(R.string.account_info));

            }
        }
        totalDetail = (TextView) findViewById(R.id.total_detail);
        levelDetail = (TextView) findViewById(R.id.level_detail);
        levelIcon = (ImageView) findViewById(R.id.level_icon);
        levelLayout = (RelativeLayout) findViewById(R.id.level_layout);
        // setOnClickListener makes the row clickable again on every resume, so the check at the
        // end of this method decides its final state each time.
        levelLayout.setOnClickListener(new VipLookClickListener(this));
        String totalUserString = VipServiceUtil.formatSize(VipServiceUtil.getUsedFlux());
        String totalFreeString = VipServiceUtil.formatSize(VipServiceUtil.getTotalFlux());
        // Used flux is wrapped in a red font tag and inserted with the total into used_month_flux;
        // Html.fromHtml then renders the color.
        String freeString = String.format(this.getString(R.string.used_month_flux),
                "<font color='red'>" + totalUserString + "</font>", totalFreeString);
        totalDetail.setText(Html.fromHtml(freeString));

        vipPic = (TextView) findViewById(R.id.VIP_pic);
        levelTitle = (TextView) findViewById(R.id.level_title);

        // Only VIP level "service-2" restyles the badge, the icon and the level texts.
        if ("service-2".equals(VipServiceUtil.getVipLevel())) {
            vipPic.setBackgroundResource(R.drawable.vip_user);
            vipPic.setTextColor(getResources().getColor(R.color.vip_user_brown));
            vipPic.setText(Html.fromHtml(new StringBuilder("<i><em>")
                    .append(getString(R.string.vip_user_pic)).append("</em></i>").toString()));
            levelIcon.setImageResource(R.drawable.vip_golden);
            levelDetail.setText(R.string.vip_level_discription);
            levelTitle.setText(R.string.authority_vip);
        }

        // With no user info or an empty user id, the level row is made unclickable and its texts
        // turn gray.
        if (UserInfoUtil.getUserInfo() == null || TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserId())) {
            levelLayout.setClickable(false);
            levelTitle.setTextColor(this.getResources().getColor(R.color.gray));
            levelDetail.setTextColor(this.getResources().getColor(R.color.gray));
        }

    }
}
