/*
 * Lists in-progress downloads from DownloadManager's download list and registers itself as the
 * manager's queue listener. Each row gets a newly inflated view, passes its progress bar and text
 * views to its DownloadEntry in a DownloadViewHolder, and wires its button to cancel that entry by
 * position. onReady asks the activity to redraw.
 */
package com.huawei.android.dsm.notepad.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.util.DownloadViewHolder;
import com.huawei.android.dsm.notepad.download.util.ImageReadyListener;

import java.util.List;

public final class DownloadingAdapter extends BaseAdapter implements ImageReadyListener {
    /**
     * Holds whatever getDownloadList returned at construction; the count and the items are read
     * from it on every call.
     */
    List items;
    private LayoutInflater inflater;
    private DownloadManagerActivity activity;

    public DownloadingAdapter(DownloadManagerActivity context) {
        inflater = LayoutInflater.from(context);
        DownloadManager downloadManager = DownloadManager.getInstance();
        items = downloadManager.getDownloadList();
        downloadManager.setQueueListener(this);
        inflater = LayoutInflater.from(context);
        activity = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        DownloadEntry downloadEntry = (DownloadEntry) items.get(position);
        // convertView is ignored and a new row is inflated on each call, so each call replaces the
        // entry's view holder with new views.
        view = inflater.inflate(R.layout.downloading_list_item, null);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView size = (TextView) view.findViewById(R.id.size);
        TextView version = (TextView) view.findViewById(R.id.version);
        Button button = (Button) view.findViewById(R.id.download_button);
        TextView tv = (TextView) view.findViewById(R.id.downloading_bottom_tv);
        TextView bottomSize = (TextView) view.findViewById(R.id.downloading_bottom_size);

        name.setText(downloadEntry.getName());
        size.setText(downloadEntry.getSize());
        version.setText(downloadEntry.getVersion());
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.download_ing_progress);
        int downloadIconId = ((DownloadEntry) items.get(position)).getDownloadIconId();
        if (downloadIconId != 0) {
            icon.setBackgroundResource(downloadIconId);
        }
        ((DownloadEntry) items.get(position)).setProgressView(new DownloadViewHolder(bar, tv,
                bottomSize, size));
        // The listener captures the index, not the entry, and resolves it again when clicked.
        button.setOnClickListener(new DownloadingItemClickListener(this, position));
        return view;
    }

    @Override
    public void onReady() {
        if (activity != null) {
            activity.refreshForAdapter(this);
        }
    }
}
