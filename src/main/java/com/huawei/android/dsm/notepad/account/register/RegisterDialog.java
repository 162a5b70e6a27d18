/*
 * Shows either a waiting layout with the phone number or a prompt layout. The choice comes from a
 * status passed through sendMessage before the dialog is first shown. onCreate applies the status
 * once; 0 or any unknown value leaves both layouts as the layout file defines them. The cancel
 * button dismisses in every state. While waiting, it also clears RegisterLogic's registration flag
 * and the activity's SMS-failure flag, so no timeout follows.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

/**
 * Wait dialog Differ from common wait dialog, this dialog is just for register
 */
public class RegisterDialog extends Dialog implements View.OnClickListener {
    
    private Button mCancelBtn;

    private LinearLayout mPromptLayout;

    private LinearLayout mRegLayout;

    private TextView mPhoneTv;
    
    private static final String TAG = "RegisterDialog";

    /**
     * Display state set by sendMessage; 0 until then.
     */
    private int mStatus = 0;

    private String mPhone = "";
        
    /**
     * 1 selects the waiting layout with the number; 2 and 3 select the prompt layout.
     */
    public static final int MSG_BEGIN_REG = 1;
    public static final int MSG_SEND_SMS_FAIL = 2;
    public static final int MSG_REG_FAIL = 3;
    
    public RegisterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // blur the content behind the dialog
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.reg_wait_dialog);
        mCancelBtn = (Button) findViewById(R.id.dialog_cancel);
        mCancelBtn.setOnClickListener(this);
        mPromptLayout = (LinearLayout) findViewById(R.id.prompt_layout);
        mRegLayout = (LinearLayout) findViewById(R.id.reg_layout);
        mPhoneTv = (TextView) findViewById(R.id.phone_num);
        ProgressBar mProgressBar = (ProgressBar) findViewById(R.id.verify_progressbar);
        mProgressBar.refreshDrawableState();

        Log.i(TAG, "mStatus: " + mStatus);

        // Runs only when the dialog is first created, so a later status change has no visible
        // effect; the activity builds a fresh dialog instead.
        switch (mStatus) {
        case MSG_BEGIN_REG:
            mPromptLayout.setVisibility(View.GONE);
            mRegLayout.setVisibility(View.VISIBLE);
            mPhoneTv.setText(mPhone);
            break;
        case MSG_SEND_SMS_FAIL:
        case MSG_REG_FAIL:
            mRegLayout.setVisibility(View.GONE);
            mPromptLayout.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }

    }

    @Override
    public void onClick(View v) {
        // stop the register process while it is still waiting
        if (MSG_BEGIN_REG == mStatus) {
            RegisterLogic.getInstance().setRegFlag(false, getContext());
            RegisterActivity.setSmsFailFlag(false);
            RegisterLogic.getInstance().clear();
        }
        this.dismiss();
    }

    /**
     * Must be called before show(), since onCreate reads these values.
     */
    public void sendMessage(int msg, String phoneNum) {
        mStatus = msg;
        mPhone = phoneNum;
    }
}
