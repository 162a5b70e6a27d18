/*
 * Lets PaintModeDialog hand back the element, mode index and 0 to 255 alpha on confirm.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.element.StyledElement;

public interface PaintModeCallback {
    void onPaintModeConfirm(StyledElement styledElement, int mode, int alpha);
}
