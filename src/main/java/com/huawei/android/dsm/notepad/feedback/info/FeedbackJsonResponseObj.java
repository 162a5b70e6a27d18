/*
 * Holds the server reply fields filled in by JsonMapper; toString formats them as "code,
 * description" for logging.
 */
package com.huawei.android.dsm.notepad.feedback.info;

public class FeedbackJsonResponseObj {
    public String resultCode;
    public String resultDesc;
    @Override
    public String toString() {
        return new StringBuilder(String.valueOf(resultCode)).append(", ").append(resultDesc).toString();
    }
}
