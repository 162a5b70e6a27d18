/*
 * Runs the feedback screen. It starts a location lookup when created, collects contact, content,
 * feedback type and a log-upload choice, and on send shows a cancelable progress dialog and starts
 * a waiting thread. The helper classes in this package share its package-private fields. The
 * handler stores the area and the submit signal, locationDone and sending decide when the waiting
 * thread asks for submission, and submitFeedback builds the parameter map, wraps it in a
 * FeedbackRequest and uploads it on another thread. buildRequestParams gathers device, network and
 * carrier details, which submitFeedback extends with the user's input.
 */
package com.huawei.android.dsm.notepad.feedback.info;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.gps.AddressCallback;
import com.huawei.android.dsm.notepad.page.common.gps.GPSUtil;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FeedbackActivity extends Activity implements View.OnClickListener {
    
    /**
     * Area text sent with the feedback. The handler sets it to the found address or to the unknown
     * string before it sets locationDone, so it is filled by the time submitFeedback reads it.
     */
    String areaInfo;
    
    /**
     * Type picker, built on the first tap of the type bar and reused afterwards; both type
     * listeners dismiss it.
     */
    Dialog typeDialog;
    
    private LinearLayout allowSendBar;
    
    /**
     * 2 means report problem and 3 means suggestion, as set by the two type listeners; a new
     * screen starts with report problem.
     */
    int feedbackType = 2;
    
    private Button sendButton;
    
    private ImageView backButton;
    
    private AutoCompleteTextView contactInput;
    
    private LinearLayout feedbackTypeBar;
    
    private CheckBox allowSendCheckBox;
    
    EditText contentInput;
    
    /**
     * Shown while a send is in progress; message 3 in the handler dismisses it.
     */
    ProgressDialog progressDialog;
    
    ScrollView scrollView;
    
    TextView feedbackTypeText;
    
    /**
     * Null until the first submission, which is why the cancel listener checks it before aborting.
     */
    FeedbackRequest request;
    
    private View.OnTouchListener touchListener = new ScrollTouchListener(this);
    
    private DialogInterface.OnCancelListener cancelListener = new DialogCancelListener(this);
    
    /**
     * Set by the handler once the area is known or given up on; the waiting thread polls it.
     */
    boolean locationDone = false;
    
    /**
     * Cleared by a dialog cancel so that a pending submission is dropped; set again on each send.
     */
    boolean sending = true;
    
    /**
     * Created along with the activity, so its messages run on the thread that created the
     * activity. Codes: 0 area found, 1 area unknown, 2 submit, 3 upload result.
     */
    Handler handler = new MessageHandler(this);
    
    /**
     * Receives the reverse-geocoding result that LocationCallback requests.
     */
    AddressCallback areaCallback = new AreaCallback(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        // Without a ready network no lookup starts, and message 1 resolves the area to unknown.
        // This lets locationDone still become true so that a later send is not held back.
        if (!GPSUtil.isNetworkReadyWithToast(this)) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = getResources().getString(R.string.unknow);
            handler.sendMessage(msg);
        } else {
            // Fully qualified to choose this package's LocationCallback over the gps package's
            // interface of the same name.
            LocationFetcher.requestLocation(this,
                    new com.huawei.android.dsm.notepad.feedback.info.LocationCallback(this));
        }
        allowSendBar = (LinearLayout) findViewById(R.id.allow_to_send_bar);
        allowSendCheckBox = (CheckBox) findViewById(R.id.whether_allow_send_log_cb);
        contactInput = (AutoCompleteTextView) findViewById(R.id.user_contact);
        feedbackTypeText = (TextView) findViewById(R.id.feedback_type);
        feedbackTypeBar = (LinearLayout) findViewById(R.id.feedback_type_bar);
        
        contentInput = (EditText) findViewById(R.id.feedback_content);
        // The listener blocks the scroll view while the field is touched and forwards the event to
        // the field.
        contentInput.setOnTouchListener(touchListener);
        
        scrollView = (ScrollView) findViewById(R.id.feedback_scrollview);
        
        backButton = (ImageView) findViewById(R.id.feedback_title_back);
        sendButton = (Button) findViewById(R.id.send_btn);
        
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        allowSendBar.setOnClickListener(this);
        feedbackTypeBar.setOnClickListener(this);
        
        // The user's phone number is offered as the only autocomplete suggestion. A leading "0086"
        // is removed, so "0086123" becomes "123".
        String whole_phone_number = UserInfoUtil.getUserInfo().getPhoneNumber();
        if (whole_phone_number.startsWith("0086")) {
            whole_phone_number = whole_phone_number.substring(4);
        }
        String[] contacts = new String[] { whole_phone_number};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, contacts);
        contactInput.setAdapter(adapter);
    }
    
    /**
     * Send checks the input and starts the waiting thread, back closes the screen, the log bar
     * toggles its checkbox, and the type bar opens the picker; clicks on a null view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.send_btn: {
                    // Contact and content must both be non-blank after trimming; otherwise a toast
                    // is shown and nothing is sent.
                    if (!TextUtils.isEmpty(contactInput.getText().toString().trim())
                            && !TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                        int networkType = CheckNetworkUtil.getNetworkType(this);
                        // 0 means there is no network connection
                        if(networkType==0){
                            Toast.makeText(this, R.string.share_net_not_connect, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // The dialog is cancelable, and cancelling it runs cancelListener, which
                        // clears sending and aborts any request.
                        progressDialog = ProgressDialog.show(this,
                                getString(R.string.backgroud_job_title),
                                getString(R.string.sending_feedback), true, true,
                                cancelListener);
                        // Reset because an earlier cancel may have cleared it. It must be set
                        // before the thread starts, or the thread could see false and exit without
                        // submitting.
                        sending = true;
                        // Submission does not happen here. The thread waits for the area lookup
                        // and then posts message 2, and the handler calls submitFeedback.
                        new Thread(new SendTimeoutTask(this)).start();
                    } else {
                        Toast.makeText(this, R.string.feedback_content_cannot_be_empty,
                                Toast.LENGTH_SHORT).show();
                    }
                    
                    break;
                }
                
                case R.id.feedback_title_back: {
                    finish();
                    break;
                }
                
                case R.id.allow_to_send_bar: {
                    allowSendCheckBox.setChecked(!allowSendCheckBox.isChecked());
                    break;
                }
                
                case R.id.feedback_type_bar: {
                    // Building the picker once keeps the selection images as they were left
                    // between openings.
                    if (typeDialog == null) {
                        View dialogView = View.inflate(this, R.layout.feedback_type_dialog_layout,
                                null);
                        typeDialog = new Dialog(this, R.style.dialog);
                        typeDialog.setContentView(dialogView);
                        
                        LinearLayout reportProblemBar = (LinearLayout) dialogView
                                .findViewById(R.id.report_problem_bar);
                        LinearLayout feedbackSuggestionBar = (LinearLayout) dialogView
                                .findViewById(R.id.feedback_suggestion_bar);
                        ImageView reportProblemSelect = (ImageView) dialogView
                                .findViewById(R.id.report_problem_select);
                        ImageView feedbackSuggestionSelect = (ImageView) dialogView
                                .findViewById(R.id.feedback_suggestion_select);
                        
                        reportProblemBar.setOnClickListener(new ProblemTypeClickListener(this,
                                reportProblemSelect, feedbackSuggestionSelect));
                        
                        feedbackSuggestionBar.setOnClickListener(new SuggestionTypeClickListener(
                                this, feedbackSuggestionSelect, reportProblemSelect));
                    }
                    typeDialog.show();
                    break;
                }
            }
        }
    }
    
    /**
     * Starts from "unknow" and replaces it only when the subscriber id starts with one of the
     * listed prefixes. Any other prefix keeps the default, and any exception, such as one from a
     * null id, is logged and the default kept.
     */
    private static String getCarrierName(Context context, TelephonyManager service) {
        String netProviderName = "unknow";
        try {
            String subsciberId = service.getSubscriberId();
            // Prefixes 46000 and 46002 both map to the china_mobile string, 46001 maps to
            // china_unicom, and 46003 maps to china_telecom.
            if (subsciberId.startsWith("46000")) {
                netProviderName = context.getString(R.string.china_mobile);
            } else if (subsciberId.startsWith("46002")) {
                netProviderName = context.getString(R.string.china_mobile);
            } else if (subsciberId.startsWith("46001")) {
                netProviderName = context.getString(R.string.china_unicom);
            } else if (subsciberId.startsWith("46003")) {
                netProviderName = context.getString(R.string.china_telecom);
            }
        } catch (Exception e) {
            NotepadLogger.logException(FeedbackActivity.class.getSimpleName(), e);
        }
        return netProviderName;
    }
    
    /**
     * Returns a raw map of string values: package id, device id, model, OS release, connect type
     * and carrier. submitFeedback adds the user fields, and FeedbackRequest parses connect_type
     * back into an int.
     */
    public static Map buildRequestParams(Context context) {
        Map params = new HashMap();
        TelephonyManager service = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        params.put("package_id", getPackageId(context));
        params.put("device_id", service.getDeviceId());
        params.put("device_type", Build.MODEL);
        params.put("os_version", Build.VERSION.RELEASE);
        
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // connect_type is 4 for Wi-Fi, 1 for GPRS, EDGE and CDMA, 2 for UMTS, EVDO 0/A, HSDPA,
        // HSUPA and HSPA, and 0 otherwise. For example, an HSPA mobile link is stored as "2".
        int connectType = 0;
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            connectType = 0x04;
        } else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The labeled break only leaves the switch, and a subtype not listed leaves
            // connectType at 0.
            s: switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    connectType = 0x01;
                    break s;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    connectType = 0x01;
                    break s;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    connectType = 0x01;
                    break s;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    connectType = 0x02;
                    break s;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    connectType = 0x02;
                    break s;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    connectType = 0x02;
                    break s;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    connectType = 0x02;
                    break s;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    connectType = 0x02;
                    break s;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    connectType = 0x02;
                    break s;
            }
        } else {
            connectType = 0;
        }
        
        params.put("connect_type", String.valueOf(connectType));
        
        params.put("net_provider", getCarrierName(context, service));
        
        return params;
    }
    
    /**
     * Reads package_id from the properties in the raw resource named system. It returns "000000"
     * when the context is null, the key is missing or empty, or reading fails.
     */
    private static String getPackageId(Context context) {
        String packageId = "000000";
        InputStream in = null;
        if (context != null) {
            try {
                Properties p = new Properties();
                in = context.getResources().openRawResource(R.raw.system);
                p.load(in);
                packageId = p.getProperty("package_id");
                packageId = TextUtils.isEmpty(packageId) ? "000000" : packageId;
            } catch (Exception e) {
                NotepadLogger.logException(FeedbackActivity.class.getSimpleName(), e);
            } finally {
                // Closed in finally so that the stream is released even when loading throws.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        NotepadLogger.logException(FeedbackActivity.class.getSimpleName(), e);
                    }
                }
            }
        }
        
        return packageId;
    }
    
    /**
     * Called by the handler on message 2 once the area is settled. It builds and logs the map,
     * replaces request so that a cancel aborts this one, and starts UploadTask, whose result comes
     * back as message 3.
     */
    public final void submitFeedback() {
        String areaInfoText = this.areaInfo;
        Map params = FeedbackActivity.buildRequestParams(this);
        
        params.put("feedback_content", contentInput.getText().toString());
        // The title is at most the first 20 characters: 25 characters of content give their first
        // 20, and 12 characters give all 12.
        if (contentInput.getText().length() >= 20) {
            params.put("feedback_title", contentInput.getText().toString().substring(0, 20));
        } else {
            params.put("feedback_title", contentInput.getText().toString());
        }
        params.put("user_id", UserInfoUtil.getUserInfo().getUserId());
        // Stored as a string because FeedbackRequest casts this value to String before parsing it.
        params.put("feedback_module", String.valueOf(5));
        
        params.put("feedback_contact", contactInput.getText().toString());
        params.put("area_info", areaInfoText);
        params.put("feedback_type", String.valueOf(feedbackType));
        
        NotepadLogger.writeLog(FeedbackActivity.class.getSimpleName(), params.toString());
        // Whether logs are attached is decided here, from the checkbox state at submission time.
        request = new FeedbackRequest(params, allowSendCheckBox.isChecked());
        
        new Thread(new UploadTask(this)).start();
    }
}
