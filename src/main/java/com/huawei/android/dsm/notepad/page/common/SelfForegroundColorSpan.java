/*
 * A foreground color span that also stores a source string given at construction, readable later
 * through getSource.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.text.style.ForegroundColorSpan;

public class SelfForegroundColorSpan extends ForegroundColorSpan {
    private String mSource = "";

    public SelfForegroundColorSpan(int color, String source) {
        super(color);
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }
}
