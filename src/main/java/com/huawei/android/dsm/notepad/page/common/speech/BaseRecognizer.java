/*
 * Wraps a speech RecognizerDialog and passes the recognized text to Observers. start sets a 16 kHz
 * sample rate, registers this object as the listener, calls the subclass's setupEngine and then
 * shows the dialog. It returns false if the dialog is missing or setup fails. onResults adds each
 * batch's text to a buffer and, on the final batch, notifies observers with the whole string.
 */
package com.huawei.android.dsm.notepad.page.common.speech;

import android.content.Context;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.Observable;

public abstract class BaseRecognizer extends Observable implements
		RecognizerDialogListener {
	private RecognizerDialog dialog = null;

	private StringBuilder resultText = null;

	public BaseRecognizer(Context context, String appId) {
		// With a null context, dialog and resultText stay null, so start returns false.
		if (context == null)
			return;
		dialog = new RecognizerDialog(context, appId);
		dialog.setCanceledOnTouchOutside(false);
		resultText = new StringBuilder();
	}

	public final boolean start() {
		boolean result = true;
		if (this.dialog != null) {
			this.dialog.setSampleRate(SpeechConfig.RATE.rate16k);
			result = true;
		} else {
			result = false;
		}
        if (!result)
            return false;

		if (this.dialog != null) {
			this.dialog.setListener(this);
			result = true;
		} else {
			result = false;
		}
        if (!result)
            return false;
        
		if (!setupEngine())
			return false;
		
		if (this.dialog != null) {
			this.dialog.show();
			result = true;
		} else {
            result = false;
		}

		return result;
	}

	/** set the engine params for recognizer dialog */
	protected abstract boolean setupEngine();

	protected final RecognizerDialog getDialog() {
		return dialog;
	}

	@Override
	public void onEnd(SpeechError error) {
	}

	@Override
	public void onResults(ArrayList result, boolean end) {
		for (RecognizerResult s : (ArrayList<RecognizerResult>) result) {
			// The buffer lives as long as the object, so later sessions add to the text from
			// earlier ones.
			resultText.append(s.text);
		}
		if (end) {
			// Observable.notifyObservers does nothing unless setChanged was called first.
			setChanged();
			notifyObservers(resultText.toString());
		}
	}
}
