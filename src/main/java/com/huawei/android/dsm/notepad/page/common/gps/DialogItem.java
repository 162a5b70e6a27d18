/*
 * Immutable holder of three ints for one dialog row: FriendsListAdapter treats imageId as a
 * drawable resource and textId as a string resource, while operateId is exposed publicly for
 * callers.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

public final class DialogItem {
    private int imageId;
    private int operateId;
    private int textId;

    public DialogItem(int imageId, int textId, int operateId) {
        this.imageId = imageId;
        this.textId = textId;
        this.operateId = operateId;
    }

    final int getImageId() {
        return this.imageId;
    }

    final int getTextId() {
        return this.textId;
    }

    public final int getOperateId() {
        return this.operateId;
    }

    @Override
    public final String toString() {
        // The fields are joined with no separator, e.g. 1, 2, 3 gives
        // "mImageId=1mTextId=2mOperateId=3".
        return "mImageId=" + this.imageId + "mTextId=" + this.textId + "mOperateId=" + this.operateId;
    }
}
