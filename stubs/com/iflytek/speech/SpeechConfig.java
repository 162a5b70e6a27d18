// Stand-in for the iFlytek speech SDK (com.iflytek), which no registry serves.
package com.iflytek.speech;

public class SpeechConfig {
	public enum RATE {
		rate8k, rate11k, rate16k, rate22k
	}
}
