package com.huawei.android.dsm.notepad.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import stubserver.AccountServer;

/**
 * Stand-in for the phone's SMS service and the carrier, which the host lacks: a shadow of SmsManager
 * (named in robolectric.properties, so the start and every test use it) that divides a text into SMS
 * parts and, as the carrier, delivers each sent part with the SIM's number to the account server's
 * stand-in.
 */
@Implements(SmsManager.class)
public class CarrierSms extends ShadowSmsManager {
    /** Puts the carrier's SIM with the given number ("+86...") into the phone. */
    public static void insertSim(String number) {
        ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        phone.setSubscriberId("460001234567890");
        phone.setDeviceId("860000000000001");
        phone.setLine1Number(number);
    }

    /** One part holds 160 GSM characters; the parts of a longer text hold 153 each. */
    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        int size = text.length() <= 160 ? 160 : 153;
        ArrayList<String> parts = new ArrayList<String>();
        for (int i = 0; i < text.length(); i += size) {
            parts.add(text.substring(i, Math.min(text.length(), i + size)));
        }
        return parts;
    }

    @Override
    @Implementation
    protected void sendTextMessage(String destination, String center, String text, PendingIntent sent,
            PendingIntent delivered) {
        super.sendTextMessage(destination, center, text, sent, delivered);
        String sender = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class).getLine1Number();
        AccountServer.receiveSms(sender, destination, text);
    }
}
