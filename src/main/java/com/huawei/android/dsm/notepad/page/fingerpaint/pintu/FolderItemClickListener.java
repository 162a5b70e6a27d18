/*
 * Opens the multi-select screen for the tapped folder. It looks up the folder at the clicked
 * position in the activity's static folder list, passes that folder's image paths and ids as
 * extras, and finishes the folder list.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 图片文件夹列表点击事件监听处理
 */
final class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final PicFolderListActivity activity;

    FolderItemClickListener(PicFolderListActivity listactivity) {
        activity = listactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View v, int position, long id) {
        PicFolder folder = (PicFolder) PicFolderListActivity.folders.get(position);
        Intent intent = new Intent(activity, PicMultiSelectActivity.class);
        // 传递所选文件夹中图片的路径和id
        intent.putExtra("pic_paths", (ArrayList) folder.images);
        intent.putExtra("pic_ids", (ArrayList) folder.imageIds);
        activity.startActivity(intent);
        // PicMultiSelectActivity starts the folder list again in its own onBackPressed, so
        // finishing here does not lose the way back.
        activity.finish();
    }
}
