/*
 * Title-less dialog that lets the user confirm or edit a recording's name. A non-empty name is
 * sent to the given handler as a message with what 1 and the name as obj, and the dialog then
 * closes; an empty name only shows a toast and keeps the dialog open.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

public class RecordNameDialog extends Dialog implements View.OnClickListener {

	private Handler mHandler;

	private EditText mNameEt;

	private Button mOKBtn;

	private String mRecordName;

	public RecordNameDialog(Context context, Handler handler, String recordName) {
		super(context, R.style.dialog);
		mHandler = handler;
		mRecordName = recordName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		setContentView(R.layout.record_name_dialog);
		// Runs after setContentView, because the button and field lookups need the inflated
		// layout.
		initLayout();
	}

	private void initLayout() {
		mOKBtn = (Button) findViewById(R.id.ok_btn);
		mOKBtn.setOnClickListener(this);

		mNameEt = (EditText) findViewById(R.id.record_name_et);
		mNameEt.setText(mRecordName);
		Log.i("recordDialog", mRecordName);

	}

	@Override
	public void onClick(View v) {
		if (R.id.ok_btn == v.getId()) {
			String name = mNameEt.getText().toString();
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getContext(),
						getContext().getString(R.string.recoerd_name_null),
						Toast.LENGTH_SHORT).show();
			} else {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = name;
				mHandler.sendMessage(msg);
				// Dismissing only after the message is sent means the save goes ahead even though
				// the dialog closes.
				dismiss();
			}
		}

	}
}
