package com.huawei.android.dsm.notepad.page.common.speech;

import android.content.Context;

/**
 * 创建识别引擎的工厂
 */
public abstract class RecognizerFactory {

    /**
     * 创建识别引擎方法
     * 
     * @param context
     *            上下文
     * @param appId
     *            关联的appid
     * @return BaseRecognizer
     */
    public abstract BaseRecognizer createRecognizer(Context context, String appId);
}
