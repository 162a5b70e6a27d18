/*
 * Supplies the picture grid from the activity's picPaths list. A cell reuses a recycled view and
 * its PictureViewHolder when one is offered. It shows the check button only for positions in
 * selectedIds. It loads the thumbnail through PictruesListActivity.loadThumbnail each time it is
 * bound.
 */
package com.huawei.android.dsm.notepad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class PictureListAdapter extends BaseAdapter {
    final PictruesListActivity activity;
    private LayoutInflater inflater;

    public PictureListAdapter(PictruesListActivity activity) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        // The count reads picPaths directly, so list changes appear once notifyDataSetChanged
        // runs.
        return this.activity.picPaths.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.picPaths.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids move when picPaths is reordered.
        return ((long) position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PictureViewHolder holder = null;
        if(convertView == null) {
            holder = new PictureViewHolder(this.activity);
            // Inflating with a null parent drops the layout params declared on the layout root.
            convertView = this.inflater.inflate(R.layout.pic_each_folder_list_item, null);
            holder.wholeView = ((RelativeLayout) convertView.findViewById(R.id.wholeview_each));
            holder.imageView = ((ImageView) convertView.findViewById(R.id.each_folder_img));
            holder.checkButton = ((Button) convertView.findViewById(R.id.eachfolder_img_check));
            // Storing the holder as the row's tag lets a recycled row skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (PictureViewHolder) convertView.getTag();
        }

        holder.imageView.setPadding(4, 4, 4, 4);
        holder.checkButton.setVisibility(0);
        // Visibility is reset on every bind because a recycled cell may still show the check state
        // of the position it showed before.
        if(this.activity.selectedIds.contains(Integer.valueOf(position))) {
            holder.checkButton.setVisibility(0);
        } else {
            holder.checkButton.setVisibility(8);
        }

        // The tag records which path the image view is currently bound to.
        holder.imageView.setTag(this.activity.picPaths.get(position));
        // The thumbnail is fetched synchronously on the calling thread at every bind, with no
        // caching in this adapter.
        holder.imageView.setImageBitmap(PictruesListActivity.loadThumbnail(this.activity, (String) this.activity.picPaths.get(position)));

        return convertView;
    }
}
