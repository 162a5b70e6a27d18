// Stand-in for the iFlytek speech SDK (com.iflytek), which no registry serves.
package com.iflytek.ui;

import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public interface RecognizerDialogListener {
	void onResults(ArrayList results, boolean last);

	void onEnd(SpeechError error);
}
