/*
 * Handles taps in the adornment grid by resolving the tapped position to a file path through the
 * activity's adapter. In text-bubble mode it copies the matching image file into the resource
 * directory and inserts a sticker by relative path. In every other mode it inserts the file as a
 * picture. The dialog is dismissed after either branch, even when insertion throws, but it stays
 * open when the path is null.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;

final class AdornmentItemClickListener implements AdapterView.OnItemClickListener {
    final FingerpaintActivity activity;

    AdornmentItemClickListener(FingerpaintActivity fingerpaintActivity) {
        activity = fingerpaintActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // This is null when the position lies outside the adapter's current list.
        String spoofPath = activity.adornmentAdapter.getPath(position);

        if (spoofPath != null) {
            try {
                if (AdornmentAdapter.isTextBubbleMode()) {
                    String textBubblesImageFolderPath = FingerpaintActivity.getResourceDir() + File.separator + "image/text_bubbles_image";
                    File dir = new File(textBubblesImageFolderPath);

                    // The result of mkdirs only decides whether a log line is written; a directory
                    // that could not be created shows up later as a failure during the copy.
                    if (!dir.exists() && dir.mkdirs()) {
                        NotepadLogger.writeLog("FingerpaintActivity", "mAdornmentGridview create dirs");
                    }

                    // The image file is found by replacing every occurrence of "text_bubbles" in
                    // the full path, so ".../image/text_bubbles/a.png" becomes
                    // ".../image/text_bubbles_image/a.png"; if that file does not exist, nothing
                    // is inserted.
                    String imagePath = spoofPath.replace("text_bubbles", "text_bubbles_image");
                    if (new File(imagePath).exists()) {
                        String imageName = NotepadUtils.getFileName(imagePath);
                        String destPath = textBubblesImageFolderPath + File.separator + imageName;

                        // An existing copy is kept and never overwritten.
                        if (!new File(destPath).exists()) {
                            NotepadUtils.copyFile(imagePath, destPath);
                        }

                        String relativePath = "image/text_bubbles" + File.separator + imageName;
                        activity.drawManager.insertSticker("", relativePath);
                    }
                } else {
                    activity.drawManager.insertPicture(spoofPath, true);
                }
            } catch (Exception e) {
                NotepadLogger.logException("FingerpaintActivity", e);
            }

            activity.adornmentDialog.dismiss();
        }
    }
}
