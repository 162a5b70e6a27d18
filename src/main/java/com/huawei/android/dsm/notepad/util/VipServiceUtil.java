/*
 * Keeps the current user's service data in one shared preferences store: VIP level, total and used
 * flux, a per-resource size limit, create and end time strings, and several string flags. It also
 * formats byte sizes, timestamps and remaining days for display. Each getter and setter builds its
 * key by appending a fixed suffix to the user number from UserInfoUtil, so every user has separate
 * values in the same file. Getters fall back to fixed defaults when a key is absent, setters write
 * with commit(), and every read and write logs the value.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.android.dsm.notepad.download.DsmApp;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class VipServiceUtil {

    /**
     * Holds the store most recently fetched by getPreferences(), which fetches it again on every
     * call rather than reusing this field.
     */
    private static SharedPreferences prefs;
    /**
     * Mode passed to getSharedPreferences; private means only this app can open the file.
     */
    private static int prefsMode = Context.MODE_PRIVATE;

    /**
     * 获取VIP级别
     * 
     * @return
     */
    public static String getVipLevel() {
        // Example: user number "1001" gives key "1001VipLevel"; setVipLevel builds the same key,
        // so a read returns the last level stored for that user.
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("VipLevel");
        // Falls back to "service-1" when no level has been stored for this user.
        String vipLevel = getPreferences().getString(sbKey.toString(), "service-1");
        NotepadLogger.writeLog("VipServiceUitl", "vipLevel=" + vipLevel);
        return vipLevel;
    }

    /**
     * 保存单个资源上限
     */
    public static void setMaxResourceSize(int maxResourceSize) {
        NotepadLogger.writeLog("VipServiceUitl", "maxResourceSize=" + maxResourceSize);
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("MaxResourceSize");
        // commit() writes to disk on the calling thread before returning; the suffix must match
        // the one getMaxResourceSize reads.
        getPreferences().edit().putInt(sbKey.toString(), maxResourceSize).commit();
    }

    /**
     * 保存总流量值
     */
    public static void setTotalFlux(long totalFlux) {
        NotepadLogger.writeLog("VipServiceUitl", "totalFlux=" + totalFlux);
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("TotalFlux");
        getPreferences().edit().putLong(sbKey.toString(), totalFlux).commit();
    }

    /**
     * 设置VIP级别
     */
    public static void setVipLevel(String vipLevel) {
        NotepadLogger.writeLog("VipServiceUitl", "vipLevel=" + vipLevel);
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("VipLevel");
        getPreferences().edit().putString(sbKey.toString(), vipLevel).commit();
    }

    /**
     * 获取创建时间
     * 
     * @return
     */
    public static String getCreateTime() {
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("createTime");
        // When nothing was stored, a fixed date-shaped default comes back instead of null.
        String createTime = getPreferences().getString(sbKey.toString(), "2012-1-1");
        NotepadLogger.writeLog("VipServiceUitl", "createTime=" + createTime);
        return createTime;
    }

    /**
     * 设置已使用流量值
     */
    public static void setUsedFlux(long usedFlux) {
        NotepadLogger.writeLog("VipServiceUitl", "usedFlux=" + usedFlux);
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("UsedFlux");
        getPreferences().edit().putLong(sbKey.toString(), usedFlux).commit();
    }

    /**
     * 设置创建时间
     */
    public static void setCreateTime(String createTime) {
        NotepadLogger.writeLog("VipServiceUitl", "createTime=" + createTime);
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("createTime");
        getPreferences().edit().putString(sbKey.toString(), createTime).commit();
    }

    public static String getEndTime() {
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("endTime");
        // Same fallback pattern as getCreateTime, with its own fixed date-shaped default.
        String endTime = getPreferences().getString(sbKey.toString(), "2012-12-31");
        NotepadLogger.writeLog("VipServiceUitl", "endTime=" + endTime);
        return endTime;
    }

    /**
     * 直接使用字节单位转换 将字节转换成MB、GB,#.##表示两位小数
     * 
     * @param size
     * @return
     */
    public static String formatSize(long size) {
        // Example: 1572864 bytes is 1.5 MB, below the 1024 MB switch, so the result is "1.5MB";
        // 2147483648 bytes is 2048 MB, so it divides again and gives "2GB".
        String showSize = null;
        // The pattern keeps at most two decimals and drops trailing zeros, so 1.50 prints as "1.5"
        // and 3.0 as "3".
        DecimalFormat df = new DecimalFormat("###.##");
        // Float division keeps the fraction; a long division here would cut 1.5 MB down to 1.
        float megabyte = size / (float)(1024 * 1024);
        if (megabyte >= 1024) {
            float gigabyte = megabyte / 1024;
            showSize = String.valueOf(df.format(gigabyte)) + "GB";
        } else {
            NotepadLogger.writeLog("VipServiceUitl", df.format(megabyte));
            showSize = String.valueOf(df.format(megabyte)) + "MB";

        }
        return showSize;
    }

    public static void setEndTime(String endTime) {
        NotepadLogger.writeLog("VipServiceUitl", "endTime=" + endTime);
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("endTime");
        getPreferences().edit().putString(sbKey.toString(), endTime).commit();
    }

    public static String getClickTag() {
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("clickTag");
        // The clickTag, mgwYes and isFirstFromPush flags are all stored as strings and read back
        // as "0" when never set.
        String clickTag = getPreferences().getString(sbKey.toString(), "0");
        NotepadLogger.writeLog("VipServiceUitl", "clickTag=" + clickTag);
        return clickTag;
    }

    public static void setClickTag(String clickTag) {
        NotepadLogger.writeLog("VipServiceUitl", "clickTag=" + clickTag);
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("clickTag");
        getPreferences().edit().putString(sbKey.toString(), clickTag).commit();
    }

    public static String getMgwYes() {
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("mgwYes");
        String mgwYes = getPreferences().getString(sbKey.toString(), "0");
        NotepadLogger.writeLog("VipServiceUitl", "mgwYes=" + mgwYes);
        return mgwYes;
    }

    public static void setMgwYes(String mgwYes) {
        NotepadLogger.writeLog("VipServiceUitl", "mgwYes=" + mgwYes);
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("mgwYes");
        getPreferences().edit().putString(sbKey.toString(), mgwYes).commit();
    }

    public static String getIsFirstFromPush() {
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("isFirstFromPush");
        // The local is named clickTag but holds the isFirstFromPush value.
        String clickTag = getPreferences().getString(sbKey.toString(), "0");
        NotepadLogger.writeLog("VipServiceUitl", "isFirstFromPush=" + clickTag);
        return clickTag;
    }

    public static void setIsFirstFromPush(String isFirstFromPush) {
        NotepadLogger.writeLog("VipServiceUitl", "isFirstFromPush=" + isFirstFromPush);
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("isFirstFromPush");
        getPreferences().edit().putString(sbKey.toString(), isFirstFromPush).commit();
    }

    /**
     * 获取总流量值
     * 
     * @return
     */
    public static long getTotalFlux() {
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("TotalFlux");

        // Default is 200 MB, that is 200 * 1024 * 1024 = 209715200 bytes; the int product fits
        // before it widens to long.
        long totalflux = getPreferences().getLong(sbKey.toString(), 200 * 1024 * 1024);
        NotepadLogger.writeLog("VipServiceUitl", "totalFlux=" + totalflux);
        return totalflux;
    }

    /**
     * 格式时间20120706184477 -->2012-07-06
     * 
     * @param date
     * @return
     */
    public static String formatDate(String date) {
        // Stays null when parsing fails, because the catch only logs, so callers must handle a
        // null result.
        String result = null;
        String inputFormat = "yyyyMMddhhmmss";
        SimpleDateFormat inPutSDF = new SimpleDateFormat(inputFormat);
        Date resultDate;
        try {
            resultDate = inPutSDF.parse(date);
            String outPutFormat = "yyyy-MM-dd";
            SimpleDateFormat outPutSDF = new SimpleDateFormat(outPutFormat);
            result = outPutSDF.format(resultDate);
        } catch (ParseException e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }

    /**
     * 获取已使用流量值
     * 
     * @return
     */
    public static long getUsedFlux() {

        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("UsedFlux");
        long usedflux = getPreferences().getLong(sbKey.toString(), 0);
        NotepadLogger.writeLog("VipServiceUitl", "usedFlux=" + usedflux);
        return usedflux;

    }

    /**
     * 时间剩余天数
     * 
     * @param date
     * @return
     */
    public static String getRemainingDays(String date) {
        // Stays 0 when parsing fails, so an unreadable date yields "0".
        long day = 0;
        String inputFormat = "yyyyMMddhhmmss";
        SimpleDateFormat inPutSDF = new SimpleDateFormat(inputFormat);
        Date now = new Date();
        Date resultDate;
        try {
            resultDate = inPutSDF.parse(date);
            // Milliseconds from now to the parsed time, negative once that time has passed.
            long l = resultDate.getTime() - now.getTime();
            long s = l % (24 * 60 * 60 * 1000);
            long result = l;
            // 不足一天的余数小于10分钟时舍去
            if (10 * 60 * 1000 > s) {
                // Example: 2 days 5 minutes ahead leaves s = 5 minutes, so the remainder is
                // dropped and ceil gives 2; 2 days 3 hours ahead keeps it and ceil(2.125) gives 3.
                // One hour in the past gives s = -1 hour, which also takes this branch, so result
                // becomes 0.
                result = l - l % (24 * 60 * 60 * 1000);
            }
            day = (long)Math.ceil(result / (float)(1000 * 60 * 60 * 24));
            // Past times clamp to 0 and anything beyond 366 days clamps to 366.
            if (day < 0) {
                day = 0;
            }
            if (day > 366) {
                day = 366;
            }
        } catch (ParseException e) {
            NotepadLogger.logException(null, e);
        }
        return String.valueOf(day);
    }

    /**
     * 获取单个资源的最大值
     * 
     * @return
     */
    public static int getMaxResourceSize() {
        String userNo = UserInfoUtil.getUserInfo().getUserNo();
        StringBuffer sbKey = new StringBuffer();
        sbKey.append(userNo).append("MaxResourceSize");
        // 设置默认值为25M
        int maxResourceSize = getPreferences().getInt(sbKey.toString(), 25 * 1024 * 1024);
        NotepadLogger.writeLog("VipServiceUitl", "maxResourceSize=" + maxResourceSize);
        return maxResourceSize;
    }

    /**
     * 取得SharedPreferences实例.
     * 
     * @return SharedPreferences实例.
     */
    private static SharedPreferences getPreferences() {
        // Resolves the store through the application context so callers need no Context; the same
        // name and mode return the same store on each call.
        Context context = DsmApp.getAppContext();
        prefs = context.getSharedPreferences("mySharedPreferences", prefsMode);
        return prefs;

    }
}
