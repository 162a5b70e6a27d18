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
        // Long presses are ignored and left unconsumed mid-drag or with no tile selected. A long
        // press on a tile opens the tile menu (replace, rotate, flip).
        if (this.group.dragged || this.group.selectedTile == null) {
            return false;
        }
        ((android.app.Activity) this.group.getContext()).openOptionsMenu();
        return handled;
    }
}
