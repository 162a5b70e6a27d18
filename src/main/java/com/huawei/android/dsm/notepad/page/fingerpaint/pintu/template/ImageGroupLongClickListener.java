package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.view.View;

final class ImageGroupLongClickListener implements View.OnLongClickListener {
    final TemplateImageGroup group;

    ImageGroupLongClickListener(TemplateImageGroup group) {
        this.group = group;
    }

    @Override
    public final boolean onLongClick(View v) {
        boolean handled = true;
        // Long presses are ignored and left unconsumed while the group is locked, mid-drag or has
        // no listener.
        if (this.group.locked || false != this.group.dragging || this.group.listener == null) {
            return false;
        }
        TemplateImageGroup.access$1700(this.group);
        this.group.listener.onLongPress(true);
        return handled;
    }
}
