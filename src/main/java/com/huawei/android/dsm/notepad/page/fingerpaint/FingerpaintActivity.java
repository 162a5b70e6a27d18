/*
 * A full-screen activity that edits one finger-paint notebook: it creates or opens the notebook
 * and its pages, wires every toolbar button to onClick, and sends drawing and insert actions to
 * the FingerpaintEditor singleton bound to the Page view. Chooser, camera, recorder and plug-in
 * results come back through onActivityResult and are inserted into the current page or written to
 * the book row. The static storePath is shared with helper classes and is the root for every
 * relative path stored in the database. displayedPage and pageCount track navigation, and each
 * page switch resets the editor and clears CommandManager. On back or save, saveNotebook either
 * keeps the notebook's description, cover and folder or deletes the whole notebook.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.category.SelectCategoryActivity;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.common.RecordActivity;
import com.huawei.android.dsm.notepad.page.common.TopicActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GPSActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GPSUtil;
import com.huawei.android.dsm.notepad.page.fingerpaint.handwrite.Handwriter;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PinTuTabActivity;
import com.huawei.android.dsm.notepad.LabelEditor;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FingerpaintEditor;
import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.HandwriteOperator;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.common.FloatingWindowHelper;
import com.huawei.android.dsm.notepad.page.common.gps.AddressCallback;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.common.gps.LocationCallback;
import com.huawei.android.dsm.notepad.page.common.gps.LocationFetcher;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.PicSelectionManager;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordManager;
import com.huawei.android.dsm.notepad.storage.PageStorageHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.db.NoteBookDbHelper;
import com.huawei.android.dsm.notepad.storage.xml.PageXmlWriter;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.PaintUtil;
import com.huawei.android.dsm.notepad.util.TransparentDialog;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the single click listener for the toolbar, the bottom bar and its own dialogs,
 * so onClick tells them apart by view id; several package-level helper classes reach into its
 * package-private fields and static helpers.
 */
public class FingerpaintActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "FingerpaintActivity";

    /**
     * The only id passed to showDialog, from the insert-location menu item; onCreateDialog builds
     * the same progress dialog for any id.
     */
    private static final int DIALOG_PROGRESS_BAR = 0;

    /**
     * The request codes here and the two declared further down must stay distinct, because
     * onActivityResult picks its branch from the request code alone.
     */
    private static final int REQ_CAPTURE_IMAGE = 3;

    private static final int REQ_CAPTURE_VIDEO = 4;

    private static final int REQ_RECORD = 5;

    private static final int REQ_TOPIC = 6;

    private static final int REQ_LOCATION = 7;

    private static final int REQ_REMINDER = 8;

    private static final int REQ_INSERT_ATTACHMENT = 9;

    private static final int REQ_BACKGROUND_MUSIC = 10;

    private static final int REQ_PINTU = 11;

    private static final int REQ_SAVE_PDF = 12;

    private static final int REQ_CATEGORY = 13;

    /**
     * The background grid's column count when the background dialog is not full-width;
     * onConfigurationChanged falls back to it.
     */
    private static final int MAX_NUM_COLUMNS = 3;

    private View topBar;

    private View bottomBar;

    /**
     * The page being edited; PageStorageHelper.loadPage fills it again on every page flip or page
     * delete.
     */
    Page pageView;

    /**
     * Replaced in onCreate by the "notebook_id" extra or by the id of a newly inserted book, and
     * used as the key for every book, page, GPS and sync query.
     */
    int notebookId = 1;

    /**
     * Static so helper classes can read it without an activity reference; database columns such as
     * cover_path and background_music store paths with this prefix removed.
     */
    static String storePath;

    private GestureDetector gestureDetector;

    private ContentResolver resolver;

    /**
     * The editor singleton after setPage(pageView) in onCreate; every insert, undo, redo and save
     * goes through it.
     */
    FingerpaintEditor drawManager;

    private ImageButton lockButton;

    private Button decorationButton;

    private Button spoofButton;

    private Button bubblesButton;

    private Button expressionButton;

    /**
     * -1 means the folder has not been read yet; the category menu item loads it from the book row
     * once and keeps originalFolderId so saveNotebook can tell whether it changed.
     */
    private long folderId = -1;

    private long originalFolderId = -1;

    private Dialog saveAsDialog;

    private Handwriter handwriter;

    private ShapeTypeDialog shapePicker;

    /**
     * Carries one flag across a configuration change: whether the layer-adjust dialog was showing,
     * so onResume can open it again.
     */
    private FlagHolder retainedState;

    /**
     * 1-based index of the page in pageView; page methods keep it between 1 and pageCount.
     */
    int displayedPage = 1;

    int pageCount = 1;

    private GestureDetector.OnGestureListener gestureListener = new FingerpaintGestureListener(this);

    private OnShapeTypeSelectedListener shapeListener = new ToolSelectListener(this);

    Dialog setPageBgDialog;

    private View setPageBgView;

    GridView bgGrid;

    FileCopier bgAdapter;

    /**
     * Snapshot of the book's GPS row taken in onCreate and after a menu save; the back key
     * compares the current row with it, and restoreLocation writes it back.
     */
    ContentValues savedLocation;

    TextView gpsText;

    private ImageView gpsRemoveIcon;

    LinearLayout alarmLayout;

    LinearLayout gpsLayout;

    LinearLayout bottomLayout;

    private LayoutInflater inflater;

    private PaintWidthCallback widthListener = new SelectionCallback(this);

    Dialog adornmentDialog;

    private View adornmentView;

    private GridView adornmentGrid;

    AdornmentAdapter adornmentAdapter;

    private TextView alarmText;

    ImageButton curveButton;

    ImageButton eraserButton;

    private TextView shareButton;

    /**
     * Set when the PDF converter could not be started, so the REQ_SAVE_PDF result does not also
     * show a failure toast.
     */
    private boolean pdfFailed;

    /**
     * Target file of the current PDF export; cleared before each attempt and checked for existence
     * when the result arrives.
     */
    private String pdfPath;

    /** Where save-as-Flash wrote the movie, read by the result toast. */
    String savedSwfPath;

    static final int REQUEST_PICKER_IMG = 1;

    static final int REQUEST_SET_COVER = 2;

    private LayerAdjustDialog layerEditor;

    /**
     * Static, so the target file outlives the activity instance while the camera app is in front;
     * it is set before the capture starts and set to null once the result is inserted.
     */
    private static File captureImageFile;

    private static File captureVideoFile;

    final Handler handler = new PublishResultHandler(this);

    /**
     * True from onCreate until onDestroy; read through isActivityAlive and isRunning.
     */
    private static boolean sRunning = false;

    /**
     * Once true, refreshBottomInfo no longer starts an automatic location lookup when the book has
     * no saved address.
     */
    boolean dirty = false;

    /**
     * Snapshot from isPageEmpty, taken in onCreate and after a menu save; saveNotebook uses it to
     * decide whether an untouched notebook is deleted.
     */
    boolean pageEmpty;

    String pageTitle;

    View touchArea;

    /**
     * The fix that saveAddress stores together with the resolved address; it stays null until a
     * location callback fills it.
     */
    Location location;

    private final LocationCallback locationListener = new LocationAddressListener(
            this);

    private Handler uiHandler = new DownloadToastHandler(this);

    AddressCallback addressCallback = new GpsAddressCallback(
            this);

    public static boolean isActivityAlive() {
        return sRunning;
    }

    public static String getStorePath() {
        return storePath;
    }

    public static void setStorePath(String path) {
        storePath = path;
    }

    public static boolean isRunning() {
        return sRunning;
    }

    /** The store directory of the open notebook; element file paths are relative to it. */
    public static String getBookDir() {
        return storePath;
    }

    /**
     * getRootPath, getCurrentNote, getImageDirPath and getBookDir all return the same static
     * storePath as getStorePath.
     */
    public static String getRootPath() {
        return storePath;
    }

    public static String getCurrentNote() {
        return storePath;
    }

    /** Word images of the handwriting text boxes: their [IMG] tags hold paths relative to the store directory. */
    public static String getImageDirPath() {
        return storePath;
    }

    /** The downloaded asset packs; stored paths such as "image/page_bg/x.jpg" are relative to it. */
    public static String getResourceDir() {
        // No separator is inserted, so the result is the text of notepadDir followed directly by
        // ".assets".
        return com.huawei.android.dsm.notepad.util.UserInfoUtil.notepadDir + ".assets";
    }

    public static String getBackgroundDir() {
        return getResourceDir();
    }

    private ColorChangeListener colorListener = new ColorPickListener(this);

    private PaintModeCallback modeListener = new PaintChangeListener(this);

    private ModeListener layerListener = new ModeDispatchListener(this);

    /**
     * Static bridge so helper classes in the package can build the private save-page dialog with
     * their own callback.
     */
    static Dialog createSavePageDialog(FingerpaintActivity activity, StateListener callback) {
        return activity.buildSavePageDialog(callback);
    }

    /**
     * Only sets dirty, which stops refreshBottomInfo from requesting a fresh location.
     */
    static void disableAutoLocation(FingerpaintActivity activity) {
        activity.dirty = true;
    }

    // Switches to the next page on a negative velocity, to the previous one otherwise.
    static void flipPage(FingerpaintActivity activity, float velocity) {
        // Example: pageCount 3, displayedPage 3 and a velocity of -800 would move past the last
        // page, so only a toast is shown and nothing is reloaded.
        if (velocity < 0.0F && activity.displayedPage == activity.pageCount) {
            Toast.makeText(activity, R.string.already_last_page, Toast.LENGTH_SHORT).show();
        } else if (velocity > 0.0F && 1 == activity.displayedPage) {
            Toast.makeText(activity, R.string.already_first_page, Toast.LENGTH_SHORT).show();
        } else {
            // The editor state and the undo history are cleared before loading, so undo cannot act
            // on elements of the page being left.
            FingerpaintEditor.getInstance().resetState();
            CommandManager.clear();
            // Example: displayedPage 2 with velocity -1 becomes 3; with velocity +1 it becomes 1.
            activity.displayedPage = velocity < 0.0F ? activity.displayedPage + 1
                    : activity.displayedPage - 1;
            PageStorageHelper.loadPage(activity.pageView, activity.notebookId,
                    activity.displayedPage, activity.getContentResolver());
            activity.pageView.getPageWidth();
            activity.pageView.getPageHeight();
            // Each layer is scaled from the page size stored with the page to the current size of
            // the view, so a page saved on another screen size still fits.
            for (Layer layer : (List<Layer>) activity.pageView.getLayers()) {
                layer.fitInto(activity.pageView.getWidth(), activity.pageView.getHeight(),
                        activity.pageView.getPageWidth(), activity.pageView.getPageHeight());
            }
            // The curve button goes back to its idle image because resetState turned drawing off.
            activity.curveButton.setBackgroundResource(R.drawable.curve);
            // The new page may have its own background, so the view's background is recomputed
            // from its bgPath.
            activity.setPageBackground(activity.pageView.getBgPath());
            activity.touchArea.postInvalidate();
        }
    }

    /**
     * Nothing is stored until a location fix exists; the address comes from the address lookup
     * callback.
     */
    static void saveAddress(FingerpaintActivity activity, String address) {
        if (activity.location != null) {
            Double latitude = activity.location.getLatitude();
            Double longitude = activity.location.getLongitude();
            if (latitude != null && longitude != null && address != null) {
                ContentValues values = new ContentValues();
                values.put("address", address);
                values.put("Latitude", latitude.toString());
                values.put("mLongitude", longitude.toString());
                // Keys "address", "Latitude", "mLongitude" and "bookId" are the same column names
                // that refreshBottomInfo reads and onKeyDown compares.
                values.put("bookId", Integer.valueOf(activity.notebookId));
                ContentResolver contentResolver = activity.getContentResolver();
                // Insert-or-update keyed on the book id, so a book keeps at most one address row
                // written through this method.
                if (GpsAddressDao.findByBookId(Integer.valueOf(activity.notebookId), contentResolver) == null) {
                    GpsAddressDao.insertAddress(values, contentResolver);
                } else {
                    GpsAddressDao.updateByBookId(values, contentResolver, Integer.valueOf(activity.notebookId));
                }
                // The row's click listener is rebuilt with the new coordinates so tapping it opens
                // the location just saved.
                activity.gpsLayout.setOnClickListener(new LocationClickListener(activity,
                        latitude, longitude));
            }
        }
    }

    final void setPageBackground(String bgName) {
        NotepadUtils.logInfo("setPageBg: " + bgName);
        // No background name means a plain white page.
        if (TextUtils.isEmpty(bgName)) {
            this.pageView.setBackgroundColor(Color.WHITE);
        } else {
            try {
                // The background is looked up first under the notebook's own store directory.
                File file = new File(new StringBuilder(String.valueOf(storePath))
                        .append(File.separator).append(bgName).toString());
                if (!(file).exists()) {
                    // Then under the shared asset directory on external storage.
                    file = new File(Environment.getExternalStorageDirectory() + "/notepad"
                            + "/.assets/" + bgName);
                }

                // When neither file exists, the "resbg" asset version is reset and an update check
                // is started so the pack can be fetched again; decoding below still runs on the
                // missing path.
                if (!(file).exists()) {
                    RemoteAssetManager.getInstance(FingerpaintActivity.this)
                            .resetVersion(FingerpaintActivity.this, "resbg");
                    RemoteAssetManager.getInstance(FingerpaintActivity.this)
                            .checkForUpdate(FingerpaintActivity.this, "resbg");
                }

                String bgPath = (file).getAbsolutePath();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // inPurgeable lets the system reclaim the decoded pixel memory under memory
                // pressure.
                opts.inPurgeable = true;
                Bitmap bitmap = BitmapFactory.decodeFile(bgPath, opts);
                this.pageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
            } catch (Exception e) {
                NotepadLogger.logException(TAG, e);
                this.pageView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    private void loadLocation() {
        this.savedLocation = GpsAddressDao.findByBookId(Integer.valueOf(this.notebookId), getContentResolver());
    }

    final void refreshBottomInfo() {
        ContentResolver resolver = getContentResolver();
        ContentValues values = BookDbHelper.queryBookById(this.notebookId, resolver);
        if (values != null) {
            // A negative next-remind time means no upcoming reminder, so the alarm row is hidden.
            Long remindTime = ReminderUtil.getNextRemindTime(values);
            if (remindTime < 0) {
                this.alarmLayout.setVisibility(View.GONE);
            } else {
                this.alarmLayout.setVisibility(View.VISIBLE);
                this.alarmText.setText(NotepadUtils.formatTime(remindTime.longValue()));
            }
        }

        ContentValues gpsValues = GpsAddressDao.findByBookId(Integer.valueOf(this.notebookId), resolver);
        // The remove-location icon is rebound on every refresh.
        this.gpsRemoveIcon.setOnClickListener(new RemoveLocationListener(this));
        // No saved address: the location row is hidden and, when the feature is enabled and dirty
        // is still false, a lookup is started with locationListener.
        if (gpsValues == null) {
            this.gpsLayout.setVisibility(View.GONE);
            if (AppConfig.isFeatureEnabled()
                    && !this.dirty) {
                Toast.makeText(this,
                        getString(R.string.reg_wait),
                        Toast.LENGTH_LONG).show();
                // If location services are not ready the method returns here, so the bottom bar's
                // visibility is left as it was and gpsValues is not cleared.
                if (!GPSUtil.isLocationReadyWithToast(this)) {
                    return;
                }
                LocationFetcher.requestLocation(this, this.locationListener);

            }
        } else {
            String address = gpsValues.getAsString("address");
            // An empty address leaves the location row's visibility unchanged.
            if (!TextUtils.isEmpty(address)) {
                this.gpsLayout.setVisibility(View.VISIBLE);
                // The address is shown underlined through an HTML u tag to mark it as tappable.
                this.gpsText.setText(Html.fromHtml("<u>" + address + "</u>"));
                String latitude = gpsValues.getAsString("Latitude");
                String longitude = gpsValues.getAsString("mLongitude");
                this.gpsLayout.setOnClickListener(new StringActionListener(this, latitude,
                        longitude));
            }
        }

        // The bottom bar is hidden only when both the alarm row and
        // the location row are hidden.
        int bottomVisibility = (this.alarmLayout.getVisibility() != View.VISIBLE
                && this.gpsLayout.getVisibility() != View.VISIBLE ? View.GONE
                : View.VISIBLE);
        // Example: alarm row GONE and location row VISIBLE gives VISIBLE, so the bar stays shown.
        if (bottomVisibility == View.GONE) {
            this.bottomLayout.setVisibility(View.GONE);
        } else {
            this.bottomLayout.setVisibility(View.VISIBLE);
        }
        if (gpsValues != null) {
            gpsValues.clear();
        }
    }

    private void shareNotebook() {
        List<String> list = new ArrayList<String>();
        // A missing thumbnail only drops the image; the share still goes ahead with the text.
        String thumbnailPath = FileManager.savePageThumbnail(this.pageView);
        if (thumbnailPath == null) {
            NotepadUtils.logInfo("share, the thumbnail of current page is not found!");
        } else {
            list.add(thumbnailPath);
        }
        ContentValues book = BookDbHelper.queryBookById(this.notebookId, getContentResolver());
        if (book != null) {
            // The location comes from the label's current text rather than the database row.
            String loaction = gpsText.getText().toString();
            // Example: with subject "Trip" and label "Park", the text is the share_text string,
            // then "Trip", then a newline, the share_location string and "Park"; an empty label
            // adds nothing after the subject.
            String text = TextUtils.isEmpty(loaction) ? ""
                    : "\n" + getString(R.string.share_location) + loaction;
            String shareText = getString(R.string.share_text)
                    + book.getAsString("subject") + text;
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("bookContent", shareText);
            intent.putStringArrayListExtra("imagePaths", (ArrayList<String>) list);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * The new page is appended after the last one and becomes the displayed page; a new XML file
     * name is created under storePath and the background is cleared before anything is written.
     */
    final void newPage() {
        this.pageCount += 1;
        this.displayedPage = this.pageCount;
        pageView.setPageNumber(this.displayedPage);
        pageView.setXmlPath(FileManager.createPageXml(storePath));
        pageView.updateBgPath((String) null);
        Page pageview = FingerpaintActivity.this.pageView;
        // Layers, pending operations and the background are reset so nothing from the previous
        // page is carried into the new file.
        pageview.clearLayers();
        FingerpaintEditor.getInstance().resetState();
        CommandManager.clear();
        // The empty page is written to its XML file before its database row is inserted.
        new PageXmlWriter(pageView,
                this.storePath + this.pageView.getXmlPath()).save();

        // The new page takes the current size of the touch area, which flipPage later uses to
        // scale its layers.
        pageView.setPageWidth(this.touchArea.getWidth());
        pageView.setPageHeight(this.touchArea.getHeight());
        pageView.getPageWidth();
        pageView.getPageHeight();
        PageStorage.insertPageWithSync(pageView.toContentValues(), null,
                        FingerpaintActivity.this
                                .getContentResolver());
        curveButton.setBackgroundResource(R.drawable.curve);

        // Erase mode, the eraser image and the page lock are all turned off so the new page starts
        // in plain drawing mode.
        PaintUtil.setEraseMode(false);
        eraserButton.setBackgroundResource(R.drawable.eraser);

        pageView.setLocked(false);
        handwriter.setLocked(false);
        lockButton.setBackgroundResource(R.drawable.lock_page);
        pageView.postInvalidate();
        setPageBackground(pageView.getBgPath());
        // Toggles the drawing layer through the same path as a tap on the curve button.
        onClick(curveButton);
        // Clears anything recorded since the earlier clear, including by the onClick call above.
        CommandManager.clear();
        // A plain white thumbnail is written so the page has a preview before anything is drawn.
        genDefaultPageThumb(pageView.getXmlPath());
        // 同步新建的页面
        NoteSyncConverter.updateFileHash(
                PageStorage.getPageId(
                        (long) pageView.getNotebookId(),
                        pageView.getPageNumber(), getContentResolver()), storePath
                        + pageView.getXmlPath());
    }

    // Adds a new page without touching the editing tools.
    static void createPage(FingerpaintActivity activity) {
        // Unlike newPage, layers, editor state and the undo history are left as they are, and the
        // page size is not set before the row is inserted.
        activity.pageCount++;
        activity.displayedPage = activity.pageCount;
        activity.pageView.setPageNumber(activity.displayedPage);
        activity.pageView.setXmlPath(FileManager.createPageXml(storePath));
        activity.pageView.updateBgPath((String) null);
        new PageXmlWriter(activity.pageView,
                storePath + activity.pageView.getXmlPath()).save();
        PageStorage.insertPageWithSync(activity.pageView.toContentValues(), null, activity.getContentResolver());
        activity.pageView.postInvalidate();
        genDefaultPageThumb(activity.pageView.getXmlPath());
        NoteSyncConverter.updateFileHash(
                PageStorage.getPageId(
                        (long) activity.pageView.getNotebookId(),
                        activity.pageView.getPageNumber(), activity.getContentResolver()),
                storePath + activity.pageView.getXmlPath());
    }

    static void deletePage(FingerpaintActivity activity) {
        // The last remaining page cannot be deleted.
        if (1 == activity.pageCount) {
            Toast.makeText(activity, R.string.only_one_page, Toast.LENGTH_SHORT).show();
        } else {
            int notebookId = activity.notebookId;
            int page = activity.displayedPage;
            activity.pageView.getXmlPath();
            // The row is removed and the pages after it are renumbered, so page numbers stay
            // consecutive from 1.
            PageStorage.removePageAndRenumber(notebookId, page, activity.getContentResolver());
            // The files of the page still loaded in pageView are deleted; this must run before
            // loadPage replaces its contents.
            FileManager.deletePageFiles(activity.pageView);
            FingerpaintEditor.getInstance().resetState();
            CommandManager.clear();
            // Example: deleting page 3 of 3 shows page 2; deleting page 2 of 3 keeps displayedPage
            // 2, which after renumbering holds the former page 3.
            if (activity.pageCount == activity.displayedPage) {
                activity.displayedPage--;
            }
            activity.pageCount--;
            activity.curveButton.setBackgroundResource(R.drawable.curve);
            PageStorageHelper.loadPage(activity.pageView, activity.notebookId,
                    activity.displayedPage, activity.getContentResolver());
            activity.pageView.getPageWidth();
            activity.pageView.getPageHeight();
            activity.setPageBackground(activity.pageView.getBgPath());
            activity.touchArea.postInvalidate();
        }
    }

    // Puts the location loaded at start back into the database.
    static void restoreLocation(FingerpaintActivity activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        // No address was stored at start, so any row added since is deleted and dirty is set to
        // stop an automatic lookup from adding a new one.
        if (activity.savedLocation == null) {
            GpsAddressDao.deleteByBookId(contentResolver, activity.notebookId);
            activity.dirty = true;
        } else if (GpsAddressDao.findByBookId(Integer.valueOf(activity.notebookId), contentResolver) == null) {
            GpsAddressDao.insertAddress(activity.savedLocation, contentResolver);
        } else {
            GpsAddressDao.updateByBookId(activity.savedLocation, contentResolver,
                            Integer.valueOf(activity.notebookId));
        }
        // Redraws the alarm and location rows from the restored data.
        activity.refreshBottomInfo();
    }

    static void genDefaultPageThumb(String name) {
        FileOutputStream out = null;
        try {
            // Every occurrence of the extension string returned by getFileExtension is removed
            // from the page file name.
            String pageName = name.replace(
                    FileManager.getFileExtension(name),
                    "");
            // Everything before the last separator is dropped but the separator itself is kept; a
            // name without a separator makes substring(-1) throw, which the catch below absorbs so
            // no thumbnail is written.
            String pageThumbName = pageName.substring(pageName
                    .lastIndexOf(File.separator))
                    + ".png";
            String pageThumbPath = "/page_thumbnail" + File.separator + pageThumbName;
            String pageThumbAbsPath = storePath + pageThumbPath;
            File pageThumbFolder = new File(storePath + "/page_thumbnail");
            // mkdirs only runs when the folder is missing, and success is just logged.
            if ((!pageThumbFolder.exists())
                    && (pageThumbFolder.mkdirs())) {
                NotepadLogger.writeLog(
                        TAG, "genDefaultPageThumb create dirs");
            }
            File pageThumbFile = new File(pageThumbAbsPath);
            if (!pageThumbFile.exists())
                pageThumbFile.createNewFile();
            out = new FileOutputStream(pageThumbFile);
            // A 50x50 white bitmap; the quality argument has no effect for PNG, which is lossless.
            Bitmap defTrans = Bitmap.createBitmap(50, 50,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defTrans);
            canvas.drawColor(Color.WHITE);
            defTrans.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    NotepadLogger.logException(TAG, e);
                }
        }
    }

    final boolean isPageEmpty() {
        // A page counts as empty only with no background, no subject, and at most one
        // page that holds no elements.
        if (!TextUtils.isEmpty(pageView.getBgPath())) {
            return false;
        }
        if (hasSubject()) {
            return false;
        }
        if (pageCount == 0) {
            return true;
        }
        if (pageCount == 1) {
            // Only the layers of the page in view are checked; two or more layers count as content
            // even when they are all blank.
            List<Layer> layers = pageView.getLayers();
            if (layers.size() == 0) {
                return true;
            }
            if (layers.size() == 1) {
                // 第一个图层是否有元素在里面
                Layer layer = layers.get(0);
                if (layer.getItems().size() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasSubject() {
        ContentValues notebook = BookDbHelper.queryBookById(notebookId, getContentResolver());
        return notebook != null && !TextUtils.isEmpty(notebook.getAsString("subject"));
    }

    private void updateCurveButton() {
        // Mirrors the editor's drawing state on the curve button after an insert.
        boolean curveEnabled = drawManager.isDrawing();
        if (curveEnabled) {
            curveButton.setBackgroundResource(R.drawable.curve_select);
        } else {
            curveButton.setBackgroundResource(R.drawable.curve);
        }
    }

    public final void saveNotebook(boolean save) {
        // The notebook is kept when the page had content at open time, a location or reminder row
        // is showing, a sync record exists (the usn is not -1), or a subject is set; otherwise it
        // is deleted.
        if ((!pageEmpty) || (gpsLayout
                .getVisibility() == View.VISIBLE)
                || (alarmLayout.getVisibility() == View.VISIBLE)
                || SyncInfoDao.getUsnByRefIdAndType(getContentResolver(), notebookId, 1) != -1
                || hasSubject()) {
            NotepadUtils.syncBookById(notebookId, getContentResolver());
            int id = notebookId;
            ContentResolver resolver = getContentResolver();
            List<ContentValues> pageList = PageStorage.getPageValueList(id, resolver);
            int size = pageList.size();
            StringBuilder descText = new StringBuilder("\n");
            boolean hasCover = NoteBookDbHelper.isBookHasCoverPath(id, resolver);
            // has_description equal to 1 fixes the description, so page text is not collected into
            // it.
            boolean descLocked = Integer.valueOf(1).equals(BookDbHelper.queryBookById(id, resolver).getAsInteger("has_description"));
            // Page texts are joined in list order after a leading newline; example: pages "a",
            // empty and "b" give "\nab".
            for (int idx = 0; idx < size; idx++) {
                ContentValues values = pageList.get(idx);
                if (!descLocked) {
                    String pageText = values.getAsString("text_content");
                    if (!TextUtils.isEmpty(pageText)) {
                        descText.append(pageText);
                    }
                }
            }
            ContentValues coverValues = new ContentValues();
            // Without a cover, the first thumbnail in sorted order becomes the cover, stored with
            // the storePath prefix removed.
            if (!hasCover) {
                ArrayList<String> pages = FileManager.listSortedPageThumbnails(this.storePath, id);
                if (!pages.isEmpty()) {
                    String cover = pages.get(0);
                    if ((cover != null) && (cover.length() > 0)) {
                        coverValues.put("cover_path", cover.replace(this.storePath, ""));
                    }
                }
            }
            String texts = descText.toString();
            if (!descLocked) {
                // Tags are saved again only when the joined text differs from the stored
                // description.
                if (!texts.equals(BookDbHelper.queryBookById(id, resolver).getAsString("description"))) {
                    NotepadUtils.saveTags(texts, this, id);
                }
                coverValues.put("description", texts);
            }
            if ((coverValues.size() == 0) || ((hasCover) && (descLocked))) {
            } else {
                BookDbHelper.updateBookDefault(coverValues, id,
                        resolver);
            }

            // An explicit save always updates modify_time; an empty subject gets the default
            // draw_notepad title, and folder_id is written only when a folder was chosen.
            if (save) {
                String subject = BookDbHelper.subjectById(this.notebookId, this.getContentResolver());
                if (TextUtils.isEmpty(subject)) {
                    ContentValues values = new ContentValues();
                    long modifyTime = System.currentTimeMillis();
                    values.put("modify_time", modifyTime);
                    values.put("subject", this.getString(R.string.draw_notepad));
                    if (-1 != folderId) {
                        values.put("folder_id", folderId);
                    }
                    BookDbHelper.updateBookDefault(values,
                            (long) this.notebookId, this.getContentResolver());
                } else {
                    ContentValues values = new ContentValues();
                    long modifyTime = System.currentTimeMillis();
                    values.put("modify_time", modifyTime);
                    if (-1 != folderId) {
                        values.put("folder_id", folderId);
                    }
                    BookDbHelper.updateBookDefault(values,
                            (long) this.notebookId, this.getContentResolver());
                }
            }
            NotepadUtils.refreshDetailWidget(this);

            // Moving the notebook to another folder marks its sync row dirty so the move is
            // uploaded.
            if (this.folderId != this.originalFolderId) {
                ContentValues syncValues = new ContentValues();
                syncValues.put("dirty", 1);
                SyncInfoDao.updateByRefIdAndType(
                        this.notebookId, 1, syncValues, getContentResolver());
            }
        } else {
            // nothing worth keeping: remove the notebook and its files
            ReminderUtil.cancelRemind(this.notebookId);
            // Deletes the book row, its store directory and its page rows; the reminder is
            // cancelled first.
            BookDbHelper.deleteBookSynced(this.notebookId,
                    getContentResolver());
            NotepadUtils.refreshDetailWidget(getApplicationContext());
            FileManager.deleteDirectory(storePath);
            PageStorage.deleteBookPages(this.notebookId,
                    getContentResolver());
        }
        // Temp files, item lists, editor state and undo history are cleared whichever branch ran.
        FileManager.clearTempDir();
        FileManager.clearItemLists();
        FingerpaintEditor.getInstance().resetState();
        CommandManager.clear();
        // The server sync manager is disabled before the book sync call and before the activity
        // closes.
        NoteServerSyncManager.getInstance().setEnabled(false);
        NotepadUtils.syncBookById(notebookId, this
                .getContentResolver());

        super.finish();
    }

    private void pickImage(int requestCode) {
        // The chooser wraps GET_CONTENT limited to openable images; the request code decides
        // whether the result is inserted or used as the cover.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.please_choose)), requestCode);
    }

    protected void onActivityResult(int request, int result, Intent data) {
        String topicName;
        String bookPath;
        switch (request) {
        default:
            break;
        // A picked image is inserted by path; an empty or unresolvable uri is ignored.
        case REQUEST_PICKER_IMG: {
            if ((data == null) || (data.getData() == null)) {
                break;
            }
            String imagePath = ImageUtil.getFilePath(this, data.getData());
            if (TextUtils.isEmpty(imagePath)) {
                break;
            }

            drawManager.insertPicture(imagePath, false);
            break;
        }
        case REQUEST_SET_COVER: {
            if ((data == null) || (data.getData() == null)) {
                break;
            }
            String imagePath = ImageUtil.getFilePath(this, data.getData());
            // The picked image is copied into the notebook with media type 1 and stored relative
            // to storePath.
            String coverPath = TextUtils.isEmpty(imagePath) ? null : FileManager.importMediaFile(imagePath, 1);
            if (coverPath != null) {
                String relativePath = coverPath.replace(storePath, "");
                Toast.makeText(this, R.string.set_cover_success, Toast.LENGTH_SHORT).show();
                ContentValues values = new ContentValues();// 利用ContentValues对象封装数据
                values.put("cover_path", relativePath);
                // has_cover_path marks the cover as chosen, so saveNotebook stops replacing it
                // with the first page thumbnail.
                values.put("has_cover_path", 1);
                BookDbHelper.updateBookWithSyncInfo(values,
                        notebookId, resolver, null);
                NotepadUtils.refreshDetailWidget(this);
            }
        }
            // fall through: the result is also checked for a topic
        case REQ_TOPIC: {
            if (data != null && data.getExtras() != null) {
                String topic = data.getStringExtra("topic_name");
                if (!TextUtils.isEmpty(topic)) {
                    // The topic is inserted as text wrapped in # signs, for example "#news#".
                    drawManager.insertText("#" + topic + "#");
                    updateCurveButton();
                }
            }
            break;
        }
        case REQ_CAPTURE_IMAGE: {
            if (Activity.RESULT_OK == result && captureImageFile != null) {
                // If the camera did not write to the output file, the image behind the returned
                // uri is copied there instead.
                if (!captureImageFile.exists()) {
                    if ((data != null) && (data.getData() != null)) {
                        String imgPath = ImageUtil.getFilePath(this, data.getData());
                        File imageFile = imgPath == null ? null : new File(imgPath);
                        if (imageFile != null && imageFile.exists()) {
                            try {
                                NotepadUtils.copyFile(imageFile.getPath(), captureImageFile.getPath());
                            } catch (IOException e) {
                                NotepadLogger.logException(TAG, e);
                            }
                        }
                    }
                }
                // The capture file is inserted even when that copy failed, and the static
                // reference is dropped afterwards.
                drawManager.insertCapture(captureImageFile.getAbsolutePath());
                captureImageFile = null;
                updateCurveButton();
            }
            break;
        }
        case REQ_CAPTURE_VIDEO: {
            if (Activity.RESULT_OK == result && captureVideoFile != null) {
                if (!captureVideoFile.exists()) {
                    if ((data != null) && (data.getData() != null)) {
                        String videoPath = ImageUtil.getFilePath(this, data.getData());
                        // An unresolvable video uri ends onActivityResult without inserting
                        // anything.
                        if (videoPath == null)
                            return;
                        File imageFile = new File(videoPath);
                        if (imageFile.exists()) {
                            try {
                                NotepadUtils.copyFile(imageFile.getPath(), captureVideoFile.getPath());
                            } catch (IOException e) {
                                NotepadLogger.logException(TAG, e);
                            }
                        }
                    }
                }
                String path = captureVideoFile.getAbsolutePath();
                drawManager.insertVideo(path);
                captureVideoFile = null;
                updateCurveButton();
            }

            break;
        }
        case REQ_RECORD: {
            // The recorder reports success with result code 200 and the recorded file in the
            // "path" extra; the file is imported with media type 2.
            if (result == 200 && data != null) {
                topicName = data.getStringExtra("path");
                bookPath = FileManager.importMediaFile(topicName, 2);
                drawManager.insertAudio(bookPath);
                updateCurveButton();
            }

            break;
        }
        case REQ_LOCATION:
        case REQ_REMINDER:
            // The location and reminder screens write the database themselves, so only the bottom
            // rows need redrawing.
            refreshBottomInfo();
            break;

        case REQ_INSERT_ATTACHMENT:
            if (result == Activity.RESULT_OK && data != null) {
                String filePath = ImageUtil.getFilePath(this, data.getData());
                String type = NotepadUtils.getMimeType(filePath, this);
                // The file's MIME type picks the insert: images are inserted by path, while audio
                // (type 2), video (type 3) and anything else (type 4) are first copied in through
                // importMediaFile.
                if ("image/*".equals(type)) {
                    drawManager.insertPicture(filePath, false);
                } else if ("audio/*".equals(type)) {
                    String path = FileManager.importMediaFile(filePath, 2);
                    drawManager.insertAudio(path);
                } else if ("video/*".equals(type)) {
                    String path = FileManager.importMediaFile(filePath, 3);
                    drawManager.insertVideo(path);
                } else {
                    String path = FileManager.importMediaFile(filePath, 4);
                    drawManager.insertAttachment(path);
                }

                curveButton.setBackgroundResource(R.drawable.curve);
            } else if (result != Activity.RESULT_CANCELED) {
                Toast.makeText(this,
                        getResources().getString(R.string.insert_attachment_failed),
                        Toast.LENGTH_SHORT).show();
            }
            break;
        case REQ_BACKGROUND_MUSIC: {
            if (result != Activity.RESULT_OK) {
                break;
            }
            if ((data == null) || (data.getData() == null)) {
                Toast.makeText(this, getResources().getString(
                        R.string.save_bgmusic_failed),
                        Toast.LENGTH_LONG).show();
                break;
            }
            String musicpath = ImageUtil.getFilePath(this, data.getData());
            String type = NotepadUtils.getMimeType(musicpath, this);
            if ((musicpath != null) && "audio/*".equals(type)) {
                ContentValues book = BookDbHelper.queryBookById(notebookId,
                                getContentResolver());
                String currentMusic = null;
                if (book != null) {
                    // The previous background music file is deleted after the new one is copied
                    // in and stored. The path is stored relative to storePath.
                    currentMusic = book.getAsString("background_music");
                }
                String selectedMusic = FileManager.copyBgMusicToLocal(musicpath);
                if (selectedMusic != null) {
                    String musicPath = selectedMusic.replace(storePath, "");
                    ContentValues musicValues = new ContentValues();
                    musicValues.put("background_music", musicPath);
                    BookDbHelper.updateBookWithSyncInfo(musicValues, notebookId,
                                    getContentResolver(), null);
                    // The old file is deleted only when it differs from the new one, so choosing
                    // the same music again keeps it.
                    if (!TextUtils.isEmpty(currentMusic) && !currentMusic.equals(musicPath)) {
                        FileManager.deleteFile(new StringBuilder(String.valueOf(storePath))
                                        .append(currentMusic).toString());
                    }
                    Toast.makeText(
                            this,
                            getResources().getString(
                                    R.string.save_bgmusic_success),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, getResources().getString(
                            R.string.save_bgmusic_failed),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(
                        R.string.save_bgmusic_failed),
                        Toast.LENGTH_LONG).show();
            }
            break;
        }
        case REQ_PINTU: {
            // Without an OK result and data the method returns at once.
            if ((Activity.RESULT_OK != result) || (null == data)) {
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                String thumbnailPath = ImageUtil.getFilePath(this, uri);
                if ((thumbnailPath != null) && (new File(thumbnailPath)).exists()) {
                    drawManager.insertPicture(thumbnailPath, false);
                }
            }
            break;
        }
        case REQ_SAVE_PDF: {
            // Success is judged by the PDF file existing at pdfPath, not only by the result code.
            if ((Activity.RESULT_OK == result) && (pdfPath != null)
                    && (new File(pdfPath)).exists()) {
                Toast.makeText(this, getString(R.string.save_as_pdf_success)
                        + pdfPath, Toast.LENGTH_LONG).show();
                break;
            }
            if (pdfFailed)
                break;
            Toast.makeText(this, getString(R.string.save_as_pdf_failed),
                    Toast.LENGTH_LONG).show();
            break;
        }
        case REQ_CATEGORY: {
            if ((data != null) && (data.getExtras() != null)) {
                // The chosen folder is only remembered here; saveNotebook writes it when the
                // notebook is saved.
                folderId = data.getLongExtra("folder_id", folderId);
            }
            break;
        }
        }
    }

    public void onClick(View v) {
        // Also guards the direct onClick(curveButton) calls made by newPage and onCreate.
        if (v == null)
            return;

        switch (v.getId()) {

        // Each adornment tab highlights its own button, resets the other three, sets its column
        // count and switches the shared adapter's content; only the expressions tab uses its own
        // column resource.
        case R.id.ador_decoration:
            decorationButton.setBackgroundResource(R.color.dialog_btn_pressed);
            spoofButton.setBackgroundResource(R.color.dialog_btn_bg);
            bubblesButton.setBackgroundResource(R.color.dialog_btn_bg);
            expressionButton.setBackgroundResource(R.color.dialog_btn_bg);
            adornmentGrid.setNumColumns(getResources().getInteger(
                    R.integer.fingerpaint_adornment_decoration_numcolumns));
            adornmentGrid.setAdapter(adornmentAdapter);
            adornmentAdapter.showDecorations();
            adornmentAdapter.notifyDataSetChanged();
            break;
        case R.id.ador_spoof:
            decorationButton.setBackgroundResource(R.color.dialog_btn_bg);
            spoofButton.setBackgroundResource(R.color.dialog_btn_pressed);
            bubblesButton.setBackgroundResource(R.color.dialog_btn_bg);
            expressionButton.setBackgroundResource(R.color.dialog_btn_bg);
            adornmentGrid.setNumColumns(getResources().getInteger(
                    R.integer.fingerpaint_adornment_decoration_numcolumns));
            adornmentGrid.setAdapter(adornmentAdapter);
            adornmentAdapter.showSpoofs();
            adornmentAdapter.notifyDataSetChanged();
            break;
        case R.id.ador_bubbles:
            decorationButton.setBackgroundResource(R.color.dialog_btn_bg);
            spoofButton.setBackgroundResource(R.color.dialog_btn_bg);
            bubblesButton.setBackgroundResource(R.color.dialog_btn_pressed);
            expressionButton.setBackgroundResource(R.color.dialog_btn_bg);
            adornmentGrid.setNumColumns(getResources().getInteger(
                    R.integer.fingerpaint_adornment_decoration_numcolumns));
            adornmentGrid.setAdapter(adornmentAdapter);
            adornmentAdapter.showTextBubbles();
            adornmentAdapter.notifyDataSetChanged();
            break;
        case R.id.ador_expression:
            decorationButton.setBackgroundResource(R.color.dialog_btn_bg);
            spoofButton.setBackgroundResource(R.color.dialog_btn_bg);
            bubblesButton.setBackgroundResource(R.color.dialog_btn_bg);
            expressionButton
                    .setBackgroundResource(R.color.dialog_btn_pressed);
            adornmentGrid.setNumColumns(getResources().getInteger(
                    R.integer.fingerpaint_adornment_expressions_numcolumns));
            adornmentGrid.setAdapter(adornmentAdapter);
            adornmentAdapter.showExpressions();
            adornmentAdapter.notifyDataSetChanged();
            break;

        case R.id.share_save:
            shareNotebook();
            break;

        case R.id.curve_layout:
        case R.id.curve: {
            // toggleDrawingLayer returns the new drawing state, which the button image follows.
            if (drawManager.toggleDrawingLayer()) {
                curveButton.setBackgroundResource(R.drawable.curve_select);
            } else {
                curveButton.setBackgroundResource(R.drawable.curve);
            }
            break;
        }
        case R.id.paint_mode_layout:
        case R.id.paint_mode:
            // The dialogs get the selected element, if any, and report back through the listener
            // fields created with this activity.
            new PaintModeDialog(this, drawManager.getSelectedElement(),
                    modeListener).show();
            break;
        case R.id.paint_width_layout:
        case R.id.paint_width:
            new PaintWidthDialog(this, drawManager.getSelectedElement(),
                    widthListener).show();
            break;
        case R.id.color_layout:
        case R.id.color:
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    metrics);
            new ColorPickerDialog(this, drawManager.getSelectedElement(),
                    colorListener).show();
            break;
        case R.id.eraser_layout:
        case R.id.eraser:
            // Erase mode lives in PaintUtil, so it stays on across page flips until newPage,
            // onCreate or this toggle turns it off.
            if (PaintUtil.isEraseMode()) {
                PaintUtil.setEraseMode(false);
                eraserButton.setBackgroundResource(R.drawable.eraser);
            } else {
                PaintUtil.setEraseMode(true);
                eraserButton.setBackgroundResource(R.drawable.eraser_select);
            }
            break;
        case R.id.adornment_layout:
        case R.id.adornment: {
            // The adornment dialog and its grid are built on first use and reused afterwards,
            // opening on the decorations tab.
            if (this.adornmentDialog == null) {
                adornmentView = inflater.inflate(
                        R.layout.dialog_adornment, null);
                this.decorationButton = (Button) this.adornmentView
                        .findViewById(R.id.ador_decoration);
                this.spoofButton = (Button) this.adornmentView
                        .findViewById(R.id.ador_spoof);
                this.bubblesButton = (Button) this.adornmentView
                        .findViewById(R.id.ador_bubbles);
                this.expressionButton = (Button) this.adornmentView
                        .findViewById(R.id.ador_expression);
                this.decorationButton.setOnClickListener(this);
                spoofButton.setOnClickListener(this);
                this.bubblesButton.setOnClickListener(this);
                this.expressionButton.setOnClickListener(this);
                this.adornmentDialog = new DialogBuilder(this)
                        .setTitle(R.string.adornment_title)
                        .setCustomView(adornmentView).create();
                this.adornmentGrid = ((GridView) this.adornmentView
                        .findViewById(R.id.adornment_gridview));
                adornmentGrid.setNumColumns(getResources().getInteger(
                        R.integer.fingerpaint_adornment_decoration_numcolumns));
                this.adornmentAdapter = new AdornmentAdapter(
                        this);
                this.adornmentGrid.setAdapter(this.adornmentAdapter);
                this.adornmentGrid
                        .setOnItemClickListener(new AdornmentItemClickListener(this));
                this.decorationButton.setBackgroundResource(R.color.dialog_btn_pressed);
                spoofButton.setBackgroundResource(R.color.dialog_btn_bg);
                this.bubblesButton.setBackgroundResource(R.color.dialog_btn_bg);
                this.expressionButton
                        .setBackgroundResource(R.color.dialog_btn_bg);
                adornmentAdapter.showDecorations();
                this.adornmentAdapter.notifyDataSetChanged();
            }
            this.adornmentDialog.show();
            android.view.WindowManager.LayoutParams params = adornmentDialog.getWindow()
                    .getAttributes();
            params.width = this.getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            adornmentDialog.getWindow().setAttributes(params);
            // The asset list is refreshed only when a network is available; otherwise the dialog
            // shows what is already local.
            if (CheckNetworkUtil.getNetworkType(this) > 0) {
                new DecorateLoadTask(this)
                        .execute(new Void[0]);
            } else {
                Toast.makeText(this, R.string.network_unavailable,
                        Toast.LENGTH_SHORT).show();
            }
            // Any drawing in progress stops while adornments are picked.
            drawManager.stopOperation();
            curveButton.setBackgroundResource(R.drawable.curve);
            break;
        }
        case R.id.shape_layout:
        case R.id.shape:
            // The shape picker is created once and reused.
            if (this.shapePicker == null) {
                this.shapePicker = new ShapeTypeDialog(this,
                        shapeListener);
            }
            shapePicker.showDialog();
            break;
        case R.id.handwrite_layout:
        case R.id.handwrite:
            drawManager.insertBlankNote();
            curveButton.setBackgroundResource(R.drawable.curve);
            break;
        case R.id.pintu_layout:
        case R.id.pintu:
            curveButton.setBackgroundResource(R.drawable.curve);
            drawManager.stopOperation();
            // Earlier picture selections are cleared before the puzzle screen opens.
            PicSelectionManager.clearAll();
            Intent pintuIntent = new Intent(this, PinTuTabActivity.class);
            startActivityForResult(pintuIntent, REQ_PINTU);
            break;
        case R.id.set_page_bg_layout:
        case R.id.set_page_bg: {
            // The background dialog is built once; its adapter is created with the argument 1.
            if (setPageBgDialog == null) {
                setPageBgView = inflater.inflate(R.layout.dialog_insertbg, null);
                setPageBgDialog = new Dialog(FingerpaintActivity.this,
                        R.style.dialog);
                setPageBgDialog.setContentView(setPageBgView);
                ImageButton cancel = (ImageButton) setPageBgView
                        .findViewById(R.id.cancel);
                if (cancel != null) {
                    cancel.setOnClickListener(new DismissClickListener(this));
                }

                ImageButton fullScreen = (ImageButton) setPageBgView
                        .findViewById(R.id.full_screen);
                if (fullScreen != null) {
                    fullScreen.setOnClickListener(new ZoomToggleListener(this,
                            fullScreen));
                }
                bgGrid = (GridView) setPageBgView.findViewById(R.id.gridview);
                bgGrid.setNumColumns(getResources().getInteger(
                        R.integer.bg_setting_columns));
                int widthOftmage = getResources().getDimensionPixelSize(
                        R.dimen.width_of_bg_item);
                bgGrid.setColumnWidth(widthOftmage);

                bgAdapter = new FileCopier(this, 1);
                bgGrid.setAdapter(bgAdapter);
                bgGrid.setOnItemClickListener(new BackgroundItemClickListener(this));
            }

            // The zoom button goes back to its zoom-in image each time the dialog opens.
            if (setPageBgView.findViewById(R.id.full_screen) != null) {
                ImageView fullImage = (ImageView) setPageBgView
                        .findViewById(R.id.full_screen);
                fullImage
                        .setBackgroundResource(R.drawable.btn_zoom_in);
            }

            bgGrid.setNumColumns(getResources().getInteger(
                    R.integer.bg_setting_columns));
            setPageBgDialog.show();
            WindowManager.LayoutParams params = setPageBgDialog
                    .getWindow().getAttributes();
            params.width = getResources()
                    .getDimensionPixelSize(R.dimen.dialog_width);
            // Height is set to the same dimension as width, so the dialog is square.
            params.height = getResources()
                    .getDimensionPixelSize(R.dimen.dialog_width);
            setPageBgDialog.getWindow().setAttributes(params);
            if (CheckNetworkUtil.getNetworkType(this) > 0) {
                new BackgroundLoadTask(FingerpaintActivity.this).execute(new Void[0]);
            } else {
                Toast.makeText(this,
                        R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        case R.id.new_layer_layout:
        case R.id.new_layer:
            drawManager.addLayer();
            curveButton.setBackgroundResource(R.drawable.curve);
            break;
        case R.id.edit_layer_layout:
        case R.id.edit_layer:
            // A new layer dialog opens only when none is showing; the retained flag is set so it
            // comes back after a pause.
            if ((layerEditor == null)
                    || (!layerEditor.isDialogShowing())) {
                drawManager.stopOperation();
                curveButton.setBackgroundResource(R.drawable.curve);
                if (retainedState != null) {
                    retainedState.flag = true;
                }
                layerEditor = new LayerAdjustDialog(this,
                        drawManager.getLayerBitmaps(), layerListener, pageView
                                .getLayers());
                layerEditor.showDialog();
            }
            break;
        case R.id.insert_picture_layout:
        case R.id.insert_picture: {
            pickImage(REQUEST_PICKER_IMG);
            drawManager.stopOperation();
            curveButton.setBackgroundResource(R.drawable.curve);
            break;
        }
        case R.id.camera_layout:
        case R.id.camera: {// capture image
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            String captrPath = storePath + "/image";
            File folder = new File(captrPath);
            if ((!folder.exists()) && (folder.mkdirs())) {
                NotepadLogger.writeLog(
                        TAG, "startCaptureImage create dirs");
            }
            // The photo goes to a time-stamped .jpg under the notebook's image folder, passed to
            // the camera as the "output" extra.
            captureImageFile = new File(captrPath + File.separator
                    + FileManager.createTimeStamp()
                    + ".jpg");
            NotepadUtils.logInfo("capture iamge path: "
                    + captureImageFile.getAbsolutePath());
            captureIntent.putExtra("output", Uri.fromFile(captureImageFile));
            startActivityForResult(captureIntent, REQ_CAPTURE_IMAGE);
            break;
        }

        case R.id.text_layout:
        case R.id.text:
            drawManager.insertText("");
            curveButton.setBackgroundResource(R.drawable.curve);
            break;

        case R.id.recorder_layout:
        case R.id.recorder:
            String path = FileManager.getAudioDir(this);
            // Without an audio directory the recorder is not started.
            if (path != null) {
                Intent intent = new Intent(this, RecordActivity.class);
                intent.putExtra("recordPath", path);
                startActivityForResult(intent, REQ_RECORD);
            }

            break;

        case R.id.video_layout:
        case R.id.video:
            Intent intent = new Intent(
                    "android.media.action.VIDEO_CAPTURE");
            String videoPath = storePath + "/video";

            File folder = new File(videoPath);

            if ((!folder.exists()) && (folder.mkdirs())) {
                NotepadLogger.writeLog(
                        TAG, "startCaptureVideo create dirs");
            }

            // No output extra is passed for video, so onActivityResult copies the returned file
            // into this path.
            captureVideoFile = new File(videoPath + File.separator
                    + FileManager.createTimeStamp()
                    + ".3gp");

            NotepadUtils.logInfo("capture video path: "
                    + captureVideoFile.getAbsolutePath());
            startActivityForResult(Intent.createChooser(intent,
                    getString(R.string.please_choose)), REQ_CAPTURE_VIDEO);
            break;

        case R.id.set_book_cover_layout:
        case R.id.set_book_cover:
            pickImage(REQUEST_SET_COVER);
            break;

        case R.id.finger_title_layout:
        case R.id.finger_title:
            View view = LayoutInflater.from(this).inflate(
                    R.layout.book_subject_setting, null);
            EditText subjectInput = (EditText) view
                    .findViewById(R.id.set_subject_input_box);
            // An existing subject is pre-filled with the cursor placed at its end.
            String subject = BookDbHelper.subjectById(this.notebookId, getContentResolver());
            if (!TextUtils.isEmpty(subject)) {
                subjectInput.setText(subject);
                Editable etext = subjectInput.getText();
                Selection.setSelection(etext, etext.length());
            }

            DialogBuilder builder = new DialogBuilder(
                    this)
                    .setTitle(R.string.set_subject_title)
                    .setPositiveButton(R.string.confirm,
                            new SubjectSaveClickListener(
                                    this, subjectInput,
                                    subject))
                    .setNegativeButton(R.string.cancel, null).setCustomView(view);
            final Dialog subjectDialog = builder.show();
            android.view.WindowManager.LayoutParams params = subjectDialog
                    .getWindow().getAttributes();
            params.width = this.getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            subjectDialog.getWindow().setAttributes(params);
            // Posted so the keyboard request runs after the dialog view is attached.
            view.post(new ShowKeyboardRunnable(this,
                    subjectInput));
            break;
        case R.id.lock_page_layout:
        case R.id.lock_page:
            // The lock applies to both the page and the handwriting view; onTouchEvent only feeds
            // page-flip gestures while the page is locked.
            if (pageView.isLocked()) {
                pageView.setLocked(false);
                handwriter.setLocked(false);
                lockButton.setBackgroundResource(R.drawable.lock_page);
            } else {
                pageView.setLocked(true);
                handwriter.setLocked(true);
                lockButton.setBackgroundResource(R.drawable.lock_page_select);
                Toast.makeText(this, R.string.lock_page_toast,
                        Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.undo:
            drawManager.undo();
            break;
        case R.id.redo:
            drawManager.redo();
            break;
        case R.id.clear:
            DialogBuilder clearDialogBuilder = new DialogBuilder(
                    this)
                    .setTitle(R.string.clear_page_dialog_title)
                    .setMessage(R.string.clear_page_dialog_message)
                    .setPositiveButton(R.string.confirm,
                            new ClearClickListener(this))
                    .setNegativeButton(R.string.cancel, null);
            final Dialog dialog = clearDialogBuilder.show();
            android.view.WindowManager.LayoutParams clearDialogParams = dialog
                    .getWindow().getAttributes();
            clearDialogParams.width = this.getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            dialog.getWindow().setAttributes(clearDialogParams);
            break;
        case R.id.delete:
            drawManager.finishSelection();
            break;
        case R.id.new_page:
            // With unsaved editor work the save prompt is shown first, and RefreshCallback takes
            // over afterwards; otherwise the page is added at once.
            if (drawManager.isBusy()) {
                Dialog savePageDialog = buildSavePageDialog(new RefreshCallback(
                        FingerpaintActivity.this));
                savePageDialog.show();

                WindowManager.LayoutParams saveParams = savePageDialog
                        .getWindow().getAttributes();
                saveParams.width = getResources()
                        .getDimensionPixelSize(R.dimen.dialog_width);
                savePageDialog.getWindow().setAttributes(
                        saveParams);

            } else {
                newPage();
            }
            break;
        case R.id.delete_page:
            DialogBuilder deletePageDialogBuilder = new DialogBuilder(
                    this)
                    .setTitle(R.string.delete_page_dialog_title)
                    .setMessage(R.string.delete_page_dialog_message)
                    .setPositiveButton(R.string.confirm,
                            new DeletePageListener(this))
                    .setNegativeButton(R.string.cancel, null);
            final Dialog deletePageDialog = deletePageDialogBuilder.show();
            android.view.WindowManager.LayoutParams deletePageDialogParams = deletePageDialog
                    .getWindow().getAttributes();
            deletePageDialogParams.width = this.getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            deletePageDialog.getWindow().setAttributes(deletePageDialogParams);
            break;
        case R.id.save_as_img:
            String savePath;
            // The save-as dialog closes first; nothing is written when no save-as directory is
            // available.
            saveAsDialog.dismiss();
            savePath = NotepadUtils.getSaveAsDir(this);
            if (savePath != null) {
                String fileName = FileManager.createTimeStamp() + ".jpg";
                String filePath = savePath + File.separator + fileName;
                try {
                    // The page's drawing cache is saved as a time-stamped .jpg in the save-as
                    // directory.
                    ImageUtil.saveBitmap(pageView.getDrawingCache(), filePath);
                    Toast.makeText(
                            this,
                            getResources().getString(
                                    R.string.save_as_img_success) + filePath,
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(this,
                            R.string.save_as_img_failed,
                            Toast.LENGTH_LONG).show();
                    NotepadLogger.logException(
                            TAG, e);
                }
            }
            break;
        case R.id.save_as_pdf:
            saveAsDialog.dismiss();
            // The current page's thumbnail is written first so the image list below includes it.
            FileManager.savePageThumbnail(pageView);
            pdfFailed = false;
            pdfPath = null;
            try {
                Intent pdfIntent = new Intent();
                pdfIntent.setComponent(new ComponentName("com.huawei.dsm.notepad.pdf",
                        "com.huawei.dsm.notepad.pdf.TransformPDFActivity"));
                String dirPath = NotepadUtils.getSaveAsDir(this);
                if (dirPath != null) {
                    String title = BookDbHelper.subjectById(notebookId, getContentResolver());
                    // An empty or invalid subject is replaced by a time stamp as the PDF file
                    // name.
                    if (TextUtils.isEmpty(title) ||
                            !FileManager.isValidFileName(title)) {
                        title = FileManager.createTimeStamp();
                    }

                    String fileName = FileManager.uniqueFileName(dirPath, title + ".pdf");
                    pdfPath = dirPath + File.separator + fileName;
                    pdfIntent.putExtra("pdf_path", pdfPath);
                    String[] allImgList = FileManager.listPageThumbnailPaths(storePath);
                    if (null != allImgList) {
                        pdfIntent.putExtra("image_paths", allImgList);
                        // The converter is always given a fixed 480 by 800 page size.
                        pdfIntent.putExtra("page_width", 480);
                        pdfIntent.putExtra("page_height", 800);
                        // If no thumbnail list is found, nothing is launched and no toast appears.
                        startActivityForResult(pdfIntent, REQ_SAVE_PDF);
                    }
                }


            } catch (Exception e) {
                // the PDF plugin is missing: offer to download it
                pdfFailed = true;
                // Starting an activity that is not installed throws, so the converter's package is
                // offered for download instead.
                DownloadApkUtil.downloadApk(this,
                        "Android_DSM_Trans_PDF_apk", uiHandler);
            }
            break;
        case R.id.save_as_ppt:
            saveAsDialog.dismiss();
            Toast.makeText(this, R.string.function_not_complete,
                    Toast.LENGTH_SHORT).show();
            break;
        case R.id.save_as_flash:
            saveAsDialog.dismiss();
            FileManager.savePageThumbnail(pageView);
            Handler flashHandler = new Handler();
            // The conversion runs through NotepadUtils.showProgressDialog with flashHandler;
            // savedSwfPath receives the output path for the result toast.
            SaveToFlashRunnable saveToFlash = new SaveToFlashRunnable(this, flashHandler,
                    this);
            CancelListener cancelListener = new CancelListener(
                    this);
            NotepadUtils.showProgressDialog(this, getResources()
                    .getString(R.string.transform_swf_dialog_title),
                    getResources().getString(R.string.transform_swf_dialog_message),
                    saveToFlash, null, flashHandler,
                    cancelListener);
            break;
        }
    }

    private Dialog buildSavePageDialog(
            StateListener listener) {
        DialogBuilder alertDialogBuilder = new DialogBuilder(this);
        // Both the positive and negative listeners receive the caller's callback, so the same
        // dialog serves the back key and the new-page button; the neutral button has no listener.
        return alertDialogBuilder.setTitle(R.string.save_page_dialog_title)
                .setMessage(R.string.save_page_dialog_message)
                .setPositiveButton(R.string.save_page_dialog_positive,
                        new ResetBackgroundClickListener(this, listener))
                .setNegativeButton(R.string.save_page_dialog_negative,
                        new ClearPaintClickListener(this, listener))
                .setNeutralButton(R.string.save_page_dialog_neutral, null).create();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (layerEditor != null) {
            // Lets an open layer dialog lay out its bar for the new orientation.
            layerEditor.layoutAdjustBar();
        }
        if (setPageBgDialog != null) {
            int width = setPageBgDialog.getWindow().getAttributes().width;
            // A full-width (MATCH_PARENT) background dialog uses the landscape column count,
            // otherwise MAX_NUM_COLUMNS.
            if ((width == WindowManager.LayoutParams.MATCH_PARENT)) {
                bgGrid.setNumColumns(getResources().getInteger(
                        R.integer.bg_setting_columns_cfg));
            } else {
                bgGrid.setNumColumns(MAX_NUM_COLUMNS);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fingerpaint_page);
        // A FlagHolder retained across a configuration change is reused so the layer dialog can be
        // restored; otherwise a fresh one is made.
        Object retained = getLastNonConfigurationInstance();
        if ((retained != null) && ((retained instanceof FlagHolder))) {
            this.retainedState = (FlagHolder) retained;
        } else {
            this.retainedState = new FlagHolder(this, (byte) 0);
        }
        if (!isActivityAlive()) {
            sRunning = true;
        }
        // Without a usable SD card the activity closes before any view is wired.
        if (!NotepadUtils.checkSdCard(this)) {
            finish();
            return;
        }

        gestureDetector = new GestureDetector(this, gestureListener);
        resolver = getContentResolver();

        topBar = this.findViewById(R.id.top_bar);

        // Text: inserts text.
        // Handwrite: inserts handwrite.
        // Curve: selects curve before drawing.
        // Shape: inserts Square or Circle.
        // Width: selects pen width.
        // Color: selects pen color.
        // Adornment: inserts adornment.
        // Picture: inserts picture.
        // Pintu: inserts assembled picture.
        // Camera: inserts camera.
        // Video: inserts video.
        // Voice: inserts voice.

        // //////////set listener of Text button
        findViewById(R.id.text_layout).setOnClickListener(this);
        findViewById(R.id.text).setOnClickListener(this);

        // //////////set listener of Handwrite button
        findViewById(R.id.handwrite_layout).setOnClickListener(this);
        findViewById(R.id.handwrite).setOnClickListener(this);

        // //////////set listener of Curve button
        findViewById(R.id.curve_layout).setOnClickListener(this);
        curveButton = ((ImageButton) findViewById(R.id.curve));
        curveButton.setOnClickListener(this);

        // //////////set listener of Width button
        findViewById(R.id.paint_width_layout).setOnClickListener(this);
        findViewById(R.id.paint_width).setOnClickListener(this);

        // //////////set listener of mode button
        findViewById(R.id.paint_mode_layout).setOnClickListener(this);
        findViewById(R.id.paint_mode).setOnClickListener(this);

        // //////////set listener of shape button
        findViewById(R.id.shape_layout).setOnClickListener(this);
        findViewById(R.id.shape).setOnClickListener(this);

        // //////////set listener of Color button
        findViewById(R.id.color_layout).setOnClickListener(this);
        findViewById(R.id.color).setOnClickListener(this);

        // //////////set listener of Adornment button
        findViewById(R.id.adornment).setOnClickListener(this);

        // //////////set listener of Layer button
        findViewById(R.id.new_layer_layout).setOnClickListener(this);
        findViewById(R.id.new_layer).setOnClickListener(this);
        // //////////set listener of Eraser button
        findViewById(R.id.eraser_layout).setOnClickListener(this);
        eraserButton = ((ImageButton) findViewById(R.id.eraser));
        eraserButton.setOnClickListener(this);

        // //////////set listener of Picture button
        findViewById(R.id.insert_picture).setOnClickListener(this);
        findViewById(R.id.insert_picture_layout).setOnClickListener(this);

        // //////////set listener of Pintu button
        findViewById(R.id.pintu).setOnClickListener(this);
        findViewById(R.id.pintu_layout).setOnClickListener(this);

        // //////////set listener of Camera button
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.camera_layout).setOnClickListener(this);

        // //////////set listener of Video button
        findViewById(R.id.video).setOnClickListener(this);
        findViewById(R.id.video_layout).setOnClickListener(this);

        // //////////set listener of Recorder button
        findViewById(R.id.recorder).setOnClickListener(this);
        findViewById(R.id.recorder_layout).setOnClickListener(this);

        // //////////set listener of BgImage button
        findViewById(R.id.set_page_bg).setOnClickListener(this);
        findViewById(R.id.set_page_bg_layout).setOnClickListener(this);

        // //////////set listener of EditLayer button
        findViewById(R.id.edit_layer).setOnClickListener(this);
        findViewById(R.id.edit_layer_layout).setOnClickListener(this);

        findViewById(R.id.set_book_cover).setOnClickListener(this);
        findViewById(R.id.set_book_cover_layout).setOnClickListener(this);
        findViewById(R.id.finger_title_layout).setOnClickListener(this);
        findViewById(R.id.finger_title).setOnClickListener(this);

        findViewById(R.id.lock_page_layout).setOnClickListener(this);
        lockButton = (ImageButton) findViewById(R.id.lock_page);
        lockButton.setOnClickListener(this);

        shareButton = (TextView) findViewById(R.id.share_save);
        shareButton.setOnClickListener(this);

        bottomBar = this.findViewById(R.id.bottom_bar);

        // Undo: reverts the operation of drawing.
        // Redo: performed the reverted operation of drawing.
        // Clear: erases all drawn element in current page
        // Delete: erases all checked element in current page
        // New page: inserts a blank page.
        // Delete page: erases current page
        findViewById(R.id.undo).setOnClickListener(this);
        findViewById(R.id.redo).setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.new_page).setOnClickListener(this);
        findViewById(R.id.delete_page).setOnClickListener(this);
        this.gpsText = (TextView) findViewById(R.id.gps_tv);
        this.gpsRemoveIcon = (ImageView) findViewById(R.id.gps_iv_remove);
        this.alarmText = (TextView) findViewById(R.id.alarm_tv);
        this.gpsLayout = (LinearLayout) findViewById(R.id.gps_layout);
        this.gpsLayout.setOnClickListener(this);
        this.alarmLayout = (LinearLayout) findViewById(R.id.alarm_layout);
        this.alarmLayout.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        HandwriteOperator operator = HandwriteOperator.getInstance();

        handwriter = ((Handwriter) this
                .findViewById(R.id.handwriter));
        operator.setHandwriter(handwriter);
        operator.bindContainer((ViewGroup) this.findViewById(R.id.handwrite_toolbar));

        pageView = ((Page) findViewById(R.id.page_view));
        drawManager = FingerpaintEditor.getInstance().setPage(pageView);
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Extras without the widget flag open an existing notebook: page, id and store path
            // come from the intent, and a page of 0 keeps the default of 1.
            if (bundle != null && !bundle.getBoolean("from_widget_head", false)) {

                int page = bundle.getInt("displayedPage");
                if (page != 0) {
                    displayedPage = page;
                }

                notebookId = bundle.getInt("notebook_id");
                pageView.setNotebookId(notebookId);
                storePath = bundle.getString("store_path");
            } else {
                // Otherwise a new directory and book row of type 4 are created; if createBookDir
                // returns null, notebookId keeps its default of 1 and storePath is unchanged.
                MonitorEventInfo.getInstance().addEventInfo(2, 4, "");
                String newStorePath = FileManager.createBookDir();
                if (newStorePath != null) {
                    ContentValues values = new ContentValues();
                    long cur = System.currentTimeMillis();

                    values.put("build_time", cur);
                    values.put("modify_time", cur);
                    values.put("description", "");
                    values.put("subject", "");
                    values.put("store_path", newStorePath);
                    values.put("type", 4);
                    notebookId = BookDbHelper.insertBookWithSync(
                            values, null, getContentResolver());
                    pageView.setNotebookId(notebookId);
                    storePath = newStorePath;
                }
            }
        }

        pageCount = PageStorage.getPageCount(
                notebookId, getContentResolver());
        // A notebook without pages is handed to InitThread, and drawing mode is switched on with
        // the undo history cleared.
        if (pageCount <= 0) {
            new InitThread(this).start();
            onClick(curveButton);
            CommandManager.clear();
        } else {
            PageStorageHelper.loadPage(
                    pageView, notebookId, displayedPage, getContentResolver());
            // The layer refresh is posted to the page view's queue so it runs after onCreate
            // returns.
            pageView.post(new LayerRefreshRunnable(this));
        }
        setPageBackground(pageView.getBgPath());

        loadLocation();
        refreshBottomInfo();
        inflater = getLayoutInflater();

        PaintUtil.setEraseMode(false);
        pageView.postInvalidate();
        // Taken after loading, so pageEmpty reflects the page as opened.
        pageEmpty = isPageEmpty();

        touchArea = findViewById(R.id.touch_area);

        this.touchArea.setOnTouchListener(new TouchMoveListener(this));

        // A false result from the sync manager's status check closes the activity.
        boolean locked = NoteServerSyncManager.getInstance().checkStatus(Integer.toString(notebookId), null, 0);
        if (!locked) {
            finish();
            return;
        }

        SharedPreferences preferences = getSharedPreferences("setting",
                MODE_PRIVATE);
        // The swipe hint is shown only on the first entry; the key defaults to true and is then
        // stored as false.
        boolean noFirst = preferences.getBoolean("first_enter_draw", true);
        if (noFirst) {
            TransparentDialog toast = new TransparentDialog(
                    FingerpaintActivity.this);
            toast.setContentView(R.layout.fingerpaint_slide_toast);
            toast.enableDismissOnTouch();
            toast.show();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("first_enter_draw", false);
            editor.commit();
        }
    }

    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog;
        switch (id) {
        default:
            // Any id gives a progress dialog with the please-wait message.
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.reg_wait));
            break;
        }

        return dialog;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.fingerpaint_menu, menu);
        return true;
    }

    protected void onDestroy() {
        if (isActivityAlive()) {
            sRunning = false;
        }
        super.onDestroy();
    }

    private static boolean equalsNullable(Object x, Object y) {
        // Two nulls count as equal; a null and a non-null never do.
        return x == null ? y == null : y != null && x.equals(y);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            // While the editor has unsaved work the location check is skipped and the save prompt
            // is shown directly.
            if (!drawManager.isBusy()) {
                // Prepare to compare existing location with new location.
                boolean newLocation = false;
                ContentValues oldLocation = this.savedLocation;
                ContentValues newLocat = GpsAddressDao.findByBookId(Integer.valueOf(this.notebookId),
                                getContentResolver());
                if (oldLocation == null) {
                    if (newLocat != null) {
                        newLocation = true;
                    }
                } else {
                    if (newLocat != null) {
                        boolean change = equalsNullable(newLocat.get("_id"),
                                oldLocation.get("_id"));
                        change = change
                                && equalsNullable(newLocat.get("Latitude"),
                                        oldLocation.get("Latitude"));
                        change = change
                                && equalsNullable(newLocat.get("mLongitude"),
                                        oldLocation.get("mLongitude"));
                        change = change
                                && equalsNullable(newLocat.get("title"),
                                        oldLocation.get("title"));
                        change = change
                                && equalsNullable(newLocat.get("address"),
                                        oldLocation.get("address"));
                        change = change
                                && equalsNullable(newLocat.get("distance"),
                                        oldLocation.get("distance"));
                        // change ends up true only when all six columns match, so newLocation is
                        // its negation; example: the same row with a different address makes
                        // newLocation true.
                        newLocation = !change;
                    } else {
                        newLocation = true;
                    }
                }

                // Unchanged location and no pending work: the notebook is saved and the activity
                // closes without a prompt.
                if (!newLocation) {
                    saveNotebook(true);
                    return super.onKeyDown(keyCode, event);
                }
            }
            // Pending work or a changed location leads to the save prompt, and the key is
            // consumed.
            Dialog dialog = buildSavePageDialog(new ToggleCallback(this));
            dialog.show();
            android.view.WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();
            params.width = this.getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            dialog.getWindow().setAttributes(params);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.fingerpaint_share:
            shareNotebook();
            break;
        case R.id.fingerpaint_save:
            curveButton.setBackgroundResource(R.drawable.curve);
            // Only unsaved work is written; savedLocation and pageEmpty are refreshed afterwards
            // so the back key compares against this save.
            if (drawManager.isBusy()) { // 没有保存过
                drawManager.save(resolver);
                Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
            }
            loadLocation();
            pageEmpty = isPageEmpty();
            break;
        case R.id.fingerpaint_menu_category: {
            // The folder is read from the book row only on the first visit, which also sets
            // originalFolderId.
            if (folderId == -1) {
                folderId = BookDbHelper.folderIdById(notebookId,
                                this.resolver);
                originalFolderId = folderId;
            }
            Intent intent = new Intent(this, SelectCategoryActivity.class);
            intent.putExtra("folder_id", folderId);
            intent.putExtra("_id", (long) notebookId);
            intent.putExtra("is_from_edit_view", true);
            startActivityForResult(intent, REQ_CATEGORY);
            break;
        }
        case R.id.fingerpaint_set_password: {
            ContentValues book = BookDbHelper.queryBookById(this.notebookId, getContentResolver());
            if (book == null) {
                break;
            }

            // An empty password column opens the set-password dialog; otherwise the change dialog
            // opens.
            if (TextUtils.isEmpty(book.getAsString("password"))) {
                PasswordManager.showSetPasswordDialog(this.inflater, this, this.notebookId,
                                getContentResolver());
            } else {
                PasswordManager.showChangeDialog(this, this.inflater, this.notebookId,
                                getContentResolver());
            }
            break;
        }
        case R.id.fingerpaint_remind: {
            Intent intent = new Intent(this, ReminderSetting.class);
            intent.putExtra("reminder", notebookId);
            startActivityForResult(intent, REQ_REMINDER);
            break;
        }
        case R.id.fingerpaint_set_cover:
            pickImage(REQUEST_SET_COVER);
            break;
        case R.id.fingerpaint_insert_topic: {
            Intent intent = new Intent(this, TopicActivity.class);
            startActivityForResult(intent, REQ_TOPIC);
            break;
        }
        case R.id.fingerpaint_insert_label:
            LabelEditor.getInstance().init(notebookId, this).show();
            break;
        case R.id.fingerpaint_insert_location: {
            try {
                // The map library is probed by class name; when it is missing, the catch fetches
                // the location directly behind the progress dialog and breaks out.
                Class.forName("com.google.android.maps.MapActivity");
            } catch (Exception e) {
                // no map support: look the location up directly
                LocationManager lm = (LocationManager) getSystemService("location");
                // Direct lookup needs the GPS or the network provider enabled.
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    Toast.makeText(this,
                            getString(R.string.gps_unavilable),
                            Toast.LENGTH_LONG).show();

                } else {
                    showDialog(DIALOG_PROGRESS_BAR);
                    LocationFetcher.requestLocation(this, new PublishLocationListener(this));
                }
                break;
            }
            Intent intent = new Intent(this, GPSActivity.class);
            intent.putExtra("bookId", notebookId);
            startActivityForResult(intent, REQ_LOCATION);
            break;
        }
        case R.id.fingerpaint_insert_bgmusic: {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("audio/*");
            startActivityForResult(
                    Intent.createChooser(intent,
                            getString(R.string.please_choose)),
                    REQ_BACKGROUND_MUSIC);
            break;
        }
        case R.id.fingerpaint_insert_attachment: {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            // The attachment chooser asks only for text/plain content.
            intent.setType("text/plain");
            startActivityForResult(
                    Intent.createChooser(intent,
                            getString(R.string.please_choose)),
                    REQ_INSERT_ATTACHMENT);
            break;
        }
        case R.id.fingerpaint_save_as:
            // The save-as dialog is built once, with the ppt entry and its divider hidden.
            if (saveAsDialog == null) {
                View view = inflater.inflate(R.layout.save_as_view, null);
                view.findViewById(R.id.save_as_img).setOnClickListener(this);
                view.findViewById(R.id.save_as_pdf).setOnClickListener(this);
                view.findViewById(R.id.save_as_ppt).setOnClickListener(this);
                view.findViewById(R.id.save_as_flash).setOnClickListener(this);
                view.findViewById(R.id.line_two).setVisibility(View.GONE);
                view.findViewById(R.id.save_as_ppt).setVisibility(View.GONE);
                saveAsDialog = new DialogBuilder(FingerpaintActivity.this)
                        .setTitle(R.string.homepage_save_as).setCustomView(view).create();
            }
            saveAsDialog.show();
            WindowManager.LayoutParams params = saveAsDialog.getWindow()
                    .getAttributes();
            params.width = getResources().getDimensionPixelSize(
                    R.dimen.dialog_width);
            saveAsDialog.getWindow().setAttributes(params);
            break;
        }
        return true;
    }

    protected void onPause() {
        // Whether the layer dialog is showing is recorded before it is dismissed, so onResume can
        // rebuild it with fresh layer bitmaps.
        if ((this.layerEditor != null) && (this.layerEditor.isDialogShowing())) {
            this.retainedState.flag = true;
        } else {
            this.retainedState.flag = false;
        }
        if (this.layerEditor != null) {
            this.layerEditor.dismissDialog();
            this.layerEditor = null;
        }
        super.onPause();
    }

    protected void onResume() {
        // The layer dialog is rebuilt from the current layer bitmaps when it was showing at pause
        // time or before a configuration change.
        if ((this.retainedState != null) && (this.retainedState.flag)) {
            this.layerEditor = new LayerAdjustDialog(this,
                    this.drawManager.getLayerBitmaps(), this.layerListener, this.pageView
                            .getLayers());
            this.layerEditor.showDialog();
        }
        super.onResume();
    }

    public Object onRetainNonConfigurationInstance() {
        // Records the same flag as onPause, because the retained object is handed to the next
        // instance.
        if ((this.layerEditor != null) && (this.layerEditor.isDialogShowing())) {
            this.retainedState.flag = true;
        } else {
            this.retainedState.flag = false;
        }
        return this.retainedState;
    }

    protected void onStop() {
        // Any floating view is removed while the activity is not visible.
        FloatingWindowHelper.removeFloatingView(this);
        super.onStop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        int topHeight = this.topBar.getHeight();
        int bottomHeight = this.bottomBar.getHeight();
        boolean handOn = pageView.isLocked();
        // Gestures are only passed on while the page is locked, so swiping flips pages instead of
        // drawing.
        if (handOn) {
            int displayHeight = AppConfig.getReadTimeout();
            // The screen size is cached in DisplayUtil.It is filled in here the first time it is
            // read as 0 or less.
            if (displayHeight <= 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // When the value read through getReadTimeout is 0 or less, the display width is
                // stored through setConnectTimeout and the height through setReadTimeout, and the
                // height is read back.
                AppConfig.setConnectTimeout(metrics.widthPixels);
                AppConfig.setReadTimeout(metrics.heightPixels);
                displayHeight = AppConfig.getReadTimeout();
            }
            // Example: top bar 100, bottom bar 120 and height 1280 pass only touches with y
            // strictly between 100 and 1160.
            if ((y > topHeight)
                    && (y < displayHeight - bottomHeight)) {
                gestureDetector.onTouchEvent(event);
            }
        }

        return super.onTouchEvent(event);
    }
}
