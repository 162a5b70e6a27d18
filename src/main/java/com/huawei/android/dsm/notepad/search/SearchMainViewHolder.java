/*
 * Holds the child views of one search_main_item row, so SearchMainAdapter can reuse them through
 * the row's tag.
 */
package com.huawei.android.dsm.notepad.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchMainViewHolder {

    View layout;
    ImageView spreadImage;
    TextView subject;

    /**
     * Set by the constructor; this class does not read it.
     */
    final SearchMainAdapter adapter;

    SearchMainViewHolder(final SearchMainAdapter adapter) {
        this.adapter = adapter;
    }
}
