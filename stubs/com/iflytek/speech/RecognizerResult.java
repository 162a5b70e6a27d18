// Stand-in for the iFlytek speech SDK (com.iflytek), which no registry serves.
package com.iflytek.speech;

/** One piece of recognised text. */
public class RecognizerResult {
	public String text;
}
