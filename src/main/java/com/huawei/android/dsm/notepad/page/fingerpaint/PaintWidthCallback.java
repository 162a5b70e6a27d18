/*
 * Lets PaintWidthDialog hand back the element and the chosen stroke width on confirm.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.element.StyledElement;

public interface PaintWidthCallback {
    void onWidthConfirm(StyledElement styledElement, int width);
}
