/*
 * Captures an image with the camera or picks one from the gallery, then shows it in a TouchView
 * where it can be rotated, cropped, zoomed, described and tagged with an address, and hands the
 * result back. The intent action read in onCreate sets mode bits in mFlag. The first onResume
 * launches the camera or gallery, and onActivityResult loads the returned file into mPhoto,
 * caching it in mTempMap under key 0. Rotate and crop replace mPhoto and mPhotoForChange and
 * recycle the old bitmaps. Location lookups report back through mHandler messages. The use button
 * builds the result intent from mPhoto, mImagePath, mGps and the description.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.gps.AddressDBHelper;
import com.huawei.android.dsm.notepad.page.common.gps.GPSActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GPSAddressHttpHelper;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;
import com.huawei.android.dsm.notepad.page.common.picture.TouchView;
import com.huawei.android.dsm.notepad.util.FusionCode;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 功能<br>
 * 1、捕捉图片<br>
 * 2、裁剪图片<br>
 * 3、旋转图片<br>
 * 4、添加描述信息<br>
 * 5、缩放图片<br>
 * 6、添加位置信息<br>
 * 7、选择图片<br>
 * 
 */
public class ImageHandleActivity extends Activity implements View.OnClickListener {
    /**
     * Its trimmed text is returned under FLAG_IMAGE_DESCRIBE, and only when it is not empty.
     */
    private EditText mEt;// 编辑描述

    private Button mBtReuse;// 重新拍照、重新选取图片

    private Button mBtUse;// 表示使用此图片退出

    private TouchView mIv;// 截获的图片

    /**
     * Target file handed to the camera, named by the current time in milliseconds under mBookPath;
     * it stays null in gallery mode, so setImage then loads nothing.
     */
    private File imageFile;// 图片文件

    /**
     * Held from a retake until the camera returns with a non-cancel result, then deleted in
     * onActivityResult.
     */
    private File mPrevImageFile;// 重新拍照前的图片文件

    /**
     * Directory for captured, cropped and saved images, read from the "bookPath" extra; when it is
     * empty handlerIntent sets no mode bit.
     */
    private String mBookPath;

    private static final String TAG = "ImageHandleActivity";

    /**
     * Returned by ImageHandle.cropImage and passed back to ImageHandle.handleCrop when the crop
     * result arrives.
     */
    private Uri mPhotoUri;// 用于裁剪

    private Button mBtEdit;// 编辑按钮

    private TableLayout mEditLayout;// 编辑工具布局

    private ImageView mBtCrop;// 裁剪

    private ImageView mBtLeft;// 向左旋转

    private ImageView mBtRight;// 向右旋转

    /**
     * Values 1, 2, 4, 8 and 16 are single bits ORed into mFlag and tested as (mFlag & X) == X: 1
     * and 2 pick the source, 4 marks that onResume already launched it, 8 marks a pending retake
     * and 16 marks entry from the blog editor.
     */
    private static final int FLAG_CAPTUER_IMAGE = 1;// 捕捉图片

    private static final int FLAG_SELECT_IMAGE = 2;// 选择图片

    private static final int FLAG_IS_SECOND_IN = 4;// 是否这次进入onresume方法

    private static final int FLAG_IS_IN_FROM_PUBLISH_BLOG = 16;// 是否从日志编辑器进入

    private static final int FLAG_IS_REUSE = 8;// 是否当前状态正处于重新拍照状态

    /**
     * Message codes for mHandler.what; they are a separate set from the mFlag bits even where the
     * numbers coincide.
     */
    private static final int FLAG_UPLOAD_IMAGE_SUC = 2;// 装载图片功能

    private static final int FLAG_UPLOAD_IMAGE_FAILED = 3;// 装载图片失败

    private static final int FLAG_IMAGE_HANDLE = 6;// 图片处理

    private static final int FLAG_HANDLER_LOCATION = 7;// gps返回值

    private static final int FLAG_GPS_ERROR = 1;// gps错误

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, and
     * setActivityResult also reuses 4 and 5 as result codes.
     */
    private static final int REQUEST_CODE_CAPTUER = 4;// 拍照

    private static final int REQUEST_CODE_CROP = 5;// 裁剪

    public static final int REQUEST_CODE_SELECT = 2;

    public static final int REQUEST_RESULT_GPS = 6;

    /**
     * Actions compared in handlerIntent to choose the mode bits.
     */
    public static final String INTENT_FAST_CAMERA_ACTION = "com.huawei.dsm.messenger.ui.trends.fastcamear";// 启动照相机动作

    public static final String INTENT_SELECT_FROM_PHOTOGRATH_ACTION = "com.huawei.dsm.messenger.ui.trends.select.phohograth";// 从图库选择

    public static final String INTENT_PUBLISH_BLOG_ACTION = "com.huawei.dsm.messenger.ui.trends.publishblog";// 添加日志

    /**
     * Extra keys for the returned intent; setActivityResult writes FLAG_IMAGE_DESCRIBE,
     * FLAG_GPS_ADDRESS, FLAG_IMAGE_BYTES and FLAG_BITMAP_PATH.
     */
    public static final String FLAG_IMAGE_DESCRIBE = "describe";// 图片描述

    public static final String FLAG_GPS_ADDRESS = "address";// GPS坐标信息

    public static final String FLAG_IMAGE_BYTES = "bytes";// 图片对应的二进制数组

    public static final String FLAG_BITMAP_PATH = "bitmap_path";// 图片路径

    public static final String FLAG_IMAGE_BASE64_STRING = "str_image";

    public static final String FLAG_URL = "url";

    public static final String FLAG_SCALE_BITMAP = "scale_bitmap";// 缩放过图片

    /**
     * Margin in density units subtracted from the screen width when decoding, e.g. a 480 px screen
     * at density 1.5 gives 480 - 20 * 1.5 = 450 px.
     */
    private static final int SCALING = 20;

    private LinearLayout mDownLayout;// 菜单布局

    private Button mBtDown;// 展开菜单按钮

    private int mFlag = 0;// 当前标记信息

    /**
     * Cumulative scale factors; each resizeBitmap call multiplies them, so two calls with 1.25
     * give 1.5625 applied to the unscaled base.
     */
    private float scaleWidth = 1;

    private float scaleHeight = 1;

    private Bitmap mPhoto;// 图片

    private String mImagePath;// 当前图片路径

    private ImageHandle mImageHandle = new ImageHandle(this);// 图片处理

    private BaseAdapter mGalleryAdapter;// 图片加载适配器

    private Button mBtGps;// 获得当前地理位置信息

    private String mGps;// gps地点信息

    /**
     * Unscaled base that resizeBitmap scales from, so repeated zooming does not resample an
     * already scaled copy.
     */
    private Bitmap mPhotoForChange;

    private Bitmap[] mScaleBitmaps;

    /**
     * Starts at -1, so the first setImageBitmap(int) call stores the current image under key -1.
     */
    private int mPrePosition = -1;// 前一次位置

    /**
     * Keyed by position; key 0 holds the loaded image. Soft references let the VM drop entries
     * under memory pressure, so each read must check for null.
     */
    private HashMap<Integer, SoftReference<Bitmap>> mTempMap = new HashMap<Integer, SoftReference<Bitmap>>();// 缓存图片

    /**
     * Created as a field, so it is bound to the thread that builds the activity; the location
     * callbacks post here instead of touching views. Code 21 is the one passed to
     * ImageHandle.getLocation in findView.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case FLAG_UPLOAD_IMAGE_SUC:// 本地图片直接上传功能
                    prompt(R.string.publishblog_upload_pic);
                    break;
                case FLAG_UPLOAD_IMAGE_FAILED:// 图片装载失败，退出activity
                    prompt(R.string.publishblog_fail);
                    finish();
                    break;
                case FLAG_IMAGE_HANDLE:// 图片处理完成
                    // Shows the processed mPhoto and closes the progress dialog with id 0.
                    mIv.setImageBitmap(mPhoto);
                    dismissDialog(0);
                    break;
                case FLAG_HANDLER_LOCATION:// 获取gps信息
                    String adr = (String) msg.obj;
                    // removeDialog discards dialog 0, so the next showDialog(0) builds a fresh one
                    // through onCreateDialog.
                    removeDialog(0);
                    if (TextUtils.isEmpty(adr)) {
                        prompt(R.string.gps_fail);
                    } else {
                        // A non-empty address is kept for the result intent and shown on the GPS
                        // button.
                        mGps = adr;
                        mBtGps.setText(adr);
                    }
                    break;
                case FLAG_GPS_ERROR:
                    removeDialog(0);
                    prompt(R.string.publishblog_gps_error_prompt);

                    break;
                // Reply to the lookup started in findView; no dialog is open for it, and the
                // address is stored and shown without an empty check.
                case 21:// 地址获取成功
                    String address = (String) msg.obj;
                    Log.i(TAG, "address:" + address);
                    mGps = address;
                    mBtGps.setText(mGps);
                    break;
                default:
                    Log.e(TAG, "error:" + msg.what);
                    break;
            }
        }
    };

    /**
     * 功能<br>
     * 简要说明 打印提示信息
     * 
     * @param str
     */
    private void prompt(int str) {
        // Looks up the string resource and shows it as a long toast.
        Toast.makeText(this, getResources().getText(str), Toast.LENGTH_LONG).show();
    }

    /**
     * 功能<br>
     * 简要说明 Activity 入口
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagehandle);

        // Order matters: handlerIntent sets mFlag before findView reads it to decide on a location
        // lookup, and onLanguageChanged needs both the views and mFlag to choose labels.
        handlerIntent();

        findView();

        onLanguageChanged();
    }

    /**
     * 功能<br>
     * 简要说明 初始化
     */
    private void findView() {
        mEt = (EditText) findViewById(R.id.imagehandle_et);
        mBtReuse = (Button) findViewById(R.id.imagehandle_bt_reuse);
        mBtEdit = (Button) findViewById(R.id.imagehandle_bt_edit);// 编辑
        mBtEdit.setOnClickListener(this);
        mBtUse = (Button) findViewById(R.id.imagehandle_bt_use);// 使用
        mBtUse.setOnClickListener(this);
        mBtGps = (Button) findViewById(R.id.imagehandle_bt_position);// gps
        mBtGps.setOnClickListener(this);

        mIv = (TouchView) findViewById(R.id.imagehandle_iv);// 原图

        mBtReuse.setOnClickListener(this);
        mBtUse.setOnClickListener(this);

        mEditLayout = (TableLayout) findViewById(R.id.imagehandle_layout);
        mBtCrop = (ImageView) findViewById(R.id.imagehandle_bt_crop);
        mBtLeft = (ImageView) findViewById(R.id.imagehandle_bt_left_rotate);
        mBtRight = (ImageView) findViewById(R.id.imagehandle_bt_right_rotate);
        ImageView zoomInBtn = (ImageView) findViewById(R.id.bigpic_zoom_in);
        ImageView zoomOutBtn = (ImageView) findViewById(R.id.bigpic_zoom_out);

        mBtLeft.setOnClickListener(this);
        mBtRight.setOnClickListener(this);
        mBtCrop.setOnClickListener(this);

        zoomOutBtn.setOnClickListener(this);
        zoomInBtn.setOnClickListener(this);

        mDownLayout = (LinearLayout) findViewById(R.id.imagehandle_linearlayout);

        mBtDown = (Button) findViewById(R.id.imagehandle_bt_down);
        mBtDown.setOnClickListener(this);

        // In camera mode an address lookup starts as soon as the views exist; its answer arrives
        // as message 21.
        if (FLAG_CAPTUER_IMAGE == (mFlag & FLAG_CAPTUER_IMAGE)) {
            ImageHandle.getLocation(mHandler, this, 21);
        }
    }

    /**
     * 功能<br>
     * 简要说明 图片缩放
     * 
     * @param scale
     */
    private void resizeBitmap(double scale) {
        // Does nothing until an image has been loaded.
        if (mPhoto != null) {
            // On the first call, or after the base was recycled, the current image becomes the new
            // unscaled base.
            if (mPhotoForChange == null || mPhotoForChange.isRecycled()) {
                mPhotoForChange = mPhoto;
            }

            int bmpWidth = mPhotoForChange.getWidth();
            int bmpHeight = mPhotoForChange.getHeight();

            scaleWidth *= scale;
            scaleHeight *= scale;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
            // Builds a filtered scaled copy of the base; mPhoto then points to this copy while
            // mPhotoForChange keeps the base.
            Bitmap bitmap = Bitmap.createBitmap(mPhotoForChange, 0, 0, bmpWidth, bmpHeight, matrix, true);
            mIv.setImageBitmap(bitmap);
            mPhoto = bitmap;
        }
    }

    /**
     * Every dialog id gets a new progress dialog with the wait text; only id 0 is shown, dismissed
     * and removed in this class.
     */
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.reg_wait));
        return dialog;
    }

    /**
     * 功能 缩放图片
     */
    private void setImageBitmap(int position) {
        // A repeat of the previous position changes nothing.
        if (mPrePosition == position) {// 用户点击两次同一位置
            Log.i(TAG, "user click the same iamge");
        } else {
            // Before switching, the current mPhoto is stored under the previous position unless a
            // live entry is already there.
            SoftReference<Bitmap> photo = mTempMap.get(mPrePosition);

            if (photo == null || photo.get() == null) {
                mTempMap.put(mPrePosition, new SoftReference<Bitmap>(mPhoto));
            }

            SoftReference<Bitmap> prePhoto = mTempMap.get(position);
            Bitmap bitmap = null;
            // On a cache hit the stored bitmap becomes mPhoto and no decoding is done.
            if (prePhoto != null) {
                bitmap = prePhoto.get();
                if (bitmap != null) {
                    mPhoto = bitmap;
                    mPrePosition = position;
                    Log.i(TAG, "bitmap has alread exist.");
                    return;
                }
            }

            // Position 0 decodes mPhoto again from mImagePath, fitted to the width; positions 1 to
            // 3 call findOriginBitmap.
            switch (position) {
                case 0:// 原图
                    mPhoto = ImageUtil.getFitBitmapAccordingWidth(mImagePath);
                    break;
                case 1:
                    bitmap = findOriginBitmap();
                    break;
                case 2:
                    bitmap = findOriginBitmap();
                    break;
                case 3:
                    findOriginBitmap();
                    break;
                default:
                    break;
            }
            Log.e(TAG, "image handle findished .position:" + position);
            // Recorded so the next call caches the current image under this position.
            mPrePosition = position;
        }

    }

    /**
     * Prefers the cached key-0 bitmap when it is still referenced and not recycled, and otherwise
     * decodes mImagePath again.
     */
    private Bitmap findOriginBitmap() {
        Bitmap bitmap;
        bitmap = null;
        SoftReference<Bitmap> prePhoto = mTempMap.get(0);
        if (prePhoto != null) {
            bitmap = prePhoto.get();
        }

        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = ImageUtil.getFitBitmapAccordingWidth(mImagePath);
        }
        return bitmap;
    }

    /**
     * 功能<br>
     * 简要说明 判断是从哪里开启照相机
     */
    private void handlerIntent() {
        // A mode bit is set only when the action is not empty and a non-empty "bookPath" extra is
        // present; otherwise mFlag stays 0 and onResume launches nothing.
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (intent.getExtras() != null) {
                    mBookPath = intent.getStringExtra("bookPath");
                }

                if (!TextUtils.isEmpty(mBookPath)) {
                    if (INTENT_FAST_CAMERA_ACTION.equals(action)) {
                        mFlag |= FLAG_CAPTUER_IMAGE;
                    } else if (INTENT_SELECT_FROM_PHOTOGRATH_ACTION.equals(action)) {
                        mFlag |= FLAG_SELECT_IMAGE;
                    } else if (INTENT_PUBLISH_BLOG_ACTION.equals(action)) {// 进入activity
                        // The blog-editor action also captures, and bit 16 later makes
                        // setActivityResult return a result instead of starting an activity.
                        mFlag |= FLAG_CAPTUER_IMAGE;
                        mFlag |= FLAG_IS_IN_FROM_PUBLISH_BLOG;
                    }
                }
            }
        }
    }

    /**
     * 功能<br>
     * 简要说明 启动相机
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Bit 4 is set before launching, so returning from the camera or gallery, which resumes
        // this activity again, does not launch it a second time.
        if (FLAG_IS_SECOND_IN != (mFlag & FLAG_IS_SECOND_IN)) {
            mFlag |= FLAG_IS_SECOND_IN;
            if (FLAG_CAPTUER_IMAGE == (mFlag & FLAG_CAPTUER_IMAGE)) {// 照相机
                // The file is named <mBookPath>/<current millis>.jpg, and mImagePath points to it
                // before the camera result arrives.
                imageFile = new File(mBookPath + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg");
                ImageUtil.startCapture(this, imageFile, REQUEST_CODE_CAPTUER);
                mImagePath = imageFile.getAbsolutePath();
            } else if (FLAG_SELECT_IMAGE == (mFlag & FLAG_SELECT_IMAGE)) {// 图库
                ImageUtil.gotoSelectImage(this, REQUEST_CODE_SELECT);
            }

        }
    }

    /**
     * 功能 用于处理是否为网络开启、GPS开启等状态的判断
     */
    private void getLocationAddress() {
        // Needs either the GPS or the network provider enabled; if neither is, only a toast is
        // shown.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Log.e(TAG, "gps or network is not valid.");
            prompt(R.string.gps_unavilable);
        } else {
            // Dialog 0 stays up until the handler gets FLAG_HANDLER_LOCATION or FLAG_GPS_ERROR.
            showDialog(0);
            LocationFetcher.getLocation(this, new LocationFetcher.ILocationCallback() {

                @Override
                public void onGetLocation(Location location) {
                    // A null fix is reported as FLAG_GPS_ERROR, which removes the dialog and shows
                    // an error toast.
                    if (location == null) {
                        Log.e(TAG, "[onGetLocation]location is null.");
                        mHandler.sendEmptyMessage(FLAG_GPS_ERROR);
                    } else {
                        double mLatitude = location.getLatitude();
                        double mLongitude = location.getLongitude();
                        Log.i(TAG, "latitude:" + mLatitude + "longitude:" + mLongitude);

                        String lan = getResources().getConfiguration().locale.getLanguage();
                        // Builds a Google Maps reverse-geocoding JSON request from latitude,
                        // longitude and the language code of the current locale, so the address
                        // comes back in the UI language.
                        String url = String.format("http://maps.google.com/maps/api/geocode/json?latlng=%s,%s&sensor=true&language=%s",
                                mLatitude, mLongitude, lan);

                        // The request is sent inside the callback, and its parsed address list
                        // decides the message payload.
                        GPSAddressHttpHelper helper = new GPSAddressHttpHelper(url, 2);
                        ArrayList<AddressDBHelper.AddressBean> list = helper.sendRequest();
                        String adr = null;

                        // Only the first address is used, with city, district and route joined
                        // without separators; with no results adr stays null and the handler shows
                        // gps_fail.
                        if (list != null && list.size() > 0) {
                            AddressDBHelper.AddressBean bean = list.get(0);
                            adr = bean.mCity + bean.mDistrict + bean.mRoute;
                        }

                        Message msg = new Message();
                        msg.obj = adr;
                        msg.what = FLAG_HANDLER_LOCATION;
                        ImageHandleActivity.this.mHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bigpic_zoom_in: {
                if (mIv != null) {
                    // Zoom in and zoom out pass TouchView's shared scale to setScale with the
                    // codes 3 and 4 as given.
                    mIv.setScale(TouchView.scale, 3);
                }
                break;
            }
            case R.id.bigpic_zoom_out: {
                if (mIv != null) {
                    mIv.setScale(TouchView.scale, 4);
                }
                break;
            }
            case R.id.imagehandle_bt_left_rotate:// 向左旋转图片
                rotate(-90);
                break;
            case R.id.imagehandle_bt_right_rotate:// 向右旋转图片
                rotate(90);
                break;
            case R.id.imagehandle_bt_crop:// 图片截取
                // Crop needs a loaded image and a directory; cropImage starts the crop for
                // REQUEST_CODE_CROP and returns the URI later given to handleCrop. An IOException
                // shows the storage-unavailable toast.
                if ((mPhoto != null) && (mBookPath != null)) {
                    try {
                        mPhotoUri = ImageHandle.cropImage(this, REQUEST_CODE_CROP, mPhoto, mBookPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        prompt(R.string.sd_Unavailable);
                    }
                }
                break;
            case R.id.imagehandle_bt_use:// 使用当前图片
                // The activity finishes even when setActivityResult found no image bytes; in that
                // case the handler also shows a failure toast.
                setActivityResult();
                finish();
                break;
            case R.id.imagehandle_bt_reuse:// 返回重新拍照
                // The abandoned capture file is deleted once the retake succeeds. In gallery mode
                // imageFile stays null, so nothing is deleted.
                if (imageFile != null && imageFile.exists()) {
                    mPrevImageFile = imageFile;
                }

                // Relaunches the same source with a fresh timestamped file; bit 8 makes the next
                // successful load recycle the old bitmaps first.
                if (FLAG_CAPTUER_IMAGE == (mFlag & FLAG_CAPTUER_IMAGE)) {
                    imageFile = new File(mBookPath + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg");
                    ImageUtil.startCapture(this, imageFile, REQUEST_CODE_CAPTUER);
                } else if (FLAG_SELECT_IMAGE == (mFlag & FLAG_SELECT_IMAGE)) {
                    ImageUtil.gotoSelectImage(this, REQUEST_CODE_SELECT);
                }

                mFlag |= FLAG_IS_REUSE;
                break;
            case R.id.imagehandle_bt_edit:// 编辑图片
                // Toggles between VISIBLE and INVISIBLE, so the table keeps its space while
                // hidden.
                int flag = mEditLayout.getVisibility();
                flag = flag == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                mEditLayout.setVisibility(flag);
                break;
            case R.id.imagehandle_bt_down:// 图片菜单
                // The variable is reused for the drawable id, so the arrow icon follows the menu's
                // new visibility.
                flag = mDownLayout.getVisibility();
                flag = flag == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                mDownLayout.setVisibility(flag);
                flag = flag == View.VISIBLE ? R.drawable.pic_btn_up_selector : R.drawable.pic_btn_down_selector;
                mBtDown.setBackgroundResource(flag);
                break;
            case R.id.imagehandle_bt_position:// 获取gps
                try {
                    // If the Maps library class loads, GPSActivity is opened for
                    // REQUEST_RESULT_GPS; otherwise the catch falls back to getLocationAddress,
                    // and its break skips the map activity.
                    Class.forName("com.google.android.maps.MapActivity");
                } catch (Exception e) {
                    getLocationAddress();
                    break;
                }
                Intent intent = new Intent(this, GPSActivity.class);
                startActivityForResult(intent, REQUEST_RESULT_GPS);
                break;
            default:
                Log.e(TAG, "error:" + v.getId());
                break;
        }
    }

    /**
     * 功能<br>
     * 简要说明 旋转图片
     * 
     * @param degress
     */
    private void rotate(float degress) {
        // The view gets the rotated bitmap before the old ones are recycled, so it never draws a
        // recycled bitmap. The key-0 cache entry may now hold a recycled bitmap, which
        // findOriginBitmap detects with isRecycled.
        Bitmap b = ImageHandle.rotateBitmap(mPhoto, degress);
        mIv.setImageBitmap(b);
        if (mPhoto != null && !mPhoto.isRecycled()) {
            mPhoto.recycle();
        }

        if (mPhotoForChange != null && !mPhotoForChange.isRecycled()) {
            mPhotoForChange.recycle();
        }

        mPhoto = b;
        mPhotoForChange = mPhoto;
        // A null path makes setActivityResult save the rotated bitmap to a new file before
        // returning its path.
        mImagePath = null;
    }

    /**
     * 功能<br>
     * 简要说明 返回处理结果
     */
    private void setActivityResult() {
        Intent intent = new Intent();
        String title = mEt.getText().toString().trim();
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(FLAG_IMAGE_DESCRIBE, title);
        }

        if (!TextUtils.isEmpty(mGps)) {
            intent.putExtra(FLAG_GPS_ADDRESS, mGps.trim());
        }
        // With no bytes nothing is returned, and FLAG_UPLOAD_IMAGE_FAILED shows a toast and
        // finishes.
        byte[] bytes = ImageHandle.getBitmap2Byte(mPhoto);

        if (bytes != null) {
            intent.putExtra(FLAG_IMAGE_BYTES, bytes);
            // Set to null by rotate; saveBitmap writes mPhoto under mBookPath. If it throws, the
            // exception is only printed and the path stays null.
            if (mImagePath == null) {
                try {
                    mImagePath = ImageHandle.saveBitmap(mPhoto, this, mBookPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Blog entry (e.g. mFlag = 1 | 4 | 16 = 21) returns result code 4; camera-only mode
            // starts a new activity with the fast-camera action carrying the extras; gallery mode
            // returns result code 5.
            if ((mFlag & (FLAG_IS_IN_FROM_PUBLISH_BLOG | FLAG_CAPTUER_IMAGE)) == (FLAG_IS_IN_FROM_PUBLISH_BLOG | FLAG_CAPTUER_IMAGE)) {// 日志编辑器
                intent.putExtra(FLAG_BITMAP_PATH, mImagePath);
                setResult(REQUEST_CODE_CAPTUER, intent);
            } else if (FLAG_CAPTUER_IMAGE == (mFlag & FLAG_CAPTUER_IMAGE)) { // 快速拍照
                intent.putExtra(FLAG_BITMAP_PATH, mImagePath);
                intent.setAction(INTENT_FAST_CAMERA_ACTION);
                startActivity(intent);
            }
            else if (FLAG_SELECT_IMAGE == (mFlag & FLAG_SELECT_IMAGE)) {// 从图库选择
                intent.putExtra(FLAG_BITMAP_PATH, mImagePath);
                setResult(REQUEST_CODE_CROP, intent);
            }
        } else {
            Log.e(TAG, "image bytes is null");
            mHandler.sendEmptyMessage(FLAG_UPLOAD_IMAGE_FAILED);
        }
    }

    /**
     * 功能<br>
     * 简要说明 截图回调数据
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 0 is Activity.RESULT_CANCELED; each cancel branch returns early and so skips
        // the super call at the end.
        Log.i(TAG, "Captuer activity result: resultCode: " + resultCode);

        switch (requestCode) {
            case REQUEST_CODE_CAPTUER:// 调用照相机
                // Cancelling with nothing loaded closes the activity, while cancelling a retake
                // keeps the current image.
                if (0 == resultCode) {
                    if (mPhoto == null) {
                        finish();
                    }
                    return;
                } else {
                    // The earlier capture file is deleted after the retake result is loaded,
                    // whether or not loading succeeded.
                    byte[] mBytes1 = setImage(data);
                    if (mPrevImageFile != null) {
                        mPrevImageFile.delete();
                        mPrevImageFile = null;
                    }
                    if (mBytes1 == null) {
                        Log.e(TAG, "[onActivityResult]mBytes1 is null");
                        finish();
                    }
                }
                break;
            case REQUEST_CODE_SELECT:

                if (0 == resultCode) {
                    if (mPhoto == null) {
                        finish();
                    }
                    return;
                } else {
                    // Resolves the chosen URI to a path and loads it; null bytes close the
                    // activity.
                    byte[] mBytes2 = setImageForSelect(data);
                    if (mBytes2 == null) {
                        Log.e(TAG, "[onActivityResult]mBytes2 is null");
                        finish();
                    }
                }
                break;
            case REQUEST_CODE_CROP:// 图片裁剪

                if (0 == resultCode) {
                    if (mPhoto == null) {
                        finish();
                    }
                    return;
                }

                // A null crop result only logs and keeps the current image.
                Bitmap b = ImageHandle.handleCrop(this, data, mPhotoUri);

                if (b == null) {
                    Log.e(TAG, "[onActivityResult]handlecrop bitmap is null");
                    return;
                }
                mIv.setImageBitmap(b);

                // mPhoto and mPhotoForChange switch to the cropped bitmap only inside these
                // checks, that is, when the previous bitmap existed and was not yet recycled.
                if (mPhoto != null && !mPhoto.isRecycled()) {
                    mPhoto.recycle();
                    mPhoto = b;
                }

                if (mPhotoForChange != null && !mPhotoForChange.isRecycled()) {
                    mPhotoForChange.recycle();
                    mPhotoForChange = b;
                }

                // The crop activity returns its output location in the intent's action string; its
                // path becomes mImagePath, so setActivityResult does not save the image again.
                String uriStr = data.getAction();
                Uri uri = Uri.parse(uriStr);

                if (uri != null) {
                    mImagePath = uri.getPath();
                    Log.i(TAG, "[onActivityResult]crop path:" + mImagePath);
                }
                break;
            case REQUEST_RESULT_GPS:
                // GPSActivity returns the address in the "gps" extra; it is stored as given but
                // shown only when not empty.
                if (data != null) {
                    mGps = data.getStringExtra("gps");
                    if (!TextUtils.isEmpty(mGps)) {
                        mBtGps.setText(mGps);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 功能<br>
     * 简要说明 装载拍照得到的图片
     * 
     * @param dataIntent
     */
    private byte[] setImage(Intent dataIntent) {
        // Only camera mode has imageFile, so in any other mode this returns null.
        byte[] documentBytes = null;

        if (imageFile != null) {
            documentBytes = setImageBitmap(imageFile.getAbsolutePath(), dataIntent);
        }

        return documentBytes;
    }

    /**
     * 功能<br>
     * 简要说明 表示选择完成，回调
     * 
     * @param resultData
     *            选择结果
     */
    private byte[] setImageForSelect(Intent resultData) {
        Uri uri;
        byte[] bytes = null;

        if (resultData != null) {
            uri = resultData.getData();// 获取结果

            if (uri != null) {
                // A file URI longer than 8 characters has its six-character "file:/" prefix cut
                // off; any other scheme is resolved through ImageUtil.getPathFromUri.
                if ("file".equals(uri.getScheme()) && uri.toString().length() > 8) {
                    mImagePath = uri.toString().substring(6);
                } else {
                    // 获取数据路径
                    mImagePath = ImageUtil.getPathFromUri(this, uri);
                }
                bytes = setImageBitmap(mImagePath, resultData);
            }
        }

        return bytes;
    }

    /**
     * 功能<br>
     * 简要说明 装载图片信息
     * 
     * @param path
     *            文件路径
     * @param dataIntent
     *            复制文件用
     * @return 返回图片二进制数据
     */
    private byte[] setImageBitmap(String path, Intent dataIntent) {
        byte[] documentBytes = null;

        if (path == null) {
            Log.e(TAG, "[setImageBitmap]:Path is null");
            mHandler.sendEmptyMessage(FLAG_UPLOAD_IMAGE_FAILED);
        } else {
            File imageFile = new File(path);
            // If the camera left the target file missing or empty, the image is copied from the
            // URI in the result data to the target path; any failure here returns null without
            // posting a failure message.
            if (!imageFile.exists() || imageFile.length() == 0) {// 检查本地文件是否存在，或者本地文件为空
                if (dataIntent == null || dataIntent.getData() == null) {
                    return null;
                }

                Uri imageUri = dataIntent.getData();
                String imagePath = ImageUtil.filterPath(this, imageUri);
                Log.i(TAG, "imagePath: " + imagePath);
                File specfile = new File(imagePath);

                if (specfile == null || !specfile.exists()) {
                    return null;
                }

                try {
                    // 将源文件拷贝到指定路径
                    NotepadUtils.copyFile(imagePath, path);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // From here on the loaded file is the current image path.
            mImagePath = path; // 新建更新图片，改变当前操作图片路径

            // On a retake the old bitmaps and cache are released before decoding; XOR clears bit 8
            // because the check above has just shown it is set.
            if ((mFlag & FLAG_IS_REUSE) == FLAG_IS_REUSE) {// 如果是重新选择，需要清除垃圾缓存
                recyle();
                mFlag ^= FLAG_IS_REUSE;
            }
            // Decodes a thumbnail as wide as the screen minus the margin, with -1 passed as the
            // height argument.
            int width = (int) (FusionCode.screenWidth - SCALING * FusionCode.density);
            mPhoto = ImageUtil.getThumbnailFromLocalImageWithWidth(path, width, -1);

            if (mPhoto != null) {
                mIv.setImageBitmap(mPhoto);
                documentBytes = ImageHandle.getBitmap2Byte(mPhoto);
                // Cached under key 0, which findOriginBitmap reads as the original image.
                mTempMap.put(0, new SoftReference<Bitmap>(mPhoto));
            } else {
                Log.e(TAG, "[setImageBitmap]:photo is null");
                mHandler.sendEmptyMessage(FLAG_UPLOAD_IMAGE_FAILED);
            }
        }
        return documentBytes;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases all bitmap memory once the activity goes away.
        recyle();
    }

    private void recyle() {
        // Detaches the view first so it does not draw a bitmap recycled below.
        mIv.setImageBitmap(null);
        if (mPhoto != null && !mPhoto.isRecycled()) {
            mPhoto.recycle();
        }

        Set<Map.Entry<Integer, SoftReference<Bitmap>>> set = mTempMap.entrySet();
        for (Map.Entry<Integer, SoftReference<Bitmap>> entry : set) {
            SoftReference<Bitmap> sr = entry.getValue();
            // An entry can be empty after the VM cleared its soft reference, hence the null check.
            Bitmap b = sr.get();
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
        mTempMap.clear();

        // Recycles every non-null, not yet recycled bitmap in the array.
        if (mScaleBitmaps != null) {
            Bitmap b;
            int length = mScaleBitmaps.length;
            for (int i = 0; i < length; i++) {
                b = mScaleBitmaps[i];
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
        }
        if (mPhotoForChange != null && !mPhotoForChange.isRecycled()) {
            mPhotoForChange.recycle();
            mPhotoForChange = null;
        }
    }

    /**
     * Reapplies every label from the current resources; the retake label depends on the mode, and
     * the GPS button keeps a known address instead of its default text.
     */
    public void onLanguageChanged() {
        mEt.setHint(getResources().getString(R.string.publishblog_fast_camera_et_hint));

        if (FLAG_CAPTUER_IMAGE == (mFlag & FLAG_CAPTUER_IMAGE)) {
            mBtReuse.setText(getString(R.string.publishblog_fast_camera_bt_restart));
        } else if (FLAG_SELECT_IMAGE == (mFlag & FLAG_SELECT_IMAGE)) {
            mBtReuse.setText(getString(R.string.publishbog_fast_camera_bt_reselect));
        }

        mBtUse.setText(getString(R.string.publishblog_fast_camera_bt_use));

        if (!TextUtils.isEmpty(mGps)) {
            mBtGps.setText(mGps);
        } else {
            mBtGps.setText(getString(R.string.publishblog_fast_camera_bt_position));
        }

        mBtEdit.setText(getString(R.string.menu_edit));
    }
}
