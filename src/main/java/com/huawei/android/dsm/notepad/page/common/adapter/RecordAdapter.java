/*
 * Backs a list of RecordInfo recordings and marks the row at playingPosition as the one to play. A
 * null or empty list still reports one row, which getView fills with a plain TextView saying there
 * are no records. Real rows are inflated from record_list_item and have their child views cached
 * in a RecordViewHolder tag. Only the marked row gets the play icon, a PlayClickListener and the
 * selected background. setPlayingPosition does not redraw anything itself; a change appears the
 * next time getView runs.
 */
package com.huawei.android.dsm.notepad.page.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.bean.RecordInfo;

import java.util.List;

public final class RecordAdapter extends BaseAdapter {
    private List records;

    /**
     * Starts at 0, so the first row is marked as playing until setPlayingPosition is called.
     */
    private int playingPosition = 0;

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    /**
     * Package-private so PlayClickListener can start the player activity and build its toast with
     * it.
     */
    Context context;

    public RecordAdapter(List records, Context context) {
        this.records = records;
        this.context = context;
    }

    public int getCount() {
        if (records == null || records.isEmpty()) {
            // The single extra row holds the "no records" message that getView builds.
            return 1;
        }
        return records.size();
    }

    public Object getItem(int position) {
        return records.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        View item = null;
        RecordViewHolder holder = null;
        if (records == null || records.isEmpty()) {
            item = new TextView(parent.getContext());
            ((TextView)item).setText(parent.getContext().getString(R.string.recards_none));
            return item;
        }
        // A recycled view without a RecordViewHolder tag, such as the message TextView, is not
        // reused; a fresh item is inflated instead.
        if (view == null || !(view.getTag() instanceof RecordViewHolder)) {
            view = LayoutInflater.from(context).inflate(R.layout.record_list_item, null);
            holder = new RecordViewHolder();
            holder.icon = (ImageView)view.findViewById(R.id.record_icon);
            holder.name = (TextView)view.findViewById(R.id.record_name);
            holder.time = (TextView)view.findViewById(R.id.record_time);
            holder.length = (TextView)view.findViewById(R.id.record_length);
            holder.layout = (LinearLayout)view.findViewById(R.id.item_layout);
            view.setTag(holder);
        } else {
            holder = (RecordViewHolder)view.getTag();
        }

        RecordInfo recordInfo = (RecordInfo)records.get(position);
        holder.name.setText(recordInfo.getName());
        holder.time.setText(recordInfo.getRecordDate());
        holder.length.setText(recordInfo.getTimeLength());
        // 当前选中的播放item，更改图标，并显示点击事件
        if (position == playingPosition) {
            holder.icon.setImageResource(R.drawable.record_play);
            holder.icon.setOnClickListener(new PlayClickListener(this, recordInfo));
            // 设置选中背景
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.record_select_gray_bg));
        } else {
            holder.icon.setImageResource(R.drawable.record_default);
            // Clearing the listener and clickability removes what a recycled view may still carry
            // from having been the playing row.
            holder.icon.setOnClickListener(null);
            holder.icon.setClickable(false);
            // 设置默认背景
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.notepadlistviewbg));
        }
        return view;
    }
}
