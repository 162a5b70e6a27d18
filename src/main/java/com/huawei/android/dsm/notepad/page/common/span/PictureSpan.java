/*
 * An image span for a picture in a note. After bind supplies the owning CommonActivity and the
 * file path, openImage opens BigImageActivity with that path, first copying the cached bitmap into
 * the shared BitmapCache.
 */
package com.huawei.android.dsm.notepad.page.common.span;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.picture.BigImageActivity;
import com.huawei.android.dsm.notepad.util.BitmapCache;

import java.io.File;
import java.lang.ref.SoftReference;

public class PictureSpan extends ImageSpan implements UpdateAppearance {

    private CommonActivity activity;
    private String imagePath;

    public final void openImage(View view) {
        // bind must have run first, since this check reads imagePath and the later steps use
        // activity.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.publishblog_origin_image_prompt), Toast.LENGTH_LONG).show();
            return;
        }
        // If the activity's soft-referenced copy of this bitmap is still alive, it is stored in
        // BitmapCache under the same path; a cleared or absent reference is skipped.
        SoftReference<Bitmap> softReference = activity.getBitmapCache().get(imagePath);
        if (softReference != null) {
            Bitmap bitmap = softReference.get();
            if (bitmap != null) {
                BitmapCache.putBitmap(imagePath, bitmap);
            }
        }
        Intent intent = new Intent(view.getContext(), BigImageActivity.class);
        intent.putExtra("path", imagePath);
        activity.startActivity(intent);
    }

    public PictureSpan(Bitmap bitmap) {
        super(bitmap);
    }

    public final void bind(CommonActivity activity,String path) {
        this.activity = activity;
        this.imagePath = path;
    }

}
