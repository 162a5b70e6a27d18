/*
 * List adapter for the search main screen. It reads its rows from the activity's clearableIcons
 * and labels lists at the same position, reuses row views through SearchMainViewHolder stored in
 * the view tag, and greys out rows past the fifth.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

final class SearchMainAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;

    final SearchMainActivity activity;

    public SearchMainAdapter(final SearchMainActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // The row count comes from clearableIcons alone, so labels must hold at least as many
        // entries, or getView fails on labels.get.
        return activity.clearableIcons.size();
    }

    @Override
    public final Object getItem(final int position) {
        return activity.clearableIcons.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The id is just the position, so it does not stay with an item when the lists change.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        SearchMainViewHolder holder;
        // A new row is inflated and its three child views are looked up once. Recycled rows get
        // them back from the tag, which avoids repeated findViewById calls.
        if (null == convertView) {
            holder = new SearchMainViewHolder(this);
            // Inflated with a null parent, so the row is not attached here and the layout's root
            // params are not applied against the list.
            convertView = inflater.inflate(R.layout.search_main_item, null);
            holder.spreadImage = (ImageView) convertView.findViewById(R.id.search_main_item_spread);
            holder.subject = (TextView) convertView.findViewById(R.id.search_main_item_subject);
            holder.layout = convertView.findViewById(R.id.search_main_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (SearchMainViewHolder) convertView.getTag();
        }
        // Each entry in clearableIcons must be an Integer drawable resource id, or the cast
        // throws.
        holder.spreadImage.setImageResource((Integer) activity.clearableIcons.get(position));
        holder.subject.setText((CharSequence) activity.labels.get(position));

        // Positions 0 to 4 use R.color.text_color and later ones are gray. Example: position 5,
        // the sixth row, is gray. Both branches set the color, so a recycled row never keeps its
        // old color.
        if (position > 4) {
            holder.subject.setTextColor(Color.GRAY);
        } else {
            holder.subject.setTextColor(activity.getResources().getColor(R.color.text_color));
        }
        return convertView;
    }

}
