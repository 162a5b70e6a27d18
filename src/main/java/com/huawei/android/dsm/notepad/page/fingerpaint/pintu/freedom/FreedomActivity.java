/*
 * Lets the user lay out several chosen pictures freely over a background and turns that layout
 * into one PNG for saving or sharing. onResume copies the current selection from
 * PicSelectionManager into mImagePaths and, when it changed, rebuilds the FreedomImageGroup.
 * Whether mImagePaths is empty then decides which panels and buttons show, whether back asks for
 * confirmation and whether save just closes. Saving and sharing run under a cancelable progress
 * dialog that is given mHandler. The rendered file comes from getPinTuPic, which redraws the
 * background and each placed image at a configured output width.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.FloatingWindowHelper;
import com.huawei.android.dsm.notepad.page.fingerpaint.FileCopier;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicFolderListActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicSelectionManager;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FreedomActivity extends Activity implements View.OnClickListener
{
    private static final int GENERATE_IMAGE_FAILED = 1;

    String mPicPath;

    /**
     * Paths of the pictures currently placed. It is filled only through
     * PicSelectionManager.syncWith in onResume, and its emptiness drives the back, save and
     * visibility logic.
     */
    private final List mImagePaths = new ArrayList();

    private FreedomImageGroup mFreedomVg;

    private LayoutInflater mInflater;

    private LinearLayout mPintuPicChoose;

    private LinearLayout mPintuAddPicLayout;

    /**
     * Built on the first change-background click and reused afterwards, so its grid, adapter and
     * listeners are set up only once.
     */
    Dialog mPintuBgSettingDialog;

    private View mPintuBgSettingDialogLayout;

    private GridView mBgGridView;

    private FrameLayout mPintuPicView;

    FileCopier mAdapter;

    /**
     * Passed to each progress dialog that onClick starts for saving or sharing.
     */
    Handler mHandler = new ImageFailHandler(this);

    private Button mSaveAndReturn, mShare;

    /**
     * Renders the arrangement off screen at full quality. The output width is the
     * "default_pic_size" setting (768 if unset), and the height keeps the group's aspect ratio. If
     * any picture cannot be decoded again from its path, it recycles the partial bitmap and
     * returns null, so the caller never gets an image with pieces missing.
     */
    private Bitmap genDrawingCache()
    {
        final int picSize = getSharedPreferences("setting", MODE_PRIVATE).getInt("default_pic_size", 768);

        final int width = picSize;
        // Example: a group 480 wide and 640 high with the default 768 gives 768 / 480 * 640 = 1024
        // px. The division is done in float so the ratio is not truncated.
        final int height = (int)((float)picSize / mFreedomVg.getWidth() * mFreedomVg.getHeight());

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        final Drawable bg = mPintuPicView.getBackground();
        if (bg instanceof BitmapDrawable) {
            final Bitmap bmp = ((BitmapDrawable) bg).getBitmap();
            // A picture background is stretched to the whole output rectangle. Other drawables,
            // such as the plain white that setBg falls back to, draw with their own bounds.
            canvas.drawBitmap(bmp, null, new Rect(0, 0, width, height), null);
        } else {
            bg.draw(canvas);
        }
        // The save/restore pair limits the scale below to the placed images, because the
        // background has already been drawn in output pixels.
        canvas.save();

        // Image matrices are in on-screen group coordinates. Scaling by output size over on-screen
        // size (768 / 480 = 1.6 in the example) maps them onto the larger bitmap.
        canvas.scale(width / ((float)mFreedomVg.getWidth()), height / ((float)mFreedomVg.getHeight()));

        final List<FreedomImage> images = mFreedomVg.getImages();
        for (final FreedomImage image : images) {
            // use to get the width of dest image
            final Bitmap screenBitmap = image.getBitmap();

            // Each picture is decoded again from disk at output width instead of reusing the
            // smaller on-screen bitmap, so the result keeps its detail.
            final Bitmap src = BitmapDecoder.decodeSampled(image.getPath(), width, -1);

            if (null == src) {
                bitmap.recycle();
                return null;
            }

            final Matrix matrix = new Matrix();
            // Shrinks the fresh decode to the on-screen bitmap's size so that the image's own
            // matrix, built for that bitmap, applies unchanged. For example, an on-screen width of
            // 240 and a decode 768 wide give 0.3125; the canvas scale of 1.6 then draws it 384 px
            // wide from 768 px of source.
            final float scale = screenBitmap.getWidth() / ((float)src.getWidth());
            matrix.postScale(scale, scale);

            final Matrix m = image.getMatrix();
            // The image's own matrix is applied after the size correction; applying it first would
            // also scale that matrix's translation.
            matrix.postConcat(m);

            if (null != src && !src.isRecycled()) {
                canvas.drawBitmap(src, matrix, null);
            }
            if (null != src) {
                // Freed right after drawing so that only one full-size decode is held at a time.
                src.recycle();
            }
        }

        canvas.restore();

        return bitmap;
    }

    /**
     * Returns the absolute path of a new temporary PNG holding the rendered layout. It returns
     * null when rendering fails, when there is no temp directory or when anything is thrown. The
     * bitmap is recycled in every case, so the file is the only copy left.
     */
    final String getPinTuPic()
    {
        Bitmap bitmap = null;
        File file = null;
        try {
            bitmap = genDrawingCache();
            if (bitmap != null) {
                String dir = FileManager.getTempDir(this);
                if (dir != null) {
                    // createTempFile inserts a unique part between "pic" and ".png", so repeated
                    // saves do not overwrite each other.
                    file = File.createTempFile("pic", ".png", new File(dir));
                    ImageUtil.saveBitmapAsPng(bitmap, file.getAbsolutePath());
                    return file.getAbsolutePath();
                }
            }
        } catch (Throwable e) {
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return null;
    }

    private void init()
    {
        mFreedomVg = (FreedomImageGroup)findViewById(R.id.freedom_vg);
        mPintuPicView = (FrameLayout)findViewById(R.id.pintu_picview);
        // post defers ClearBgRunnable to a later pass of the UI thread, after onCreate has
        // returned.
        mPintuPicView.post(new ClearBgRunnable(this));
        mPintuPicChoose = (LinearLayout)findViewById(R.id.pintu_picchoose);
        mPintuAddPicLayout = (LinearLayout)findViewById(R.id.pintu_addpiclayout);
        mSaveAndReturn = (Button)findViewById(R.id.pintu_return);
        mSaveAndReturn.setOnClickListener(this);
        mShare = (Button)findViewById(R.id.pintu_share);
        mShare.setOnClickListener(this);
        findViewById(R.id.pintu_addpic).setOnClickListener(this);
        findViewById(R.id.pintu_changebg).setOnClickListener(this);
        findViewById(R.id.pintu_addordelete).setOnClickListener(this);
        mInflater = getLayoutInflater();
    }

    /**
     * Sets the canvas background from an image file. An empty path, a file that does not decode or
     * any exception all give plain white, so the view ends up with some background for
     * genDrawingCache to draw.
     */
    final void setBg(String path)
    {
        if (TextUtils.isEmpty(path)) {
            mPintuPicView.setBackgroundColor(Color.WHITE);
        } else {
            try {
                Options opts = new Options();
                opts.inPurgeable = true;
                Bitmap bmp = BitmapFactory.decodeFile(path, opts);
                if (bmp == null) {
                    mPintuPicView.setBackgroundColor(Color.WHITE);
                } else {
                    mPintuPicView.setBackgroundDrawable(new BitmapDrawable(bmp));
                }
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
                mPintuPicView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * paths must really be an ArrayList, since it is cast to one for the extra. CLEAR_TOP closes
     * any activities above an already running ShareActivity.
     */
    final void shareIntent(int bookId, String title, List paths)
    {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("type", bookId);
        intent.putExtra("bookContent", title);
        intent.putStringArrayListExtra("imagePaths", (ArrayList)paths);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Lets the confirmation dialog close the screen without asking again.
     */
    static void callSuperBackPressed(FreedomActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Private bridge to Activity's own back handling that skips the confirmation in onBackPressed;
     * it is reached from callSuperBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed()
    {
        // Only a non-empty layout is worth confirming; with nothing placed, back leaves at once.
        if (!mImagePaths.isEmpty()) {
            Dialog confirm = new DialogBuilder(this)
                    .setTitle(R.string.dialog_msg_title).setMessage(R.string.pintu_back_confirm)
                    .setPositiveButton(R.string.confirm, new FreedomActivityClickListener(this))
                    .setNegativeButton(R.string.cancel, null).show();
            // The width is set after show, once the dialog has a window, which overrides its
            // default size.
            LayoutParams p = confirm.getWindow().getAttributes();
            p.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
            confirm.getWindow().setAttributes(p);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v == null) {
            return;
        }

        switch (v.getId()) {
            // 拼图画图区域里的添加图片按钮,
            case R.id.pintu_addpic:
            case R.id.pintu_addordelete:
                // Both add buttons open the folder list; onResume later pulls whatever is selected
                // there into mImagePaths.
                PicSelectionManager.syncWith(PicSelectionManager.selectedPaths);
                startActivity(new Intent(this, PicFolderListActivity.class));
                break;

            // 拼图画图区域里的保存并返回笔记页面按钮
            case R.id.pintu_return:
                // With nothing placed there is no image to generate, so the screen just closes.
                if (mImagePaths.isEmpty()) {
                    finish();
                } else {
                    NotepadUtils.showProgressDialogCancelable(this,
                            getString(R.string.backgroud_job_title),
                            getString(R.string.pintu_generating_image), new SavePicPathRunnable(
                                    this), new ResultCallback(this), mHandler, false);
                }
                break;

            // 拼图画图区域里的图片分享按钮
            case R.id.pintu_share:
                // No emptiness check is needed here, because onResume hides the share button
                // whenever mImagePaths is empty.
                NotepadUtils.showProgressDialogCancelable(this,
                        getString(R.string.backgroud_job_title),
                        getString(R.string.pintu_generating_image), new LoadPicPathRunnable(this),
                        new ShareCallback(this), mHandler, false);
                break;

            // 拼图画图区域里的更改背景按钮
            case R.id.pintu_changebg:
                // First use only: builds the dialog, its cancel and zoom buttons, and the
                // three-column background grid backed by a FileCopier.
                if (mPintuBgSettingDialog == null) {
                    mPintuBgSettingDialogLayout = mInflater.inflate(R.layout.dialog_insertbg, null);
                    mPintuBgSettingDialog = new Dialog(this, R.style.dialog);
                    mPintuBgSettingDialog.setContentView(mPintuBgSettingDialogLayout);

                    // 拼图插图界面上的取消按钮，取消后关闭该界面
                    ImageButton cancelButton = (ImageButton)mPintuBgSettingDialogLayout
                            .findViewById(R.id.cancel);
                    if (cancelButton != null) {
                        cancelButton.setOnClickListener(new DismissDialogListener(this));
                    }
                    ImageButton mPintuBgSettingZoom = (ImageButton)mPintuBgSettingDialogLayout
                            .findViewById(R.id.full_screen);
                    if (mPintuBgSettingZoom != null) {
                        mPintuBgSettingZoom.setOnClickListener(new ZoomToggleListener(this,
                                mPintuBgSettingZoom));
                    }
                    // 拼图插图界面正中央的显示背景的Gridview
                    mBgGridView = (GridView)mPintuBgSettingDialogLayout
                            .findViewById(R.id.gridview);
                    mBgGridView.setNumColumns(3);

                    int width = getResources().getDimensionPixelSize(R.dimen.width_of_bg_item);
                    mBgGridView.setColumnWidth(width);

                    mAdapter = new FileCopier(this, 2);
                    mBgGridView.setAdapter(mAdapter);

                    mBgGridView.setOnItemClickListener(new BgItemClickListener(this));
                }
                // 每次点击“更改背景”按钮时都标志成放大状态
                if (mPintuBgSettingDialogLayout.findViewById(R.id.full_screen) != null) {
                    ((ImageView)mPintuBgSettingDialogLayout.findViewById(R.id.full_screen))
                            .setBackgroundResource(R.drawable.btn_zoom_in);
                }

                // Window attributes are changed after show. Both width and height use
                // dialog_width, which gives a square dialog.
                mPintuBgSettingDialog.show();
                LayoutParams p = mPintuBgSettingDialog.getWindow().getAttributes();
                p.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                p.height = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                mPintuBgSettingDialog.getWindow().setAttributes(p);

                // 连接
                int netStatus = CheckNetworkUtil.getNetworkType(this);
                // Loading starts only when a network type above zero is reported; otherwise a
                // toast is shown and the dialog stays open.
                if (netStatus > 0) {// 当前连接网络
                    new PintuLoadTask(this).execute();
                } else {
                    Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freedom_activity);
        init();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The group is rebuilt only when syncWith returns true. The visibility switch below runs
        // on every resume either way.
        if (PicSelectionManager.syncWith(mImagePaths)) {
            mFreedomVg.setupImages(mImagePaths);
        }
        // 已经没有图片，返回到选图按钮所在界面
        if (mImagePaths.isEmpty()) {
            mPintuPicView.setVisibility(View.INVISIBLE);
            mPintuPicChoose.setVisibility(View.INVISIBLE);
            mPintuAddPicLayout.setVisibility(View.VISIBLE);
            mSaveAndReturn.setBackgroundResource(R.drawable.pintu_top_button_selector);
            mShare.setVisibility(View.INVISIBLE);
        } else {
            mPintuPicView.setVisibility(View.VISIBLE);
            mPintuPicChoose.setVisibility(View.VISIBLE);
            mPintuAddPicLayout.setVisibility(View.INVISIBLE);
            mSaveAndReturn.setBackgroundResource(R.drawable.pintu_save_button_selector);
            mShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop()
    {
        // The floating view is removed before the superclass does its stop work.
        FloatingWindowHelper.removeFloatingView(this);
        super.onStop();
    }
}
