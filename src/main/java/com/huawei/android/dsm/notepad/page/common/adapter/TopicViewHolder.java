/*
 * Holds a TopicAdapter row's name and rate TextViews, stored as its tag.
 */
package com.huawei.android.dsm.notepad.page.common.adapter;

import android.widget.TextView;

final class TopicViewHolder {
    final TopicAdapter adapter;

    TopicViewHolder(TopicAdapter ta) {
        adapter = ta;
    }

    TextView name;

    TextView rate;
}
