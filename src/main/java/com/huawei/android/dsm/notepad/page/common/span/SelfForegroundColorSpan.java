/*
 * A foreground color span that also keeps, in a private field, the text it was created for.
 */
package com.huawei.android.dsm.notepad.page.common.span;

import android.text.style.ForegroundColorSpan;

public class SelfForegroundColorSpan extends ForegroundColorSpan {

    private String text = "";

    public SelfForegroundColorSpan(int color, String text) {
        super(color);
        this.text = text;
    }
}
