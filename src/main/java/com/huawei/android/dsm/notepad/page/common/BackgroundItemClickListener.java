/*
 * Applies the background picked from the activity's background grid to the page. The chosen image
 * is copied and scaled into the book's image/page_bg folder, unless a file with that name is
 * already there. It is then shown on the content layout, and its book-relative path is stored in
 * the activity's bgImg. Any exception shows a failure toast. The dialog is dismissed in every
 * case.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.fingerpaint.FileCopier;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;

final class BackgroundItemClickListener implements AdapterView.OnItemClickListener {

    final CommonActivity activity;

    BackgroundItemClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    // 点击后设置页面背景
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // When the adapter returns null or an empty path, both paths below receive that same value
        // and no file is copied.
        String backgroundSrcPath = this.activity.bgAdapter.getItemPath(position);
        String backgroundBookPath = null;
        String backgroundPath = null;

        try {
            // The folder is created first so that copyScaledImage has a destination. A failed
            // mkdirs is not treated as an error here.
            String storageRelativePath = new StringBuilder(String.valueOf(this.activity.bookPath))
                    .append(File.separator).append("image/page_bg").toString();
            File storageDir = new File(storageRelativePath);

            if (!storageDir.exists()) {
                if (storageDir.mkdirs()) {
                    NotepadLogger.writeLog("", "create dirs");
                }
            }

            if (TextUtils.isEmpty(backgroundSrcPath)) {// 导入默认背景
                backgroundPath = backgroundSrcPath;
                backgroundBookPath = backgroundSrcPath;
            } else {// 加载背景文件
                String backgroundName = NotepadUtils.getFileName(backgroundSrcPath);
                String backgroundFileFullPath = new StringBuilder(String.valueOf(storageRelativePath))
                        .append(File.separator).append(backgroundName).toString();
                String bookBackgroundPath = "image/page_bg" + File.separator
                        + backgroundName;
                File backgroundFile = new File(backgroundFileFullPath);

                // An existing file with the same name is reused without copying. If the copy
                // fails, both paths stay null, so setPageBg gets null and bgImg is cleared.
                // Example: source .../wood.jpg gives bookPath/image/page_bg/wood.jpg on disk and
                // image/page_bg/wood.jpg in the book.
                if (backgroundFile.exists() || FileCopier.copyScaledImage(backgroundSrcPath, backgroundFileFullPath)) {
                    backgroundPath = backgroundFileFullPath;
                    backgroundBookPath = bookBackgroundPath;
                }
            }

            // 设置页面背景
            LinearLayout contentLayout = this.activity.contentLayout;
            NotepadUtils.setPageBg(backgroundPath, contentLayout);

            // bgImg holds the path relative to the book folder, not the absolute path passed to
            // setPageBg.
            this.activity.bgImg = backgroundBookPath;
        } catch (Exception e) {
            Toast
                    .makeText(this.activity, this.activity.getString(R.string.insert_bg_fail),
                            Toast.LENGTH_SHORT).show();
            NotepadLogger.logException(null, e);
        }

        // This sits outside the try so the dialog also closes after a failure.
        this.activity.bgDialog.dismiss();
    }
}
