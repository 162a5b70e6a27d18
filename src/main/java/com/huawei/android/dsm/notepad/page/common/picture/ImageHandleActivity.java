/*
 * Lets the user take or pick one photo, crop, rotate or zoom it, and attach a description and an
 * address before handing the result back. The launching action sets bits in mode for camera,
 * select or publish-blog. onResume then starts the camera or the gallery once, and
 * onActivityResult loads the returned file through loadImage into touchView. The edit buttons
 * replace bitmap in place, and a null bitmapPath marks an edited image that Use must save first;
 * otherwise finishWithResult passes the path back. Location lookups show the progress dialog with
 * id 0, and the result handlers remove it again.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.gps.GPSActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GPSUtil;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.MimeUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 博客快速发表照片处理
 * 
 */
public class ImageHandleActivity extends Activity implements View.OnClickListener
{
    /*
     * 已进入过拍摄或选择图片的标志位
     */
    private static final int MODE_FLAG = 4;

    /*
     * 表示是快速拍摄过来的
     */
    private static final int MODE_CAMERA = 1;

    /*
     * 表示是快速选择的图片
     */
    private static final int MODE_SELECT = 2;

    /*
     * 重新拍摄后需要释放旧图片的标志位
     */
    private static final int MODE_RELOAD = 8;

    /*
     * 表示由发布篇博文处转过来
     */
    private static final int MODE_PUBLISH_BLOG = 0X10;

    /*
     * 图片加载失败消息
     */
    private static final int MSG_ERROR = 3;

    private Button reuseButton;

    private Button editButton;

    private Button useButton;

    /**
     * Recycled together with bitmap on rotate, crop and teardown; after a rotation it points at
     * the same object as bitmap.
     */
    private Bitmap fullBitmap;

    TouchView touchView;

    private LinearLayout linearLayout;

    private Button downButton;

    /*
     * 初始状态为0
     */
    private int mode = 0;

    /**
     * Content URI from the last result intent given to loadImage; when it is null, the rotate
     * buttons use imageFile's path instead.
     */
    private Uri imageUri;

    /*
     * 源文件
     */
    String bitmapPath;

    String address;

    String bookPath;

    private EditText editText;

    /*
     * 位图信息
     */
    Bitmap bitmap;

    private Bitmap[] bitmaps;

    /*
     * 拍摄获取的图片
     */
    private File imageFile;

    private TableLayout optionsLayout;

    /*
     * 修改图片中的各个布局
     */
    private ImageView cropView;

    private ImageView leftRotateView;

    private ImageView rightRotateView;

    /**
     * 已加载位图的软引用缓存
     */
    private Map bitmapCache = new HashMap();

    /**
     * 地址回调
     */
    com.huawei.android.dsm.notepad.page.common.gps.AddressCallback locationListener = new AddressCallback(this);

    /**
     * Receives MSG_ERROR from loadImage and from the Use button, and is also given to the geocode
     * listener and the save-progress dialog.
     */
    Handler handler = new ImageHandleHandler(this);

    Button positionButton;

    /**
     * handleGeocodeResult applies a geocoded address only while this is non-null.
     */
    Location location;

    /**
     * Returned by ImageUtils.cropImage and read back when the crop result (request 5) arrives.
     */
    private Uri cropUri;

    /**
     * Read from the launching intent; true hides the title layout and skips the automatic first
     * location request.
     */
    private boolean withoutAddress;

    /**
     * 释放bitmap
     */
    private void recycleBitmaps()
    {
        // Detaches the bitmap first so the view no longer draws a bitmap that is about to be
        // recycled.
        touchView.setImageBitmap(null);
        if (bitmap != null && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }
        // Only each soft reference's value is recycled; a reference the collector already cleared
        // yields null and is skipped.
        Iterator iterator = bitmapCache.entrySet().iterator();
        /*
         * 所有缓存的位图都要释放
         */
        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            Bitmap value = (Bitmap) ((SoftReference) entry.getValue()).get();
            if (value != null && !value.isRecycled())
            {
                value.recycle();
            }
        }
        // Emptied so the next loadImage starts again from a single entry under key 0.
        bitmapCache.clear();

        if (bitmaps != null)
        {
            int count = bitmaps.length;
            for (int i = 0; i < count; i++)
            {
                Bitmap item = bitmaps[i];
                if (item != null && !item.isRecycled())
                {
                    item.recycle();
                }
            }
        }
        if (fullBitmap != null && !fullBitmap.isRecycled())
        {
            fullBitmap.recycle();
            fullBitmap = null;
        }
    }

    /**
     * Shows a rotated copy and then recycles the old bitmap. The isRecycled checks matter because
     * bitmap and fullBitmap are the same object after an earlier rotation, so the second recycle
     * is skipped. Afterwards both fields point at the rotated bitmap.
     */
    private void rotateBitmap(float degrees, boolean needReloadBitmap)
    {
        Bitmap rotated = ImageUtils.rotateBitmap(bitmap, degrees);
        touchView.setImageBitmap(rotated);
        if (bitmap != null && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }
        if (fullBitmap != null && !fullBitmap.isRecycled())
        {
            fullBitmap.recycle();
        }
        bitmap = rotated;
        fullBitmap = bitmap;
        // The flag is the result of ImageUtils.setImageRotation; when it is true the path is
        // cleared, so Use saves the in-memory bitmap through SaveImageTask instead of returning
        // the file path.
        if (needReloadBitmap)
        {
            bitmapPath = null;
        }
    }

    /**
     * 显示警告
     * 
     * @param resId 提示文字的资源ID
     */
    void showToast(int resId)
    {
        Toast.makeText(this, getResources().getText(resId), Toast.LENGTH_LONG).show();
    }

    /**
     * 返回结果
     * 
     * @param intent 返回的数据
     */
    void finishWithResult(Intent intent)
    {
        // Publish-blog is tested first because it also carries the camera bit. Mode 0x11
        // (MODE_PUBLISH_BLOG | MODE_CAMERA) masks to 0x11 and returns result code 4, while plain
        // camera mode 0x01 fails this test and falls through to the fast-camera branch.
        if ((mode & (MODE_PUBLISH_BLOG | MODE_CAMERA)) == (MODE_PUBLISH_BLOG | MODE_CAMERA))
        {
            intent.putExtra("bitmap_path", bitmapPath);
            setResult(4, intent);
        }
        else if ((mode & MODE_CAMERA) == MODE_CAMERA)
        {
            intent.putExtra("bitmap_path", bitmapPath);
            intent.setAction("com.huawei.dsm.messenger.ui.trends.fastcamear");
            // Camera mode sets no result for the caller; it starts a new activity with the
            // fast-camera action, carrying this intent's extras.
            startActivity(intent);
        }
        else if ((mode & MODE_SELECT) == MODE_SELECT)
        {
            intent.putExtra("bitmap_path", bitmapPath);
            setResult(5, intent);
        }
        // Reached in every mode; with none of the three bits set, the activity just closes without
        // a result.
        finish();
    }

    /**
     * 处理地址结果，地址为空时提示定位失败
     * 
     * @param msg obj为地址的消息
     */
    void handleAddressResult(Message msg)
    {
        // An empty result shows the GPS failure toast and leaves the button text as it was. Unlike
        // handleGeocodeResult, this does not store the text in address, so Use does not send it.
        String result = (String) msg.obj;
        removeDialog(0);
        if (TextUtils.isEmpty(result))
        {
            showToast(R.string.gps_fail);
        }
        else
        {
            positionButton.setText(result);
        }
    }

    /**
     * 已有定位信息时显示解析出的地址
     * 
     * @param msg obj为地址的消息
     */
    void handleGeocodeResult(Message msg)
    {
        // The dialog is removed only inside this branch, so with no location it stays up.
        if (location != null)
        {
            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();
            if (latitude != null && longitude != null && msg.obj != null)
            {
                String result = (String) msg.obj;
                if (!TextUtils.isEmpty(result))
                {
                    address = result;
                    positionButton.setText(result);
                }
            }
            removeDialog(0);
        }
    }

    /**
     * 定位出错时关闭对话框并提示
     */
    void handleLocationError()
    {
        removeDialog(0);
        Toast.makeText(this, getString(R.string.publishblog_gps_error_prompt), Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载图片
     * 
     * @param path 图片路径
     * @param data 数据源，用来复制图片内容
     * @return 是否成功加载
     */
    private boolean loadImage(String path, Intent data)
    {
        // A null path, such as when ImageUtil.getFilePath found no file for the gallery URI in
        // onActivityResult, posts MSG_ERROR before returning.
        if (path == null)
        {
            handler.sendEmptyMessage(MSG_ERROR);
            return false;
        }
        // Stored before the copy, so bitmapPath names the target file even if loading fails later.
        bitmapPath = path;
        File file = new File(path);
        if (data != null)
        {
            imageUri = data.getData();
        }
        /*
         * 如果文件不存在或者文件长度为0，则从数据源复制文件
         */
        if (!file.exists() || file.length() == 0L)
        {
            // For a missing or empty target file, the only other source is the result intent's
            // URI. It is resolved to a file path and copied onto path, and each failure here
            // returns false without posting MSG_ERROR.
            if (data == null || data.getData() == null)
            {
                /*
                 * 图片不存在
                 */
                return false;
            }
            String dataPath = ImageUtil.getFilePath(ImageHandleActivity.this, imageUri);
            if (!TextUtils.isEmpty(dataPath))
            {
                File dataFile = new File(dataPath);
                if (dataFile.exists())
                {
                    try
                    {
                        /*
                         * 存在则复制文件
                         */
                        NotepadUtils.copyFile(dataPath, path);
                    }
                    catch (Exception e)
                    {
                        NotepadLogger.logException(null, e);
                        return false;
                    }
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }

        // A retake or reselect sets MODE_RELOAD. The old bitmaps are freed only now that a new
        // file is ready, and XOR clears the bit because it is known to be set.
        if ((mode & MODE_RELOAD) == MODE_RELOAD)
        {
            recycleBitmaps();
            mode ^= MODE_RELOAD;
        }

        // Screen size is read once and kept in AppConfig: the width goes in through
        // setConnectTimeout, the height through setReadTimeout and the density through setScale.
        // They are read again only while the stored width is not positive or the scale is below 1.
        if ((AppConfig.getConnectTimeout() <= 0) || (AppConfig.getScale() < 1.0F))
        {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int width = metrics.widthPixels;
            int height = metrics.heightPixels;

            AppConfig.setConnectTimeout(width);
            AppConfig.setReadTimeout(height);
            AppConfig.setScale(metrics.density);
        }

        // Decoded against the shorter screen side; a 480x800 screen gives 480.
        bitmap = ImageUtil.loadBitmapRgb565(path,
                Math.min(AppConfig.getConnectTimeout(), AppConfig.getReadTimeout()));

        if (bitmap != null)
        {
            touchView.setImageBitmap(bitmap);
            /*
             * 当前图片压入
             */
            bitmapCache.put(0, new SoftReference(bitmap));

            return true;
        }
        else
        {
            handler.sendEmptyMessage(MSG_ERROR);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes are 2 for the gallery pick, 4 for the camera, 5 for the crop (the code
        // passed to ImageUtils.cropImage) and 6 for the GPS picker. In the first three, a cancel
        // closes the activity only if nothing was loaded yet, so cancelling a retake keeps the
        // current image.
        boolean result = false;

        switch (requestCode)
        {
        /*
         * 从图库中选择
         */
            case 2:
                if (resultCode == Activity.RESULT_CANCELED)
                {
                    /*
                     * 如果选择取消，且bitmap为空，则返回上一界面
                     */
                    if (bitmap == null)
                    {
                        finish();
                    }
                    return;
                }
                else if (data != null)
                {
                    /*
                     * 从图库中获取图片
                     */
                    bitmapPath = ImageUtil.getFilePath(this, data.getData());
                    // result stays false when data is null, so that case closes the activity too.
                    result = loadImage(bitmapPath, data);
                }
                if (!result)
                {
                    finish();
                }
                break;
            /*
             * 从拍摄中获取
             */
            case 4:
                if (resultCode == Activity.RESULT_CANCELED)
                {
                    if (bitmap == null)
                    {
                        finish();
                    }
                    return;
                }
                else
                {
                    // Without imageFile there is no file to load, so the activity closes.
                    if (imageFile == null)
                    {
                        if (!result)
                        {
                            finish();
                        }
                    }
                    else
                    {
                        String cameraPath = imageFile.getAbsolutePath();
                        result = loadImage(cameraPath, data);
                        if (!result)
                        {
                            finish();
                        }
                    }
                }
                break;
            /*
             * 裁剪功能，包括本地图片和照相机拍摄
             */
            case 5:
                if (resultCode == Activity.RESULT_CANCELED)
                {
                    if (bitmap == null)
                    {
                        finish();
                    }
                    return;
                }
                // When the crop yields a bitmap, bitmapPath is cleared, marking the image as
                // edited so Use saves it. A null crop bitmap returns without calling super.
                Bitmap cropBitmap = ImageUtils.getBitmapFromIntent(this, data, cropUri);
                if (cropBitmap != null)
                {
                    touchView.setImageBitmap(cropBitmap);
                    if (bitmap != null && !bitmap.isRecycled())
                    {
                        bitmap.recycle();
                        bitmap = cropBitmap;
                    }
                    if (fullBitmap != null && !fullBitmap.isRecycled())
                    {
                        fullBitmap.recycle();
                        fullBitmap = cropBitmap;
                    }
                    bitmapPath = null;
                }
                else
                {
                    return;
                }
                break;

            /*
             * 地址信息获取
             */
            case 6:
                if (data != null)
                {
                    // The GPS picker returns the address in extra "gps"; it is kept in address so
                    // Use sends it.
                    address = data.getStringExtra("gps");
                    if (!TextUtils.isEmpty(address))
                    {
                        positionButton.setText(address);
                    }
                }
                break;

            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View view)
    {
        int visibility = View.INVISIBLE;
        if (view == null)
        {
            return;
        }

        switch (view.getId())
        {
        /*
         * 放大
         */
            case R.id.bigpic_zoom_in:
                if (touchView != null)
                {
                    touchView.zoom(3);
                }
                break;
            case R.id.bigpic_zoom_out:
                if (touchView != null)
                {
                    touchView.zoom(4);
                }

                break;
            /*
             * 裁剪
             */
            case R.id.imagehandle_bt_crop:

                // Cropping needs bookPath as its output folder; without it, only imageUri is
                // logged.
                if (bookPath == null)
                {
                    NotepadLogger.writeLog("imageUri", imageUri + "");
                }
                else
                {
                    try
                    {
                        // The returned URI is kept so the request-5 result can read the crop back.
                        cropUri = ImageUtils.cropImage(this, 5, bitmap, null, bookPath);
                    }
                    catch (IOException e)
                    {
                        NotepadLogger.logException(null, e);
                        showToast(R.string.sd_Unavailable);
                    }
                }
                break;

            /*
             * 向左旋转
             */
            case R.id.imagehandle_bt_left_rotate:
                // The file path comes from imageFile when no URI was returned, and otherwise from
                // the URI. The setImageRotation result decides whether rotateBitmap clears
                // bitmapPath.
                rotateBitmap(-90, ImageUtils.setImageRotation(
                        this,
                        imageUri == null ? imageFile.getPath() : ImageUtil.getFilePath(this, imageUri), -90));

                break;

            /*
             * 向右旋转
             */
            case R.id.imagehandle_bt_right_rotate:
                rotateBitmap(90, ImageUtils.setImageRotation(
                        this,
                        imageUri == null ? imageFile.getPath() : ImageUtil.getFilePath(this, imageUri), 90));
                break;

            /*
             * 定位
             */
            case R.id.imagehandle_bt_position:
                /*
                 * 看是否可以跳转到自己的gps界面，如果不能，则直接获取经纬度
                 */
                try
                {
                    /*
                     * 检测是否支持mapview功能
                     */
                    Class.forName("com.google.android.maps.MapActivity");
                }
                catch (Exception e)
                {
                    // Reached when the maps class is absent. With neither the GPS nor the network
                    // provider enabled, it toasts and stops; otherwise it shows dialog 0 and
                    // requests a location directly.
                    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                    {
                        Toast.makeText(this, getString(R.string.gps_unavilable), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    /*
                     * 直接获取经纬度
                     */
                    showDialog(0);
                    LocationFetcher.requestLocation(this, new LocationUpdateListener(this));
                    // This break skips the GPSActivity launch below, which runs only when the
                    // class lookup succeeded.
                    break;
                }
                Intent gpsIntent = new Intent(this, GPSActivity.class);
                // Request 6 delivers the chosen address to onActivityResult.
                startActivityForResult(gpsIntent, 6);
                break;

            /*
             * 收缩面板
             */
            case R.id.imagehandle_bt_down:
                // Toggles the panel and switches the button to the up or down arrow to match.
                visibility = linearLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                linearLayout.setVisibility(visibility);
                int drawableId = visibility == View.VISIBLE ? R.drawable.pic_btn_up_selector
                        : R.drawable.pic_btn_down_selector;
                downButton.setBackgroundResource(drawableId);
                break;

            /*
             * 重新拍摄和重新选择
             */
            case R.id.imagehandle_bt_reuse:
                // Camera and select modes relaunch their source. MODE_RELOAD, set at the end,
                // tells loadImage to free the old bitmaps once the new image arrives.
                if ((mode & MODE_CAMERA) == MODE_CAMERA)
                {
                    ImageUtil.startCamera(this, imageFile);
                    // An edited image keeps a null path until a new shot is loaded, so a
                    // cancelled retake still saves the edit.
                    if (bitmapPath != null)
                    {
                        bitmapPath = imageFile.getAbsolutePath();
                    }

                }
                else if ((mode & MODE_SELECT) == MODE_SELECT)
                {
                    ImageUtil.startPickImage(this, 2);
                }
                else if ((mode & MODE_RELOAD) == MODE_RELOAD)
                {
                    // Entered when neither source bit is set but an earlier press set MODE_RELOAD;
                    // a new timestamp-named file under bookPath becomes the camera target.
                    imageFile = new File(bookPath + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg");
                    ImageUtil.startCamera(this, imageFile);
                    bitmapPath = imageFile.getAbsolutePath();
                }
                mode |= MODE_RELOAD;
                break;
            /*
             * 编辑
             */
            case R.id.imagehandle_bt_edit:
                // GIF images are refused for editing, judged by the MIME type of bitmapPath.
                if ("image/gif".equalsIgnoreCase(MimeUtil.getMimeType(bitmapPath)))
                {
                    showToast(R.string.common_edit_gif_error);
                    return;
                }
                visibility = optionsLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.INVISIBLE;
                optionsLayout.setVisibility(visibility);

                break;

            /*
             * 使用
             */
            case R.id.imagehandle_bt_use:
                final Intent intent = new Intent();

                /*
                 * 图片描述
                 */
                String description = editText.getText().toString().trim();
                // Description and address are added only when non-empty.
                if (!TextUtils.isEmpty(description))
                {
                    intent.putExtra("describe", description);
                }
                if (!TextUtils.isEmpty(address))
                {
                    intent.putExtra("address", address.trim());
                }

                /*
                 * 如果位图为空，则报告异常
                 */
                if (bitmap == null)
                {
                    /*
                     * 没有获取到图片信息
                     */
                    handler.sendEmptyMessage(MSG_ERROR);
                    return;
                }

                /*
                 * 如果图片路径为空，则是编辑后的图片，需要进行保存，并且完成操作后才能退出
                 */
                if (bitmapPath == null)
                {
                    // The edited image goes through SaveImageTask under a cancelable progress
                    // dialog, with IntentCallback holding intent. When a path is already set, the
                    // file is returned as it is.
                    try
                    {
                        NotepadUtils.showProgressDialogCancelable(this, getString(R.string.transform_swf_dialog_message),
                                getString(R.string.handler_picture), new SaveImageTask(this),
                                new IntentCallback(this,intent),handler,false);
                    }
                    catch (Exception e)
                    {
                        NotepadLogger.logException(null, e);
                    }

                }
                else
                {
                    finishWithResult(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.imagehandle);

        /*
         * 拍摄模式或者是选择照片模式
         */
        Intent intent = getIntent();
        // Mode bits are set only when the intent has an action and a non-empty bookPath. Otherwise
        // mode stays 0, and onResume launches neither the camera nor the gallery.
        if (intent != null)
        {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action))
            {
                Bundle extras = intent.getExtras();
                if (extras != null)
                {
                    bookPath = intent.getStringExtra("bookPath");
                    withoutAddress = intent.getBooleanExtra("withoutAddress", false);
                    if (withoutAddress)
                    {
                        findViewById(R.id.title_layout).setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(bookPath))
                {
                    if ("com.huawei.dsm.messenger.ui.trends.fastcamear".equals(action))
                    {
                        mode |= MODE_CAMERA;
                    }
                    else if ("com.huawei.dsm.messenger.ui.trends.select.phohograth".equals(action))
                    {
                        mode |= MODE_SELECT;
                    }
                    else if ("com.huawei.dsm.messenger.ui.trends.publishblog".equals(action))
                    {
                        // Publish-blog also sets the camera bit, so it shoots like fast-camera
                        // mode, but finishWithResult returns result code 4.
                        mode |= MODE_CAMERA;
                        mode |= MODE_PUBLISH_BLOG;
                    }
                }
            }
        }

        /*
         * 对应各个控件布局的实例化
         */
        editText = (EditText) findViewById(R.id.imagehandle_et);
        reuseButton = (Button) findViewById(R.id.imagehandle_bt_reuse);
        editButton = (Button) findViewById(R.id.imagehandle_bt_edit);
        editButton.setOnClickListener(this);
        useButton = (Button) findViewById(R.id.imagehandle_bt_use);
        useButton.setOnClickListener(this);
        positionButton = (Button) findViewById(R.id.imagehandle_bt_position);
        positionButton.setOnClickListener(this);

        touchView = (TouchView) findViewById(R.id.imagehandle_iv);

        /*
         * 对应的监听处理
         */
        reuseButton.setOnClickListener(this);
        useButton.setOnClickListener(this);

        optionsLayout = (TableLayout) findViewById(R.id.imagehandle_layout);
        cropView = (ImageView) findViewById(R.id.imagehandle_bt_crop);
        leftRotateView = (ImageView) findViewById(R.id.imagehandle_bt_left_rotate);
        rightRotateView = (ImageView) findViewById(R.id.imagehandle_bt_right_rotate);
        ImageView zoom_in = (ImageView) findViewById(R.id.bigpic_zoom_in);
        ImageView zoom_out = (ImageView) findViewById(R.id.bigpic_zoom_out);

        leftRotateView.setOnClickListener(this);
        rightRotateView.setOnClickListener(this);
        cropView.setOnClickListener(this);
        zoom_out.setOnClickListener(this);
        zoom_in.setOnClickListener(this);

        linearLayout = (LinearLayout) findViewById(R.id.imagehandle_linearlayout);
        downButton = (Button) findViewById(R.id.imagehandle_bt_down);
        downButton.setOnClickListener(this);

        /*
         * 对按钮以及edittext初始化
         */
        editText.setHint(getResources().getString(R.string.publishblog_fast_camera_et_hint));
        if ((mode & MODE_CAMERA) == MODE_CAMERA)
        {
            reuseButton.setText(getString(R.string.publishblog_fast_camera_bt_restart));
        }
        else if ((mode & MODE_SELECT) == MODE_SELECT)
        {
            reuseButton.setText(getString(R.string.publishbog_fast_camera_bt_reselect));
        }
        useButton.setText(getString(R.string.publishblog_fast_camera_bt_use));
        if (!TextUtils.isEmpty(address))
        {
            positionButton.setText(address);
        }
        else
        {
            positionButton.setText(getString(R.string.publishblog_fast_camera_bt_position));
        }
        editButton.setText(getString(R.string.menu_edit));

        /*
         * savedInstanceState不为空时恢复保存的拍摄文件
         */
        if (savedInstanceState != null)
        {
            // After recreation, imageFile is restored and MODE_FLAG is set, so onResume does not
            // launch the camera or picker again and the pending result can load the saved file.
            Serializable file = savedInstanceState.getSerializable("imageFile");
            if (file != null && (file instanceof File))
            {
                imageFile = (File) file;
            }
            mode |= MODE_FLAG;
        }
        /*
         * 只有第一次加载的时候才需要定位
         */
        else if (!withoutAddress && (1 == (mode & MODE_CAMERA)) && AppConfig.isFeatureEnabled())
        {
            // Reached only on first creation, and only in camera mode (MODE_CAMERA is 1, so the
            // mask equals 1 exactly when the bit is set). withoutAddress must be false and the
            // feature enabled; the location is requested only if the network check passes.
            Toast.makeText(this, getString(R.string.reg_wait), Toast.LENGTH_LONG).show();
            if (GPSUtil.isNetworkReadyWithToast(this))
            {
                LocationFetcher.requestLocation(this, new GeocodeLocationListener(handler, this));
            }
        }

    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Every dialog id yields the same progress dialog; only id 0 is shown and removed in this
        // class.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.reg_wait));
        return progressDialog;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Frees every bitmap this activity holds.
        recycleBitmaps();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        /*
         * 判断是否首次加载界面
         */
        if ((mode & MODE_FLAG) != MODE_FLAG)
        {
            /*
             * 修改模式状态位
             */
            mode |= MODE_FLAG;

            /*
             * 第一次直接跳转进入拍摄或选择图片
             */
            if (((mode & MODE_CAMERA) == MODE_CAMERA) || ((mode & MODE_RELOAD) == MODE_RELOAD))
            {
                // MODE_FLAG makes this run once per instance. A new date-named file under bookPath
                // is created, and its path is stored as bitmapPath before the camera returns.
                imageFile = new File(bookPath + File.separator + CommonBookLogic.getCurrentDateName(".jpg"));
                ImageUtil.startCamera(this, imageFile);
                bitmapPath = imageFile.getAbsolutePath();
            }
            else if ((mode & MODE_SELECT) == MODE_SELECT)
            {
                ImageUtil.startPickImage(this, 2);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Keeps the camera target across recreation, since a new instance would not otherwise know
        // where the photo was written.
        outState.putSerializable("imageFile", imageFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Every touch that reaches the activity is passed to touchView before the default
        // handling.
        touchView.handleTouch(event);
        return super.onTouchEvent(event);
    }

}
