/*
 * Lists TopicInfo entries by name and shows each topic's rate only while it is unread. Row views
 * come from topic_list_item and are reused through a TopicViewHolder tag. Item ids are the topics'
 * own ids, not positions. setTopics swaps in a new backing list but does not trigger a refresh.
 */
package com.huawei.android.dsm.notepad.page.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.bean.TopicInfo;

import java.util.List;

public final class TopicAdapter extends BaseAdapter {
    private Context context;

    private List topics;

    public TopicAdapter(Context context, List topics) {
        this.context = context;
        this.topics = topics;
    }
    
    public void setTopics(List topics) {
        this.topics = topics;
    }

    public int getCount() {
        return topics.size();
    }

    public Object getItem(int position) {
        return topics.get(position);
    }

    public long getItemId(int position) {
        // Because the id comes from the topic, an item keeps its id when its position changes.
        TopicInfo topic = (TopicInfo) topics.get(position);
        return topic.getTopicId();
    }

    public View getView(final int position, View view, ViewGroup parent) {
        TopicViewHolder holder = null;
        if (view == null) {
            holder = new TopicViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.topic_list_item, parent, false);
            holder.name = (TextView) view.findViewById(R.id.topic_name);
            holder.rate = (TextView) view.findViewById(R.id.topic_rate);
            view.setTag(holder);
        } else {
            holder = (TopicViewHolder) view.getTag();
        }
        holder.name.setText(((TopicInfo) topics.get(position)).getName());
        if (!((TopicInfo) topics.get(position)).isRead()) {
            // Appending "" turns the int into text, so rate 3 shows "3"; setText(int) would
            // instead treat the number as a resource id.
            holder.rate.setText(((TopicInfo) topics.get(position)).getRate() + "");
        } else {
            // Clearing the text keeps a recycled view from showing another topic's rate.
            holder.rate.setText(null);
        }
        return view;
    }
}
