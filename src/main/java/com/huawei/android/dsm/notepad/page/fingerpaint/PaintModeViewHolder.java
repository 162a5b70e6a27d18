/*
 * Caches the icon and label views of one grid cell so PaintModeAdapter.getView can refill a
 * recycled cell without looking them up again. The adapter reads icon directly and the label only
 * through its accessor.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.widget.ImageView;
import android.widget.TextView;

final class PaintModeViewHolder {
    ImageView icon;
    private TextView modeName;
    final PaintModeAdapter owner;

    PaintModeViewHolder(PaintModeAdapter owner) {
        this.owner = owner;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public final void setModeName(TextView modeName) {
        this.modeName = modeName;
    }

    public final TextView getModeName() {
        return this.modeName;
    }
}
