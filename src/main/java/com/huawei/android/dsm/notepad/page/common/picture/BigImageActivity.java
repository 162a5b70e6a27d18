/*
 * Shows one image file full screen, named by the intent's "path" extra. It takes the bitmap from
 * BitmapCache when one is there, and otherwise decodes a sampled bitmap. It closes itself when the
 * path is empty, the file is missing or both sources return null. The back button finishes it, and
 * the shared cache is cleared on destroy.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.BitmapCache;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.io.File;

/**
 * 大图查看Activity
 */
public class BigImageActivity extends Activity {
    private String path = "";

    private Bitmap bitmap;

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trends_bigimage);
        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("path");
        }

        Button backButton = (Button) findViewById(R.id.trends_bigimage_back);
        backButton.setOnClickListener(new ClickFinishListener(this));
        imageView = (ImageView) findViewById(R.id.trends_bigimage_imageview);

        // An empty or absent path closes the activity before any file access.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }

        File file = new File(path);
        if (file.exists()) {
            try {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                // A cached bitmap is used before decoding, and the load-failure toast appears only
                // when both sources return null.
                bitmap = BitmapCache.getBitmap(path);
                if (bitmap == null) {
                    bitmap = ImageUtil.decodeSampledBitmap(path);
                }
                if (bitmap == null) {
                    Toast.makeText(this, getResources().getString(R.string.publishblog_load_pic_fail), Toast.LENGTH_LONG)
                            .show();
                    finish();
                }
                else {
                    imageView.setImageBitmap(bitmap);
                }
            }
            catch (OutOfMemoryError e) {
                // 内存不足时不显示图片
            }
        }
        else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the whole shared BitmapCache when this viewer closes, not only the image shown
        // here.
        BitmapCache.clearBitmaps();
    }

}
