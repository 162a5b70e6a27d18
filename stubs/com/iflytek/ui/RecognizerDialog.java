// Stand-in for the iFlytek speech SDK (com.iflytek), which no registry serves. There is no
// recognition engine here: the dialog shows that speech input is unavailable and, when closed,
// ends with an error and no results.
package com.iflytek.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;

public class RecognizerDialog extends AlertDialog {
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, String appId) {
		super(context);
		setMessage("Speech input is not available");
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onEnd(new SpeechError("no speech engine"));
				}
			}
		});
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void setEngine(String engine, String params, String grammar) {
	}
}
