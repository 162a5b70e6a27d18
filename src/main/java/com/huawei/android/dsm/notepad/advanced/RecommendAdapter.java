/*
 * Renders mRecommendMap as list rows, where each row shows the bean stored under its position key
 * and gets a ButtonListener for that position. The map is the same instance the activity fills and
 * refreshes, so the count follows its size. Rows appear only after the activity posts loaded data
 * and calls notifyDataSetChanged.
 */
package com.huawei.android.dsm.notepad.advanced;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.HashMap;
import java.util.Map;

class RecommendAdapter extends BaseAdapter {

    private Map map = new HashMap();

    private LayoutInflater mLayoutInflater;

    /**
     * Reached by ButtonListener to start activities and to call the activity's click handlers.
     */
    final RecommendActivity activity;

    public RecommendAdapter(RecommendActivity activity, Map map, RecommendActivity context) {
        this.activity = activity;
        this.map = map;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Rows are looked up by position, so the keys must be 0 to size minus one for every row to
     * find a bean. The six keys that loadData writes, 0 to 5, meet this.
     */
    @Override
    public int getCount() {
        return map.size();
    }

    @Override
    public Object getItem(int position) {
        return map.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its views in a ViewHolder tag. A recycled row
        // reuses that holder, so its views are refilled below.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.advanced_recommend_item, null);
            holder = new ViewHolder(RecommendAdapter.this);
            holder.setmIcon((ImageView)convertView.findViewById(R.id.recommend_item_icon));
            holder.setmName((TextView)convertView.findViewById(R.id.recommend_item_name));
            holder.setmDescription((TextView)convertView
                    .findViewById(R.id.recommend_item_description));
            holder.setmButton((Button)convertView
                    .findViewById(R.id.recommend_item_download_or_open));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if (map.containsKey(position) && map.get(position) != null) {
            RecommendBean bean = (RecommendBean)map.get(position);
            holder.getmIcon().setBackgroundResource(bean.getIconid());
            holder.getmName().setText(bean.getName());
            holder.getmDescription().setText(bean.getDescription());
            holder.getmButton().setText(bean.getButtonString());
            // A fresh listener is set on every bind because a recycled button may now belong to a
            // different position.
            holder.getmButton().setOnClickListener(new ButtonListener(
                    RecommendAdapter.this, holder.mButton, position));
        }

        return convertView;
    }

}
