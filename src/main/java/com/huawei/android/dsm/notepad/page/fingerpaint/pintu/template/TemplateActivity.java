/*
 * Screen that arranges the user's chosen pictures into a template collage and saves or shares the
 * result as a PNG. onCreate reads the saved style from the "setting" preferences and applies it
 * through applyStyle, which sets the picture area's margins and retries itself after layout if the
 * parent has no size yet. onResume refreshes the shared pictures list through PicSelectionManager,
 * loads it into the TemplateImageGroup and binds PhotoShakeService once pictures exist; onDestroy
 * saves the style and unbinds. The return and share buttons run background jobs under a progress
 * dialog; saveTemplateImage renders the frame and every tile into one bitmap, and the static
 * helpers act on imagePath or send message 1 to the handler.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class TemplateActivity extends Activity implements View.OnClickListener {
    /**
     * Request code for the single-image picker. onOptionsItemSelected passes the literal 1, which
     * must stay equal to this value or onActivityResult will drop the result.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Set just before the picker opens. The onResume that follows the picker's return clears it
     * and exits early, so the tile images are not reloaded from pictures and the new image can
     * arrive through onActivityResult.
     */
    private boolean awaitingPick;
    /**
     * Built on the first frame-button click and reused afterwards, like styleDialog, frameView,
     * frameGrid and frameAdapter.
     */
    Dialog frameDialog;
    private View frameView;
    private GridView frameGrid;
    FileCopier frameAdapter;
    Dialog styleDialog;
    private ImageView switchButton;
    private Button shareButton;
    private View topView;
    private Button returnButton;
    private RelativeLayout pintuPicView;
    private LinearLayout picChooseLayout;
    private LinearLayout addPicLayout;
    private SensorManager sensorManager;
    private LayoutInflater inflater;
    /**
     * Frame image path handed to drawFrame when the collage is rendered in saveTemplateImage.
     */
    String backgroundPath;
    TemplateImageGroup templateGroup;
    /**
     * Path of the generated image. returnImage and shareImage read it, and a null value makes them
     * send message 1 to handler instead.
     */
    String imagePath;
    RelativeLayoutUtil outsideLayout;
    PhotoShakeService shakeService;
    private ServiceConnection serviceConnection;
    /**
     * Picture list passed to PicSelectionManager.syncWith in onResume. Whether it is empty decides
     * which controls are shown, what the return button does and whether back asks for
     * confirmation.
     */
    private final ArrayList pictures = new ArrayList();
    Handler handler = new GenerateHandler(this);
    private SensorEventListener sensorListener = new ShakeSensorListener(this);

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_activity);
        this.templateGroup = (TemplateImageGroup) findViewById(R.id.template_vg);
        this.outsideLayout = (RelativeLayoutUtil) findViewById(R.id.template_vg_outside);
        this.pintuPicView = (RelativeLayout) findViewById(R.id.pintu_picview);
        this.picChooseLayout = (LinearLayout) findViewById(R.id.pintu_picchoose);
        this.addPicLayout = (LinearLayout) findViewById(R.id.pintu_addpiclayout);
        this.returnButton = (Button) findViewById(R.id.pintu_return);
        this.returnButton.setOnClickListener(this);
        this.shareButton = (Button) findViewById(R.id.pintu_share);
        this.shareButton.setOnClickListener(this);
        this.switchButton = (ImageView) findViewById(R.id.switch_banshi);
        this.switchButton.setOnClickListener(this);
        findViewById(R.id.pintu_addpic).setOnClickListener(this);
        findViewById(R.id.pintu_change_style).setOnClickListener(this);
        findViewById(R.id.pintu_changeframe).setOnClickListener(this);
        findViewById(R.id.pintu_addordelete).setOnClickListener(this);
        this.topView = findViewById(R.id.pintu_top);
        this.inflater = getLayoutInflater();
        this.sensorManager = (SensorManager) getSystemService("sensor");
        // The style is stored under "template_style" (default 1) and written back in onDestroy. At
        // this point the parent is usually not measured yet, so applyStyle will most likely defer
        // itself with a posted runnable.
        int layout = getSharedPreferences("setting", MODE_PRIVATE).getInt("template_style", 1);
        applyStyle(layout);
        this.templateGroup.setLayoutStyleSilently(layout);
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        // All four items share group 0 so onPrepareOptionsMenu can hide or show them together.
        // Their ids 0–3 are the cases handled in onOptionsItemSelected.
        menu.add(0, 0, 0, R.string.pintu_replace_pic);
        menu.add(0, 1, 0, R.string.pintu_rotate_90);
        menu.add(0, 2, 0, R.string.pintu_left_right);
        menu.add(0, 3, 0, R.string.pintu_upside_down);
        return true;
    }

    @Override // android.app.Activity
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The tile menu is available only while a tile is selected.
        if (this.templateGroup.getSelectedTile() == null) {
            menu.setGroupVisible(0, false);
            return true;
        }
        menu.setGroupVisible(0, true);
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no tile selected the item goes to the default handling. Each transform invalidates
        // the group so the tile is redrawn.
        TemplateImage selected = this.templateGroup.getSelectedTile();
        if (selected == null) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case 0:
                // The flag must be set before the picker starts, because returning from it
                // triggers onResume before the result is used.
                this.awaitingPick = true;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.please_choose)), 1);
                return true;
            case 1:
                selected.rotate();
                this.templateGroup.invalidate();
                return true;
            case 2:
                selected.flipHorizontal();
                this.templateGroup.invalidate();
                return true;
            case 3:
                selected.flipVertical();
                this.templateGroup.invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and the returned data are checked. A picker that returns nothing
        // leaves the selected tile unchanged.
        if (PICK_IMAGE != requestCode || data == null || data.getData() == null) {
            return;
        }
        // A content Uri is resolved to a file path. When it cannot be resolved to a non-empty
        // path, nothing is replaced.
        String path = ImageUtil.getFilePath(this, data.getData());
        if (TextUtils.isEmpty(path)) {
            return;
        }
        this.templateGroup.replaceSelectedImage(path);
    }

    @Override // android.app.Activity
    protected void onResume() {
        // The shake listener is registered here and removed in onPause, so it is active only while
        // the screen is in the foreground.
        this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(1), 1);
        super.onResume();
        // When syncWith returns true, the group is reloaded from pictures. If the return is from
        // the single-image picker, the method instead ends early, which also skips the visibility
        // updates and the service bind below.
        if (PicSelectionManager.syncWith(this.pictures)) {
            if (this.awaitingPick) {
                this.awaitingPick = false;
                return;
            }
            this.templateGroup.setImages(this.pictures);
        }
        if (this.pictures.isEmpty()) {
            // With no pictures only the add-picture prompt is shown. Share, shuffle and the
            // picture area are hidden.
            this.pintuPicView.setVisibility(View.INVISIBLE);
            this.picChooseLayout.setVisibility(View.INVISIBLE);
            this.addPicLayout.setVisibility(View.VISIBLE);
            this.returnButton.setBackgroundResource(R.drawable.pintu_top_button_selector);
            this.shareButton.setVisibility(View.INVISIBLE);
            this.switchButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.pintuPicView.setVisibility(View.VISIBLE);
        this.picChooseLayout.setVisibility(View.VISIBLE);
        this.addPicLayout.setVisibility(View.INVISIBLE);
        this.returnButton.setBackgroundResource(R.drawable.pintu_save_button_selector);
        this.shareButton.setVisibility(View.VISIBLE);
        this.switchButton.setVisibility(View.VISIBLE);
        // The service is bound once through the application context, and only after pictures
        // exist. The same connection is unbound through the same context in onDestroy.
        if (this.serviceConnection == null) {
            this.serviceConnection = new PhotoShakeConnection(this);
            Intent startIntent = new Intent();
            startIntent.setClass(this, PhotoShakeService.class);
            getApplicationContext().bindService(startIntent, this.serviceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // commit() writes the current style synchronously, so it is stored before the activity
        // goes away.
        getSharedPreferences("setting", MODE_PRIVATE).edit().putInt("template_style", this.templateGroup.getLayoutStyle()).commit();
        if (this.serviceConnection != null) {
            getApplicationContext().unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onPause() {
        // Pairs with the registration at the start of onResume.
        this.sensorManager.unregisterListener(this.sensorListener);
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onStop() {
        FloatingWindowHelper.removeFloatingView(this);
        super.onStop();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.pintu_return:
                    // With no pictures the return button only closes the screen. Otherwise the
                    // image is generated under a cancelable progress dialog that runs
                    // LayoutUpdateRunnable, with ActionCallback and handler passed along.
                    if (this.pictures.isEmpty()) {
                        finish();
                        return;
                    }
                    LayoutUpdateRunnable task = new LayoutUpdateRunnable(this);
                    ActionCallback afterPosClick = new ActionCallback(this);
                    String message = getString(R.string.pintu_generating_image);
                    NotepadUtils.showProgressDialogCancelable(this, getString(R.string.backgroud_job_title), message, task, afterPosClick, this.handler, false);
                    return;
                case R.id.pintu_share:
                    // Share follows the same progress-dialog path as return, but with
                    // ImageUpdateRunnable and AltActionCallback.
                    ImageUpdateRunnable task2 = new ImageUpdateRunnable(this);
                    AltActionCallback afterPosClick2 = new AltActionCallback(this);
                    String message2 = getString(R.string.pintu_generating_image);
                    NotepadUtils.showProgressDialogCancelable(this, getString(R.string.backgroud_job_title), message2, task2, afterPosClick2, this.handler, false);
                    return;
                default:
                    return;
                case R.id.pintu_addpic:
                case R.id.pintu_addordelete:
                    // The selection manager is synced with its own selectedPaths before the folder
                    // picker opens. On return, onResume syncs pictures and reloads the group.
                    PicSelectionManager.syncWith(PicSelectionManager.selectedPaths);
                    startActivity(new Intent(this, PicFolderListActivity.class));
                    return;
                case R.id.switch_banshi:
                    this.templateGroup.shuffle();
                    return;
                case R.id.pintu_change_style:
                    // The style list dialog is built once. Picking a style reaches changeStyle,
                    // which also dismisses it.
                    if (this.styleDialog == null) {
                        View view = getLayoutInflater().inflate(R.layout.dlg_notetype, null);
                        this.styleDialog = new DialogBuilder(this).setCustomView(view).setTitle(R.string.pintu_template_change_style_title).create();
                        ((ListView) view.findViewById(R.id.notetype_listview)).setAdapter(new TemplateStyleAdapter(this));
                    }
                    this.styleDialog.show();
                    // The window is resized after every show to the dialog_width dimension, with
                    // wrap-content height.
                    WindowManager.LayoutParams lp = this.styleDialog.getWindow().getAttributes();
                    lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    this.styleDialog.getWindow().setAttributes(lp);
                    return;
                case R.id.pintu_changeframe:
                    // First use builds the frame chooser: a three-column grid of width_of_bg_item
                    // columns, backed by a FileCopier adapter, plus optional cancel and zoom
                    // buttons.
                    if (this.frameDialog == null) {
                        this.frameView = this.inflater.inflate(R.layout.dialog_insertbg, null);
                        this.frameDialog = new Dialog(this, R.style.dialog);
                        this.frameDialog.setContentView(this.frameView);
                        TextView title = (TextView) this.frameView.findViewById(R.id.dialog_title);
                        title.setText(R.string.pintu_chooseFrame);
                        this.frameGrid = (GridView) this.frameView.findViewById(R.id.gridview);
                        this.frameGrid.setNumColumns(3);
                        ImageButton cancel = (ImageButton) this.frameView.findViewById(R.id.cancel);
                        if (cancel != null) {
                            cancel.setOnClickListener(new DismissClickListener(this));
                        }
                        ImageButton zoomInBtn = (ImageButton) this.frameView.findViewById(R.id.full_screen);
                        if (zoomInBtn != null) {
                            zoomInBtn.setOnClickListener(new ZoomToggleClickListener(this, zoomInBtn));
                        }
                        int columnWidth = getResources().getDimensionPixelSize(R.dimen.width_of_bg_item);
                        this.frameGrid.setColumnWidth(columnWidth);
                        this.frameAdapter = new FileCopier(this, 3);
                        this.frameGrid.setAdapter(this.frameAdapter);
                        this.frameGrid.setOnItemClickListener(new StyleItemClickListener(this));
                    }
                    // The zoom button gets its zoom-in background back on each opening, whatever
                    // ZoomToggleClickListener left it as.
                    if (this.frameView.findViewById(R.id.full_screen) != null) {
                        ((ImageView) this.frameView.findViewById(R.id.full_screen)).setBackgroundResource(R.drawable.btn_zoom_in);
                    }
                    this.frameDialog.show();
                    WindowManager.LayoutParams frameParams = this.frameDialog.getWindow().getAttributes();
                    // Width and height are both dialog_width, so the frame chooser is square.
                    frameParams.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                    frameParams.height = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                    this.frameDialog.getWindow().setAttributes(frameParams);
                    // TemplateDataTask runs only when getNetworkType returns a positive value.
                    // Otherwise a toast is shown, and the dialog stays open with whatever the
                    // adapter already holds.
                    if (CheckNetworkUtil.getNetworkType(this) > 0) {
                        new TemplateDataTask(this).execute(new Void[0]);
                        return;
                    } else {
                        Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                        return;
                    }
            }
        }
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            // The volume keys move the music stream one step up or down with the system
            // volume UI, and are consumed here.
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager volControl = (AudioManager) getSystemService("audio");
                volControl.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager volControl2 = (AudioManager) getSystemService("audio");
                volControl2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // If a tile is selected, back only clears the selection. If none is selected and pictures
        // exist, a confirm dialog appears, with ToggleClickListener on its positive button. With
        // no pictures the screen closes normally.
        if (this.templateGroup.getSelectedTile() == null) {
            if (this.pictures.size() > 0) {
                Dialog dialog = new DialogBuilder(this).setTitle(R.string.dialog_msg_title).setMessage(R.string.pintu_back_confirm).setPositiveButton(R.string.confirm, new ToggleClickListener(this)).setNegativeButton(R.string.cancel, null).show();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                dialog.getWindow().setAttributes(lp);
                return;
            } else {
                super.onBackPressed();
                return;
            }
        }
        this.templateGroup.clearSelection();
    }

    /** Applies the chosen template style to the layout and the image group, then closes the style dialog. */
    static void changeStyle(TemplateActivity activity, int style) {
        // The margins are updated at once. The group's style change is posted to the main thread
        // so it runs after this call returns, and the dialog is closed straight away.
        activity.applyStyle(style);
        activity.templateGroup.post(new SetStyleRunnable(activity, style));
        activity.styleDialog.dismiss();
    }

    /**
     * Static bridge that lets helper classes run the platform back behaviour without the confirm
     * dialog in onBackPressed.
     */
    static void callSuperBackPressed(TemplateActivity activity) {
        activity.superOnBackPressed();
    }

    /** Hands the generated image back to the parent activity, or signals the handler when there is none. */
    static void returnImage(TemplateActivity activity) {
        if (activity.imagePath != null) {
            // RESULT_OK is sent even when the file is missing, only without a data Uri. The result
            // is set on the parent activity, so this must run embedded in one; getParent() is null
            // otherwise.
            File file = new File(activity.imagePath);
            Intent intent = new Intent();
            if (file.exists()) {
                intent.setData(Uri.fromFile(file));
            }
            activity.getParent().setResult(RESULT_OK, intent);
            activity.finish();
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }

    /** Opens the share screen for the generated image, or signals the handler when there is none. */
    static void shareImage(TemplateActivity activity) {
        if (activity.imagePath != null) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(activity.imagePath);
            String shareText = activity.getString(R.string.share_text);
            Intent intent = new Intent(activity, ShareActivity.class);
            // The share screen receives type 0, the share_text string as "bookContent", and a
            // one-element "imagePaths" list.
            intent.putExtra("type", 0);
            intent.putExtra("bookContent", shareText);
            intent.putStringArrayListExtra("imagePaths", paths);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing share screen in the
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /** Renders the frame and all tiles into a bitmap, saves it as a temporary PNG and returns its path, or null on failure. */
    final String saveTemplateImage() {
        // Output width comes from "default_pic_size" (default 768) and height keeps the on-screen
        // aspect ratio. A 384×512 view gives scale 2, so the output is 768×1024.
        String res;
        Bitmap mBitmap;
        try {
            SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
            int width = sp.getInt("default_pic_size", 768);
            float scale = (float) width / this.pintuPicView.getWidth();
            int height = (int) (scale * this.pintuPicView.getHeight());
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            // These flags set anti-aliasing and bitmap filtering on every draw, so scaled tiles and
            // the frame come out smooth.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // releaseEdgeCache is called on both sides of drawFrame, so the frame is drawn at
            // output size without reusing what the screen-size drawing left behind.
            this.outsideLayout.releaseEdgeCache();
            this.outsideLayout.drawFrame(canvas, this.backgroundPath, width, height);
            this.outsideLayout.releaseEdgeCache();
            canvas.save();
            // Tiles go inside a 25-pixel border on each side. The 50-pixel total is removed from
            // both sizes before scaling: for 768×1024 from 384×512, scaleX = 718/334 ≈ 2.15 and
            // scaleY = 974/462 ≈ 2.11.
            float scaleX = (float) (width - 50) / (this.pintuPicView.getWidth() - 50);
            float scaleY = (float) (height - 50) / (this.pintuPicView.getHeight() - 50);
            canvas.translate(25.0f, 25.0f);
            canvas.scale(scaleX, scaleY);
            Iterator iterator = this.templateGroup.getTiles().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    canvas.restore();
                    break;
                }
                TemplateImage tile = (TemplateImage) iterator.next();
                Bitmap tileBitmap = tile.getBitmap();
                // Each tile's source is decoded again up to the output width, so the saved image
                // is sharper than the tile's on-screen bitmap. A failed decode discards the whole
                // image and the method returns null.
                Bitmap fullBitmap = BitmapDecoder.decodeSampled(tile.getImagePath(), width, -1);
                if (fullBitmap == null) {
                    mBitmap = null;
                    break;
                }
                Matrix m = new Matrix();
                // tileScale maps the full decode onto the tile bitmap's size before the tile's own
                // image matrix is applied. For example, a 200-pixel-wide tile bitmap and a
                // 1600-pixel decode give 0.125, so the tile's pan, zoom and rotation carry over.
                float tileScale = (float) tileBitmap.getWidth() / fullBitmap.getWidth();
                m.postScale(tileScale, tileScale);
                m.postConcat(tile.getImageMatrix());
                if (fullBitmap != null && !fullBitmap.isRecycled()) {
                    canvas.save();
                    // Drawing is clipped to the tile's region outline. Each full-size decode is
                    // recycled before the next one, so only one is held at a time.
                    canvas.clipPath(tile.getRegion().getBoundaryPath());
                    canvas.drawBitmap(fullBitmap, m, null);
                    canvas.restore();
                }
                if (fullBitmap != null) {
                    fullBitmap.recycle();
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including running out of memory while allocating, turns into a null
            // result.
            return null;
        }
        if (mBitmap != null) {
            try {
                // The PNG goes into a uniquely named "pic*.png" temp file in the app's temp
                // directory. With no directory, or on a write failure, the result is null. The
                // render bitmap is recycled on both paths.
                String saveDir = FileManager.getTempDir(this);
                if (saveDir != null) {
                    File tmpFile = File.createTempFile("pic", ".png", new File(saveDir));
                    ImageUtil.saveBitmapAsPng(mBitmap, tmpFile.getAbsolutePath());
                    res = tmpFile.getAbsolutePath();
                } else {
                    res = null;
                }
            } catch (Throwable e) {
                mBitmap.recycle();
                return null;
            }
            mBitmap.recycle();
            return res;
        }
        res = null;
        return res;
    }

    final void applyStyle(int style) {
        // A zero width or height means the parent has not been laid out yet. The same style is
        // then retried from a runnable posted to the picture view.
        int width = ((View) this.pintuPicView.getParent()).getWidth();
        int height = ((View) this.pintuPicView.getParent()).getHeight();
        if (width == 0 || height == 0) {
            this.pintuPicView.post(new DelayedStyleRunnable(this, style));
            return;
        }
        RelativeLayout.LayoutParams param = null;
        switch (style) {
            // Style 0 uses 10-pixel side margins and centres a square of side width − 20
            // vertically; the top margin is reduced by the top bar height. For a 480×800 parent
            // and a 60-pixel bar: side 460, bottom 170, top 110.
            case 0:
                param = (RelativeLayout.LayoutParams) this.pintuPicView.getLayoutParams();
                param.leftMargin = 10;
                param.rightMargin = param.leftMargin;
                param.bottomMargin = (height - ((width - param.leftMargin) - param.rightMargin)) / 2;
                param.topMargin = param.bottomMargin - this.topView.getHeight();
                break;
            case 1:
                // Style 1 uses density-scaled margins rounded with +0.5: 30dp on the sides, 20
                // pixels plus 20dp on top, and 110dp at the bottom. At density 1.5 that gives 45,
                // 50 and 165.
                float dsy = getResources().getDisplayMetrics().density;
                param = (RelativeLayout.LayoutParams) this.pintuPicView.getLayoutParams();
                param.leftMargin = (int) ((30.0f * dsy) + 0.5f);
                param.rightMargin = param.leftMargin;
                param.topMargin = 20 + ((int) ((20.0f * dsy) + 0.5f));
                param.bottomMargin = (int) ((110.0f * dsy) + 0.5f);
                break;
            case 2:
                // Style 2 has no side margins and centres a height of width − 100. For 480×800
                // with a 60-pixel bar: bottom (800 − 380) / 2 = 210, top 150.
                param = (RelativeLayout.LayoutParams) this.pintuPicView.getLayoutParams();
                param.leftMargin = 0;
                param.rightMargin = param.leftMargin;
                param.bottomMargin = (height - (((width - param.leftMargin) - param.rightMargin) - 100)) / 2;
                param.topMargin = param.bottomMargin - this.topView.getHeight();
                break;
            default:
                // An unknown style leaves the layout untouched.
                return;
        }
        // The edge cache is released before new layout params are set, because the picture area is
        // about to change size.
        this.outsideLayout.releaseEdgeCache();
        this.pintuPicView.setLayoutParams(param);
    }
}
