package com.huawei.android.dsm.notepad.page.common.util;

import android.text.style.ForegroundColorSpan;

/**
 * use local own span class,
 * because can not differentiate between the common ForegroundColorSpan
 *
 *
 */
public class LocalForegroundColorSpan extends ForegroundColorSpan {

    /**
     * A separate type lets isRichMedia skip topic_blue text set by this class.
     */
    public LocalForegroundColorSpan(int color) {
        super(color);
    }

}
