/*
 * Static helpers for the notes app: date and time formatting, file copying and type detection,
 * settings kept in the "setting", "rcssyncnet" and "upFlag" preference files, marking notes for
 * sync and starting background sync, dialogs, widget refreshes and device identity values. Some
 * methods build on others: markNoteDirty calls markBookModified, syncBookById checks needsSync
 * first, moveFile relies on copyFile, and sendRegistrationSms draws its code from
 * createRegistrationCode, which uses randomLong. The type lists read by getMimeType and
 * getImageTypes are loaded from resource arrays on first use and cached in AppConfig, so later
 * calls skip the resource lookup.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.MainActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.backgroundsyncservice.BackgroundSyncTrigger;
import com.huawei.android.dsm.notepad.nssync.backgroundsyncservice.NSBroadcastReceiver;
import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;
import com.huawei.android.dsm.notepad.widget.BreviaryWidget;
import com.huawei.android.dsm.notepad.widget.DetailWidget;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NotepadUtils {
    public static final Integer MAX_IMAGE_SIZE = Integer.valueOf(320);
    /**
     * Non-greedy match from one '#' to the next; [\s\S] also matches newlines, so a tag may span
     * lines.
     */
    private static final Pattern TAG_PATTERN = Pattern.compile("#[\\s\\S]*?#");
    private static String cachedValue = null;

    /**
     * Empty or null gives false. A string passes when its char count is at least its byte count in
     * the default charset, so one multi-byte character makes the byte count larger and the result
     * false.
     */
    private static boolean isAscii(String str) {
        return !TextUtils.isEmpty(str) && str.length() >= str.getBytes().length;
    }

    /**
     * Scales a SecureRandom float in [0, 1) by the span and adds min, so the result lies from min
     * up to just below max. Example: min 100000, max 9999999 and float 0.5 give 100000 + 4949999 =
     * 5049999. If SHA1PRNG is unavailable, min itself is returned.
     */
    public static long randomLong(long min, long max) {
        Long ret = Long.valueOf(min);
        try {
            return ((long) (SecureRandom.getInstance("SHA1PRNG").nextFloat() * ((float) (max - min)))) + ret.longValue();
        } catch (NoSuchAlgorithmException e) {
            return ret.longValue();
        }
    }

    /**
     * Milliseconds since local midnight from fields 11 to 14 (hour of day, minute, second,
     * millisecond). Example: 14:30:15.250 gives 50400000 + 1800000 + 15000 + 250 = 52215250.
     */
    public static long timeOfDayMillis(Calendar calendar) {
        return (((((long) calendar.get(11)) * 3600000) + (((long) calendar.get(12)) * 60000)) + (((long) calendar.get(13)) * 1000)) + ((long) calendar.get(14));
    }

    /**
     * Values for a new file row: usn -1, dirty, active and sync_state 1, so the row starts out
     * marked for upload. Creation and modification times are the same instant, and the MIME type
     * comes from the name through MimeUtil.
     */
    public static ContentValues createFileValues(int type, long id, String name) {
        ContentValues values = new ContentValues();
        values.put("parent_id", Long.valueOf(id));
        values.put("usn", Integer.valueOf(-1));
        values.put("dirty", Integer.valueOf(1));
        values.put("active", Integer.valueOf(1));
        values.put("sync_state", Integer.valueOf(1));
        values.put("type", Integer.valueOf(type));
        values.put("filepath", name);
        long time = System.currentTimeMillis();
        values.put("create_time", Long.valueOf(time));
        values.put("modify_time", Long.valueOf(time));
        values.put("resource_usage", Integer.valueOf(0));
        values.put("attachment", Integer.valueOf(0));
        values.put("mime", MimeUtil.getMimeType(name));
        return values;
    }

    public static Uri toUri(File file) {
        if (file != null) {
            return Uri.fromFile(file);
        }
        return null;
    }

    /**
     * Returns whether commit() succeeded in writing the flag that getPwdRequire reads back.
     */
    public static Boolean setPwdRequire(Context context, Boolean pwdRequire) {
        SharedPreferences.Editor eddiPwdRequire = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        eddiPwdRequire.putBoolean("pwdRequire", pwdRequire.booleanValue());
        return Boolean.valueOf(eddiPwdRequire.commit());
    }

    /**
     * The year check comes first, so a time on today's month and day in an earlier year still gets
     * the full pattern. Example: now 2nd March, time 2nd March of the same year gives "HH:mm", 1st
     * March gives "MM-dd HH:mm".
     */
    public static String formatTime(long time) {
        String format;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int oldYear = c.get(1);
        int oldMonth = c.get(2);
        int oldDay = c.get(5);
        c.setTimeInMillis(System.currentTimeMillis());
        int newYear = c.get(1);
        int newMonth = c.get(2);
        int newDay = c.get(5);
        if (newYear != oldYear) {
            format = "yyyy-MM-dd HH:mm";
        } else if (oldMonth == newMonth && oldDay == newDay) {
            format = "HH:mm";
        } else {
            format = "MM-dd HH:mm";
        }
        return new SimpleDateFormat(format).format(Long.valueOf(time));
    }

    public static String formatDate(long time, String style) {
        Date d = new Date();
        d.setTime(time);
        return new SimpleDateFormat(style).format(d);
    }

    /**
     * Same choice as formatTime, but the caller's Calendar is reused and left set to the current
     * time.
     */
    public static String formatTimeSmart(long time, Calendar c) {
        SimpleDateFormat sdfthis = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdfthisMonth = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat sdfthisDay = new SimpleDateFormat("HH:mm");
        c.setTimeInMillis(time);
        int oldYear = c.get(1);
        int oldMonth = c.get(2);
        int oldDay = c.get(5);
        c.setTimeInMillis(System.currentTimeMillis());
        int newYear = c.get(1);
        int newMonth = c.get(2);
        int newDay = c.get(5);
        if (newYear != oldYear) {
            return sdfthis.format(Long.valueOf(time));
        }
        if (oldMonth == newMonth && oldDay == newDay) {
            return sdfthisDay.format(Long.valueOf(time));
        }
        return sdfthisMonth.format(Long.valueOf(time));
    }

    /**
     * An empty string means no password is stored.
     */
    public static String getPassword(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("password", "");
    }

    public static String getMimeType(String filename, Context context) {
        String extension = getFileExtension(filename);
        if (!TextUtils.isEmpty(extension)) {
            for (String imageType : getImageTypes(context)) {
                if (imageType.equalsIgnoreCase(extension)) {
                    return "image/*";
                }
            }
            // The audio_type array is loaded into AppConfig's backup-server slot on first use and
            // read from there afterwards; the video, text and app lists below follow the same
            // pattern.
            if (AppConfig.getBackupServers() == null) {
                AppConfig.setBackupServers(context.getResources().getStringArray(R.array.audio_type));
            }
            for (String audioType : AppConfig.getBackupServers()) {
                if (audioType.equalsIgnoreCase(extension)) {
                    return "audio/*";
                }
            }
            if (AppConfig.getFallbackServers() == null) {
                AppConfig.setFallbackServers(context.getResources().getStringArray(R.array.video_type));
            }
            for (String videoType : AppConfig.getFallbackServers()) {
                if (videoType.equalsIgnoreCase(extension)) {
                    return "video/*";
                }
            }
            if (AppConfig.getTrustedHosts() == null) {
                AppConfig.setTrustedHosts(context.getResources().getStringArray(R.array.text_type));
            }
            for (String textType : AppConfig.getTrustedHosts()) {
                if (textType.equalsIgnoreCase(extension)) {
                    return "text/*";
                }
            }
            if (extension.equalsIgnoreCase("ppt")) {
                return "application/vnd.ms-powerpoint";
            }
            if (extension.equalsIgnoreCase("swf")) {
                return "application/x-shockwave-flash";
            }
            if (extension.equalsIgnoreCase("rar")) {
                return "application/x-rar-compressed";
            }
            if (extension.equalsIgnoreCase("doc")) {
                return "application/msword";
            }
            if (extension.equalsIgnoreCase("pdf")) {
                return "application/pdf";
            }
            if (extension.equalsIgnoreCase("zip")) {
                return "application/zip";
            }
            if (extension.equalsIgnoreCase("apk")) {
                return "application/vnd.android.package-archive";
            }
            if (extension.equalsIgnoreCase("vcf")) {
                return "text/x-vcard";
            }
            if (extension.equalsIgnoreCase("vcs")) {
                return "text/x-vcalendar";
            }
            if (AppConfig.getBlockedHosts() == null) {
                AppConfig.setBlockedHosts(context.getResources().getStringArray(R.array.app_type));
            }
            for (String appType : AppConfig.getBlockedHosts()) {
                if (appType.equalsIgnoreCase(extension)) {
                    return "application/*";
                }
            }
            return "*/*";
        }
        return "*/*";
    }

    /**
     * Logs the event ID as a string and then clears ShortCutUtil's skip flag for the uninstall
     * event.
     */
    public static void recordEvent(int eventId) {
        MonitorEventInfo.getInstance().addEventInfo(-1, 28, String.valueOf(eventId));
        ShortCutUtil.setSkipUninstallEvent(false);
    }

    /**
     * Sync starts only when needsSync reports pending changes and CheckNetworkUtil allows auto
     * sync; otherwise nothing happens and nothing is logged.
     */
    public static void syncBookById(int bookId, ContentResolver cResolver) {
        if (needsSync(bookId, cResolver) && CheckNetworkUtil.isAutoSyncAllowed()) {
            NotepadLogger.writeLog("Util", "checkToCreateOrUpdateBookById");
            NoteServerSyncManager.getInstance().setDoneListener(new BackgroundSyncTrigger());
        }
    }

    /**
     * No event is recorded when the book row is missing.
     */
    public static void reportNoteType(int bookId, Context ctx) {
        ContentValues values = BookDbHelper.queryBookById((long) bookId, ctx.getContentResolver());
        if (values != null) {
            int type = values.getAsInteger("type").intValue();
            MonitorEventInfo.getInstance().addEventInfo(3, type, "");
        }
    }

    /**
     * Order matters: GPS address rows are removed, the sync row is flagged dirty, then the note's
     * own "gps" column is cleared. Only types 0 to 3 get their gps column nulled and rewritten;
     * other types keep the column.
     */
    public static void markNoteDirty(long bookId, ContentResolver cResolver) {
        GpsAddressDao.deleteByBookId(cResolver, bookId);
        markBookModified(bookId, cResolver);
        ContentValues noteValues = BookDbHelper.queryBookById(bookId, cResolver);
        if (noteValues != null) {
            Integer type = noteValues.getAsInteger("type");
            if (type != null && (type.intValue() == 0 || 2 == type.intValue()
                    || 3 == type.intValue() || 1 == type.intValue())) {
                noteValues.putNull("gps");
                // The whole queried row is written back with gps set to null, not just the gps
                // column.
                CommonDbHelper.updateNoteByBookIdLong(noteValues, cResolver, bookId);
            }
        }
    }

    /**
     * Flags the sync-info entry for this book, with reference type 1, as dirty; other columns stay
     * as they are.
     */
    public static void markBookModified(long bookId, ContentResolver cResolver) {
        ContentValues values = new ContentValues();
        values.put("dirty", Integer.valueOf(1));
        SyncInfoDao.updateByRefIdAndType(bookId, 1, values, cResolver);
    }

    /**
     * The dialog can't be dismissed with back, so the user has to press one of the two buttons.
     * Tapping the row toggles the checkbox, and both button listeners get the checkbox and
     * doneListener to act on the choice.
     */
    public static void showWifiDownloadDialog(Activity atc, DoneListener doneListener) {
        String title = atc.getResources().getString(R.string.homepage_about_sync);
        View customLayout = LayoutInflater.from(atc).inflate(R.layout.use_wifi_down_attachment, null);
        RelativeLayout layout = (RelativeLayout) customLayout.findViewById(R.id.use_wifi_down_att_layout);
        CheckBox cb = (CheckBox) customLayout.findViewById(R.id.use_wifi_down_att_check);
        layout.setOnClickListener(new CheckBoxToggleListener(cb));
        SyncSwitchOnClickListener syncTurnonListener = new SyncSwitchOnClickListener(cb, doneListener);
        SyncSwitchOffClickListener syncTurnoffListener = new SyncSwitchOffClickListener(cb, doneListener);
        final Dialog dialog = new DialogBuilder(atc).setTitle(title).setCustomView(customLayout).setPositiveButton(R.string.shoud_need, syncTurnonListener).setNegativeButton(R.string.not_need, syncTurnoffListener).create();
        dialog.setCancelable(false);
        dialog.show();
        // The width is set after show() and replaces the window's width with the dialog_width
        // dimension.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = atc.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * On API 12 and later, FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps that are stopped
     * also get the broadcast.
     */
    public static void sendAction(Context ctx, String action) {
        Intent changeIntent = new Intent(action);
        if (Build.VERSION.SDK_INT >= 12) {
            changeIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        ctx.sendBroadcast(changeIntent);
    }

    /**
     * Writes the negation of onlyWifi to download_attachment_wifi and the never-show choice to
     * "setting", then hands the listener to the sync manager.
     */
    static void saveWifiDownloadSetting(boolean onlyWifi, boolean neverShowOrNot, DoneListener listener) {
        DsmApp.getAppContext().getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putBoolean("download_attachment_wifi", !onlyWifi).commit();
        DsmApp.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("never_show_set_wifi_down_att", neverShowOrNot).commit();
        NoteServerSyncManager.getInstance().setDoneListener(listener);
    }

    /**
     * Shows an indeterminate dialog that back can cancel but a touch outside can't, then runs the
     * work on a new thread through DismissibleDialog with the same dialog, callback and handler.
     */
    public static void showProgressDialog(Context context, String title, String message, Runnable runnable, TaskCallback callback, Handler handler, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog progressDialog = ProgressDialog.show(context, title, message, true, true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(cancelListener);
        new Thread(new DismissibleDialog(runnable, progressDialog, callback, handler)).start();
    }

    /**
     * Same as showProgressDialog, but the caller chooses whether the dialog can be cancelled, and
     * no cancel listener or outside-touch setting is applied.
     */
    public static void showProgressDialogCancelable(Context context, String title, String message, Runnable runnable, TaskCallback callback, Handler handler, boolean cancelable) {
        new Thread(new DismissibleDialog(runnable, ProgressDialog.show(context, title, message, true, cancelable), callback, handler)).start();
    }

    public static void moveFile(File src, File des) {
        try {
            // The source is deleted only after copyFile returns and the target exists; if it
            // throws, the source remains and the error is only logged.
            if (src.getCanonicalPath().equals(des.getCanonicalPath())) {
                return;
            }
            copyFile(src.getAbsolutePath(), des.getAbsolutePath());
            if (des.isFile()) {
                src.delete();
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * True only when the external storage state is exactly "mounted"; read-only media counts as
     * not mounted.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static void logInfo(String info) {
        NotepadLogger.writeLog("Util", info);
    }

    public static void writeLog(String tag, String info) {
        NotepadLogger.writeLog(tag, info);
    }

    /**
     * Scans for the first ASCII digit and stops there. An event is recorded only when a digit
     * exists and type isn't -1. Example: "abc1" records, "abc" does not.
     */
    public static void reportNumericInput(String value, int type) {
        boolean hasNumber = false;
        if (!TextUtils.isEmpty(value)) {
            int i = 0;
            while (true) {
                if (i >= value.length()) {
                    break;
                } else if (value.charAt(i) >= '0' && value.charAt(i) <= '9') {
                    hasNumber = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        if (hasNumber && type != -1) {
            MonitorEventInfo.getInstance().addEventInfo(0, type, "");
        }
    }

    /**
     * Collects every "#...#" match in order and replaces the book's labels with them. Example:
     * "#a# x #b#" gives ["#a#", "#b#"]; "#a#b#" gives only "#a#", because the leftover "b#" has no
     * opening '#'. Empty content passes an empty list, which clears the labels.
     */
    public static void saveTags(String content, Context ctx, int bookId) {
        ArrayList<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            Matcher m = TAG_PATTERN.matcher(content);
            while (m.find()) {
                tags.add(m.group());
            }
        }
        DirtyTagStore.replaceLabelsByIntId(ctx.getContentResolver(), bookId, tags);
    }

    /**
     * An empty path clears the background. Otherwise the file is decoded at full size with
     * inPurgeable set, and the bitmap is wrapped in a drawable even when decoding returned null.
     */
    public static void setPageBg(String path, View view) {
        NotepadLogger.writeLog("Util", "setPageBg: " + path);
        if (TextUtils.isEmpty(path)) {
            view.setBackgroundDrawable(null);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }

    /**
     * Nothing happens if either argument is null. The text is encoded in the default charset and
     * replaces the file's contents; errors are only logged, so callers can't tell if the write
     * failed.
     */
    public static void writeStringToFile(String content, File file) {
        if (content != null && file != null) {
            BufferedOutputStream bos = null;
            FileOutputStream fos = null;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                byte[] bytes = content.getBytes();
                fos = new FileOutputStream(file);
                bos = new BufferedOutputStream(fos);
                bos.write(bytes);
                bos.flush();
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            } finally {
                try {
                    if (bos != null) {
                        bos.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }
    }

    /**
     * Reads only the image bounds, then divides both sides by the larger integer ratio to the
     * target box. Example: 1600x1200 into 320x240 gives ratios 5 and 5, so 320x240. A smaller
     * image gives ratio 0 and keeps its size. Truncation can overshoot: 1000x500 into 320x240
     * gives ratio 3, so 333x166. An empty path, or a width or height of 0 (the division throws and
     * is caught), returns {0, 0}.
     */
    public static int[] getBitmapSize(String filepath, int width, int height) {
        int[] size = new int[2];
        if (!TextUtils.isEmpty(filepath)) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filepath, options);
                int full_width = options.outWidth;
                int full_height = options.outHeight;
                int scaleX = full_width / width;
                int rate = scaleX > full_height / height ? scaleX : full_height / height;
                size[0] = rate > 0 ? full_width / rate : full_width;
                size[1] = rate > 0 ? full_height / rate : full_height;
            } catch (Throwable th) {
                NotepadLogger.writeLog("Util", "[getBitmap]:outofMemoryError.");
            }
        }
        return size;
    }

    /**
     * Draws from 1000000000 up to 9999999999 with randomLong, so the result has ten digits.
     */
    public static String randomNumericId() {
        return String.valueOf(randomLong(1000000000, 9999999999L));
    }

    /**
     * Text after the last dot, without the dot. Example: "a/b.txt" gives "txt"; "a/b" or an empty
     * path gives null. The dot may sit in a directory name: "x.d/f" gives "d/f".
     */
    public static String getFileExtension(String pathOrFile) {
        if (TextUtils.isEmpty(pathOrFile) || pathOrFile.lastIndexOf(".") == -1) {
            return null;
        }
        return pathOrFile.substring(pathOrFile.lastIndexOf(".") + 1, pathOrFile.length());
    }

    /**
     * Returns whether commit() wrote the flag that getHasLogin reads back.
     */
    public static Boolean setHasLogin(Context context, Boolean hasLogin) {
        SharedPreferences.Editor eddiHasLogin = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        eddiHasLogin.putBoolean("hasLogin", hasLogin.booleanValue());
        return Boolean.valueOf(eddiHasLogin.commit());
    }

    /**
     * Creates the target file if needed, then streams the "welcome.jpg" asset into it in 5120-byte
     * chunks, replacing any contents. A failure to create the file is only logged, and the copy is
     * still tried.
     */
    public static void copyWelcomeImage(Context context, String path) {
        NotepadLogger.writeLog("Util", "默认欢迎记事图片开始导入到默认记事文件夹内");
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getResources().getAssets().open("welcome.jpg");
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[5120];
            int byteread;
            while ((byteread = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteread);
            }
            fos.flush();
            NotepadLogger.writeLog("Util", "图片导入完成");
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }
    }

    public static void openLocationInMap(String lat, String lng, Context ctx) {
        Intent it = new Intent("android.intent.action.VIEW");
        String location = "loc:" + lat + "," + lng;
        it.setData(Uri.parse("http://maps.google.com/maps?q=" + location));
        // Example: lat "10.5", lng "20.25" gives the
        // query "loc:10.5,20.25".
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(Intent.createChooser(it, ctx.getString(R.string.please_choose)));
    }

    /**
     * Returns the part after the last '/'. A path with no slash gives null, not the path itself.
     */
    public static String getFileName(String path) {
        if (path != null) {
            int lastSlash = path.lastIndexOf("/");
            if (lastSlash != -1) {
                return path.substring(lastSlash + 1, path.length());
            }
        }
        return null;
    }

    /**
     * Loads the image_type array on first call and caches it in AppConfig's primary-server slot,
     * so later calls skip the resource lookup.
     */
    public static String[] getImageTypes(Context context) {
        if (AppConfig.getPrimaryServers() == null) {
            AppConfig.setPrimaryServers(context.getResources().getStringArray(R.array.image_type));
        }
        return AppConfig.getPrimaryServers();
    }

    /**
     * Today's date at the stored hour and minute (default 10:00), with seconds and milliseconds
     * set to zero. The result can lie earlier than now.
     */
    public static long getReminderTime(Context context) {
        int hourOfDay = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("hourOfDay", 10);
        int minutes = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("minutes", 0);
        Calendar c = Calendar.getInstance();
        c.set(11, hourOfDay);
        c.set(13, 0);
        c.set(12, minutes);
        c.set(14, 0);
        return c.getTimeInMillis();
    }

    public static String formatNow(String style) {
        Date d = new Date();
        return new SimpleDateFormat(style).format(d);
    }

    /**
     * Asks the media scanner to index the single file at this path.
     */
    public static void broadcastMediaScan(String path, Context context) {
        Uri uri = Uri.fromFile(new File(path));
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    }

    /**
     * True when the maps library class loads, meaning the device ships the maps add-on library.
     */
    public static boolean isGoogleMapsAvailable() {
        boolean isMapsExist = false;
        try {
            Class.forName("com.google.android.maps.MapActivity");
            isMapsExist = true;
        } catch (Exception e) {
        }
        return isMapsExist;
    }

    /**
     * Draws a code from 100000 up to 9999999 (six or seven digits) and caches it through
     * UserInfoUtil before returning it.
     */
    public static String createRegistrationCode() {
        String value = String.valueOf(randomLong(100000, 9999999));
        UserInfoUtil.setCachedValue(value);
        return value;
    }

    /**
     * A parse failure is logged and returns 0, which can't be told apart from a date at the epoch.
     */
    public static long parseDate(String dateStr, String format) {
        Date date = null;
        SimpleDateFormat simpleDateformat = new SimpleDateFormat(format);
        try {
            date = simpleDateformat.parse(dateStr);
        } catch (ParseException e) {
            NotepadLogger.logException(null, e);
        }
        if (date != null) {
            return date.getTime();
        }
        return 0;
    }

    /**
     * Shows a short toast when storage isn't mounted, so callers get user feedback along with the
     * false result.
     */
    public static boolean checkSdCard(Context context) {
        boolean isAvailable = false;
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(context, context.getString(R.string.sdcard_none), Toast.LENGTH_SHORT).show();
        } else {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Returns false when the path already exists, even if it is a directory, so false alone
     * doesn't mean failure.
     */
    public static boolean createDirectory(String directory) {
        File f = new File(directory);
        if (f.exists()) {
            return false;
        }
        return f.mkdirs();
    }

    /**
     * Returns null, after the toast from checkSdCard, when storage isn't mounted. The
     * createDirectory result is ignored, so an existing folder is fine.
     */
    public static String getSaveAsDir(Context context) {
        String path = null;
        if (checkSdCard(context)) {
            path = Environment.getExternalStorageDirectory() + "/notepad/save_as";
            createDirectory(path);
        }
        return path;
    }

    /**
     * Keeps the dot: "a.txt" gives ".txt", "a" gives "", null gives null. This differs from
     * getFileExtension, which returns null when there is no dot.
     */
    public static String getExtensionWithDot(String filename) {
        String ext = null;
        if (filename == null) {
            return null;
        }
        int index = filename.lastIndexOf(".");
        if (index >= 0) {
            ext = filename.substring(index);
        } else {
            ext = "";
        }
        return ext;
    }

    /**
     * Null or non-numeric input, such as " 12" with a space, is logged and gives null.
     */
    public static Integer parseIntOrNull(String value) {
        Integer result = null;
        try {
            result = Integer.valueOf(value);
            return result;
        } catch (NumberFormatException e) {
            NotepadLogger.logException(null, e);
            return result;
        }
    }

    /**
     * Sends an explicit broadcast to DetailWidget with every DetailWidget ID now placed, plus
     * left_widget_id -1.
     */
    public static void refreshDetailWidget(Context cn) {
        Intent intent = new Intent(cn, DetailWidget.class);
        int[] widgetIdArray = AppWidgetManager.getInstance(cn).getAppWidgetIds(new ComponentName("com.huawei.android.dsm.notepad", "com.huawei.android.dsm.notepad.widget.DetailWidget"));
        intent.putExtra("appWidgetIds", widgetIdArray);
        intent.putExtra("left_widget_id", -1);
        cn.sendBroadcast(intent);
    }

    /**
     * The notification shows only when its setting has been turned on; the default is off.
     */
    public static void showNotificationIfEnabled(Context context) {
        if (context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("setting_create_notification", false)) {
            MainActivity.showNotification(context);
        }
    }

    public static boolean isDigits(String str) {
        return TextUtils.isDigitsOnly(str);
    }

    /**
     * Like refreshDetailWidget, but for BreviaryWidget and without the extra left_widget_id.
     */
    public static void refreshBreviaryWidget(Context cn) {
        Intent intent = new Intent(cn, BreviaryWidget.class);
        intent.putExtra("appWidgetIds", AppWidgetManager.getInstance(cn).getAppWidgetIds(new ComponentName("com.huawei.android.dsm.notepad", "com.huawei.android.dsm.notepad.widget.BreviaryWidget")));
        cn.sendBroadcast(intent);
    }

    public static boolean isValidEmail(String email) {
        return Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matcher(email).matches();
    }

    /**
     * Returns the package's versionCode, or 0 when it isn't installed.
     */
    public static int getCalendarAppVersion(Context context) {
        int verson = 0;
        try {
            verson = context.getPackageManager().getPackageInfo("com.huawei.dsm.notepad.calendar", 16384).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            NotepadLogger.logException(null, e);
        }
        return verson;
    }

    /**
     * Needs a non-empty, space-free string whose characters are all single-byte in the default
     * charset.
     */
    public static boolean isAsciiWithoutSpace(String str) {
        if (str.contains(" ") || !isAscii(str)) {
            return false;
        }
        return true;
    }

    public static int getGifAppVersion(Context context) {
        int verson = 0;
        try {
            verson = context.getPackageManager().getPackageInfo("com.huawei.aico.gif", 16384).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            NotepadLogger.logException(null, e);
        }
        return verson;
    }

    /**
     * filePath and fileName are joined with no separator added, so filePath must end with one. An
     * empty name or a missing file gives 0.
     */
    public static long getFileLength(String filePath, String fileName) {
        File file = null;
        long length = 0;
        if (!TextUtils.isEmpty(fileName)) {
            file = new File(filePath + fileName);
            if (file.exists()) {
                length = file.length();
            }
        }
        if (0 == length) {
            StringBuffer result = new StringBuffer();
            if (file != null) {
                result.append("FileIsExists=").append(file.exists()).append(",");
            }
        }
        return length;
    }

    /**
     * A valid password has 6 to 32 characters, no spaces, and only single-byte characters as
     * isAscii defines them.
     */
    public static boolean isValidPassword(String password) {
        if (password.contains(" ") || password.length() < 6 || password.length() > 32 || !isAscii(password)) {
            return false;
        }
        return true;
    }

    /**
     * Time of day, in the default time zone, of the given instant.
     */
    public static long toTimeOfDayMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return timeOfDayMillis(calendar);
    }

    public static int getQrCodeAppVersion(Context context) {
        int verson = 0;
        try {
            verson = context.getPackageManager().getPackageInfo("com.huawei.dsm.qrcodegenerator", 16384).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            NotepadLogger.logException(null, e);
        }
        return verson;
    }

    /**
     * A path that already starts with separator + "book_" is returned as it is. Otherwise
     * everything before the last separator is dropped, keeping the separator. Example:
     * "/sd/x/book_12" gives "/book_12". Empty input gives "".
     */
    public static String toRelativeBookPath(String bookPath) {
        return TextUtils.isEmpty(bookPath) ? "" : bookPath.startsWith(new StringBuilder(String.valueOf(File.separator)).append("book_").toString()) ? bookPath : bookPath.substring(bookPath.lastIndexOf(File.separator));
    }

    /**
     * Reverses toRelativeBookPath: "/book_12" loses its leading separator and is joined straight
     * onto UserInfoUtil.getCurrentDir(). Any other non-empty path is returned unchanged.
     */
    public static String toAbsoluteBookPath(String bookPath) {
        return TextUtils.isEmpty(bookPath) ? "" : bookPath.startsWith(new StringBuilder(String.valueOf(File.separator)).append("book_").toString()) ? new StringBuilder(String.valueOf(UserInfoUtil.getCurrentDir())).append(bookPath.substring(1)).toString() : bookPath;
    }

    /**
     * True only when a TelephonyManager exists and reports a non-empty subscriber ID.
     */
    public static boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null || TextUtils.isEmpty(telephonyManager.getSubscriberId())) {
            return false;
        }
        return true;
    }

    /**
     * The context is cast to Activity, so it must be one. The keyboard is hidden only when the
     * input method is active and a view has focus.
     */
    public static void hideSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isActive = imm.isActive();
        View curView = ((Activity) context).getCurrentFocus();
        if (isActive && curView != null) {
            imm.hideSoftInputFromWindow(curView.getWindowToken(), 2);
        }
    }

    /**
     * True when the text from the last '-' onward, dash included, has fewer than four characters.
     * Example: "Note-12" gives "-12", so true; "Note-1234" gives false.
     */
    public static boolean hasShortSuffix(String title) {
        return !TextUtils.isEmpty(title) && title.contains("-") && title.substring(title.lastIndexOf("-")).length() < 4;
    }

    /**
     * A square display counts as not portrait.
     */
    public static boolean isPortrait(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels < dm.heightPixels;
    }

    public static boolean fileExists(String filepath) {
        return !TextUtils.isEmpty(filepath) ? new File(filepath).exists() : false;
    }

    /**
     * Creates a random UUID on the first call, stores it in "upFlag", and returns the stored
     * value, so every later call returns the same ID.
     */
    public static String getUuid(Context context) {
        SharedPreferences upFlag = context.getSharedPreferences("upFlag", Context.MODE_PRIVATE);
        String devUUID = upFlag.getString("uuid", null);
        if (!TextUtils.isEmpty(devUUID)) {
            return devUUID;
        }
        upFlag.edit().putString("uuid", UUID.randomUUID().toString()).commit();
        return upFlag.getString("uuid", null);
    }

    public static boolean isDirectory(String filepath) {
        return !TextUtils.isEmpty(filepath) ? new File(filepath).isDirectory() : false;
    }

    /**
     * On the first call, stores the MD5 hex of the Wi-Fi MAC address joined to a fixed suffix,
     * then returns the stored value; later calls read it back without recomputing.
     */
    public static String getMhid(Context context) {
        SharedPreferences upFlag = context.getSharedPreferences("upFlag", Context.MODE_PRIVATE);
        String mhid = upFlag.getString("mhid", null);
        if (!TextUtils.isEmpty(mhid)) {
            return mhid;
        }
        upFlag.edit().putString("mhid", CryptUtil.getMD5HexString(((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getMacAddress() + ":erpouesx")).commit();
        return upFlag.getString("mhid", null);
    }

    /**
     * An empty path or a missing file gives 0.
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.length();
        }
        return 0;
    }

    /**
     * The SMS body is a colon-separated string: "2", a fresh registration code, the device ID, an
     * app identifier, the current millis and the first five characters of the subscriber ID. The
     * code is also saved in accountMap under that millis value. divideMessage splits a long text
     * into parts, and each part is sent on its own.
     */
    public static void sendRegistrationSms(String toPhoneNumber) {
        SmsManager smsMgr = SmsManager.getDefault();
        StringBuffer text = new StringBuffer();
        text.append("2");
        text.append(":");
        String regCode = createRegistrationCode();
        text.append(regCode);
        text.append(":");
        text.append(DeviceIdHelper.getDeviceId());
        text.append(":");
        text.append("com.huawei.AimiNote");
        text.append(":");
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        text.append(currentTimeMillis);
        text.append(":");
        text.append(getSubscriberPrefix(DsmApp.getAppContext()));
        UserInfoUtil.accountMap.put(currentTimeMillis, regCode);
        NotepadLogger.writeLog("RegSms", "生成的注册短信内容");
        for (String msg : smsMgr.divideMessage(text.toString())) {
            smsMgr.sendTextMessage(toPhoneNumber, null, msg, null, null);
        }
    }

    /**
     * Takes the first five characters of the subscriber ID; a null or shorter ID makes this throw.
     */
    public static String getSubscriberPrefix(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getSubscriberId().substring(0, 5);
    }

    /**
     * Drops a leading "0086" only. Example: "0086123" gives "123"; null or empty input comes back
     * unchanged.
     */
    public static String stripChinaPrefix(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) ? phoneNumber.startsWith("0086") ? phoneNumber.substring(4) : phoneNumber : phoneNumber;
    }

    /**
     * Restores the sync, attachment-download and GPS defaults, clears first_experience and enables
     * the AppConfig feature flag. setSyncTimer runs last, after the new auto-sync value has been
     * committed.
     */
    public static void resetPreferences(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit();
        editor.putString("default_wifi_set", "");
        editor.putBoolean("default_auto_sync", true);
        editor.putBoolean("auto_download_attachment", true);
        editor.putBoolean("download_attachment_wifi", false);
        editor.commit();
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("auto_insert_gps", true).commit();
        AppConfig.setFeatureEnabled(true);
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("first_experience", false).commit();
        NSBroadcastReceiver.setSyncTimer(context);
    }

    /**
     * Converts 180 dp to pixels, adding 0.5 before truncating so the value rounds. Example:
     * density 1.5 gives 270.5, which becomes 270.
     */
    public static int getDialogWidthPx(Context context) {
        return (int) ((context.getResources().getDisplayMetrics().density * 180.0f) + 0.5f);
    }

    // A dirty book needs syncing unless it was deleted locally before ever reaching the server.
    public static boolean needsSync(int bookId, ContentResolver cResolver) {
        Integer dirty;
        boolean retValue = false;
        ContentValues sync = BookDbHelper.queryBookWithSyncById(String.valueOf(bookId), cResolver);
        if (sync != null && (dirty = sync.getAsInteger("dirty")) != null) {
            boolean isDirty = 1 == dirty.intValue();
            Integer active = sync.getAsInteger("active");
            Integer usn = sync.getAsInteger("usn");
            // Without active or usn, the dirty flag alone decides. Example: dirty 1, active 0, usn
            // -1 gives false; dirty 1, active 1 gives true; dirty 0 always gives false.
            if (active == null || usn == null) {
                retValue = isDirty;
            } else if (isDirty && (active.intValue() != 0 || usn.intValue() != -1)) {
                retValue = true;
            }
        }
        return retValue;
    }

    /**
     * Case-insensitive match on a few extensions; anything else, null included, gets the generic
     * icon.
     */
    public static int getAttachIconRes(String extension) {
        int res = R.drawable.attach_other;
        if ("ppt".equalsIgnoreCase(extension)) {
            return R.drawable.attach_ppt;
        }
        if ("swf".equalsIgnoreCase(extension)) {
            return R.drawable.attach_flash;
        }
        if ("rar".equalsIgnoreCase(extension)) {
            return R.drawable.attach_rar;
        }
        if ("txt".equalsIgnoreCase(extension)) {
            return R.drawable.attach_txt;
        }
        if ("doc".equalsIgnoreCase(extension)) {
            return R.drawable.attach_word;
        }
        if ("pdf".equalsIgnoreCase(extension)) {
            return R.drawable.attach_pdf;
        }
        return res;
    }

    /**
     * Unlike syncBookById, there is no per-book check; the auto-sync permission is the only
     * condition.
     */
    public static void syncDeletedBooks() {
        if (CheckNetworkUtil.isAutoSyncAllowed()) {
            NotepadLogger.writeLog("Util", "syncDeletedBook");
            NoteServerSyncManager.getInstance().setDoneListener(new BackgroundSyncTrigger());
        }
    }

    /**
     * A null or blank key gives false without reading preferences; a missing key also reads as
     * false.
     */
    private static Boolean readBooleanPref(Context context, String prefKey) {
        return (prefKey == null || "".equals(prefKey.trim())) ? Boolean.valueOf(false) : Boolean.valueOf(context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean(prefKey, false));
    }

    public static Boolean getPwdRequire(Context context) {
        return readBooleanPref(context, "pwdRequire");
    }

    public static Boolean getHasLogin(Context context) {
        return readBooleanPref(context, "hasLogin");
    }

    /**
     * Any existing target is deleted first. Bytes are copied only when the source is a regular
     * file and the target can be created; otherwise the method returns quietly with nothing
     * copied. I/O errors are logged and rethrown, and both streams are closed in finally.
     */
    public static void copyFile(String oldPath, String newPath) throws IOException {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        if (newFile.exists() || newFile.isFile()) {
            newFile.delete();
        }
        FileInputStream is = null;
        FileOutputStream fos = null;
        try {
            if (oldFile.isFile() && newFile.createNewFile()) {
                is = new FileInputStream(oldFile);
                fos = new FileOutputStream(newFile);
                byte[] buffer = new byte[5120];
                int byteread;
                while ((byteread = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteread);
                }
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            NotepadLogger.logException("Util", e);
            throw e;
        } catch (IOException e) {
            NotepadLogger.logException("Util", e);
            throw e;
        } catch (Exception e) {
            NotepadLogger.logException("Util", e);
            throw e;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }
    }

    /**
     * Time of day of the current moment in the default time zone, from timeOfDayMillis.
     */
    public static long currentTimeOfDayMillis() {
        return timeOfDayMillis(Calendar.getInstance());
    }
}
