package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the serving cell tower (cell id, area code, country and network codes, signal) as the
 * JSON that GoogleLocationClient sends, and follows cell changes while listening.
 */
final class CellInfoCollector {
    private final TelephonyManager telephonyManager;
    private final CellStateListener listener = new CellStateListener(this);
    private boolean listening;
    private JSONArray towers;
    int signalStrength;

    CellInfoCollector(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The towers seen last, or null when no GSM cell is known. */
    JSONArray collect() {
        refresh();
        return towers;
    }

    /** Reads the serving cell again. */
    void refresh() {
        JSONArray result = null;
        try {
            CellLocation location = telephonyManager == null ? null : telephonyManager.getCellLocation();
            String operator = telephonyManager == null ? null : telephonyManager.getNetworkOperator();
            if (location instanceof GsmCellLocation && operator != null && operator.length() >= 5) {
                GsmCellLocation gsm = (GsmCellLocation) location;
                JSONObject tower = new JSONObject();
                tower.put("cell_id", gsm.getCid());
                tower.put("location_area_code", gsm.getLac());
                tower.put("mobile_country_code", Integer.parseInt(operator.substring(0, 3)));
                tower.put("mobile_network_code", Integer.parseInt(operator.substring(3)));
                tower.put("signal_strength", signalStrength);
                result = new JSONArray();
                result.put(tower);
            }
        } catch (JSONException e) {
            result = null;
        } catch (SecurityException e) {
            result = null;
        } catch (NumberFormatException e) {
            result = null;
        }
        towers = result;
    }

    void startListening() {
        if (telephonyManager != null && !listening) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CELL_LOCATION
                    | PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
            listening = true;
        }
    }

    boolean isListening() {
        return listening;
    }

    void stopListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        listening = false;
    }
}
