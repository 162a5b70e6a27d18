/*
 * Full-screen dialog laid over a Gallery of pictures. It shows the current picture's title,
 * location and an "n/total" index. Button clicks move the gallery, zoom the selected TouchView,
 * rotate cached bitmaps in place, or send numbered messages to the caller's Handler for closing,
 * cropping, saving and sharing. Bitmaps come from the gallery ImageAdapter's cache, which is keyed
 * by position, so mPosition has to stay in step with the gallery selection. After a crop click,
 * further crop clicks are ignored until the owner calls setCropClickable.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.picture.TouchView;

import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BigPicDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "BigPicDialog";

    private Context mContext;

    private Handler mHandler;

    /**
     * Zero-based index into mPictures and into the adapter cache. It is shown to the user as
     * mPosition + 1.
     */
    private int mPosition;

    /**
     * Bitmap for the current position. Previous and next set it to null, so a later crop falls
     * back to the adapter cache.
     */
    private Bitmap mBitmap;

    private Gallery mGallery;

    private List<CommonActivity.ImageBean> mPictures;

    private TextView mIndex; // 图片索引

    private TextView mTitle; // 图片地址

    private TextView mLocation; // 地点

    private TouchView mTouchView;

    private ImageView mCropButton;

    private boolean mCanCrop = true;

    public BigPicDialog(Context context, Gallery gallery, int position, List<CommonActivity.ImageBean> pics,
            Handler handler, TouchView touchView) {
        super(context, R.style.bigpic_dialog);

        this.mContext = context;
        this.mGallery = gallery;
        this.mPosition = position;
        this.mPictures = pics;
        this.mHandler = handler;
        this.mTouchView = touchView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigpicture_dialog);
        mTitle = (TextView)findViewById(R.id.bigpic_title);
        mLocation = (TextView)findViewById(R.id.bigpic_location);
        // When pics is null, the title, the index text and the previous and next buttons are left
        // unset.
        if (mPictures != null) {
            setTitle();
            mIndex = (TextView)findViewById(R.id.bigpic_position);
            // For example, position 0 in a list of 5 pictures shows "1/5".
            mIndex.setText(new StringBuilder(String.valueOf(mPosition + 1)).append("/")
                    .append(mPictures.size()).toString());
            Button previous = (Button)findViewById(R.id.bigpic_previous);
            previous.setOnClickListener(this);
            Button next = (Button)findViewById(R.id.bigpic_next);
            next.setOnClickListener(this);
        }
        Button back = (Button)findViewById(R.id.bigpic_back);
        back.setOnClickListener(this);
        Button share = (Button)findViewById(R.id.bigpic_share);
        share.setOnClickListener(this);
        Button save = (Button)findViewById(R.id.bigpic_save);
        save.setOnClickListener(this);

        Button edit = (Button)findViewById(R.id.bigpic_edit);
        edit.setOnClickListener(this);
        ImageView left = (ImageView)findViewById(R.id.bigpic_left);
        left.setOnClickListener(this);
        ImageView right = (ImageView)findViewById(R.id.bigpic_right);
        right.setOnClickListener(this);
        ImageView zoomIn = (ImageView)findViewById(R.id.bigpic_zoom_in);
        zoomIn.setOnClickListener(this);
        ImageView zoomOut = (ImageView)findViewById(R.id.bigpic_zoom_out);
        zoomOut.setOnClickListener(this);
        mCropButton = (ImageView)findViewById(R.id.bigpic_crop);
        mCropButton.setOnClickListener(this);

        // mBitmap may already have been set through setmBitmap before the dialog was shown.
        // Otherwise it is read from the adapter's WeakHashMap, which gives null for a position
        // that is not cached.
        if (mBitmap == null) {
            ImageAdapter adapter = (ImageAdapter)mGallery.getAdapter();
            WeakHashMap<Integer, Bitmap> map = adapter.getmDataCache();

            mBitmap = map.get(mPosition);
        }

    }

    /**
     * 匹配位置信息的正则表达式
     */
    private static final String mLocationReg = "\\(#(.+)#\\)";

    /**
     * Drops everything up to the first full-width colon, or, if there is none, up to the first
     * ASCII colon. It then splits off a "(#...#)" location. Example: "Note：Lunch(#Park#)" becomes
     * "Lunch(#Park#)"; the matcher finds "(#Park#)" with group 1 "Park", so the title shows
     * "Lunch" and the location shows "Park".
     */
    private void setTitle() {
        String title = mPictures.get(mPosition).mTitleAddr;
        if (title != null) {
            int index = title.indexOf("：");
            if (-1 != index) {
                title = title.substring(index + 1);
            } else {
                index = title.indexOf(":");
                if (-1 != index) {
                    title = title.substring(index + 1);
                }
            }

            Pattern pattern = Pattern.compile(mLocationReg);
            Matcher matcher = pattern.matcher(title);

            // 找到位置信息
            if (matcher.find()) {
                // 设置标题
                String titleString = title.substring(0, title.indexOf(matcher.group()));
                // Text before the location can be empty: "(#Park#)" alone fills only the location
                // view.
                if (!TextUtils.isEmpty(titleString)) {
                    HighLightUtil.setHiighLightText(mTitle, titleString, mContext);
                }
                HighLightUtil.setHiighLightText(mLocation, matcher.group(1), mContext);
            } else { // 未找到位置信息
                HighLightUtil.setHiighLightText(mTitle, title, mContext);
            }
        }
    }

    /**
     * 重写点击事件，使得屏幕任意位置点击后Dialog消失
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the dialog dismisses it, and the event is still passed on to the
        // default handling.
        dismiss();
        return super.onTouchEvent(event);
    }

    /**
     * 重新监听返回键，当按下后退键时，关闭当前Dialog
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The back key sends the same message 2 as the back button, and the key event is still
            // passed to the superclass.
            mHandler.sendEmptyMessage(2);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bigpic_previous: // 上一张
                if (mPosition > 0) {
                    // The gallery moves first, then mPosition and the index text follow, so cache
                    // lookups keyed by mPosition match the shown picture.
                    mGallery.setSelection(mPosition - 1);
                    mPosition--;
                    mBitmap = null;
                    mIndex.setText(new StringBuilder(String.valueOf(mPosition + 1)).append("/")
                            .append(mPictures.size()).toString());

                    if (mPictures.get(mPosition).mTitleAddr != null) {
                        // Here the raw mTitleAddr is shown as is, without the prefix stripping,
                        // location split and highlighting that setTitle applies.
                        mTitle.setText(mPictures.get(mPosition).mTitleAddr);
                    }
                }
                break;
            case R.id.bigpic_next: // 下一张
                // The upper bound comes from the gallery's item count, while the index text uses
                // mPictures.size().
                if (mPosition < mGallery.getCount() - 1) {
                    mGallery.setSelection(mPosition + 1);
                    mPosition++;
                    mBitmap = null;
                    mIndex.setText(new StringBuilder(String.valueOf(mPosition + 1)).append("/")
                            .append(mPictures.size()).toString());
                    if (mPictures.get(mPosition).mTitleAddr != null) {
                        mTitle.setText(mPictures.get(mPosition).mTitleAddr);
                    }
                }
                break;

            case R.id.bigpic_crop:
                // Sends message 4 carrying the current bitmap. mCanCrop becomes false on every
                // crop click, so later clicks send nothing until setCropClickable is called.
                if (mCanCrop) {
                    Message message = new Message();
                    message.what = 4;
                    if (mBitmap != null) {
                        message.obj = mBitmap;
                    } else {
                        ImageAdapter adapter = (ImageAdapter)mGallery.getAdapter();
                        message.obj = adapter.getmDataCache().get(mPosition);
                        // The crop index is recorded on the adapter only when the bitmap is taken
                        // from the cache.
                        adapter.setCropIndex(mPosition);
                    }
                    mHandler.sendMessage(message);
                }
                mCanCrop = false;
                break;
            case R.id.bigpic_zoom_in:
                // The selected view is fetched on each click, so zooming acts on the picture shown
                // now and not on a view stored earlier. Zoom in passes 3 and zoom out passes 4.
                mTouchView = (TouchView)mGallery.getSelectedView();
                if (mTouchView != null) {
                    mTouchView.setScale(TouchView.scale, 3);
                }
                break;
            case R.id.bigpic_zoom_out:
                mTouchView = (TouchView)mGallery.getSelectedView();
                if (mTouchView != null) {
                    mTouchView.setScale(TouchView.scale, 4);
                }
                break;
            case R.id.bigpic_left:
                rotatePicture(-90f);
                break;
            case R.id.bigpic_right:
                rotatePicture(90f);
                break;
            case R.id.bigpic_back: // 关闭dialog
                mHandler.sendEmptyMessage(2);
                break;
            case R.id.bigpic_edit:
                // Toggles the edit panel. Only GONE turns into VISIBLE; VISIBLE and INVISIBLE both
                // become GONE.
                TableLayout editLayout = (TableLayout)findViewById(R.id.bigpic_edit_layout);
                int visibility = editLayout.getVisibility();
                if (View.GONE == visibility) {
                    editLayout.setVisibility(View.VISIBLE);
                } else {
                    editLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.bigpic_share: // 共享
                mHandler.sendEmptyMessage(10);
                break;
            case R.id.bigpic_save:

                // 保存到相册
                mHandler.sendEmptyMessage(6);
                break;
            default:
                Log.e(TAG, "id:" + v.getId());
                break;
        }
    }

    /**
     * Rotates the cached bitmap at mPosition by the given degrees and writes the result back under
     * the same key. Notifying the adapter makes the gallery redraw, and keeping the result in
     * mBitmap makes a later crop use the rotated image. Rotations add up: two right clicks give
     * 180 degrees.
     */
    private void rotatePicture(float rotate) {
        ImageAdapter adapter = ((ImageAdapter)mGallery.getAdapter());
        WeakHashMap<Integer, Bitmap> map = adapter.getmDataCache();
        mBitmap = ImageHandle.rotateBitmap(map.get(mPosition), rotate);
        map.put(mPosition, mBitmap);
        adapter.notifyDataSetChanged();
        Log.i("touch", "my view..." + mTouchView);
    }

    /**
     * Re-enables the crop button, which onClick disables after each crop click.
     */
    void setCropClickable() {
        mCanCrop = true;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public void setTouchView(TouchView touchView) {
        this.mTouchView = touchView;
    }

}
