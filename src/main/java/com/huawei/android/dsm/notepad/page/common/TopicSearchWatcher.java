/*
 * Re-filters the topic list after every edit of searchInput. Input that is empty after trimming
 * hides the clear button and lists all topics. Otherwise the button shows, topics matching the
 * typed prefix are listed, and an unchecked entry for the typed name goes first unless the first
 * match already has that exact name.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.huawei.android.dsm.notepad.page.common.bean.TopicInfo;
import com.huawei.android.dsm.notepad.storage.book.TopicDao;

final class TopicSearchWatcher implements TextWatcher {
    final TopicActivity activity;

    TopicSearchWatcher(TopicActivity topicActivity) {
        activity = topicActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the trimmed searchInput text rather than s, so " ab " searches for "ab".
        String name = activity.searchInput.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            activity.clearButton.setVisibility(View.INVISIBLE);

            activity.topics = TopicDao.queryAllTopics(activity.getContentResolver());
            activity.adapter.setTopics(activity.topics);
            activity.adapter.notifyDataSetChanged();
            return;
        }

        activity.clearButton.setVisibility(View.VISIBLE);

        activity.topics = TopicDao.queryTopicsByPrefix(activity
                .getContentResolver(), name);

        TopicInfo newTopic = new TopicInfo();
        newTopic.setName(name);
        newTopic.markRead();
        newTopic.setChecked(false);

        if (activity.topics.isEmpty()) {
            activity.topics.add(0, newTopic);
        } else {
            // Only the first match is compared; e.g. for input "ab", if the query returns "abc"
            // before "ab", a new "ab" row is still added.
            if (!((TopicInfo) activity.topics.get(0)).getName().equals(name)) {
                activity.topics.add(0, newTopic);
            }
        }
        activity.adapter.setTopics(activity.topics);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
