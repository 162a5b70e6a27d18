/*
 * After a task completes, places an audio attachment at the cursor of the content editor: first a
 * newline, then a text label built from the file path, then an AttachmentSpan drawn over that
 * label. The span's icon comes from the activity's bitmapCache, keyed by label and held by soft
 * references, or is freshly rendered. Any exception stops the insertion at that step and is only
 * logged.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.span.AttachmentSpan;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.lang.ref.SoftReference;

final class InsertAudioCallback implements TaskCallback {

    /*package*/ InsertAudioCallback(CommonActivity activity, 
            String srcPath, int spanType, String fileName, String mimeType) {
        this.activity = activity;
        this.srcPath = srcPath;
        this.spanType = spanType;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    private final CommonActivity activity; 

    private final String srcPath; 

    private final int spanType;

    private final String fileName; 

    private final String mimeType; 

    @Override
    public final void onComplete() {
        try {
            // insert line change
            final int endpos = this.activity.contentEdit.getSelectionEnd();
            if (endpos >= 0 && endpos < this.activity.contentEdit.length() + 1) {
                this.activity.contentEdit.getText().insert(endpos, "\n");
            }

            // insert the label of the audio file
            final int selectionStart = this.activity.contentEdit.getSelectionEnd();
            String path = this.srcPath;
            // For span type 7 the file is taken from the book folder, which is where
            // SaveAttachmentRunnable copies it for the same type.
            if (this.spanType == 7) {
                path = new StringBuilder().append(this.activity.bookPath).append(this.fileName).toString();
            }

            // bookPath is stripped, so the label holds a path relative to the book folder.
            final String audioLabel = CommonBookLogic.pathLabel(path
                    .replace(this.activity.bookPath, ""), 2, mimeType);
            if (selectionStart >= 0
                    && selectionStart < this.activity.contentEdit.length() + 1) {
                this.activity.contentEdit.getText().insert(selectionStart, audioLabel);
            }

            Bitmap icon;
            SoftReference<Bitmap> sr = this.activity.bitmapCache.get(audioLabel);
            if (sr == null) {
                icon = null;
            } else {
                icon = sr.get();
            }
            // A new icon is rendered when the cache has no entry, the soft reference was cleared,
            // or the bitmap was recycled.
            if (icon == null || icon.isRecycled()) {
                final Drawable recordIcon = this.activity.getResources()
                        .getDrawable(R.drawable.record_icon1);
                // The size scales with the shorter screen side. For example, screenMinSize 720
                // gives width 576, and with span_height 64 the height is 576 * 64 / 256 = 144.
                int width = (int) (this.activity.screenMinSize * 0.8);
                int height = (int) (this.activity.screenMinSize * 0.8
                        * this.activity.getResources().getInteger(R.integer.span_height) / 256.0);
                icon = CommonActivity.measureBitmap(this.activity,
                        CommonActivity.createRecordView(this.activity, path, recordIcon, mimeType), width, height);
                if (icon != null) {
                    this.activity.bitmapCache.put(audioLabel, new SoftReference<Bitmap>(icon));
                }
            }
            final AttachmentSpan clickableSpanAudio = new AttachmentSpan(icon, activity, path,
                    "audio/*");
            // Exclusive-exclusive bounds keep text typed right before or after the label out of
            // the span.
            this.activity.contentEdit.getEditableText().setSpan(clickableSpanAudio, selectionStart,
                    audioLabel.length() + selectionStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

}
