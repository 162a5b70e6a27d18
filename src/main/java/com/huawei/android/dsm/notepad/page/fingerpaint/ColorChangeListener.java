/*
 * Callback that receives a chosen colour and the element it came from.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.element.StyledElement;

public interface ColorChangeListener {
    void onColorPicked(StyledElement styledElement, int color);
}
