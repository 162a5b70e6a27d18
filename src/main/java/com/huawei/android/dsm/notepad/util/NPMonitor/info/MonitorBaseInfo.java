/*
 * Builds JSON records that describe the device and the current session for a monitoring feature.
 * getMonitorInfo chooses the record by type. Type 2 gathers device, OS, screen, carrier, area,
 * connection and language fields and marks the session start. Type 3 builds a logout record whose
 * duration is measured from that start, then resets the start. The helpers fall back to "unknown"
 * or "0" when a Context, a system service or a value is missing. The calls are linked only through
 * the static fields of NPMonitorConstant, so a type 3 duration depends on an earlier type 2 call
 * having set CURRENT_START_TIME.
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorBaseInfo {

    /**
     * Any type other than 2 or 3 returns an empty object. A JSONException stops the filling, and
     * the object is returned with whatever keys were already put. The method is synchronized on
     * the class, so two records cannot update the shared NPMonitorConstant start time at the same
     * moment.
     */
    public static synchronized JSONObject getMonitorInfo(int type, Context context) {
        JSONObject obj = new JSONObject();
        String packageId;
        String deviceId;
        String deviceType;
        String osVersion;
        String deviceBrand;
        String screenSize;
        String netProvider;
        String activeTime;
        String areaInfo;
        String connectType;
        String language;
        String localLoginTs;
        switch (type) {
            case 2:
                try {
                    packageId = getPackageId(context);
                    deviceId = getDeviceId(context);
                    deviceType = getDeviceType();
                    osVersion = getOsVersion();
                    deviceBrand = getDeviceBrand();
                    screenSize = getScreenResolution();
                    netProvider = getNetProvider(context);
                    activeTime = getLocalTime();
                    // ACTIVE_TIME is set only on the first type 2 call and is kept after that. So
                    // local_active_time stays at the first activation, while local_login_ts gets
                    // the current time on every call.
                    if (TextUtils.isEmpty(NPMonitorConstant.ACTIVE_TIME)) {
                        NPMonitorConstant.ACTIVE_TIME = activeTime;
                    }
                    // The start is stored in milliseconds because getDurationTime subtracts it
                    // from System.currentTimeMillis() when the type 3 record is built.
                    NPMonitorConstant.CURRENT_START_TIME = System.currentTimeMillis();
                    areaInfo = getAreaInfo();
                    connectType = getConnectType(context);
                    language = getLanguageDesc();
                    localLoginTs = activeTime;
                    obj.put("package_id", packageId);
                    obj.put("device_id", deviceId);
                    obj.put("device_type", deviceType);
                    obj.put("os_version", osVersion);
                    obj.put("device_brand", deviceBrand);
                    obj.put("screen_resolution", screenSize);
                    obj.put("net_provider", netProvider);
                    obj.put("local_active_time", NPMonitorConstant.ACTIVE_TIME);
                    obj.put("area_info", areaInfo);
                    obj.put("connect_type", connectType);
                    obj.put("language", language);
                    obj.put("local_login_ts", localLoginTs);
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            case 3:
                try {
                    packageId = getPackageId(context);
                    deviceId = getDeviceId(context);
                    activeTime = getLocalTime();
                    // The duration has to be computed before CURRENT_START_TIME is cleared on the
                    // next line. In the other order it would be measured from 0.
                    String duration = getDurationTime();
                    NPMonitorConstant.CURRENT_START_TIME = 0;
                    obj.put("package_id", packageId);
                    obj.put("device_id", deviceId);
                    obj.put("local_logout_ts", activeTime);
                    if (TextUtils.isEmpty(duration)) {
                        duration = String.valueOf(1);
                    }
                    obj.put("duration", duration);
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
        }
        return obj;
    }

    /**
     * Reads "package_id" from a properties file stored as the raw resource
     * NPMonitorConstant.RESOURCE_ID. Any exception, or a blank value, gives "unknown". The stream
     * is closed in finally, whether or not loading succeeded.
     */
    private static String getPackageId(Context context) {
        String packageId = "unknown";
        if (context == null) {
            return "unknown";
        }
        InputStream in = null;
        try {
            Properties props = new Properties();
            in = context.getResources().openRawResource(NPMonitorConstant.RESOURCE_ID);
            props.load(in);
            packageId = props.getProperty("package_id");
            if (TextUtils.isEmpty(packageId)) {
                packageId = "unknown";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return packageId;
    }

    /**
     * Returns the telephony device id, or "unknown" when there is no context, no telephony service
     * or an empty id.
     */
    private static String getDeviceId(Context context) {
        String deviceId = "unknown";
        if (context != null) {
            TelephonyManager tmm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tmm != null) {
                String telephonyId = tmm.getDeviceId();
                if (!TextUtils.isEmpty(telephonyId)) {
                    deviceId = telephonyId;
                }
            }
        }
        return deviceId;
    }

    private static String getDeviceType() {
        return Build.MODEL;
    }

    private static String getOsVersion() {
        // No separator is inserted, so release "10" becomes "Android10".
        return "Android" + Build.VERSION.RELEASE;
    }

    private static String getDeviceBrand() {
        return Build.MANUFACTURER;
    }

    /**
     * Formats the stored width and height as width*height, for example 1080 and 1920 give
     * "1080*1920".
     */
    private static String getScreenResolution() {
        StringBuilder screenSize = new StringBuilder();
        return screenSize.append(String.valueOf(NPMonitorConstant.SCREEN_WIDTH)).append("*").append(NPMonitorConstant.SCREEN_HEIGHT).toString();
    }

    /**
     * Compares the SIM operator code exactly against a few fixed codes. Three of them share the
     * first name, and one code each maps to the other two names. An empty, unknown or unavailable
     * operator gives "unknown".
     */
    private static String getNetProvider(Context context) {
        if (context != null) {
            TelephonyManager tmm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tmm != null) {
                String operator = tmm.getSimOperator();
                if (!TextUtils.isEmpty(operator)) {
                    if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                        return "中国移动";
                    }
                    if (operator.equals("46001")) {
                        return "中国联通";
                    }
                    if (operator.equals("46003")) {
                        return "中国电信";
                    }
                }
            }
        }
        return "unknown";
    }

    /**
     * Produces a 14-digit local timestamp, from year down to second, in the default time zone. A
     * new formatter is created on each call.
     */
    public static String getLocalTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String getAreaInfo() {
        return NPMonitorConstant.AREA_INFO;
    }

    /**
     * The result codes are "0" for none or unknown, "1" to "3" for mobile sub-types, and "4" for
     * Wi-Fi. The telephony lookup is used only when the connectivity lookup still gives "0". The
     * result is also stored in NPMonitorConstant.CONNECT_TYPE as a side effect, even when there is
     * no context.
     */
    private static String getConnectType(Context context) {
        String mConnectType = String.valueOf(0);
        if (context != null) {
            mConnectType = getNetworkTypeByConnectivity(context, mConnectType);
            if (mConnectType.equals(String.valueOf(0))) {
                mConnectType = getConnectTypeByTelephony(context, mConnectType);
            }
        }
        NPMonitorConstant.CONNECT_TYPE = mConnectType;
        return mConnectType;
    }

    private static String getNetworkTypeByConnectivity(Context context, String connectType) {
        String mConnectType = connectType;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo aNet = connectivityManager.getActiveNetworkInfo();
            if (aNet != null && aNet.isConnectedOrConnecting()) {
                // These values follow ConnectivityManager's type constants: 0 is mobile and 1 is
                // Wi-Fi. Any other network type leaves the passed-in default unchanged.
                switch (aNet.getType()) {
                    case 0:
                        mConnectType = getConnectTypeWithoutWifi(context, aNet, connectType);
                        break;
                    case 1:
                        mConnectType = String.valueOf(4);
                        break;
                }
            }
        }
        return mConnectType;
    }

    private static String getConnectTypeWithoutWifi(Context context, NetworkInfo aNet, String connectType) {
        String connectTypeCode = connectType;
        // The subtype name is upper-cased before matching. "EDGE" and "HSPA" must match exactly
        // and give "1" and "2". Any name containing "LTE", such as "LTE_CA", gives "3". Everything
        // else returns the passed-in default.
        String subTypeName = aNet.getSubtypeName().toUpperCase();
        if (subTypeName.equals("EDGE")) {
            return String.valueOf(1);
        }
        if (subTypeName.equals("HSPA")) {
            return String.valueOf(2);
        }
        if (subTypeName.contains("LTE")) {
            return String.valueOf(3);
        }
        return connectTypeCode;
    }

    private static String getConnectTypeByTelephony(Context context, String connectType) {
        String mConnectType = connectType;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Groups raw telephony network type values into code "1" (1, 2, 4, 7, 11) or code "2"
            // (3, 5, 6, 8, 9, 10). Any other value leaves the passed-in code, so "0" survives.
            switch (tm.getNetworkType()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    mConnectType = String.valueOf(1);
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                    mConnectType = String.valueOf(2);
                    break;
            }
        }
        return mConnectType;
    }

    /**
     * Builds a label from the default locale's language and country. Chinese gets a label only
     * with country CN or TW, so zh-HK stays "unknown". English is handed to the country-specific
     * helper. Five other languages map directly, whatever their country.
     */
    public static String getLanguageDesc() {
        String languageDesc = "unknown";
        String language = Locale.getDefault().getLanguage();
        String countryCode = Locale.getDefault().getCountry();
        if (language.equals("zh")) {
            if (countryCode.equals("CN")) {
                languageDesc = "简体中文";
            } else if (countryCode.equals("TW")) {
                languageDesc = "繁体中文";
            }
        } else if (language.equals("en")) {
            languageDesc = getLangDescForLangIsEng(countryCode);
        } else if (language.equals("ja")) {
            languageDesc = "日语";
        } else if (language.equals("ko")) {
            languageDesc = "韩语";
        } else if (language.equals("de")) {
            languageDesc = "德语";
        } else if (language.equals("fr")) {
            languageDesc = "法语";
        } else if (language.equals("it")) {
            languageDesc = "意大利语";
        }
        return languageDesc;
    }

    /**
     * US, GB, CA, AU and NZ each get their own label. Any other country, including an empty one,
     * gets the generic English label.
     */
    private static String getLangDescForLangIsEng(String countryCode) {
        if (countryCode.equals("US")) {
            return "美国英语";
        }
        if (countryCode.equals("GB")) {
            return "英国英语";
        }
        if (countryCode.equals("CA")) {
            return "加拿大英语";
        }
        if (countryCode.equals("AU")) {
            return "澳大利亚英语";
        }
        return countryCode.equals("NZ") ? "新西兰英语" : "英语";
    }

    /**
     * Integer division truncates to whole seconds, so 90,500 ms since the start gives "90".
     */
    private static String getDurationTime() {
        return String.valueOf((System.currentTimeMillis() - NPMonitorConstant.CURRENT_START_TIME) / 1000);
    }
}
