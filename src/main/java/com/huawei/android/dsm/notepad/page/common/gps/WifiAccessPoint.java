/*
 * Snapshot of one Wi-Fi access point (BSSID, signal level, SSID), taken from a scan result or
 * passed in directly, that serializes itself to a JSON object with mac_address, signal_strength,
 * ssid and an age of 0. Equality and hashing use BSSID and signal level together, so one BSSID
 * seen at two levels counts as two points.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.net.wifi.ScanResult;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import org.json.JSONObject;

public final class WifiAccessPoint implements Comparable {
    final WifiInfoManager owner;
    private final String bssid;
    private final int rssi;
    private final String ssid;

    public WifiAccessPoint(WifiInfoManager owner, ScanResult scanResult) {
        this.owner = owner;
        this.bssid = scanResult.BSSID;
        this.rssi = scanResult.level;
        this.ssid = scanResult.SSID;
    }

    public WifiAccessPoint(WifiInfoManager owner, String bssid, int rssi, String ssid) {
        this.owner = owner;
        this.bssid = bssid;
        this.rssi = rssi;
        this.ssid = ssid;
    }

    final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mac_address", this.bssid);
            json.put("signal_strength", this.rssi);
            json.put("ssid", this.ssid);
            json.put("age", 0);
        } catch (Exception e) {
            NotepadLogger.writeLog("WifiInfoManager", "message is " + e.getMessage());
        }
        return json;
    }

    // Orders by descending signal strength
    @Override
    public final int compareTo(Object other) {
        // With levels -40 and -70, the -40 point gets -70 - (-40) = -30 and sorts first.
        return ((WifiAccessPoint) other).rssi - this.rssi;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (other instanceof WifiAccessPoint) {
                WifiAccessPoint accessPoint = (WifiAccessPoint) other;
                // SSID is not compared.
                if ((accessPoint.rssi == this.rssi) && (accessPoint.bssid.equals(this.bssid))) {
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the same two fields as equals, so equal points share a hash code.
        return this.rssi ^ this.bssid.hashCode();
    }
}
