/*
 * Applies folder-loading results on the handler's thread. Message 2 carries the folder list built
 * by LoadFoldersTask, which replaces the activity's static list. The first image path and id of
 * each folder then feed a new ThumbnailCache, and the list adapter refreshes. Message 1 only
 * refreshes the adapter.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.ThumbnailCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Message handler.
 * 
 */
final class FolderMessageHandler extends Handler {

    final PicFolderListActivity activity;

    FolderMessageHandler(PicFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (2 == msg.what) {
            // Each resume reloads the folders, so clearing first keeps the entries of a previous
            // load from piling up in the static list.
            PicFolderListActivity.folders.clear();
            PicFolderListActivity.folders.addAll((ArrayList) msg.obj);

            // 取每个文件夹的第一张图片路径和id
            List<String> pathList = new ArrayList<String>();
            List<Integer> picIdList = new ArrayList<Integer>();
            for (Object object : PicFolderListActivity.folders) {
                PicFolder folder = (PicFolder) object;
                // imageIds holds the ids and images the paths, matching the intent extras.
                // Every folder has at least one image, so get(0) exists.
                picIdList.add((Integer) folder.imageIds.get(0));
                pathList.add((String) folder.images.get(0));
            }

            activity.pathAdapter = new ThumbnailCache(activity.getApplicationContext(), this, pathList, picIdList);
            activity.adapter.notifyDataSetChanged();
            // An empty result still refreshes the adapter, which empties the list, before the
            // toast says that no pictures were found.
            if (PicFolderListActivity.folders.isEmpty()) {
                Toast.makeText(activity, activity.getString(R.string.voiceimage_picfolder_no_picture_tip),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (1 == msg.what) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
