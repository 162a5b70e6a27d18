/*
 * Shows one image file on its own screen. onCreate reads the file path from the launching intent's
 * "path" extra, binds the back button and the image view, then decodes the file scaled to fit the
 * width and displays it. The activity finishes itself when the path is empty, when the file does
 * not exist, or when decoding gives null. An OutOfMemoryError is only logged, which leaves the
 * image view empty.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.io.File;

public class BigImageActivity extends Activity {
    private static final String TAG = "BigImageActivity";

    public static final String INTENT_PATH = "path";

    private String mImageUrl = "";

    private ImageView mImageView;

    private Bitmap mPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trends_bigimage);
        // The order matters: initData fills mImageUrl and initLayout binds mImageView before
        // setupImageView reads both of them.
        initData();
        initLayout();
        setupImageView();

    }

    private void setupImageView() {
        if (TextUtils.isEmpty(mImageUrl)) {
            Log.e(TAG, "[setupImageView]:image path is null.");
            finish();
        } else {
            File file = new File(mImageUrl);
            if (!file.exists()) {
                Log.e(TAG, "[setupImageView]:image file is not exits.");
                finish();
                return;
            }
            try {
                // Releases any bitmap held from an earlier call before a new one is decoded into
                // mPhoto.
                recyle();
                mPhoto = ImageUtil.getFitBitmapAccordingWidth(mImageUrl);
                if (mPhoto == null) {
                    Log.e(TAG, "[setupImageView]:image bitmap is null");
                    Toast.makeText(BigImageActivity.this,
                            getResources().getString(R.string.publishblog_load_pic_fail), 1).show();
                    finish();
                } else {
                    mImageView.setImageBitmap(mPhoto);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Log.e(TAG, "[setupImageView()]:outofMemoryError");
            }

        }
    }

    private void initLayout() {
        Button backBtn = (Button)findViewById(R.id.trends_bigimage_back);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImageView = (ImageView)findViewById(R.id.trends_bigimage_imageview);
    }

    private void initData() {
        Intent i = getIntent();
        Log.e(TAG, "intent " + i.getAction());
        if (null != i) {
            // getStringExtra gives null when the extra is absent, and setupImageView treats null
            // and empty alike through TextUtils.isEmpty.
            mImageUrl = i.getStringExtra(INTENT_PATH);
        }
    }

    private void recyle() {
        if (mPhoto != null && !mPhoto.isRecycled()) {
            mPhoto.recycle();
        }
        System.gc();
    }

}
