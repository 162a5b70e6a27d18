/*
 * Inserts a local image attachment into the note editor when a task completes. If the image file
 * is missing under the book path, it sends empty message 4 to the activity handler. Otherwise it
 * puts a newline at the cursor, inserts a path label, and covers that label with an AttachmentSpan
 * built from the attachment bitmap and the image key. Any exception is logged, and the editor
 * keeps whatever was inserted before it.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spanned;

import com.huawei.android.dsm.notepad.page.common.span.AttachmentSpan;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.io.File;

final class ImageInsertTask implements TaskCallback {

    final CommonActivity activity;

    private final String imageKey;

    private final String imageName;

    /**
     * imagePath is appended straight to bookPath with no separator added, so the separator must
     * already be part of imagePath.
     */
    private final String imagePath;

    ImageInsertTask(CommonActivity activity, String path, String name, String key) {
        this.activity = activity;
        this.imagePath = path;
        this.imageName = name;
        this.imageKey = key;
    }

    // 插入本地图片附件
    @Override
    public final void onComplete() {
        if (!new File(new StringBuilder(String.valueOf(this.activity.bookPath))
                .append(this.imagePath).toString()).exists()) {
            this.activity.handler.sendEmptyMessage(4);
        } else {
            try {
                int selection = this.activity.contentEdit.getSelectionEnd();

                // The bounds allow selection equal to the length, which inserts at the end. A
                // selection of -1 (no cursor) skips the newline.
                if (selection >= 0 && selection < this.activity.contentEdit.length() + 1) {
                    this.activity.contentEdit.getText().insert(selection, "\n");
                }

                // This is read again after the newline so the label starts after it. The cursor
                // moves past the inserted character, for example from 5 to 6.
                int start = this.activity.contentEdit.getSelectionEnd();
                String fileName = NotepadUtils.getFileName(this.imageName);
                String loadPath = CommonBookLogic.pathLabel(this.imagePath, 4, fileName);

                if (start >= 0 && start < this.activity.contentEdit.length() + 1) {
                    try {
                        this.activity.contentEdit.getText().insert(start, loadPath);
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                }

                Bitmap mapIcon = CommonActivity.getAttachmentBitmap(this.activity, this.imagePath,
                        fileName, loadPath);
                AttachmentSpan attachmentSpan = new AttachmentSpan(mapIcon, this.activity,
                        new StringBuilder(String.valueOf(this.activity.bookPath)).append(
                                this.imagePath).toString(), this.imageKey);
                Editable editable = this.activity.contentEdit.getEditableText();

                // 设置附件引用
                editable.setSpan(attachmentSpan, start, loadPath.length() + start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
    }
}
