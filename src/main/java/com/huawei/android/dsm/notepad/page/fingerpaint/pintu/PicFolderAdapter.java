/*
 * List adapter for the folder screen. It shows each PicFolder from the static
 * PicFolderListActivity.folders list as a row with a preview, name, image count and path. Rows
 * follow the view-holder pattern: a new row is inflated and its views are stored in a
 * FolderViewHolder tag. A recycled row gets its holder back from that tag.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

final class PicFolderAdapter extends BaseAdapter {
    final PicFolderListActivity activity;

    PicFolderAdapter(PicFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return PicFolderListActivity.folders.size();
    }

    @Override
    public final Object getItem(int position) {
        return PicFolderListActivity.folders.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are just positions, so they change whenever folders is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.activity.getApplicationContext(), R.layout.pic_folder_list_item, null);
            holder = new FolderViewHolder(this);
            holder.imageView = ((ImageView) convertView.findViewById(R.id.folderlist_img));
            holder.nameView = ((TextView) convertView.findViewById(R.id.folderlist_name));
            holder.countView = ((TextView) convertView.findViewById(R.id.folderpic_count));
            holder.pathView = ((TextView) convertView.findViewById(R.id.folderpic_path));
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        PicFolder folder = (PicFolder) PicFolderListActivity.folders.get(position);
        // The preview is the folder's first image, so each folder must have at least one image. It
        // is set only once pathAdapter exists.
        if (this.activity.pathAdapter != null) {
            holder.imageView.setImageBitmap(this.activity.pathAdapter.loadBitmap((String) folder.images.get(0)));
        }
        holder.nameView.setText(folder.name);
        // A folder of 12 images shows as "(12)".
        holder.countView.setText("(" + folder.images.size() + ")");
        holder.pathView.setText(folder.path);
        return convertView;
    }
}
