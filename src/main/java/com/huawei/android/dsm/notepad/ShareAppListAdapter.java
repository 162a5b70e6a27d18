/*
 * Lists the share targets held in the activity's shareAppList. Each entry is a Map whose "image"
 * key holds a Drawable and whose "name" key holds the label. Each getView call inflates a new
 * share_more row and fills its icon and text from that map.
 */
package com.huawei.android.dsm.notepad;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

final class ShareAppListAdapter extends BaseAdapter {
    final ShareActivity activity;

    ShareAppListAdapter(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.shareAppList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Null is returned for every position, so callers read entries from shareAppList
        // themselves.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each bind inflates the layout again.
        View view = LayoutInflater.from(this.activity.context).inflate(R.layout.share_more, null);
        new ImageView(this.activity.context);
        ((ImageView) view.findViewById(R.id.img_more)).setImageDrawable(((Drawable) ((Map) activity.shareAppList.get(position)).get("image")));
        new TextView(this.activity.context);
        ((TextView) view.findViewById(R.id.name_more)).setText(((CharSequence) ((Map) activity.shareAppList.get(position)).get("name")));
        // Entries missing "image" or "name" give a null drawable or null text rather than an
        // error.
        return view;
    }
}
