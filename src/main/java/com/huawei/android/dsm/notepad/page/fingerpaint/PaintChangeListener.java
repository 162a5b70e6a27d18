package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.element.StyledElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

final class PaintChangeListener implements PaintModeCallback {
    final FingerpaintActivity activity;
    PaintChangeListener(FingerpaintActivity a) { activity = a; }
    @Override
    public void onPaintModeConfirm(StyledElement element, int mode, int opacity) {
        // With no element selected, the mode and opacity affect strokes drawn from now on.
        if (element == null) {
            PaintUtil.setMaskType(mode);
            PaintUtil.getPaint().setAlpha(opacity);
        } else {
            // The element keeps its own colour; the second argument is passed as -1.
            activity.drawManager.updateElement(element, element.getColor(), -1, mode, opacity);
        }
    }
}
