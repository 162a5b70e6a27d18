/*
 * Underline span whose Parcel constructor restores it through UnderlineSpan's own unparceling.
 */
package com.huawei.android.dsm.notepad.page.common.util;

import android.os.Parcel;
import android.text.style.UnderlineSpan;

public class UnderLine extends UnderlineSpan {

    public UnderLine() {
    }

    public UnderLine(Parcel src) {
        super(src);
    }
}
