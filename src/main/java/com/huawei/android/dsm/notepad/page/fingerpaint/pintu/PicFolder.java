package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import java.util.List;

final class PicFolder {
    final PicFolderListActivity activity;
    List allPaths;
    List images;
    String name;
    String path;

    public PicFolder(PicFolderListActivity paramPicFolderListActivity, String paramString, List paramList1, List paramList2) {
        this.activity = paramPicFolderListActivity;
        this.path = paramString;
        // lastIndexOf returns -1 when SEPARATOR is absent, so name is then the whole path.
        this.name = paramString.substring(paramString.lastIndexOf(PicFolderListActivity.SEPARATOR) + 1);
        this.images = paramList1;
        this.allPaths = paramList2;
    }
}
