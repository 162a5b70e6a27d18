/*
 * Returns two thirds of the connect timeout, rounded half up (mode 4): 10 gives 7.
 */
package com.huawei.android.dsm.notepad.util;

import java.math.BigDecimal;

public final class TwoThirdsSizeUtil {
    public static int getTwoThirdsSize() {
        return new BigDecimal(((double) AppConfig.getConnectTimeout()) * 0.6666666666666666d).setScale(0, 4).intValue();
    }
}
