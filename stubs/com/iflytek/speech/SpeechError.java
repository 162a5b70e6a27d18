// Stand-in for the iFlytek speech SDK (com.iflytek), which no registry serves.
package com.iflytek.speech;

public class SpeechError extends Exception {
	public SpeechError(String message) {
		super(message);
	}
}
