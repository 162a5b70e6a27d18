/*
 * Tapping a topic row stores the topic, then returns its name to the caller with result code 2 and
 * closes. An unchecked row 0 is inserted as a new topic; any other row is updated by its row id.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.bean.TopicInfo;
import com.huawei.android.dsm.notepad.storage.book.TopicDao;

final class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicActivity activity;

    TopicItemClickListener(TopicActivity topicActivity) {
        activity = topicActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is read from the row's topic_name view, not from the adapter item.
        TextView nameView = (TextView) view.findViewById(R.id.topic_name);
        String name = nameView.getText().toString();

        if (position == 0 && !((TopicInfo) activity.adapter.getItem(position)).isChecked()) {
            // first row holds the newly typed name
            TopicDao.insertTopic(activity.getContentResolver(), name);
        } else {
            TopicDao.updateTopicById(activity.getContentResolver(), name, id);
        }

        Intent intent = new Intent();
        intent.putExtra("topic_name", name);
        activity.setResult(2, intent);
        activity.finish();
    }
}
