package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.element.StyledElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

final class ColorPickListener implements ColorChangeListener {
    final FingerpaintActivity activity;
    ColorPickListener(FingerpaintActivity a) { activity = a; }
    @Override
    public void onColorPicked(StyledElement element, int color) {
        PaintUtil.getPaint().setColor(color);
        if (element != null) {
            // Only the colour changes here; the other three update arguments are passed as -1.
            activity.drawManager.updateElement(element, color, -1, -1, -1);
        }
    }
}
