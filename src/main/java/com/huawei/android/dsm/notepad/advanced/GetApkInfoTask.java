/*
 * Fetches download info for a fixed set of app ids on a background thread and hands it to a
 * listener on the main thread. run() builds a JSON request with createHeader and posts its bytes
 * through GetApkInfoHttpHelper. It then posts a Runnable to the main looper that fills mApkInfoMap
 * from the reply's apps array, keyed by id, and calls setApkInfoMap or getApkInfoFail. One shared
 * instance, made and started by getInstance without a listener, is read by callers through
 * getApkInfoMap. Instances built with a listener must be started by the caller.
 */
package com.huawei.android.dsm.notepad.advanced;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetApkInfoTask extends Thread {
    /**
     * These are result codes for the reply's result field; only RESPONSE_RESULT_SUCCESS is checked
     * in run().
     */
    public static final String RESPONSE_RESULT_SUCCESS = "0000";
    
    public static final String RESPONSE_RESULT_SESSION_ERROR = "1008";
    
    public static final String RESPONSE_RESULT_CLIENT_PARAMS_ERROR = "1002";
    
    public static final String RESPONSE_RESULT_SERVER_ERROR = "1001 ";

    /**
     * App ids sent in the request body. The reply's ids become the keys of mApkInfoMap, so callers
     * look an app up by one of these strings.
     */
    public static final String DSM_NOTE_PAD = "Android_DSM_Notepad_apk";
    public static final String DSM_FILE = "Android_DSM_Filemanager_apk";
    public static final String HTTP_SERVER_CONSOLE = "Android_DSM_Console_war";
    public static final String DSM_WAKA = "Android_DSM_Waka_apk";
    public static final String DSM_CARD = "Android_DSM_Card_apk";
    public static final String DSM_MOJI = "Android_DSM_MojiWeather_apk";
    public static final String DSM_PINTU = "Android_DSM_Pintu_apk";
    public static final String DSM_CALENDER = "Android_DSM_Calendar_NS_apk";
    public static final String DSM_PDF = "Android_DSM_Trans_PDF_apk";
    public static final String DSM_GIF = "Android_DSM_Trans_GIF_apk";
    public static final String DSM_PPT = "Android_DSM_Trans_PPT_apk";
    public static final String DSM_MAIL = "Android_DSM_AicoMail_apk";
    public static final String DSM_HIMARKET = "Android_DSM_HiMarket_apk";
    public static final String DSM_HUAWEI_DBANK = "Android_DSM_HuaweiDbank_apk";
    public static final String AICO_BARCODE = "Android_DSM_AicoBarcode_apk";
    public static final String VOICE_PLUGIN = "Android_DSM_Plugin_SpeechToText_apk";

    /**
     * Shared instance created by getInstance. Its listener stays null, so its run() only fills the
     * map.
     */
    private static GetApkInfoTask mInstance;
    private GetApkInfoListener mListener;
    /**
     * Passed to setApkInfoMap so the listener can pick its app out of the whole map.
     */
    private String apkID = "";
    /**
     * Filled on the main thread from a successful reply; if an id repeats in the reply, the last
     * ApkInfo for it is kept.
     */
    private HashMap mApkInfoMap = new HashMap();

    /**
     * Used only by getInstance, which leaves mListener null.
     */
    private GetApkInfoTask() {

    };

    /**
     * Does not start the thread. The caller calls start(), and since a Thread can be started only
     * once, each lookup needs a new task.
     */
    public GetApkInfoTask(GetApkInfoListener listener, String downloadUrl) {
        this.mListener = listener;
        this.apkID = downloadUrl;
    }
    
    /**
     * Synchronized so that concurrent first calls create and start just one instance. The first
     * call also launches the network request, so reading getApkInfoMap right after it may see an
     * empty map until the reply's Runnable runs.
     */
    public static synchronized GetApkInfoTask getInstance() {
        if (null == mInstance) {
            mInstance = new GetApkInfoTask();
            mInstance.start();
        }
        return mInstance;
    }

    /**
     * Drops the shared reference, so the next getInstance builds and starts a new request. A task
     * already running still finishes and fills its own map.
     */
    public void clear(){
        mInstance = null;
    }
    
    /**
     * create json.
     * @return JSONObject
     * @throws JSONException
     */
    protected JSONObject createHeader() throws JSONException {
        // Builds the request from header fields, a device_info object and a body whose apps entry
        // lists 15 id and version pairs.
        JSONObject object = new JSONObject();
        object.put("engine_id", android.os.Build.DEVICE);
        // A millisecond timestamp string, so requests made in different milliseconds get different
        // sequence ids.
        object.put("sequence_id", "" + System.currentTimeMillis());
        object.put("type", "appdownload");
        object.put("user_id", "12300000000");
        
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("model", android.os.Build.DEVICE);
        deviceInfo.put("screen", "320*480");
        object.put("device_info", deviceInfo);
        
        JSONObject body = new JSONObject();

        JSONObject apk_feature_console = new JSONObject();
        apk_feature_console.put("id", HTTP_SERVER_CONSOLE);
        apk_feature_console.put("version", "1.0.11");
        // accumulate stores the first value as is and turns apps into a JSON array from the second
        // call on. After the last call, apps is an array of all 15 objects.
        body.accumulate("apps", apk_feature_console);

        JSONObject apk_feature_filem = new JSONObject();
        apk_feature_filem.put("id", DSM_FILE);
        apk_feature_filem.put("version", "1.0.11");
        body.accumulate("apps", apk_feature_filem);
        
        JSONObject apk_feature_waka = new JSONObject();
        apk_feature_waka.put("id", DSM_WAKA);
        apk_feature_waka.put("version", "1.0.00");
        body.accumulate("apps", apk_feature_waka);

        JSONObject apk_feature_card = new JSONObject();
        apk_feature_card.put("id", DSM_CARD);
        apk_feature_card.put("version", "1.0.00");
        body.accumulate("apps", apk_feature_card);
        
        JSONObject apk_feature_moji = new JSONObject();
        apk_feature_moji.put("id", DSM_MOJI);
        apk_feature_moji.put("version", "1.0.00");
        body.accumulate("apps", apk_feature_moji);         
        
        JSONObject apk_feature_pintu = new JSONObject();
        apk_feature_pintu.put("id", DSM_PINTU);
        apk_feature_pintu.put("version", "1.0.00");
        body.accumulate("apps", apk_feature_pintu);
        
        JSONObject apk_feature_calendar = new JSONObject();
        apk_feature_calendar.put("id", DSM_CALENDER);
        apk_feature_calendar.put("version", "1.0.00");
        body.accumulate("apps", apk_feature_calendar);
        
        JSONObject apk_feature_pdf = new JSONObject();
        apk_feature_pdf.put("id", DSM_PDF);
        apk_feature_pdf.put("version", "1.0.00");
        body.accumulate("apps", apk_feature_pdf);
        
        JSONObject apk_feature_gif = new JSONObject();
        apk_feature_gif.put("id", DSM_GIF);
        apk_feature_gif.put("version", "1.0.00");
        body.accumulate("apps", apk_feature_gif);
        
        JSONObject apk_feature_ppt = new JSONObject();
        apk_feature_ppt.put("id", DSM_PPT);
        apk_feature_ppt.put("version", "1.0.00");
        body.accumulate("apps", apk_feature_ppt);    
        
        JSONObject apk_feature_mail = new JSONObject();
        apk_feature_mail.put("id", DSM_MAIL);
        apk_feature_mail.put("version", "1.0.00");
        body.accumulate("apps", apk_feature_mail);   
        
        JSONObject apk_feature_huawei = new JSONObject();
        apk_feature_huawei.put("id", DSM_HIMARKET);
        apk_feature_huawei.put("version", "1.0.00");
        body.accumulate("apps", apk_feature_huawei);   
        
        JSONObject apk_feature_barcode = new JSONObject();
        apk_feature_barcode.put("id", AICO_BARCODE);
        apk_feature_barcode.put("version", "0.0.9");
        body.accumulate("apps", apk_feature_barcode);  
        
        JSONObject apk_feature_px = new JSONObject();
        apk_feature_px.put("id", DSM_NOTE_PAD);
        apk_feature_px.put("version", "1.0.11");
        body.accumulate("apps", apk_feature_px);  
        
        JSONObject apk_feature_voice = new JSONObject();
        apk_feature_voice.put("id", VOICE_PLUGIN);
        apk_feature_voice.put("version", "1.0.0");
        body.accumulate("apps", apk_feature_voice);
        
        object.put("body", body);
        
        return object;
    }

    /**
     * Returns the live map itself, not a copy; it stays empty until the reply's Runnable has run.
     */
    public HashMap getApkInfoMap() {
        return mApkInfoMap;
    }
    
    /**
     * Holds this task's lock for the whole request, including the network call. The posted
     * Runnable runs later on the main thread, outside that lock.
     */
    @Override
    public synchronized void run() {
        try {
            JSONObject headerObject = createHeader();
            if (headerObject != null && !TextUtils.isEmpty(headerObject.toString())) {

                // Encodes with the platform default charset.
                byte[] headBytes = headerObject.toString().getBytes();

                GetApkInfoHttpHelper helper = new GetApkInfoHttpHelper(headBytes,
                        "http://download.example:18080/TAPS/TAPSService");

                // May be null, which the main-thread Runnable treats as a failure.
                final DownloadApkInfoList infoList = (DownloadApkInfoList) helper.getApkInfoList();

                // The listener shows dialogs, so the answer is handled on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // Passes when result is a suffix of "0000", such as "0000" or "00". A
                        // result like "1008", or a null infoList, goes to getApkInfoFail.
                        if (null != infoList && RESPONSE_RESULT_SUCCESS.endsWith(infoList.result)) {
                            // an empty app list is read as null apps
                            for (int i = 0; infoList.body.apps != null && i < infoList.body.apps.length; i++) {
                                mApkInfoMap.put(infoList.body.apps[i].id, infoList.body.apps[i]);
                            }
                            // The listener gets the whole map plus apkID and picks out its own
                            // entry.
                            if (mListener != null)
                                mListener.setApkInfoMap(mApkInfoMap, apkID);
                        } else {
                            if (mListener != null)
                                mListener.getApkInfoFail();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            // A JSON error while building the request ends run() without any listener callback.
            NotepadLogger.logException(null, e);
        }
    }
}
