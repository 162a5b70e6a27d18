/*
 * Converts between epoch milliseconds and compact yyyyMMddHHmmss strings. The shared formatters
 * are fixed to UTC and are used only inside synchronized blocks, because SimpleDateFormat is not
 * thread-safe. The local variants build a fresh formatter on each call, in the device's default
 * time zone.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class NoteTimeUtil {
    private static final String COMPACT_TIME_FORMAT = "yyyyMMddHHmmss";
    private static final String COMPACT_TIME_FORMAT_MILL = "yyyyMMddHHmmssSSS";
    private static final SimpleDateFormat compactFormat = new SimpleDateFormat(COMPACT_TIME_FORMAT);
    private static final SimpleDateFormat millisFormat = new SimpleDateFormat(COMPACT_TIME_FORMAT_MILL);

    static {
    	// UTC keeps the strings independent of the device zone; for example, time 0 formats as
    	// "19700101000000".
    	compactFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    	millisFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Returns 0 for an empty source or one that cannot be parsed.
     */
    public static long parseTime(String source) {
        long result = 0;
        if (!TextUtils.isEmpty(source)) {
            try {
                synchronized (compactFormat) {
                    result = compactFormat.parse(source).getTime();
                }
            } catch (ParseException e) {
                NotepadLogger.logException(null, e);
            }
        }
        return result;
    }

    public static String formatNow() {
        String format;
        synchronized (compactFormat) {
            format = compactFormat.format(new Date());
        }
        return format;
    }

    public static String formatTime(long time) {
        String format;
        Date date = new Date(time);
        synchronized (compactFormat) {
            format = compactFormat.format(date);
        }
        return format;
    }
    
    /**
     * Returns -1 when the source cannot be parsed, and reads the source as local time rather than
     * UTC.
     */
    public static long parseLocalTime(String source) {
        long result = -1;
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyyMMddHHmmss");
    	try {
            result = sdf.parse(source).getTime();
        } catch (ParseException e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }
    
    /**
     * Formats the current time in the device's default zone, unlike formatNow, which uses UTC.
     */
    public static String formatLocalNow() {
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyyMMddHHmmss");
    	return sdf.format(new Date());
    }    
}
