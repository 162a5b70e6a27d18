/*
 * Shows the images of one chosen folder in a grid, with a strip of preview thumbnails and a count
 * of selected pictures below it. The folder's paths and ids arrive as intent extras from the
 * folder list. onCreate sizes the grid by orientation, wires the listeners and starts
 * BitmapLoadTask on a new thread. Selection state lives in the static PicSelectionManager, whose
 * selected path count drives the counter and disables the grid when pictures are already selected.
 * Back returns to the folder list.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图片选择文件管理类
 * 
 */
public class PicMultiSelectActivity extends Activity {

    // 返回按钮
    private Button backButton;
    // 所选文件夹中图片的全路径列表
    List selectedPaths;
    // 所选文件夹中图片的id列表
    List selectedIds;
    /**
     * Has 4 columns in portrait and 7 otherwise, set in onCreate and set again on every
     * configuration change.
     */
    GridView gridView;
    // 图片网格适配器
    SelectedImageAdapter adapter;
    /**
     * Holds the preview strip; addThumbnail inserts each new item at index 0, so the most recent
     * item appears first.
     */
    LinearLayout galleryLayout;
    TextView countText;
    /**
     * Message Handler
     */
    Handler handler = new MultiSelectHandler(this);

    /*
     * GridView的点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    private View.OnClickListener pintuClickListener = new ConfirmClickListener(this);

    /**
     * 读取bitmap到图片选择窗口中
     */
    private Runnable loadTask = new BitmapLoadTask(this);

    final void addThumbnail(Bitmap pic) {
        View mView = View.inflate(this, R.layout.item, null);
        View btn = mView.findViewById(R.id.btn_del);
        btn.setOnClickListener(new DeleteClickListener(this));
        ImageView view = (ImageView) mView.findViewById(R.id.image);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(pic);
        galleryLayout.addView(mView, 0);
        // 重置视图布局
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mView.getLayoutParams();
        // The layout params are read only after addView, because an item inflated with a null root
        // has none until the LinearLayout assigns its own.
        param.leftMargin = 15;
        mView.setLayoutParams(param);
        // The count comes from PicSelectionManager's selected paths, not from the number of views
        // in the strip.
        countText.setText(String.valueOf(PicSelectionManager.selectedPaths.size()));
    }

    /**
     * 将多张图片依次加入预览窗口
     */
    final void addThumbnails(List bitmaps) {
        // Each bitmap is inserted at the front, so a list A, B, C shows in the strip as C, B, A.
        for (Object bitmap : bitmaps) {
            addThumbnail((Bitmap) bitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // Starts the folder list again, since it finished itself when it opened this screen, and
        // then finishes this one.
        Intent intent = new Intent(this, PicFolderListActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (null != gridView) {
            // Uses the orientation of the new configuration, while onCreate compares the display
            // width with its height.
            final int displayModel = newConfig.orientation;
            if (Configuration.ORIENTATION_PORTRAIT == displayModel) {// 竖屏
                gridView.setNumColumns(4);// 竖屏一行排4个
            } else {
                gridView.setNumColumns(7);// 其他情况一行排7个
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 重载onCreate方法，创建GridView适配器
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_multi_select_activity);

        // 获得上个Activity传入当前活动Activity的数据
        Intent intent = getIntent();
        // The extras are optional; without them, selectedPaths and selectedIds stay null.
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                selectedPaths = (ArrayList) bundle.getSerializable("pic_paths");
                selectedIds = (ArrayList) bundle.getSerializable("pic_ids");
            }
        }

        gridView = (GridView) findViewById(R.id.grid_view);
        // Only a width strictly less than the height counts as portrait, so a square display gets
        // 7 columns.
        boolean isPortrait =
                (getResources().getDisplayMetrics().widthPixels < getResources().getDisplayMetrics().heightPixels);
        if (isPortrait) {// 竖屏
            gridView.setNumColumns(4);// 竖屏一行排4个
        } else {
            gridView.setNumColumns(7);// 横屏一行排7个
        }
        // 已有选中图片时不支持再选图
        if (PicSelectionManager.selectedPaths.size() > 0) {
            // The grid is disabled only here; nothing in this class enables it again.
            gridView.setEnabled(false);
            gridView.setClickable(false);
        }

        // 获得返回按钮
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));

        // 实例化图片选择窗口适配器
        adapter = new SelectedImageAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);

        // 下方图片预览窗口
        galleryLayout = (LinearLayout) findViewById(R.id.Gallerylayout);

        // 选中图片计数
        countText = (TextView) findViewById(R.id.picnum_text);

        View goPintu = findViewById(R.id.btn_goPintu);
        goPintu.setOnClickListener(pintuClickListener);

        // When PicSelectionManager is not enabled, the top bar shows the alternative prompt and
        // the confirm button reads OK.
        if (!PicSelectionManager.isEnabled()) {
            TextView topbar = (TextView) findViewById(R.id.top_bar);
            topbar.setText(R.string.pintu_multi_toast2);
            ((Button) goPintu).setText(R.string.OK);
        }

        /*
         * 使用后台线程加载缩略图
         */
        Thread load = new Thread(loadTask);
        // Started after every view field is set, because addThumbnail uses galleryLayout and
        // countText.
        load.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
