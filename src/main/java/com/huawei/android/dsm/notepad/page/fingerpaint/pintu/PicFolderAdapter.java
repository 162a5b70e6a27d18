package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

/**
 * Lists the static PicFolderListActivity.folders, reading that shared list on every call, so edits
 * to it show after notifyDataSetChanged.
 */
final class PicFolderAdapter extends BaseAdapter {
    final PicFolderListActivity activity;

    PicFolderAdapter(PicFolderListActivity paramPicFolderListActivity) {
        this.activity = paramPicFolderListActivity;
    }

    @Override
    public final int getCount() {
        return PicFolderListActivity.folders.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return PicFolderListActivity.folders.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        FolderViewHolder localFolderViewHolder;
        // Only a fresh row inflates and looks up its views; recycled rows reuse the holder stored
        // in their tag.
        if (paramView == null) {
            paramView = View.inflate(this.activity.getApplicationContext(), R.layout.pic_folder_list_item, null);
            localFolderViewHolder = new FolderViewHolder(this);
            localFolderViewHolder.imageView = ((ImageView) paramView.findViewById(R.id.folderlist_img));
            localFolderViewHolder.nameView = ((TextView) paramView.findViewById(R.id.folderlist_name));
            localFolderViewHolder.countView = ((TextView) paramView.findViewById(R.id.folderpic_count));
            localFolderViewHolder.pathView = ((TextView) paramView.findViewById(R.id.folderpic_path));
            paramView.setTag(localFolderViewHolder);
        } else {
            localFolderViewHolder = (FolderViewHolder) paramView.getTag();
        }
        PicFolder localPicFolder = (PicFolder) PicFolderListActivity.folders.get(paramInt);
        // Each folder needs at least one image, since the first is the cover. While pathAdapter is
        // null, a recycled row keeps its previous cover.
        if (this.activity.pathAdapter != null) {
            localFolderViewHolder.imageView.setImageBitmap(this.activity.pathAdapter.loadBitmap((String) localPicFolder.images.get(0)));
        }
        localFolderViewHolder.nameView.setText(localPicFolder.name);
        localFolderViewHolder.countView.setText("(" + localPicFolder.images.size() + ")");
        localFolderViewHolder.pathView.setText(localPicFolder.path);
        return paramView;
    }
}
