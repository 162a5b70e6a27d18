/*
 * On click, clears searchInput, skipping the call when the field is null.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class TopicClearClickListener implements View.OnClickListener {
    final TopicActivity activity;

    TopicClearClickListener(TopicActivity topicActivity) {
        activity = topicActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.searchInput != null) {
            activity.searchInput.setText(null);
        }
    }
}
