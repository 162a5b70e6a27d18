/*
 * After a task completes, inserts a video attachment into the content editor if the copied file
 * exists in the book folder; otherwise it posts empty message 4 to the activity's handler. On
 * success it requests a media scan of the copy, inserts a newline and a label at the cursor, and
 * covers the label with an AttachmentSpan that points at the copied file.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.graphics.Bitmap;
import android.text.Spannable;

import com.huawei.android.dsm.notepad.page.common.span.AttachmentSpan;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.io.File;

final class InsertVideoCallback implements TaskCallback {

    /*package*/ InsertVideoCallback(CommonActivity activity,
            String dstFileName, String srcPath) {
        this.activity = activity;
        this.fileName = dstFileName;
        this.srcPath = srcPath;
    }

    private final CommonActivity activity;

    private final String fileName;

    private final String srcPath;

    @Override
    public final void onComplete() {
        File dstFile = new File(
                new StringBuilder().append(this.activity.bookPath).append(
                        this.fileName).toString());
        if (!dstFile.exists()) {
            this.activity.handler.sendEmptyMessage(4);
        } else {
            try {
                NotepadUtils.broadcastMediaScan(
                        new StringBuilder().append(this.activity.bookPath).append(this.fileName).toString(),
                        this.activity);

                // 插入之前先做换行处理
                int startpos = this.activity.contentEdit.getSelectionEnd();
                if (startpos >= 0
                        && startpos < this.activity.contentEdit.length() + 1) {
                    // The newline insert has its own try block, so a failure there still lets the
                    // label and span be added.
                    try {
                        this.activity.contentEdit.getText().insert(startpos, "\n");
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                }

                // This is re-read after the newline, so the label lands at the current cursor.
                int selectionStart = this.activity.contentEdit.getSelectionEnd();
                String fileNameTift = NotepadUtils.getFileName(this.srcPath);
                // The label combines the destination file name with the source file's own name,
                // using type 3.
                final String path = CommonBookLogic.pathLabel(this.fileName, 3, fileNameTift);

                if (selectionStart >= 0
                        && selectionStart < this.activity.contentEdit.length() + 1) {
                    this.activity.contentEdit.getText().insert(selectionStart, path);
                }

                // 设置绑定span
                Bitmap videoIcon = CommonActivity.getVideoBitmap(this.activity, 
                        this.srcPath, fileNameTift, path);

                final String dst = new StringBuilder().append(this.activity.bookPath)
                        .append(this.fileName).toString();
                final AttachmentSpan clickableSpan = new AttachmentSpan(videoIcon,
                        activity, dst, "video/*");

                // The span bounds cover exactly the label, and focus returns to the editor
                // afterwards.
                this.activity.contentEdit.getEditableText().setSpan(clickableSpan, selectionStart,
                        path.length() + selectionStart,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.activity.contentEdit.requestFocus();
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
    }

}
