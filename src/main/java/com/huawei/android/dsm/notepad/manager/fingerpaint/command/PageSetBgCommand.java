/*
 * Undoable change of a page background, switching between the path held before the change and the
 * one held after it. Each switch records the path on the page, then shows either plain white or a
 * bitmap decoded from the app's assets at that path.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.dsm.notepad.page.fingerpaint.Page;

import java.io.IOException;
import java.io.InputStream;

public class PageSetBgCommand extends PageCommand {

    private String mOldPath;
    private String mNewPath;

    public PageSetBgCommand(Page page, String oldPath) {
        super(page);
        mOldPath = oldPath;
        // The new path is read from the page, so the command must be created after the page's path
        // was updated.
        mNewPath = page.getBgPath();
    }

    public void redo() {
        setBgPath(mNewPath);
        super.redo();
    }

    public void undo() {
        setBgPath(mOldPath);
        super.undo();
    }

    private void setBgPath(String path) {

        page.updateBgPath(path);
        // A null or empty path means no background image, which is shown as white.
        if (TextUtils.isEmpty(path)) {
            page.setBackgroundColor(Color.WHITE);
        } else {
            try {
                // The path is resolved against the app's assets.
                InputStream is = page.getContext().getAssets().open(path);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPurgeable = true;
                Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
                page.setBackgroundDrawable(new BitmapDrawable(bitmap));
                is.close();
            } catch (IOException e) {
                Log.e("open page bg assets", "Page's bg path: " + path);
                e.printStackTrace();
                page.setBackgroundColor(Color.WHITE);
            }
        }
    }
}
