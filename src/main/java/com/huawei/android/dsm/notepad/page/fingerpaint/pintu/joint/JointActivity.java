/*
 * Builds a vertical collage from the pictures chosen through PicSelectionManager and lets the user
 * frame, save or share it. On resume it syncs the chosen paths, takes each bitmap from the
 * selection cache or decodes it, sends it to JointResultHandler, and posts GridLayoutUpdater to
 * size the rows. GridViewUtil draws the frame behind the grid. The frame dialog changes framePath
 * through FrameItemClickListener, and the return and share buttons show a progress dialog and
 * leave the work to the handler. saveJointImage redraws the frame and pictures at the saved width
 * into a temporary PNG, and the helper classes read and write this activity's package-private
 * fields directly.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.page.common.FloatingWindowHelper;
import com.huawei.android.dsm.notepad.page.fingerpaint.FileCopier;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicFolderListActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicSelectionManager;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JointActivity extends Activity implements View.OnClickListener {
    GridViewUtil jointGrid;
    private Button returnButton;
    private LinearLayout picChooseLayout;
    private Button shareButton;
    private RelativeLayout picViewLayout;
    private LinearLayout addPicLayout;
    /**
     * One scale matrix per entry in bitmaps, built by GridLayoutUpdater. It is null until the
     * first layout pass, and saveJointImage writes no image while it is null.
     */
    Matrix[] scaleMatrices;
    /**
     * Pictures shown in the grid, shared with JointPreviewAdapter. Their indexes match
     * scaleMatrices and the grid's row heights.
     */
    final List bitmaps = new ArrayList();
    JointPreviewAdapter picAdapter;
    Dialog bgDialog;
    private View bgDialogView;
    private GridView bgGridView;
    FileCopier frameAdapter;
    /**
     * Frame image path chosen in the dialog; while it is null, no frame is drawn.
     */
    String framePath;
    private LayoutInflater inflater;
    /**
     * Height of the whole collage in grid pixels, including gaps, grid padding and the first-row
     * border. Set by GridLayoutUpdater.
     */
    int totalHeight;
    /**
     * Paths this page currently shows, refreshed from PicSelectionManager in onResume. While it is
     * empty, back and return leave without asking.
     */
    private final List selectedPaths = new ArrayList();
    ProgressDialog progressDialog;
    private Handler handler = new JointResultHandler(this);
    private Runnable layoutUpdater = new GridLayoutUpdater(this);

    /**
     * 保存拼图
     * @return 保存的拼图文件路径
     */
    final String saveJointImage() {
        String picPath = null;
        Bitmap jointBitmap = null;
        try {
            // Output width comes from the "default_pic_size" setting, or 768 if unset. The height
            // keeps the on-screen ratio: a 720 px grid with totalHeight 2000 gives (int)(768 / 720
            // * 2000) = 2133.
            final int picWidth = getSharedPreferences("setting", Context.MODE_PRIVATE).getInt(
                               "default_pic_size", 768);
            final int picHeight = (int)(picWidth / (float) jointGrid.getWidth() * totalHeight);
            jointBitmap = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(jointBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The frame is drawn first, with no scroll offset, so the pictures are painted over
            // it.
            jointGrid.drawFrame(canvas, framePath, picWidth, picHeight, 0);

            // Without matrices the layout never ran, so nothing is saved and null is returned.
            if (scaleMatrices != null) {
                canvas.save();
                // Pictures are placed in grid coordinates and the canvas scales them to the output
                // size, about 1.067 both ways in the example.
                final float scaleX = (float)picWidth / jointGrid.getWidth();
                final float scaleY = (float)picHeight / totalHeight;
                canvas.scale(scaleX, scaleY);

                final int padding = (int)(8 * getResources().getDisplayMetrics().density + 0.5f);
                final int[] rowHeights = jointGrid.getRowHeights();
                final int rightBound = jointGrid.getWidth() - 25;
                int top = 0, bottom = 0;
                // Rebuilds each row's span the way the layout did. Row 0 runs from 25 to its
                // stored height, which already includes the 25 px top border. Each later row
                // starts one gap below the previous bottom.
                for (int i = 0; i < scaleMatrices.length; i++) {
                    if (i == 0) {
                        top = 25;
                        bottom = rowHeights[0];
                    } else {
                        top = bottom + padding;
                        bottom = top + rowHeights[i];
                    }

                    // Clipping to the row, between the 25 px side borders, keeps a picture from
                    // spilling onto the frame or the next row.
                    Region region = new Region(25, top, rightBound, bottom);
                    Path path = region.getBoundaryPath();
                    // A copy is used so the stored scale matrix is not shifted by the translate.
                    Matrix matrix = new Matrix(scaleMatrices[i]);
                    matrix.postTranslate(25, top);
                    canvas.save();
                    canvas.clipPath(path);
                    canvas.drawBitmap((Bitmap)bitmaps.get(i), matrix, null);
                    canvas.restore();
                }
            } else {
                jointBitmap = null;
            }

        } catch (Throwable e) {
            return picPath;
        }

        if (null != jointBitmap) {
            try {
                final String tempDirPath = FileManager.getTempDir(this);
                if (tempDirPath != null) {
                    // Written as a uniquely named pic*.png in the app's temp directory; without a
                    // temp directory no path is returned.
                    final File file = File.createTempFile("pic", ".png", new File(tempDirPath));
                    ImageUtil.saveBitmapAsPng(jointBitmap, file.getAbsolutePath());
                    picPath = file.getAbsolutePath();
                }
            } catch (Throwable e) {
                // picPath stays null when saving fails
            }
        }
        // The rendered bitmap is released after it has been written, or after saving failed.
        if (jointBitmap != null) {
            jointBitmap.recycle();
        }

        return picPath;
    }

    // Opens the share page with the given text and images
    static void startShare(JointActivity activity, String content, List imagePaths) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("bookContent", content);
        // imagePaths must be an ArrayList, or this cast throws.
        intent.putStringArrayListExtra("imagePaths", (ArrayList) imagePaths);
        // With CLEAR_TOP, an existing ShareActivity in the task is brought forward and the
        // activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    // Leaves the page without asking for confirmation again
    static void confirmBack(JointActivity activity) {
        // Calls the base back handling directly, so the confirmation in onBackPressed is not shown
        // again.
        activity.superOnBackPressed();
    }
   
    @Override
    public void onBackPressed() {
        // Pictures are chosen, so leaving asks first; JointClickListener handles the confirm
        // button.
        if (!selectedPaths.isEmpty()) {
            DialogBuilder builder = new DialogBuilder(JointActivity.this); 
            Dialog dialog = builder.setTitle(R.string.dialog_msg_title)
                .setMessage(R.string.pintu_back_confirm)
                .setPositiveButton(R.string.confirm, new JointClickListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
            // After showing, the dialog's width is set to the shared dialog_width.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            dialog.getWindow().setAttributes(params);
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        switch (v.getId()) {
        case R.id.pintu_return:
            // With nothing chosen the page closes at once. Otherwise message 2 goes to the handler
            // after a 100 ms delay, under a progress dialog that cannot be cancelled.
            if (selectedPaths.isEmpty()) {
                finish();
            } else {
                progressDialog = ProgressDialog.show(JointActivity.this,
                        getString(R.string.backgroud_job_title),
                        getString(R.string.pintu_generating_image),
                        true, false);
                handler.sendEmptyMessageDelayed(2, 100);
            }
            break;

        case R.id.pintu_share:
            // Share always renders, sending message 3 to the handler under the same progress
            // dialog.
            progressDialog = ProgressDialog.show(JointActivity.this,
                    getString(R.string.backgroud_job_title),
                    getString(R.string.pintu_generating_image),
                    true, false);
            handler.sendEmptyMessageDelayed(3, 100);
            break;

        case R.id.pintu_changebg:
            // The chooser dialog and its three-column grid are built once and reused. FileCopier
            // is the adapter that supplies the frame items and their paths.
            if (bgDialog == null) {
                bgDialogView = inflater.inflate(R.layout.dialog_insertbg, null);
                bgDialog = new Dialog(this, R.style.dialog);
                bgDialog.setContentView(bgDialogView);
                TextView title = (TextView)bgDialogView.findViewById(R.id.dialog_title);
                title.setText(R.string.pintu_chooseFrame);
                bgGridView = (GridView) bgDialogView.findViewById(R.id.gridview);
                bgGridView.setNumColumns(3);
                ImageButton cancelButton = (ImageButton)bgDialogView.findViewById(R.id.cancel);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new DismissDialogListener(this));
                }
                ImageButton fullScreenButton = (ImageButton)bgDialogView.findViewById(R.id.full_screen);
                if (fullScreenButton != null) {
                    fullScreenButton.setOnClickListener(new FullScreenToggleListener(this, fullScreenButton));
                }

                int width = getResources()
                        .getDimensionPixelSize(R.dimen.width_of_bg_item);
                bgGridView.setColumnWidth(width);
                frameAdapter = new FileCopier(this, 3);
                bgGridView.setAdapter(frameAdapter);
                bgGridView.setOnItemClickListener(new FrameItemClickListener(this));
            }
            
            // Every show starts as a dialog_width square with the zoom-in icon. This matches the
            // state FullScreenToggleListener expects when the window is not MATCH_PARENT.
            if (bgDialogView.findViewById(R.id.full_screen) != null) {
                ImageView full_screen = ((ImageView)bgDialogView.findViewById(R.id.full_screen));
                full_screen.setBackgroundResource(R.drawable.btn_zoom_in);
            }
            
            bgDialog.show();
            WindowManager.LayoutParams params = bgDialog.getWindow().getAttributes();
            params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
            params.height = getResources().getDimensionPixelSize(R.dimen.dialog_width);
            bgDialog.getWindow().setAttributes(params);
            
            // PintuLoadTask runs only when a network type above 0 is reported. Otherwise a toast
            // is shown and the dialog stays open with whatever the adapter already holds.
            if (CheckNetworkUtil.getNetworkType(this)>0) {
                new PintuLoadTask(JointActivity.this).execute();
            } else {
                Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                return;
            }
            break;

        case R.id.pintu_addordelete:
        case R.id.pintu_addpic:
            // The folder list changes the selection; onResume picks up the change when the user
            // comes back.
            PicSelectionManager.syncWith(PicSelectionManager.selectedPaths);
            startActivity(new Intent(this, PicFolderListActivity.class));
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joint_activity);
        // The layout must declare joint_vg as a GridViewUtil, or this cast fails.
        jointGrid = (GridViewUtil) findViewById(R.id.joint_vg);
        // The adapter reads the same bitmaps list that this activity fills.
        picAdapter = new JointPreviewAdapter(this, this, bitmaps);
        jointGrid.setAdapter(picAdapter);
        picViewLayout = (RelativeLayout) findViewById(R.id.pintu_picview);
        picViewLayout.setDrawingCacheEnabled(true);
        picViewLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        picChooseLayout = (LinearLayout) findViewById(R.id.pintu_picchoose);
        addPicLayout = (LinearLayout) findViewById(R.id.pintu_addpiclayout);
        returnButton = (Button) findViewById(R.id.pintu_return);
        returnButton.setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.pintu_share);
        shareButton.setOnClickListener(this);
        findViewById(R.id.pintu_addpic).setOnClickListener(this);
        findViewById(R.id.pintu_changebg).setOnClickListener(this);
        findViewById(R.id.pintu_addordelete).setOnClickListener(this);
        inflater = getLayoutInflater();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The grid is rebuilt only when syncWith reports a change. bitmaps is emptied and the
        // adapter is notified before the new pictures are sent.
        if (PicSelectionManager.syncWith(selectedPaths)) {
            bitmaps.clear();
            picAdapter.notifyDataSetChanged();
            final List paths = this.selectedPaths;
            final int viewWidth = jointGrid.getWidth();
            for (int i = 0, size = paths.size(); i < size; ++i) {
                final String path = (String)paths.get(i);
                // The selection manager's cache is tried first. A fresh decode, sampled to the
                // grid width, is put back into that cache.
                Bitmap bitmap = PicSelectionManager.getBitmap(path);
                if (bitmap == null) {
                    bitmap = BitmapDecoder.decodeSampled(path, viewWidth, 0);
                    if (bitmap != null) {
                        PicSelectionManager.putBitmap(path, bitmap);
                    }
                }

                // Recycled or undecodable pictures are left out. Each usable one goes to the
                // handler as message 1 with the bitmap attached.
                if (bitmap != null && !bitmap.isRecycled()) {
                    Message message = handler.obtainMessage(1, bitmap);
                    handler.sendMessage(message);
                }
            }

            // Posted after the messages above, so the main thread handles them first in queue
            // order and the updater then measures the grid.
            jointGrid.post(layoutUpdater);
        }
        // An empty selection shows only the add-picture area and hides share. Otherwise the
        // preview, chooser bar and share button are shown, and the return button takes the save
        // style.
        if (selectedPaths.isEmpty()) {
            picViewLayout.setVisibility(View.INVISIBLE);
            picChooseLayout.setVisibility(View.INVISIBLE);
            addPicLayout.setVisibility(View.VISIBLE);
            returnButton.setBackgroundResource(R.drawable.pintu_top_button_selector);
            shareButton.setVisibility(View.INVISIBLE);

        } else {
            picViewLayout.setVisibility(View.VISIBLE);
            picChooseLayout.setVisibility(View.VISIBLE);
            addPicLayout.setVisibility(View.INVISIBLE);
            returnButton.setBackgroundResource(R.drawable.pintu_save_button_selector);
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        // Removes the floating view before the base stop runs.
        FloatingWindowHelper.removeFloatingView(this);
        super.onStop();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
