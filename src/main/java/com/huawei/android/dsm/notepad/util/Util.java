/*
 * Gathers static helpers for the notepad: reading and writing the private "setting" preferences,
 * decoding and sizing bitmaps, copying, moving and writing files, mapping file extensions to icons
 * and MIME types, and formatting times. Several methods share the "setting" preference file, which
 * holds the language, password flags and widget ids that getLocale and notifyWidget read back.
 * Extension lookups cache resource string arrays in static fields of FusionCode, so the first call
 * that loads them fixes their contents for later calls. startBackgroundJob pairs a progress dialog
 * with a worker thread and the nested BackgroundJob, which hands cleanup back through a Handler.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.widget.DetailWidget;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {
    public static final String ATTACH_IMAGE = "image";

    public static final String ATTACH_AUDIO = "audio";

    public static final String ATTACH_VIDEO = "video";

    public static final String ATTACH_TXT = "txt";

    public static final String ATTACH_PPT = "ppt";

    public static final String ATTACH_FLASH = "swf";

    public static final String ATTACH_RAR = "rar";

    public static final String ATTACH_WORD = "doc";

    public static final String ATTACH_PDF = "pdf";

    public static final String ATTACH_ZIP = "zip";

    public static final String ATTACH_APK = "apk";

	/**
	 * Values stored under the "language" preference; getLocale maps 1 to English, 2 to simplified
	 * Chinese, and any other value, including the default 0, to the system locale.
	 */
	public static final int TYPE_ENGLISH = 1;
	public static final int TYPE_CHINESE = 2;

	public static final String SWF_SUFFIX = ".swf"; 
    

    public static final int BASE_SCREEN_WIDTH = 320;
    
    public static void log(String msg) {
        log("Notepad", msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
    
    

    
    
    /**
     * Chooses a decode sample size from the file's byte length alone, not from its pixel
     * dimensions; for example a 100 KB file falls under 300*1024 and gets inSampleSize 4, so width
     * and height are each decoded at about a quarter. Files of 1 MB or more all get 10.
     */
    public static Bitmap fitPictureSize(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        
		if(file.length() < 20*1024) { 
			opts.inSampleSize = 1;
		}else if(file.length() < 50*1024) {
			opts.inSampleSize = 2; 
		}else if(file.length() < 300*1024) {
			opts.inSampleSize = 4; 
		}else if(file.length() < 800*1024) { 
			opts.inSampleSize = 6; 
		}else if(file.length() < 1024*1024) {
			opts.inSampleSize = 8; 
		}else{
			opts.inSampleSize = 10;
		}
       return  BitmapFactory.decodeFile(file.getPath(), opts);  
       
    }
    
    public static int getLanguage(Context context) {
        return getIntValue(context, "language");
    }
    public static String getPassword(Context context){
    	return getStringValue(context, "password");
    }
    public static Boolean getIsPwdLogin(Context context){
    	return getBooleanValue(context, "pwdRequire");
    }
    
    public static Boolean hasLogan(Context context){
    	return getBooleanValue(context, "hasLogin");
    }
    
    /**
     * Returns 0 for a null or blank key without touching preferences; otherwise reads from the
     * private "setting" file and defaults to 0 when the key is absent.
     */
    private static int getIntValue(Context context, String key){
    	int value = 0;
    	if(key == null || "".equals(key.trim())){
    		Log.e("StartInit", "in method getIntValue , the key is null");
    		return value; 
    	}
    	SharedPreferences preference = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    	value = preference.getInt(key, 0);
    	return value;
    }
    
    /**
     * Same guard as getIntValue, with an empty string as both the blank-key result and the
     * missing-key default.
     */
    private static String getStringValue(Context context, String key){
    	String value = "";
    	if(key == null || "".equals(key.trim())){
    		Log.e("StartInit", "in method getIntValue , the key is null");
    		return value; 
    	}
    	SharedPreferences preference = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    	value = preference.getString(key, "");
    	return value;
    }
    
    /**
     * Same guard, returning false for a blank key or a missing entry; the boxed result is never
     * null, so callers can unbox it directly.
     */
    private static Boolean getBooleanValue(Context context, String key){
    	Boolean value = false;
    	if(key == null || "".equals(key.trim())){
    		Log.e("StartInit", "in method getIntValue , the key is null");
    		return value; 
    	}
    	SharedPreferences preference = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    	value = preference.getBoolean(key, false);
    	return value;
    }
    
    /**
     * commit writes synchronously and returns whether the write succeeded, so callers can check
     * the returned Boolean.
     */
    public static Boolean setPassword(Context context, String password){
    	SharedPreferences.Editor sharedata = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit(); 
    	sharedata.putString("password", password);
        return sharedata.commit();
    }
    
    public static Boolean setIsPwdLogin(Context context,Boolean isPwdLogin){
    	SharedPreferences.Editor sharedata = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit(); 
    	sharedata.putBoolean("pwdRequire", isPwdLogin);
        return sharedata.commit();
    }
    

    /**
     * The default branch covers the unset preference value 0 and any unknown code, falling back to
     * the system configuration's locale rather than the app's.
     */
    public static Locale getLocale(Context context) {
        Locale currentLo;

        switch (getLanguage(context)) {

        case TYPE_CHINESE:

            currentLo = Locale.SIMPLIFIED_CHINESE;
            break;

        case TYPE_ENGLISH:
            currentLo = Locale.ENGLISH;
            break;


        default:
            currentLo = Resources.getSystem().getConfiguration().locale;
            break;
        }
        return currentLo;
    }
    /**
     * Deletes any existing target first, then copies only when the source is a regular file and
     * the target can be freshly created; otherwise it returns without copying or error, so a
     * missing source leaves the target removed. Data moves in 5 KB chunks, and I/O failures are
     * rethrown after both streams are closed in the finally block.
     */
    public static void copyFile(String ownerFilePath, String targetFilePath) throws Exception {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            File ownerFile = new File(ownerFilePath);
            File targetFile = new File(targetFilePath);
            if (targetFile.isFile() || targetFile.exists()) {
                targetFile.delete();
            }

            if (ownerFile.isFile()) {
                if (targetFile.createNewFile()) {
                    in = new FileInputStream(ownerFile);
                    out = new FileOutputStream(targetFile);
                    byte[] cache = new byte[5 * 1024];
                    int len = 0;
                    while ((len = in.read(cache)) != -1) {
                        out.write(cache, 0, len);
                    }
                    out.flush();
                }
            }
        } catch (FileNotFoundException fe) {
            throw fe;
        } catch (IOException ioe) {
            throw ioe;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scans left to right with indexOf and resumes after each match, so inserted text is never
     * rescanned; replaceStr("a-b-c", "-", "+") appends "a+" at the match at 1, "b+" at the match
     * at 3, then the tail "c", giving "a+b+c".
     */
    public static String replaceStr(String str, String oldStr, String newStr) {
        StringBuffer ret = new StringBuffer();
        int lenTemplate = str.length();
        int lenOld = oldStr.length();
        for (int pos = 0;;) {
            int posEnd = str.indexOf(oldStr, pos);
            if (posEnd < 0) {
                // Skips the tail append when the last match ends exactly at the end of the string.
                if (pos < lenTemplate) {
                    ret.append(str.substring(pos));
                }
                break;
            }
            ret.append(str.substring(pos, posEnd));
            ret.append(newStr);
            pos = posEnd + lenOld;
        }
        return ret.toString();

    }
    /**
     * Returns the text after the last dot, case kept: "notes/pic.JPG" gives "JPG", "name." gives
     * an empty string, and a path with no dot gives null. The dot is searched in the whole path,
     * so a dot in a directory name counts when the file name has none.
     */
    public static String getFileType(String filePath) {
    	if(TextUtils.isEmpty(filePath)) {
    		return null;
    	}
    	String fileType = null;
		int index = filePath.lastIndexOf(".");
		if(index != -1) {
			fileType = filePath.substring(index + 1, filePath.length());
		}
		return fileType;
	}

   

   

   
    
    /**
     * Matches case-insensitively and falls back to the generic attachment icon for null or any
     * unlisted extension, zip and apk included.
     */
    public static int getIconByFileType(String prefix) {
    	int result = R.drawable.attach_other;
    	if("ppt".equalsIgnoreCase(prefix)) {
    		result = R.drawable.attach_ppt;
    	}else if("swf".equalsIgnoreCase(prefix)) {
    		result = R.drawable.attach_flash;
    		
    	}else if("rar".equalsIgnoreCase(prefix)) {
    		result = R.drawable.attach_rar;
    		
    	}else if("txt".equalsIgnoreCase(prefix)) {
    		result = R.drawable.attach_txt;
    		
    	}else if("doc".equalsIgnoreCase(prefix)) {
    		result = R.drawable.attach_word;
    		
    	}else if("pdf".equalsIgnoreCase(prefix)) {
    		result = R.drawable.attach_pdf;
    		
    	}
    	return result;
    }
    /**
     * Returns everything after the last slash, or null when the path has no slash, so a bare name
     * like "a.txt" yields null.
     */
    public static String getFileName(String filePath) {
    	String fileName = null;
    	int index = filePath.lastIndexOf("/");
    	if(index != -1) {
    		fileName = filePath.substring(index + 1, filePath.length());
    	}
		return fileName;
    }

    public static String getCurrentTime(String pattern) {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(currentTime);
	}
    
    /**
     * Picks a shorter pattern the closer the timestamp is to now, using the default calendar: a
     * different year gives "yyyy-MM-dd HH:mm", the same year but another month or day gives "MM-dd
     * HH:mm", and the same calendar day gives only "HH:mm".
     */
    public static String formatTimeInMillis(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);

        int srcYear = calendar.get(Calendar.YEAR);
        int srcMonth = calendar.get(Calendar.MONTH);
        int srcDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(System.currentTimeMillis());
        int dextYear = calendar.get(Calendar.YEAR);
        int dextMonth = calendar.get(Calendar.MONTH);
        int dextDay = calendar.get(Calendar.DAY_OF_MONTH);
        String pattern;
        if (dextYear != srcYear) {
            pattern = "yyyy-MM-dd HH:mm";
        } else {
            if (dextMonth != srcMonth || dextDay != srcDay) {
                pattern = "MM-dd HH:mm";
            } else {
                pattern = "HH:mm";
            }
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String time = simpleDateFormat.format(milliSeconds);

        return time;
    }

    /**
     * Returns true only when this call created the directory; an existing directory yields false,
     * so false does not mean the directory is missing.
     */
    public static boolean makeDir(String dir) {
        File dirFile = new File(dir);
        boolean makeComplete = false;
        if (dirFile != null && !dirFile.exists()) {
            makeComplete = dirFile.mkdirs();
        }
       return makeComplete;
    }
    
    /**
     * Decodes bounds only to read the image size, then uses the larger of the integer width and
     * height ratios as the sample size. For a 1000x600 image and a 320x240 target the ratios are 3
     * and 2, so the decode uses inSampleSize 3. An image smaller than the target gives rate 0 and
     * is decoded at full size. Any Throwable, including running out of memory or a zero target
     * dimension, is logged and yields null.
     */
    public static Bitmap getBitmap(String path, int width, int height) {
        Bitmap result = null;
        if (!TextUtils.isEmpty(path)) {
            try {                
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                
                int originalHeight = options.outHeight;
                int originalWidth = options.outWidth;

                int widthRate = originalWidth / width;
                int heightRate = originalHeight / height;
                int rate = (widthRate > heightRate) ? widthRate : heightRate;

                int newWidth;
                if (rate < 1) {
                    newWidth = originalWidth;
                } else {
                    newWidth = originalWidth / rate;
                }

                int newHeight;
                if (rate < 1) {
                    newHeight = originalHeight;
                } else {
                    newHeight = originalHeight / rate;
                }
                
                BitmapFactory.Options newOptions = new BitmapFactory.Options();
                newOptions.inSampleSize = rate;
                newOptions.inJustDecodeBounds = false;
                newOptions.outHeight = newHeight;
                newOptions.outWidth = newWidth;
                result = BitmapFactory.decodeFile(path, newOptions);
            } catch (Throwable th) {
                th.printStackTrace();
                log("[getBitmap]:outofMemoryError.");
            }
        }
        return result;
    }

    
    /**
     * Runs the same ratio calculation as getBitmap without decoding pixels and returns {width,
     * height}; the 1000x600 image with a 320x240 target gives {333, 200}. An empty path or a
     * failure leaves both entries 0.
     */
    public static int[] getBitmapWidthAndHeight(String path, int width, int height) {
        int[] wh = new int[2];
        if (!TextUtils.isEmpty(path)) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                
                int originalHeight = options.outHeight;
                int originalWidth = options.outWidth;

                int widthRate = originalWidth / width;
                int heightRate = originalHeight / height;
                int rate = (widthRate > heightRate) ? widthRate : heightRate;

                int newWidth;
                if (rate < 1) {
                    newWidth = originalWidth;
                } else {
                    newWidth = originalWidth / rate;
                }

                int newHeight;
                if (rate < 1) {
                    newHeight = originalHeight;
                } else {
                    newHeight = originalHeight / rate;
                }
                wh[0] = newWidth;
                wh[1] = newHeight;

            } catch (Throwable th) {
                th.printStackTrace();
                log("[getBitmap]:outofMemoryError.");
            }
        }
        return wh;
    }
    
    /**
     * Loads the resource array on first use and keeps it in a static FusionCode field shared by
     * all callers; the audio, video and text getters follow the same pattern.
     */
    private static String[] getImageTypes(Context context) {
        if(FusionCode.imageTypes == null) {
            FusionCode.imageTypes = context.getResources().getStringArray(R.array.image_type);
        }
        return FusionCode.imageTypes;
    }
    private static String[] getAudioTypes(Context context) {
        if(FusionCode.audioTypes == null) {
            FusionCode.audioTypes = context.getResources().getStringArray(R.array.audio_type);
        }
        return FusionCode.audioTypes;
    }
    private static String[] getVideoTypes(Context context) {
        if(FusionCode.videoTypes == null) {
            FusionCode.videoTypes = context.getResources().getStringArray(R.array.video_type);
        }
        return FusionCode.videoTypes;
    }
    private static String[] getTextTypes(Context context) {
        if(FusionCode.textTypes == null) {
            FusionCode.textTypes = context.getResources().getStringArray(R.array.text_type);
        }
        return FusionCode.textTypes;
    }
    
    public static String getIntentType(String fileName, Context context) {
    	String prefix = Util.getFileType(fileName);
		if (!TextUtils.isEmpty(prefix)) {

			for (String type : getImageTypes(context)) {
				if (type.equalsIgnoreCase(prefix)) {
					return "image/*";
				}
			}
			for (String type : getAudioTypes(context)) {
				if (type.equalsIgnoreCase(prefix)) {
					return "audio/*";
				}
			}

			for (String type : getVideoTypes(context)) {
				if (type.equalsIgnoreCase(prefix)) {
					return "video/*";
				}
			}

			for (String type : getTextTypes(context)) {
				if (type.equalsIgnoreCase(prefix)) {
					return "text/*";
				}
			}

			if (prefix.equalsIgnoreCase(ATTACH_PPT)) {
				return "application/vnd.ms-powerpoint";
			} else if (prefix.equalsIgnoreCase(ATTACH_FLASH)) {
				return "application/x-shockwave-flash";
			} else if (prefix.equalsIgnoreCase(ATTACH_RAR)) {
				return "application/x-rar-compressed";
			} else if (prefix.equalsIgnoreCase(ATTACH_WORD)) {
				return "application/msword";
			} else if (prefix.equalsIgnoreCase(ATTACH_PDF)) {
				return "application/pdf";
			} else if (prefix.equalsIgnoreCase(ATTACH_ZIP)) {
				return "application/zip";
			} else if (ATTACH_APK.equalsIgnoreCase(prefix)) {
				return "application/vnd.android.package-archive";
			}

			// FusionCode.appTypes is read directly, with no lazy resource load like the four lists
			// above.
			for (String type : FusionCode.appTypes) {
				if (type.equalsIgnoreCase(prefix)) {
					return "application/*";
				}
			}
		} 
	    return "*/*";
    }
    
    
    /**
     * Broadcasts a media-scanner request so the system media index picks up the new or changed
     * file.
     */
    public static void scanFile(String filePath, Context context) {
        Uri data = Uri.fromFile(new File(filePath));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
        context.sendBroadcast(intent);
    }

    /**
     * The source is deleted only if copyFile returns without throwing and the target exists.
     * Errors are printed and swallowed, so callers get no failure signal.
     */
    public static void cutFile(File oldFile, File targetFile) {
        try {
            // Comparing canonical paths catches the same file reached through different path
            // strings; without it copyFile would first delete the target, which is the source
            // itself, losing the file.
            if (oldFile.getCanonicalPath().equals(targetFile.getCanonicalPath())) {
                return;
            }
            copyFile(oldFile.getAbsolutePath(), targetFile.getAbsolutePath());
            if (targetFile.isFile()) {
                oldFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns null, after printing the stack trace, when the text does not match the pattern.
     */
    public static Date parseTime(String time, String pattern) {
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static String formatTime(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Wraps the millisecond value in a Date and formats it with the given pattern in the default
     * locale and time zone.
     */
    public static String formatTime(long millis, String pattern) {
        Date date = new Date();
        date.setTime(millis);
        return formatTime(date, pattern);
    }

    /**
     * Treats the path as an asset name, not a file-system path, and clears the background when it
     * is empty. A missing asset makes open throw before the try block; once opened, the finally
     * block closes the stream whether or not decoding succeeds.
     */
    public static void setBackground(String path, View view, Context context) throws Exception {
        log("setPageBg: "+ path);
		if(TextUtils.isEmpty(path)) {
			 view.setBackgroundDrawable(null);
		}else {
			 InputStream inputStream = context.getAssets().open(path);
			 try {
		     BitmapFactory.Options options =new BitmapFactory.Options();
             options.inPurgeable = true; 
             Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
             BitmapDrawable bd = new BitmapDrawable(bitmap);
             view.setBackgroundDrawable(bd);
			 } finally {
			 inputStream.close();
			 }
			 
		}
        
    }
    
    /**
     * Builds a maps query of the form "loc:lat,lng" and lets the user pick the handling app;
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
     */
    public static void openGps(String latitude, String longitude, Context context) {
        Intent addressIntent = new Intent(Intent.ACTION_VIEW);
        String addString = "loc:" + latitude + "," + longitude;
        Log.i("path", "Address: " + addString);
        addressIntent.setData(Uri.parse("http://maps.google.com/maps?q=" + addString));
        addressIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(addressIntent, context.getString(R.string.please_choose)));
    }
    
    /**
     * Returns true only when external storage is mounted; otherwise shows a short toast and
     * returns false, so callers can simply abort.
     */
    public static boolean checkSDCard(Context context) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String noSdCardText = context.getString(R.string.sdcard_none);
            Toast.makeText(context, noSdCardText, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * The dialog is shown on the calling thread, so this needs a UI thread; it is indeterminate
     * and not cancelable. The job runs on a new thread and cleanup is posted through the given
     * handler.
     */
    public static void startBackgroundJob(Context context, String title, String message, Runnable job,
            OnBgJobDoneListener callback, Handler handler) {
        ProgressDialog d = ProgressDialog.show(context, title, message, true, false);
        Thread thread = new Thread(new BackgroundJob(job, d, callback,  handler));
        thread.start();
    }
    
    public interface OnBgJobDoneListener{
        public void onJobDone();
    }

    /**
     * Runs the job and then, in a finally block, posts cleanup to the handler, so the dialog is
     * dismissed and the callback fires even when the job throws.
     */
    static class BackgroundJob implements Runnable {
        ProgressDialog mDialog;
        private Runnable mJob;
        OnBgJobDoneListener mCallback;
        private Handler mHandler;
        
        public BackgroundJob(Runnable job, ProgressDialog dialog, 
                OnBgJobDoneListener callback, Handler handler) {
            mDialog = dialog;
            mJob = job;
            mCallback = callback;
            mHandler = handler;
        }

        public void run() {
            try {
                mJob.run();
            } finally {
                // Posting rather than dismissing here moves the dialog work off the worker thread
                // onto the handler's thread.
                mHandler.post(mCleanupRunner);
            }
        }

        private final Runnable mCleanupRunner = new Runnable() {
            public void run() {
                // Skips dismiss when the dialog no longer has a window; the callback is optional
                // and may be null.
                if (mDialog.getWindow() != null) {
                    mDialog.dismiss();
                }
                if (mCallback != null) {
                    mCallback.onJobDone();
                }
            }
        };
    }
    
    /**
     * Returns null when storage is unavailable; otherwise returns the save-as path even when
     * makeDir reports false because the directory already exists.
     */
    public static String checkSaveAsDir(Context context) {
        if(!checkSDCard(context)) {
            return null;
        }else {
            String saveAsDir = Environment.getExternalStorageDirectory() + "/notepad/save_as";
            Util.makeDir(saveAsDir);
            return saveAsDir;
        }
    }

    /**
     * Applies the Gregorian rule to the year in the default time zone: 2000 is leap because it
     * divides by 400, while 1900 is not because it divides by 100 but not by 400.
     */
    public static boolean isLeapYear(long timeInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        int year = c.get(Calendar.YEAR);
        return (year % 400 == 0) || (year % 4 == 0) && (year % 100 != 0);
    }
    /**
     * Ignores null text or file without error; existing content is replaced, the text is encoded
     * with the platform default charset, and failures are printed rather than thrown.
     */
    public static void writeToFile(String text, File file) {
        if (text == null || file == null) {
            return;
        }
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            byte[] textBytes = text.getBytes();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(textBytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Reads widget ids stored as one string joined by "@", such as "12@34", parses them to {12,
     * 34} and broadcasts them to DetailWidget. Empty parts are skipped and stay 0, so an empty
     * stored value splits into one empty element and sends a single 0.
     */
    public static void notifyWidget(Context context) {
        Intent intent = new Intent(context, DetailWidget.class);
        SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        String appWidgetIdsStr = sp.getString("appWidgetIds", "");
        String[] widgetIdsStr = appWidgetIdsStr.split("@");
        int[] widgetIds = new int[widgetIdsStr.length];
        for(int i = 0; i < widgetIdsStr.length; i++) {
            if(!"".equals(widgetIdsStr[i]))
                widgetIds[i] = Integer.parseInt(widgetIdsStr[i]);
        }
        intent.putExtra("appWidgetIds", widgetIds);
        intent.putExtra("left_widget_id", -1);
        context.sendBroadcast(intent);
    }
    
}
