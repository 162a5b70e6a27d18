/*
 * Handles FeedbackActivity's background results on the handler's thread, choosing by msg.what.
 * Codes 0 and 1 store the area and set locationDone, 2 starts submission, and 3 ends a send by
 * dismissing the progress dialog and reporting the server result.
 */
package com.huawei.android.dsm.notepad.feedback.info;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class MessageHandler extends Handler {

    /** cache of an instance */
    final FeedbackActivity activity;

    /**
     * Constructor
     * @param activity
     */
    MessageHandler(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                String areaText = (String) msg.obj;
                activity.areaInfo = areaText;
                activity.locationDone = true;
                break;
            }
            case 1:
                // Message 1 ignores msg.obj and reads the unknown string from resources itself.
                activity.areaInfo = activity.getResources().getString(R.string.unknow);
                activity.locationDone = true;
                break;
            case 2: {
                activity.submitFeedback();
                break;
            }
            case 3: {
                
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                
                FeedbackJsonResponseObj responseObj = (FeedbackJsonResponseObj) msg.obj;
                
                // A null result comes from a failed or cancelled upload; it is logged and falls
                // through to the failure toast.
                if (responseObj == null){
                    NotepadLogger.writeLog(FeedbackActivity.class.getSimpleName(),"feedback failure due to network connection or cancel.");
                }
                else {
                    NotepadLogger.writeLog(FeedbackActivity.class.getSimpleName(), responseObj.toString());
                    // Only code 00000000 counts as success. The return skips the failure toast
                    // after the activity is closed, and any other code gets the failure toast.
                    if ("00000000".equals(responseObj.resultCode)) {
                        Toast.makeText(activity, R.string.feedback_succeeded,
                                Toast.LENGTH_SHORT).show();
                        activity.finish();
                        return;
                    }
                }
                Toast.makeText(activity, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
