/*
 * Handles callbacks from the push library. onToken makes sure a mem session exists, reports the
 * device token through NoteServerSyncManager.getIntValue, may activate "service-2", and saves the
 * result and the token in preferences. onPushMsg reads the JSON "type" of each message. Types "2"
 * and "3" open settings or post a notification leading to the VIP screen while PushRunnable
 * refreshes VIP data on another thread; type "1" triggers sync work. The notification, intent,
 * pending intent and preferences objects live in instance fields and are overwritten on each call.
 */
package com.huawei.android.dsm.notepad.nssync.backgroundsyncservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.LoginLogicFactory;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.setting.SettingActivity;
import com.huawei.android.dsm.notepad.page.setting.VipLookActivity;
import com.huawei.android.dsm.notepad.util.MemSessionManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;
import com.huawei.android.pushagent.PushReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class PushEntity extends PushReceiver {
    private Notification notification;
    private NotificationManager notificationManager;
    private SharedPreferences sharedPreferences;
    private Intent intent;
    private String userIdKey = "userId";
    private PendingIntent pendingIntent;

    @Override
    public void onToken(Context context, String token) {
        NotepadLogger.writeLog("pushEntity", "enter PushEntity:onToken, hasToken = " + (token != null) + ")");
        // A null token does nothing: nothing is reported or saved.
        if (token != null) {
            boolean hasSession = false;
            // An empty session token triggers one authenticate call; if the token is still empty
            // afterwards, the rest is skipped.
            if (TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
                NotepadLogger.writeLog("pushEntity", "Mem Session is null, get one.");
                MemSessionManager.getInstance().authenticate();
                if (!TextUtils.isEmpty(MemSessionManager.getInstance().getToken())) {
                    hasSession = true;
                }
            } else {
                hasSession = true;
            }
            if (hasSession) {
                // The returned int is stored below whatever its value; only 1 leads on to the
                // service-activation check.
                int isRegisterPush = NoteServerSyncManager.getInstance().getIntValue(token, "https://mem.notes.example/mem/main");
                NotepadLogger.writeLog("pushEntity", "广播中开通业务，isRegisterPush = " + isRegisterPush);
                // Comparing the string form against "1" is the same as testing isRegisterPush ==
                // 1.
                if ("1".equals(String.valueOf(isRegisterPush))) {
                    NotepadLogger.writeLog("pushEntity", "3在push中进入判断，执行注册");
                    // The manufacturer test is case-sensitive on three spellings, so any other
                    // casing counts as a different maker.
                    Boolean isHuaweiDevice = Boolean.valueOf(Build.MANUFACTURER.contains("HUAWEI") || Build.MANUFACTURER.contains("huawei") || Build.MANUFACTURER.contains("Hisilicon"));
                    NotepadLogger.writeLog("pushEntity", "4开通业务结果：" + VipServiceUtil.getVipLevel());
                    // Only on such a device, and only at level "service-1", is "service-2"
                    // activated; the factory is built with all four arguments null.
                    if (isHuaweiDevice.booleanValue() && "service-1".equals(VipServiceUtil.getVipLevel())) {
                        NotepadLogger.writeLog("pushEntity", "1取到token注册完push之后开通业务，注册结果：" + isRegisterPush);
                        new LoginLogicFactory(null, null, null, null).activateService("service-2");
                    }
                }
                NotepadLogger.writeLog("pushEntity", "在广播中注册push，isRegisterPush=" + isRegisterPush);
                this.sharedPreferences = context.getSharedPreferences("mySharedPreferences", 0);
                // The key is the user id followed by "isRegisterPush", so user 42 gives
                // "42isRegisterPush" and each account keeps its own result, while deviceToken is
                // one shared entry.
                String key = new StringBuffer().append(UserInfoUtil.getUserInfo().getUserId()).append("isRegisterPush").toString();
                SharedPreferences.Editor edit = this.sharedPreferences.edit();
                edit.putInt(key, isRegisterPush);
                edit.putString("deviceToken", token);
                // commit writes synchronously on this callback's thread.
                edit.commit();
            }
        }
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        // The bytes are decoded with the platform default charset, both here and for parsing.
        NotepadLogger.writeLog("pushEntity", "enter PushEntity:onPushMsg msg = " + new String(msg) + ")");
        String string;
        try {
            string = new JSONObject(new String(msg)).getString("type");
            NotepadLogger.writeLog("pushEntity", "收到的消息类型：" + string);
        } catch (JSONException e) {
            // A body that isn't JSON, or that lacks "type", leaves the type null, which matches no
            // branch below.
            NotepadLogger.logException(null, e);
            string = null;
        }
        // With an empty token the message is logged and parsed but otherwise ignored.
        if (!TextUtils.isEmpty(token)) {
            if ("2".equals(string) || "3".equals(string)) {
                NotepadLogger.writeLog("pushEntity", "执行vip业务");
                if (UserInfoUtil.getUserInfo() == null || TextUtils.isEmpty(UserInfoUtil.getUserInfo().getToken())) {
                    NotepadLogger.writeLog("pushEntity", "账户不存在或者立即体验，进入到设置界面");
                    // Without a user or a user token, the settings screen opens directly in a new
                    // task and no notification is posted.
                    this.intent = new Intent(DsmApp.getCurrentContext(), SettingActivity.class);
                    this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DsmApp.getCurrentContext().startActivity(this.intent);
                } else {
                    // The VIP data refresh runs on its own thread in parallel with posting the
                    // notification, so the notification does not wait for it.
                    new Thread(new PushRunnable(this)).start();
                    this.notificationManager = (NotificationManager) DsmApp.getCurrentContext().getSystemService("notification");
                    NotepadLogger.writeLog("pushEntity", "进入到VIP查看界面");
                    Bundle bundle = new Bundle();
                    // The user is checked again; on the VIP branch the user id goes into the
                    // extras under userIdKey for VipLookActivity.
                    if (UserInfoUtil.getUserInfo() == null || TextUtils.isEmpty(UserInfoUtil.getUserInfo().getToken())) {
                        this.intent = new Intent(DsmApp.getCurrentContext(), SettingActivity.class);
                    } else {
                        this.intent = new Intent(DsmApp.getCurrentContext(), VipLookActivity.class);
                        bundle.putString(this.userIdKey, UserInfoUtil.getUserInfo().getUserId());
                    }
                    this.intent.setAction("com.huawei.notepad.dsm.notepad.VipLookActivity.PUSH_DIOLOG");
                    this.intent.putExtras(bundle);
                    this.intent.setFlags(603979776);
                    this.pendingIntent = PendingIntent.getActivity(DsmApp.getCurrentContext(), 0, this.intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
                    // This first Notification only carries icon, ticker, defaults and intent into
                    // the builder call below, which replaces it.
                    this.notification = new Notification();
                    this.notification.flags = 16;
                    this.notification.icon = R.drawable.icon;
                    this.notification.tickerText = context.getResources().getString(R.string.notify_push_ticker_text);
                    this.notification.defaults = 1;
                    this.notification.contentIntent = this.pendingIntent;
                    this.notification = new Notification.Builder(DsmApp.getCurrentContext()).setSmallIcon(this.notification.icon).setTicker(this.notification.tickerText).setDefaults(this.notification.defaults).setAutoCancel(true).setContentIntent(this.pendingIntent).setContentTitle(context.getResources().getString(R.string.notify_push_title)).setContentText(context.getResources().getString(R.string.notify_push_message)).build();
                    // The fixed id 0 means a newer push notification replaces the one still shown.
                    this.notificationManager.notify(0, this.notification);
                }
            } else if ("1".equals(string)) {
                NotepadLogger.writeLog("pushEntity", "执行同步业务");
                // While a sync runs, startSync is called on the manager and the method returns;
                // deleted books are synced only when no sync is running.
                if (NoteServerSyncManager.getInstance().isRunning()) {
                    NotepadLogger.writeLog("pushEntity", "正在运行的时候广播中再次同步的标志设为true,pushAgain = " + NoteServerSyncManager.getInstance().isPushAgain());
                    NoteServerSyncManager.getInstance().startSync();
                    return;
                }
                NotepadUtils.syncDeletedBooks();
            }
        }
    }

    @Override
    public boolean canExit() {
        // Always false, whatever state the receiver is in.
        return false;
    }

    @Override
    public void exitWhenNoEventProcess() {
        super.exitWhenNoEventProcess();
    }
}
