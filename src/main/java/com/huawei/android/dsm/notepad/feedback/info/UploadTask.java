package com.huawei.android.dsm.notepad.feedback.info;

import android.os.Message;

import com.huawei.android.dsm.notepad.util.ServerSetting;

final class UploadTask implements Runnable {

    /** cache a activity instance, and do some action on the activity */
    final FeedbackActivity activity;

    /**
     * Constructor with activity binding
     * @param activity to be binded
     */
    UploadTask(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Object response = activity.request
                .sendHttpRequest(ServerSetting.url("http://operations.feedback.example/OperationManageFlat/InfoUpload/Feedback"));
        
        Message msg = new Message();
        msg.what = 3;
        msg.obj = response;
        activity.handler.sendMessage(msg);
    }
}
