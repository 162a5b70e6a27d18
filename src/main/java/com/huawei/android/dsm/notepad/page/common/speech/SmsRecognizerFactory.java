/*
 * A factory whose createRecognizer returns a new SmsRecognizer for the given context and app id.
 */
package com.huawei.android.dsm.notepad.page.common.speech;

import android.content.Context;

/**
 * 短信识别的工厂类
 */
public final class SmsRecognizerFactory extends RecognizerFactory {

    @Override
    public BaseRecognizer createRecognizer(Context context, String appId) {
        return new SmsRecognizer(context, appId);
    }
}
