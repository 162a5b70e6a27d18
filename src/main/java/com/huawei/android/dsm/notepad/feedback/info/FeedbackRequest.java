/*
 * Carries one feedback submission as a JSON POST. The constructor copies the fields from the map
 * built by FeedbackActivity and optionally attaches zipped recent logs. The JsonHttpRequest hooks
 * supply the method, body, content type and parsing of the reply into FeedbackJsonResponseObj.
 * cancel lets the progress dialog abort the upload while it runs.
 */
package com.huawei.android.dsm.notepad.feedback.info;

import com.huawei.android.dsm.notepad.http.JsonHttpRequest;
import com.huawei.android.dsm.notepad.util.JsonMapper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedbackRequest extends JsonHttpRequest {
    
    private String packageId;
    
    private String deviceId;
    
    private String deviceType;
    
    private String osVersion;
    
    private String areaInfo;
    
    private int connectType;
    
    private String netProvider;
    
    private int feedbackModule;
    
    private int feedbackType;
    
    private String feedbackTitle;
    
    private String feedbackContent;
    
    private String feedbackContact;
    
    private String userId;
    
    private byte[] errorLogFile;
    
    /**
     * Values pass through String.valueOf, so a missing key becomes the text "null". connect_type,
     * feedback_module and feedback_type must hold decimal text, and the last two must be String
     * instances because they are cast; otherwise the constructor throws.
     */
    public FeedbackRequest(Map params, boolean allowToSendErrorLog) {
        
        packageId = String.valueOf(params.get("package_id"));
        
        deviceId = String.valueOf(params.get("device_id"));
        
        deviceType = String.valueOf(params.get("device_type"));
        
        osVersion = String.valueOf(params.get("os_version"));
        
        areaInfo = String.valueOf(params.get("area_info"));
        
        connectType = Integer.valueOf(String.valueOf(params.get("connect_type")));
        
        netProvider = String.valueOf(params.get("net_provider"));
        
        feedbackModule = Integer.valueOf(((String) params.get("feedback_module")));
        
        feedbackType = Integer.valueOf((String) params.get("feedback_type"));
        
        feedbackTitle = String.valueOf(params.get("feedback_title"));
        
        feedbackContent = String.valueOf(params.get("feedback_content"));
        
        feedbackContact = String.valueOf(params.get("feedback_contact"));
        
        userId = String.valueOf(params.get("user_id"));
        
        // Logs are zipped here, on the thread that builds the request, not on the upload thread.
        if (allowToSendErrorLog) {
            errorLogFile = NotepadLogger.zipRecentLogs();
        } else {
            errorLogFile = new byte[0];
        }
        
    }
    
    /**
     * Disconnects the connection kept by the base class so that the upload stops; nothing happens
     * while no connection is set.
     */
    public final void cancel() {
        if (mConnection != null)
            mConnection.disconnect();
    }
    
    @Override
    protected final String getHttpMethod() {
        return "POST";
    }
    
    @Override
    protected final byte[] getOutputData() {
        // Stays null if building the body throws.
        byte[] result = null;
        JSONObject rootObj = new JSONObject();
        JSONObject inputObj = new JSONObject();
        try {
            inputObj.put("package_id", packageId);
            inputObj.put("device_id", deviceId);
            inputObj.put("device_type", deviceType);
            inputObj.put("os_version", osVersion);
            inputObj.put("area_info", areaInfo);
            inputObj.put("connect_type", connectType);
            inputObj.put("net_provider", netProvider);
            inputObj.put("feedback_module", feedbackModule);
            inputObj.put("feedback_type", feedbackType);
            inputObj.put("feedback_title", feedbackTitle);
            inputObj.put("feedback_content", feedbackContent);
            inputObj.put("feedback_contact", feedbackContact);
            inputObj.put("user_id", userId);
            
            // Arrays.toString renders the bytes as text such as "[1, -2, 3]", which JSONArray
            // parses into an array of signed numbers. An empty log array gives "[]", which becomes
            // an empty JSON array.
            inputObj.put("errorlog_file", new JSONArray(Arrays.toString(errorLogFile)));
            // All fields are nested under the single key USR_FEEDBACK_INFO.
            rootObj.put("USR_FEEDBACK_INFO", inputObj);
            
            result = rootObj.toString().getBytes("UTF-8");
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }
    
    /**
     * The handler reads resultCode from the parsed object to decide whether the upload succeeded.
     */
    @Override
    protected final Object parseJson(String jsonText) {
        return JsonMapper.fromJson(jsonText, FeedbackJsonResponseObj.class);
    }
    
    @Override
    protected final void warpConnection(HttpURLConnection con) throws ProtocolException {
        super.warpConnection(con);
        // Set after the base setup so that this content type wins, because setRequestProperty
        // overwrites an earlier value for the same key.
        con.setRequestProperty("Content-Type", "application/octet-stream");
    }
}
