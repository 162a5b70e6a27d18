/*
 * Describes one image folder: its path, the image lists, and a display name taken from the path.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import java.util.List;

final class PicFolder {
    final PicFolderListActivity activity;
    List imageIds;
    List images;
    String name;
    String path;

    public PicFolder(PicFolderListActivity activity, String path, List images, List imageIds) {
        this.activity = activity;
        this.path = path;
        // lastIndexOf matches SEPARATOR literally. When it is absent the index is -1, so +1 gives
        // 0 and the name is the whole path.
        this.name = path.substring(path.lastIndexOf(PicFolderListActivity.SEPARATOR) + 1);
        this.images = images;
        this.imageIds = imageIds;
    }
}
