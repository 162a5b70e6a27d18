/*
 * Applies a confirmed stroke width. With no selected element, the width becomes the global stroke
 * width in PaintUtil. Otherwise, the selected element is updated through drawManager, keeping its
 * own colour and passing -1 for the last two arguments.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.element.StyledElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

final class SelectionCallback implements PaintWidthCallback {
    final FingerpaintActivity activity;

    SelectionCallback(FingerpaintActivity fingerpaintActivity) {
        activity = fingerpaintActivity;
    }

    @Override
    public final void onWidthConfirm(StyledElement selection, int width) {
        if (selection == null) {
            PaintUtil.setStrokeWidth(width);
        } else {
            activity.drawManager.updateElement(selection, selection.getColor(), width, -1, -1);
        }
    }
}
