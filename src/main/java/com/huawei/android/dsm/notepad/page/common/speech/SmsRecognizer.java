/*
 * A recognizer whose setupEngine selects the dialog's "sms" engine with both other arguments null.
 * It returns false when there is no dialog, so BaseRecognizer.start stops before showing anything.
 */
package com.huawei.android.dsm.notepad.page.common.speech;

import android.content.Context;

import com.iflytek.ui.RecognizerDialog;

/**
 * 短信识别
 */
public final class SmsRecognizer extends BaseRecognizer {

    /**
     * 构造函数
     * 
     * @param context
     *            上下文句柄
     * @param appId
     *            关联的appid
     */
    public SmsRecognizer(Context context, String appId) {
        super(context, appId);
    }

    @Override
    protected boolean setupEngine() {
        final RecognizerDialog dialog = getDialog();
        if (dialog != null) {
            dialog.setEngine("sms", null, null);
            return true;
        }
        return false;
    }
}
