/*
 * Shows one image full screen from a file path passed in the launching intent, with a title, a
 * back button and a delete button. onCreate wires the buttons and title, then setupImageView
 * decodes the file into the held bitmap. A missing path, a missing file or a failed decode shows a
 * message or logs, then closes the screen. Delete asks for confirmation and, on OK, finishes with
 * result code 3 and the launching intent, leaving the caller to act on it. The bitmap is recycled
 * before each decode and again in onDestroy.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.io.File;

public class OriginImageActivity extends Activity implements View.OnClickListener {

    private Button mBtBack, mBtDel;

    private TextView mTvTitle;

    private Bitmap mPhoto;

    private String mPath;

    private static final String TAG = "OriginImageActivity";

    /**
     * Extra keys callers put on the launching intent; this screen reads the path and title extras.
     */
    public static final String INTENT_POSITION = "position",
            INTENT_PATH = "path", INTENT_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_origin_image);
        mBtBack = (Button) findViewById(R.id.trends_back);
        mBtBack.setOnClickListener(this);
        mBtDel = (Button) findViewById(R.id.trends_delete);
        mBtDel.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.trends_origin_title);
        // An absent or empty title keeps whatever text the layout defines.
        String title = getIntent().getStringExtra(INTENT_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        setupImageView();
    }

    private void setupImageView() {
        ImageView iv = (ImageView) findViewById(R.id.trends_origin_iv);
        mPath = getIntent().getStringExtra(INTENT_PATH);
        if (TextUtils.isEmpty(mPath)) {
            Log.e(TAG, "[setupImageView]:image path is null.");
            finish();
        } else {
            File file = new File(mPath);
            if (file.exists()) {
                try {
                    // Frees any bitmap from an earlier call before decoding a new one, so two full
                    // images are not held at once.
                    recyle();// Recycle bitmap
                    mPhoto = ImageUtil.getFitBitmapAccordingWidth(mPath);
                    if (mPhoto == null) {
                        Log.e(TAG, "[setupImageView]:image bitmap is null");
                        Toast.makeText(
                                OriginImageActivity.this,
                                getResources().getString(
                                        R.string.publishblog_load_pic_fail),
                                Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        iv.setImageBitmap(mPhoto);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Log.e(TAG, "[setupImageView()]:outofMemoryError");
                }
            } else {
                Log.e(TAG, "[setupImageView]:image file is not exits.");
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Button and preview labels are reapplied from resources every time the screen returns to
        // the foreground.
        setText();
    }

    private void setText() {
        mBtBack.setText(getResources().getString(R.string.publishblog_origin_back));
        mBtDel.setText(getResources().getString(R.string.publishblog_origin_delete));
        TextView tvPre = (TextView) findViewById(R.id.trends_origin_image_preview);
        tvPre.setText(getResources().getString(R.string.publishblog_fast_camera_tv_review));
    }

    @Override
    public void onClick(View v) {
        if (v == mBtBack) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.publishblog_dialog_mes);
            builder.setTitle(R.string.publishblog_dialog_title);
            builder.setNegativeButton("cancel", null);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Result code 3 goes back with the launching intent, so the caller gets its
                    // own extras back to find the image concerned.
                    setResult(3, getIntent());
                    finish();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Recycles the bitmap only when present and not already recycled, then requests a garbage
     * collection; calling it twice does not recycle twice.
     */
    private void recyle() {
        if (mPhoto != null && !mPhoto.isRecycled()) {
            mPhoto.recycle();
        }
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyle();
    }

}
