/*
 * Pinch listener for TemplateImageGroup that scales the selected tile during a pinch and clamps it
 * back over its region when the pinch ends. It reads and writes the group's package-visible
 * selectedTile, gestured and scaling fields, which the group resets on each touch-down that hits a
 * tile.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.ScaleGestureDetector;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.ScaleListener;

final class ImageGroupGestureCallback implements ScaleListener {

    final TemplateImageGroup group;;

    ImageGroupGestureCallback(TemplateImageGroup view) {
        group = view;
    }

    @Override
    public boolean onScaleBegin() {
        // Scaling starts only while gestured is still false; once scaling is set, the group skips
        // its own drag and release handling.
        if (!group.gestured) {
            group.scaling = true;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if ((group.selectedTile != null) && (group.scaling)) {
            float factor = detector.getScaleFactor();
            group.selectedTile.scale(factor);
            group.invalidate();
            return true;
        }
        return false;
    }

    @Override
    public void onScaleEnd() {
        if ((group.selectedTile != null) && (group.scaling)) {
            group.selectedTile.clampToBounds();
            group.invalidate();
        }
    }

}
