/*
 * Gathers the Wi-Fi access points visible to the device and serializes them as a JSON array. The
 * connected point comes first, followed by the scan results, and nothing is collected while Wi-Fi
 * is off.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class WifiInfoManager {
    private WifiManager wifiManager;

    public WifiInfoManager(Context context) {
        this.wifiManager = ((WifiManager) context.getSystemService("wifi"));
    }

    private List collectAccessPoints() {
        ArrayList accessPoints;
        // Disabled Wi-Fi yields an empty list, so toJson returns [].
        if (this.wifiManager.isWifiEnabled()) {
            WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
            WifiAccessPoint connected = null;
            if (connectionInfo != null) {
                connected = new WifiAccessPoint(this, connectionInfo.getBSSID(), connectionInfo.getRssi(), connectionInfo.getSSID());
            }
            accessPoints = new ArrayList();
            if (connected != null) {
                accessPoints.add(connected);
            }
            for (ScanResult scanResult : this.wifiManager.getScanResults()) {
                WifiAccessPoint scanned = new WifiAccessPoint(this, scanResult);
                // A scan entry is skipped only when it matches the connected point on both BSSID
                // and level; the same BSSID at a different level is kept. When nothing is
                // connected, equals(null) is false and every entry is added.
                if (!scanned.equals(connected)) {
                    accessPoints.add(scanned);
                }
            }
            return accessPoints;
        }
        accessPoints = new ArrayList();
        return accessPoints;
    }

    public final JSONArray toJson() {
        JSONArray array = new JSONArray();
        try {
            List accessPoints = collectAccessPoints();
            for(int i = 0; i < accessPoints.size(); i++){
                array.put(((WifiAccessPoint) accessPoints.get(i)).toJson());
            }
        } catch (Exception e) {
            NotepadLogger.logException("WifiInfoManager", e);
        }
        return array;
    }
}
