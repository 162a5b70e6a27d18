/*
 * Feeds ShapeTypeDialog's list, showing for each row the icon and name resource ids stored in the
 * dialog's shapeItems maps. Recycled row views carry a ShapeTypeViewHolder in their tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.HashMap;

final class ShapeTypeAdapter extends BaseAdapter {

    /**
     * shapeItems is read on every call, so the count and rows follow the dialog's current list.
     */
    final ShapeTypeDialog owner;
    private LayoutInflater inflater;

    public ShapeTypeAdapter(ShapeTypeDialog dialog) {
        super();
        owner = dialog;
        this.inflater = LayoutInflater.from(owner.context);
    }

    public final int getCount() {
        return owner.shapeItems.size();
    }

    public final Object getItem(int position) {
        return owner.shapeItems.get(position);
    }

    /**
     * The position doubles as the row id.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ShapeTypeViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shape_type_item, null);
            viewHolder = new ShapeTypeViewHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShapeTypeViewHolder) convertView.getTag();
        }
        // Each map must hold both keys with Integer values, or the cast and unboxing throw.
        viewHolder.icon
                .setImageResource(((Integer) ((HashMap) owner.shapeItems.get(position)).get(
                        "item_icon_res_id")).intValue());
        viewHolder.name
                .setText(((Integer) ((HashMap) owner.shapeItems.get(position)).get("item_name_res_id"))
                        .intValue());
        return convertView;
    }
}
