/*
 * Caches a shape row's icon and name views, stored as the row view's tag by ShapeTypeAdapter.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.widget.ImageView;
import android.widget.TextView;

final class ShapeTypeViewHolder {
    ImageView icon;

    TextView name;

    final ShapeTypeAdapter adapter;

    ShapeTypeViewHolder(ShapeTypeAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
