package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push SDK's receiver (com.huawei.android.pushagent.PushReceiver): getToken asks
 * for this device's token, which comes back as a registration broadcast to onToken; a message
 * broadcast reaches onPushMsg. No push service is contacted: the token is made and kept on the
 * device, and messages arrive only as broadcasts sent on the device.
 */
public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";

    public abstract void onToken(Context context, String token);

    public abstract void onPushMsg(Context context, byte[] msg, String token);

    public boolean canExit() {
        return true;
    }

    public void exitWhenNoEventProcess() {
    }

    /** Asks for the device token; it arrives at the app's receiver as a registration broadcast. */
    public static void getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pushagent", 0);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).commit();
        }
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("device_token", token.getBytes());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = context.getSharedPreferences("pushagent", 0).getString("device_token", null);
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            byte[] bytes = intent.getByteArrayExtra("device_token");
            onToken(context, bytes == null ? token : new String(bytes));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            byte[] msg = intent.getByteArrayExtra("msg_data");
            onPushMsg(context, msg == null ? new byte[0] : msg, token);
        }
        if (canExit()) {
            exitWhenNoEventProcess();
        }
    }
}
