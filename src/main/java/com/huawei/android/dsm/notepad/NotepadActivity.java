/*
 * Runs the main note list screen. Notes are loaded from the content provider into one list object
 * that both the list view and the cover grid display. Opening, editing, sharing, deleting, pinning
 * and moving a note are each sent to the screen or helper for that note type. Worker threads and
 * sync callbacks post numbered messages to uiHandler, and handleMessage turns them into list
 * reloads, toasts, sync status and dialogs on the handler's thread. A static activeInstance, set
 * in onCreate and cleared in onDestroy, lets other screens ask the open list to redraw or show a
 * dialog. The static helpers near the end take the activity as a parameter and reach its private
 * members directly.
 */
package com.huawei.android.dsm.notepad;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.ClipboardManager;
import android.text.Html;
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
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.account.upgrade.UpgradeRequest;
import com.huawei.android.dsm.notepad.account.upgrade.UpgradeBean;
import com.huawei.android.dsm.notepad.account.upgrade.UpdateComponent;
import com.huawei.android.dsm.notepad.advanced.AdvancedFeatures;
import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.advanced.reward.RewardUtil;
import com.huawei.android.dsm.notepad.category.CategoryExpandableAdapter;
import com.huawei.android.dsm.notepad.category.NewCategoryActivity;
import com.huawei.android.dsm.notepad.category.SelectCategoryActivity;
import com.huawei.android.dsm.notepad.category.WastepaperBasketActivity;
import com.huawei.android.dsm.notepad.download.ConfigManager;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.common.NsSyncingImageView;
import com.huawei.android.dsm.notepad.nssync.callback.MessageCallback;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.album.MusicAlbumWelcomeActivity;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistActivity;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.common.NoteEditActivity;
import com.huawei.android.dsm.notepad.page.common.VoiceImageActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.page.fingerpaint.DownLoadFinigerResourcesActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintViewActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSetting;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSettingReceiver;
import com.huawei.android.dsm.notepad.page.gif.GifViewActivity;
import com.huawei.android.dsm.notepad.page.map.MapNotesActivity;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordDialog;
import com.huawei.android.dsm.notepad.page.setting.SettingActivity;
import com.huawei.android.dsm.notepad.search.SearchActivity;
import com.huawei.android.dsm.notepad.search.SearchMainActivity;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.ExpungedItemsDbHelper;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.provider.DbHelperManager;
import com.huawei.android.dsm.notepad.util.BitmapCache;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.ConfirmDialogBuilder;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.FusionCode;
import com.huawei.android.dsm.notepad.util.FusionField;
import com.huawei.android.dsm.notepad.util.ZipArchiver;
import com.huawei.android.dsm.notepad.util.TransparentDialog;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;
import com.huawei.android.dsm.notepad.util.SecuritySettings;
import com.huawei.android.dsm.notepad.util.UserInfo;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.ApkDownloader;
import com.huawei.android.dsm.notepad.util.ServerSetting;
import com.huawei.android.dsm.notepad.util.UpgradeChecker;
import com.huawei.android.dsm.notepad.util.NPMonitor.MonitorControlor;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.NPMonitorConstant;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;

public class NotepadActivity extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener,
        View.OnTouchListener {
    /**
     * The instance that is live between onCreate and onDestroy, and null otherwise. The static
     * hooks below act only while it is set. autoSync treats null as having no screen to ask, so it
     * syncs at once without the Wi-Fi prompt.
     */
    private static NotepadActivity activeInstance;
    /**
     * One callback shared by every instance. onCreate points its handler at the newest instance's
     * uiHandler and registers it with the sync manager as the local store, so sync results reach
     * whichever list was created last.
     */
    public static final MessageCallback syncCallback = new NotepadSyncCallback();
    /**
     * Read and written through isSortDescending and setSortDescending. showFirstPasswordNote
     * forces it back to true before it prompts for a password.
     */
    static boolean sortDescending = true;
    /**
     * Raised by markRestoreInProgress and lowered by clearRestoreInProgress. Nothing else in this
     * class reads or writes it.
     */
    static boolean restoreInProgress = false;
    // Set by the login screen when the user logged in from the recommend-reward share.
    static boolean fromRecommendReward = false;
    private static final Pattern cameraPattern = Pattern.compile("[Cc]amera");
    /**
     * The note that was last opened from the list. openNote stores it when the row is already in
     * notes. On return, onResume updates just that row through runInBackground instead of
     * reloading every note. onDestroy, resetPendingValues and clearPendingValues drop it.
     */
    static ContentValues pendingValues;
    /**
     * Running total of notes that deleteNotes removed. This class only increments it and never
     * resets it.
     */
    static int deletedCount = 0;
    /** Set while a note password dialog is up; the dialog's cancel clears it. */
    private static boolean passwordDialogShown = false;

    public static boolean isPasswordDialogShown() {
        return passwordDialogShown;
    }

    public static void setPasswordDialogShown(boolean shown) {
        passwordDialogShown = shown;
    }

    /** A note shared into the app was saved: an open list redraws to show it. */
    public static void onShareFinished() {
        if (activeInstance != null) {
            activeInstance.refreshAdapters();
        }
    }

    /** The reward info came in after the update check: the list shows the recommend dialog. */
    public static void showRecommendDialog() {
        if (activeInstance != null) {
            activeInstance.uiHandler.sendEmptyMessage(17);
        }
    }
    /**
     * Cleared on the first tap of New, so a second tap before the editor opens cannot create a
     * second empty note. onResume sets it again.
     */
    private boolean newBookEnabled;
    /**
     * Both adapters wrap the same notes and selectedNotes objects. Changing those lists and then
     * calling refreshAdapters updates the list and the cover grid together.
     */
    NoteListAdapter listAdapter;
    CoverModeAdapter gridAdapter;
    ListView listView;
    private GridView gridView;
    ViewGroup bottomBar;
    /**
     * Extras of the launching intent, or of the newest one from onNewIntent. onResume uses them
     * once to open the note named by build_time or store_path, and then clears them so a later
     * resume does not reopen that note.
     */
    Bundle extras;
    private String fileUrl;
    ProgressDialog progressDialog;
    Dialog shareDialog;
    Dialog waitDialog;
    File tempFile;
    private ImageButton displayModeButton;
    TextView titleView;
    ImageView categoryTitleButton;
    /**
     * 1 means list mode and 2 means cover grid. Mode 3 (map) is never stored here. exitApp saves
     * the value as default_display_mode and initViews reads it back.
     */
    private int displayMode;
    ProgressBar upgradeProgress;
    TextView upgradeText;
    Dialog restartDialog;
    DisplayModePopup displayModePopup;
    /**
     * True while collectShareContent is gathering files. stopFetching clears it, and the gathering
     * loop then skips every remaining note.
     */
    boolean fetchingFiles;
    private ExpandableListView categoryList;
    CategoryExpandableAdapter categoryAdapter;
    private GestureDetector gestureDetector;
    private String action;
    File cacheFile;
    private RelativeLayout newCategoryView;
    private RelativeLayout serviceButton;
    private RelativeLayout syncLayout;
    String pendingSubject;
    /**
     * State of one PDF export. saveAsPdf fills these fields, and onActivityResult for request 1
     * reads them to share the finished file or to report the failure.
     */
    String pdfPath;
    boolean pdfFailed;
    String pdfDescription;
    String pdfSubject;
    private TextView syncText;
    private NsSyncingImageView syncCancelButton;
    private BroadcastReceiver restoreBooksReceiver;
    private BroadcastReceiver restoreCalendarsReceiver;
    private MenuItem syncMenuItem;
    protected boolean selectAll;
    protected int selectedIndex;
    Context context;
    /**
     * The note that the current password dialog or long-press menu acts on. cancelPassword removes
     * the password of this note.
     */
    protected ContentValues selectedValues;
    /**
     * A one-slot array that showFirstPasswordNote allocates. showPasswordDialog writes slot 0, so
     * the array must exist before that call.
     */
    protected PasswordDialog[] passwordDialogs;
    /**
     * The single unlock or verify dialog. promptPassword dismisses an open one before it builds a
     * new one. onResume closes it when the note it guards no longer has a password.
     */
    protected PasswordDialog passwordDialog;
    View categoryView;
    ActionsContentView actionsView;
    CustomActionsView customActionsView;
    PopupWindow categoryPopup;
    private RelativeLayout noteLayout;
    private AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);
    final BroadcastReceiver refreshReceiver = new RestoreReceiver(this);
    private BroadcastReceiver backupBooksReceiver = new ExportReceiver(this);
    private BroadcastReceiver backupCalendarsReceiver = new SyncReceiver(this);
    private AdapterView.OnItemLongClickListener groupLongClickListener = new CategoryLongClickListener(this);
    private ExpandableListView.OnGroupCollapseListener groupCollapseListener = new GroupCollapseListener(this);
    private ExpandableListView.OnChildClickListener childClickListener = new GroupChildClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
    /**
     * Sort key handed to every NoteSorter. initViews loads it from the sort_order preference, and
     * exitApp passes it to both adapters.
     */
    int sortOrder = 0;
    private boolean sortType = SortOrderDialog.isAscending();
    private boolean createFromImage = false;
    Activity hostActivity = this;
    boolean firstLoad = true;
    /**
     * The notes on show, as ContentValues rows. The field is final and both adapters hold it, so
     * every reload clears and refills this same object instead of replacing it.
     */
    final List notes = new ArrayList<>();
    /**
     * Notes checked in multi-select mode. It is shared with both adapters, and setSelectionMode
     * clears it when selection mode ends.
     */
    final List selectedNotes = new ArrayList<>();
    /**
     * Locked notes waiting for their passwords. unlockNotes replaces the list and
     * showFirstPasswordNote prompts for element 0.
     */
    List passwordNotes = new ArrayList<>();
    private final int initialMode;
    private View.OnClickListener popupClickListener;
    private int[] noteTypeIcons;
    private int selectedNoteType;
    /**
     * Says what the list shows: -4 is all notes, -1 and -2 are the first two fixed category
     * groups, and any other value is a folder _id. handleMessage case 3 picks the title from it,
     * and -3 leaves the title unchanged.
     */
    long currentFolderId;
    String locationTextValue;
    /**
     * The folder that new notes are filed into. It starts as the default notebook, and updateTitle
     * and importImages change it.
     */
    long defaultFolderId;
    long previousFolderId;
    private AdapterView.OnItemClickListener noteTypeClickListener;
    Handler uiHandler;
    Handler downloadHandler;
    long childFolderId = -1L;
    long groupFolderId = -1L;
    int selectedCount;
    /**
     * Tracks onResume and onPause. confirmDeleteImages shows its dialog only while this flag is
     * true.
     */
    boolean isForeground;
    public static boolean continueBatchDelete;
    static boolean forceAllNotes;
    File shareImageFile;
    String swfPath;
    File swfFile;
    PopupWindow menuPopup;

    /**
     * Field defaults: the list starts on all notes (-4), note type 0 is selected and no previous
     * folder is set (-1). Both handlers are built here with the no-argument Handler constructor,
     * so they deliver on the looper of the thread that constructs the activity.
     */
    public NotepadActivity() {
        initialMode = 0;
        popupClickListener = new SortClickListener(this);
        noteTypeIcons = new int[]{R.drawable.notetype_common,
                R.drawable.notetype_photograph,
                R.drawable.notetype_shooting,
                R.drawable.notetype_recording,
                R.drawable.notetype_fingerpaint,
                R.drawable.notetype_checklist,
                R.drawable.notetype_voiceimage,
                R.drawable.notetype_calendar};
        selectedNoteType = 0;
        currentFolderId = -4L;
        locationTextValue = null;
        defaultFolderId = -1L;
        previousFolderId = -1L;
        noteTypeClickListener = new NotepadItemClickListener(this);
        uiHandler = new NotepadMessageHandler(this);
        downloadHandler = new ActivityMessageHandler(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent t) {
        return super.dispatchTouchEvent(t);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is the PDF export from saveAsPdf, 5 the about screen, 256 and 257 the
        // forget-password links of the unlock and verify dialogs, and 925 an image list. Any other
        // code is ignored.
        switch (requestCode) {
            case 1:
                // The PDF plug-in returned OK and the file exists. The share text is share_text
                // followed by subject, description and location, and the PDF is attached as share
                // type 1.
                if (RESULT_OK == resultCode && this.pdfPath != null && new File(this.pdfPath).exists()) {
                    String qq = String.valueOf(getString(R.string.share_text)) + this.pdfSubject + this.pdfDescription + this.locationTextValue;
                    ArrayList attach = new ArrayList();
                    attach.add(this.pdfPath);
                    startShare(1, qq, attach, null, null, null, null);
                    return;
                } else if (!this.pdfFailed) {
                    Toast.makeText(this, getString(R.string.save_as_pdf_failed), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    return;
                }
            case 5:
                // The about screen returns result code 5, not RESULT_OK, to ask for an update
                // check. checkSyncAndUpdate tests the network before it checks.
                if (resultCode == 5) {
                    checkSyncAndUpdate();
                    return;
                }
                return;
            case 256:
                if (RESULT_OK == resultCode) {
                    // RESULT_OK from the forget-password flow removes the password of the note in
                    // selectedValues.
                    cancelPassword();
                    return;
                }
                return;
            case 257:
                if (RESULT_OK == resultCode) {
                    cancelPassword();
                    return;
                }
                return;
            case 925:
                // With an imagePaths list, DeleteItemsRunnable runs under a non-cancelable
                // progress dialog and RefreshCallback follows. Both receive the same path list.
                // With no data, nothing happens.
                if (data != null) {
                    ArrayList imagePaths = (ArrayList) data.getSerializableExtra("imagePaths");
                    NotepadUtils.showProgressDialogCancelable(this, "Loading...", "please wait...", new DeleteItemsRunnable(this, imagePaths), new RefreshCallback(this, imagePaths), this.uiHandler, false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.new_book:
                    // newBookEnabled blocks a second note from a quick double tap until onResume
                    // re-enables it.
                    if (this.newBookEnabled) {
                        this.newBookEnabled = false;
                        MonitorEventInfo.getInstance().addEventInfo(-1, 2, "");
                        createNote(0, -1);
                        return;
                    }
                    return;
                case R.id.display_mode:
                    // The popup is built once, on first use, with the display mode current at that
                    // moment. Later taps only toggle the same popup.
                    if (this.displayModePopup == null) {
                        this.displayModePopup = new DisplayModePopup(this, this.displayModeButton, this.displayMode);
                        this.displayModePopup.setListener(new SortOrderCallback(this));
                    }
                    this.displayModePopup.toggle();
                    return;
                case R.id.serviceBut:
                    startActivity(new Intent(this, AdvancedFeatures.class));
                    overridePendingTransition(R.anim.zoomin_in, R.anim.zoomout_in);
                    return;
                case R.id.category_title_button:
                    showCategoryPopup(view);
                    return;
                case R.id.new_category:
                    Intent intent = new Intent();
                    intent.setClass(this, NewCategoryActivity.class);
                    startActivity(intent);
                    this.categoryPopup.dismiss();
                    return;
                case R.id.delete:
                    // filterByPassword is called with false and with true, and the two lists go to
                    // the confirm listener, which does the deleting. With nothing selected, only a
                    // toast appears.
                    List importNotes = this.listAdapter.filterByPassword(false);
                    List delNotes = this.listAdapter.filterByPassword(true);
                    if (this.selectedNotes.isEmpty()) {
                        Toast.makeText(this, getResources().getString(R.string.delete_muti_no_book), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Dialog dialog = new DialogBuilder(this).setTitle(R.string.home_delete_book_dialog_title).setMessage(R.string.home_delete_book_dialog_message3).setPositiveButton(R.string.confirm, new BatchDeleteClickListener(this, delNotes, importNotes)).setNegativeButton(R.string.cancel, null).show();
                    // Widens the already shown dialog to dialog_width. Every dialog in this class
                    // is resized this way after it is shown.
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                    dialog.getWindow().setAttributes(params);
                    return;
                case R.id.select_all:
                    // Works as a toggle. If every note is already selected the selection is
                    // cleared, otherwise all notes are selected. Only the rows on screen have
                    // their checkboxes set directly, through the mode that is visible.
                    if (this.selectedNotes.size() == this.notes.size()) {
                        this.selectAll = false;
                        this.selectedNotes.clear();
                    } else {
                        this.selectAll = true;
                        this.selectedNotes.clear();
                        this.selectedNotes.addAll(this.notes);
                    }
                    if (this.listView.getVisibility() == View.VISIBLE) {
                        checkAllItems(this.selectAll);
                        return;
                    } else {
                        checkAllGridItems(this.selectAll);
                        return;
                    }
                case R.id.share:
                    // The selection is copied, so the background task works on a fixed list even
                    // if selectedNotes changes meanwhile. collectTask gets the builder, which
                    // starts with share_text, and the empty list. doneTask gets the same two
                    // objects after collectTask finishes.
                    ArrayList shareNotes = new ArrayList();
                    shareNotes.addAll(this.selectedNotes);
                    if (shareNotes.size() == 0) {
                        Toast.makeText(this, getResources().getString(R.string.share_muti_no_book), Toast.LENGTH_LONG).show();
                        return;
                    }
                    StringBuilder builder = new StringBuilder(getString(R.string.share_text));
                    ArrayList multiContent = new ArrayList();
                    DeleteRunnable collectTask = new DeleteRunnable(this, shareNotes, builder, multiContent);
                    PostSyncCallback doneTask = new PostSyncCallback(this, builder, multiContent);
                    String title = getString(R.string.backgroud_job_title);
                    NotepadUtils.showProgressDialog(this, getString(R.string.share_notepad_up), title, collectTask, doneTask, new Handler(), new ActivityCancelListener(this));
                    return;
                case R.id.search:
                    startActivity(new Intent(this.context, SearchMainActivity.class));
                    overridePendingTransition(R.anim.adv_right_in, R.anim.adv_right_out);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback runs only when the activity handles the change itself. The grid's column
        // count therefore has to be read again here from the configuration-dependent resource.
        this.gridView.setNumColumns(getResources().getInteger(R.integer.notepad_cover_numcolumns));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On first run the database file under /notepad/source/ on external storage does not
        // exist. Opening a writable database creates it, and the database is closed at once. If it
        // cannot be opened, the failure is logged and the activity finishes.
        String path = String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()) + "/notepad/source/";
        if (!new File(String.valueOf(path) + ".notepad.db").exists()) {
            SQLiteDatabase db = DbHelperManager.getInstance(".notepad.db", path).getDbHelper().getWritableDatabase();
            if (db != null) {
                db.close();
            } else {
                NotepadLogger.writeLog("NotepadActivity", "Failed to create db.");
                finish();
            }
        }
        // A launch from a note shortcut goes to MainActivity when the app requires a password and
        // nobody is logged in. The same extras are forwarded, and SINGLE_TOP reuses a MainActivity
        // that is already on top.
        if (!(getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().getBoolean("is_from_note_shortcut"))) {
            if (NotepadUtils.getPwdRequire(this) && !NotepadUtils.getHasLogin(this)) {
                finish();
                Intent mIntent = new Intent(this, MainActivity.class);
                mIntent.putExtras(getIntent().getExtras());
                mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mIntent);
            }
        }
        // Set before anything can sync, so that sync results reach this instance's handler.
        syncCallback.setHandler(this.uiHandler);
        NotepadLogger.writeLog("NotepadActivity", " onCreate begin ");
        super.onCreate(savedInstanceState);
        this.context = this;
        this.defaultFolderId = NotebookDao.getDefaultNotebookId(getContentResolver());
        // After a user file has loaded, UserVipSyncRunnable runs on its own thread so it does not
        // block onCreate.
        if (getIntent() != null && "com.huawei.notepad.dsm.notepad.NewMainActivity.SUCCESS_LOAD_USER_FILE".equals(getIntent().getAction())) {
            new Thread(new UserVipSyncRunnable(this)).start();
        }
        // The note list sits inside ActionsContentView with NotepadActionsView as its side menu.
        // The content layout has to be inflated and set before initViews looks up its views.
        this.actionsView = new ActionsContentView(this);
        this.actionsView.setBackgroundResource(R.color.setting_background_1);
        this.customActionsView = new NotepadActionsView(this, this);
        this.actionsView.setMenuView(this.customActionsView);
        this.actionsView.inflateContentLayout();
        setContentView(this.actionsView);
        this.extras = getIntent().getExtras();
        initViews();
        // Screen metrics are stored in static FusionCode fields for other screens to read.
        // screenSize always puts the smaller side first: 800x480 and 480x800 both give "480*800".
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        FusionCode.screenWidth = width;
        FusionCode.screenHeight = height;
        FusionCode.density = metrics.density;
        // GPS auto-insertion defaults to on when the preference has never been saved.
        AppConfig.setFeatureEnabled(getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("auto_insert_gps", true));
        FusionField.mode = Build.MODEL;
        FusionCode.engine_version = getVersionName();
        FusionField.screenSize = FusionCode.screenWidth > FusionCode.screenHeight ? String.valueOf(FusionCode.screenHeight) + "*" + FusionCode.screenWidth : String.valueOf(FusionCode.screenWidth) + "*" + FusionCode.screenHeight;
        // fileDir is set only when external storage is mounted, so it keeps its old value
        // otherwise.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            FusionCode.fileDir = Environment.getExternalStorageDirectory().getPath();
        }
        CheckNetworkUtil.isNetworkAvailable(this);
        // Reward state is reset before the automatic update check starts, because handleMessage
        // case 1 consults it when the check's result arrives.
        RewardUtil.initUpgradeAndReward();
        checkUpdate(true);
        MonitorControlor.SWITC_FLAG = false;
        NPMonitorConstant.SCREEN_WIDTH = FusionCode.screenWidth;
        NPMonitorConstant.SCREEN_HEIGHT = FusionCode.screenHeight;
        NPMonitorConstant.RESOURCE_ID = R.raw.system;
        if (MonitorControlor.SWITC_FLAG) {
            new MonitorControlor(this.context, 2).start();
            MonitorEventInfo.getInstance().addEventInfo(-1, 1, "");
        }
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or the
        // receivers outlive the activity.
        registerReceiver(this.backupBooksReceiver, new IntentFilter("com.broadcast.backup.books"));
        registerReceiver(this.backupCalendarsReceiver, new IntentFilter("com.broadcast.backup.calendars"));
        activeInstance = this;
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            Toast.makeText(this, R.string.sd_Unavailable, Toast.LENGTH_LONG).show();
        }
        // The flag is written before the hint is shown, so the hint appears at most once even if
        // the app stops while it is on screen.
        if (getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("first_enter_notepad", true)) {
            TransparentDialog tcv = new TransparentDialog(this);
            tcv.setContentView(R.layout.first_enter_notepad_toast);
            tcv.enableDismissOnTouch();
            getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("first_enter_notepad", false).commit();
            tcv.show();
        }
        ((NoteServerSyncManager) NoteServerSyncManager.getInstance()).setLocalStore(syncCallback);
        // Automatic sync with value false, so on a mobile network the user may be asked first.
        autoSync(false);
    }

    @Override
    protected void onDestroy() {
        // The receivers registered in onCreate are unregistered. activeInstance and pendingValues
        // are cleared so the static hooks stop reaching this screen.
        unregisterReceiver(this.backupBooksReceiver);
        unregisterReceiver(this.backupCalendarsReceiver);
        activeInstance = null;
        pendingValues = null;
        NotepadLogger.writeLog("NotepadActivity", "onDestroy called");
        // A popup left showing would outlive the activity's window.
        if (this.categoryPopup != null) {
            this.categoryPopup.dismiss();
        }
        // The restore receivers are registered elsewhere, so each is unregistered only when set
        // and then nulled to prevent a second unregister.
        if (this.restoreBooksReceiver != null) {
            unregisterReceiver(this.restoreBooksReceiver);
            this.restoreBooksReceiver = null;
        }
        if (this.restoreCalendarsReceiver != null) {
            unregisterReceiver(this.restoreCalendarsReceiver);
            this.restoreCalendarsReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intent intent = new Intent();
        // A horizontal move of at least a quarter of the screen width counts as a swipe. A
        // leftward move opens SearchActivity with searchresultInt 1, and a rightward move opens
        // SearchMainActivity. With screenWidth 480 the threshold is 120 px: from x=400 to x=250
        // (150 px left) opens SearchActivity, while 400 to 300 (100 px) returns false.
        if (e1.getX() - e2.getX() >= (FusionCode.screenWidth / 4)) {
            intent.setClass(this.context, SearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("searchresultInt", 1);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.adv_left_in, R.anim.adv_left_out);
            return true;
        } else if (e2.getX() - e1.getX() < (FusionCode.screenWidth / 4)) {
            return false;
        } else {
            intent.setClass(this.context, SearchMainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.adv_right_in, R.anim.adv_right_out);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back in selection mode only leaves selection mode and keeps the screen open.
                if (this.bottomBar.getVisibility() == View.VISIBLE) {
                    exitSelectionMode();
                    return true;
                } else {
                    // Otherwise SyncThread starts and message 15 either quits at once or asks
                    // first, depending on the quit_remind preference. The key is always consumed.
                    new SyncThread(this).start();
                    this.uiHandler.sendEmptyMessage(15);
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.homepage_newbook:
                if (this.newBookEnabled) {
                    this.newBookEnabled = false;
                    createNote(0, -1);
                    break;
                }
                break;
            case R.id.homepage_multi_select:
                // Entering selection mode shows the bottom bar and hides the service button. The
                // adapters' multi-select flag covers rows created later, and setSelectionMode
                // covers the rows already on screen.
                if (this.bottomBar.getVisibility() == View.VISIBLE) {
                    exitSelectionMode();
                    break;
                } else {
                    this.bottomBar.setVisibility(View.VISIBLE);
                    this.serviceButton.setVisibility(View.GONE);
                    this.listAdapter.setMultiSelect(true);
                    this.gridAdapter.setMultiSelect(true);
                    this.selectAll = false;
                    setSelectionMode(true);
                    break;
                }
            case R.id.homepage_sort:
                // The dialog sorts the shared notes list with the current sortOrder, and
                // SortSelectionListener receives the result.
                new SortOrderDialog(this, this.sortOrder, this.notes, new SortSelectionListener(this), 0).show();
                break;
            case R.id.homepage_setting:
                Intent intent = new Intent();
                intent.setClass(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.homepage_about_notepad:
                String versionName = getVersionName();
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                aboutIntent.putExtra("versionName", versionName);
                // Request code 5 is answered in onActivityResult, where result code 5 starts an
                // update check.
                startActivityForResult(aboutIntent, 5);
                break;
            case R.id.homepage_about_sync:
                // When no sync is running, a network type of 0 or less counts as offline and only
                // a toast shows. Otherwise doRcsSync starts a sync. While a sync runs,
                // onPrepareOptionsMenu labels this item as cancel, and choosing it starts
                // SyncRunnable on a new thread.
                if (!NoteServerSyncManager.getInstance().isRunning()) {
                    if (CheckNetworkUtil.getNetworkType(DsmApp.getGlobalContext()) <= 0) {
                        Toast.makeText(getApplicationContext(), getString(R.string.ns_sycn_network_disable), Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        doRcsSync();
                        break;
                    }
                } else {
                    new Thread(new SyncRunnable(this)).start();
                    break;
                }
            case R.id.homepage_tell_friends:
                tellFriends();
                break;
        }
        return true;
    }

    /**
     * Share type 0 with the app's own promotion text and the share-app action. CLEAR_TOP brings an
     * existing ShareActivity forward by closing the activities above it.
     */
    final void tellFriends() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("bookContent", getString(R.string.homepage_tell_friends_content));
        intent.setAction("com.huawei.android.dsm.notepad.advance.SHARE_APP_ACTION");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is rebuilt on every opening, so its titles and enabled state match the current
        // sync and selection state. In selection mode the sync item is disabled, and
        // setSyncVisible follows the same rule when a sync ends.
        menu.clear();
        getMenuInflater().inflate(R.menu.homepage_menu, menu);
        MenuItem multInvis = menu.findItem(R.id.homepage_multi_select);
        this.syncMenuItem = menu.findItem(R.id.homepage_about_sync);
        if (!NoteServerSyncManager.getInstance().isRunning()) {
            this.syncMenuItem.setTitle(getString(R.string.homepage_about_sync)).setIcon(R.drawable.homepage_rcs_sync);
            this.syncMenuItem.setEnabled(true);
        } else {
            this.syncMenuItem.setTitle(R.string.rcs_sycn_cancel).setIcon(R.drawable.homepage_sync_cancel);
        }
        if (this.bottomBar.getVisibility() == View.VISIBLE) {
            multInvis.setTitle(R.string.homepage_cancel_multi_select);
            this.syncMenuItem.setEnabled(false);
        } else {
            multInvis.setTitle(R.string.homepage_multi_select);
            this.syncMenuItem.setEnabled(true);
        }
        return true;
    }

    @Override
    protected void onRestart() {
        // While an APK download is alive and its dialog has been built, the dialog reappears when
        // the user returns to this screen.
        if (!(ApkDownloader.getInstance() == null || this.restartDialog == null)) {
            this.restartDialog.show();
        }
        super.onRestart();
    }

    @Override
    protected void onPause() {
        this.isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isForeground = true;
        // A password prompt that is still up for the note named by extras is closed when that note
        // no longer has a password. Bundle.getLong returns 0 when build_time is absent, and the
        // note is then looked up by store_path.
        if (this.passwordDialog != null && this.passwordDialog.isDialogShowing() && this.extras != null) {
            long buildTime = this.extras.getLong("build_time");
            ContentValues values;
            if (buildTime == 0L) {
                values = BookDbHelper.queryBookByStorePath(getIntent().getStringExtra("store_path"), getContentResolver());
            } else {
                values = BookDbHelper.queryBookByBuildTime(buildTime, getContentResolver());
            }
            if (values != null && TextUtils.isEmpty(values.getAsString("password"))) {
                this.passwordDialog.dismiss();
            }
        }
        this.newBookEnabled = true;
        // Categories may have changed on another screen, so an open category popup reloads its
        // groups.
        if (this.categoryPopup != null && this.categoryPopup.isShowing()) {
            this.categoryAdapter.reload();
            this.categoryAdapter.notifyDataSetChanged();
        }
        NotepadLogger.writeLog("NotepadActivity", "resume bundle:" + this.extras);
        if (this.extras != null) {
            // Extras from the widget header or from the sync action only bring the list forward.
            // They are dropped without opening a note.
            if (this.extras.getBoolean("from_widget_head", false)) {
                this.extras = null;
            } else if ("com.android.aicogif.sync".equals(getIntent().getAction())) {
                this.extras = null;
            } else {
                long buildTime = this.extras.getLong("build_time");
                ContentValues values;
                if (buildTime == 0L) {
                    values = BookDbHelper.queryBookByStorePath(getIntent().getStringExtra("store_path"), getContentResolver());
                } else {
                    values = BookDbHelper.queryBookByBuildTime(buildTime, getContentResolver());
                }
                // The named note no longer exists, so the screen finishes and shows a data_error
                // toast. extras is cleared so the lookup is not repeated.
                if (values == null) {
                    finish();
                    this.extras = null;
                    Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                } else {
                    int noteId = values.getAsInteger("_id").intValue();
                    String password = values.getAsString("password");
                    // Stored passwords longer than four characters are encrypted.
                    if (!TextUtils.isEmpty(password) && password.length() != 4) {
                        password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
                    }
                    // A protected note goes through promptPassword with action 0 (view). A note
                    // without a password is viewed at once.
                    if (!TextUtils.isEmpty(password)) {
                        promptPassword(password, 0, values, noteId);
                    } else {
                        performAction(0, values, noteId);
                    }
                }
            }
        }
        // After a note was opened from the list, only that note is refreshed and the marker is
        // cleared. Otherwise the whole list reloads in the background.
        if (pendingValues == null) {
            syncNow();
        } else {
            runInBackground(pendingValues);
            pendingValues = null;
        }
        // The side menu's login state and sync status are refreshed, since either may have changed
        // while another screen was on top.
        this.customActionsView.refreshLoginState();
        this.customActionsView.updateSyncInfo(NoteServerSyncManager.getInstance().isRunning(), null);
        this.customActionsView.resetAndRefresh();
        NoteServerSyncManager.getInstance().setEnabled(false);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in the following onResume see this intent. onResume then acts
        // on it through the extras stored here.
        setIntent(intent);
        NotepadLogger.writeLog("NotepadActivity", "onNewIntent:" + intent);
        // A completed login starts the automatic sync right away.
        if (intent != null && "com.huawei.android.dsm.notepad.account.login.NewLoginActivity.LOGIN_SUCESS".equals(intent.getAction())) {
            autoSync(false);
        }
        if (intent != null) {
            this.extras = intent.getExtras();
            NotepadLogger.writeLog("NotepadActivity", "bundle: " + this.extras);
            if (this.extras != null && "com.android.aicogif.sync".equals(intent.getAction())) {
                this.extras = null;
            }
        }
    }

    /**
     * Schedules the daily reminder at the saved hour (default 10) and minute (default 0), with
     * seconds and milliseconds zeroed. If that time has already passed today, one day (86400000
     * ms) is added. With the saved time 10:00, a call at 09:00 fires at 10:00 today and a call at
     * 11:30 fires at 10:00 tomorrow.
     */
    public static void setReminderAlarm(Context context) {
        Intent intent = new Intent(context, ReminderSettingReceiver.class);
        intent.setAction("com.huawei.android.dsm.notepad.page.setting.SettingActivity");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("hourOfDay", 10));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("minutes", 0));
        calendar.set(Calendar.MILLISECOND, 0);
        long targetTime = calendar.getTimeInMillis();
        if (System.currentTimeMillis() < targetTime) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
            // replaces the earlier alarm. cancelReminderAlarm builds the same intent and action to
            // cancel it, so the two must stay in step.
            alarmManager.set(AlarmManager.RTC_WAKEUP, targetTime, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, targetTime + 86400000L, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    private void createNote(int type, long buildTime) {
        if (6 == type) {
            // The first voice-image note shows the daily reminder question and sets the flag, so
            // the question never repeats. Later calls go straight to createVoiceImageNote.
            if (getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("first_enter_voice_note", true)) {
                Dialog tempDialog = new DialogBuilder(this).setTitle(R.string.open_remind).setMessage(R.string.content_remind).setPositiveButton(R.string.ok, new RemindEverydayOnClickListener(this, this)).setNegativeButton(R.string.cancel, new RemindEverydayOffClickListener(this, this)).show();
                WindowManager.LayoutParams params = tempDialog.getWindow().getAttributes();
                params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                tempDialog.getWindow().setAttributes(params);
                getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("first_enter_voice_note", false).commit();
            } else {
                createVoiceImageNote(this);
            }
        } else if (9 == type) {
            Intent calendarIntent = new Intent();
            calendarIntent.setClass(this, MusicAlbumWelcomeActivity.class);
            startActivity(calendarIntent);
        } else {
            // Every other type gets a new folder on storage. A null path means external storage
            // cannot be used, and no row is created.
            String path = FileManager.createBookDir();
            if (path == null) {
                Toast.makeText(this, R.string.sd_Unavailable, Toast.LENGTH_SHORT).show();
                return;
            }
            ContentValues values = new ContentValues();
            // build_time and modify_time both take the current time. build_time also identifies
            // the note in shortcut intents and in the launch extras onResume reads.
            long now = System.currentTimeMillis();
            if (-1 < 1) {
                buildTime = now;
            }
            values.put("build_time", Long.valueOf(buildTime));
            values.put("modify_time", Long.valueOf(now));
            values.put("description", "");
            values.put("subject", "");
            values.put("store_path", path);
            values.put("type", Integer.valueOf(type));
            values.put("completeFlag", Integer.valueOf(5));
            values.put("folder_id", Long.valueOf(this.defaultFolderId));
            // The insert returns the new row id, which is stored as _id before the editor opens
            // with status 2 (new note).
            values.put("_id", Integer.valueOf(BookDbHelper.insertBookWithSync(values, (ContentValues) null, getContentResolver())));
            openNote(values, 2);
        }
    }

    /**
     * which is the index chosen in the long-press menu: 0 view, 1 edit, 2 share, 3 delete, 4
     * reminder, 5 copy text, 6 shortcut, 7 pin or unpin, 8 move to a category. performGifAction
     * maps the shorter GIF menu separately.
     */
    final void performAction(int which, ContentValues contentValues, int noteId) {
        switch (which) {
            case 0:
                openNote(contentValues, 0);
                return;
            case 1:
                openNote(contentValues, 1);
                return;
            case 2:
                shareNote(contentValues);
                return;
            case 3:
                // A protected note is deleted at once without the confirm dialog, and both widgets
                // are refreshed. An unprotected note asks first, and SyncDeleteClickListener
                // deletes it on confirm.
                if (!TextUtils.isEmpty(contentValues.getAsString("password"))) {
                    deleteNote(contentValues);
                    NoteServerSyncManager.getInstance().setEnabled(false);
                    refreshWidgets(this);
                    return;
                }
                Dialog dialog = new DialogBuilder(this.context).setTitle(R.string.home_delete_book_dialog_title).setMessage(R.string.home_delete_book_dialog_message3).setPositiveButton(R.string.confirm, new SyncDeleteClickListener(this, contentValues)).setNegativeButton(R.string.cancel, null).show();
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                dialog.getWindow().setAttributes(attributes);
                return;
            case 4:
                // GIF notes (type 8) get no reminder.
                if (8 != contentValues.getAsInteger("type").intValue()) {
                    setReminder(this.context, noteId);
                    return;
                }
                return;
            case 5:
                copyText(this.context, contentValues);
                return;
            case 6:
                addShortcut(this, contentValues);
                return;
            case 7:
                // A pinned note is unpinned (action 0), otherwise pinned (action 1). The note is
                // then marked dirty so the next sync uploads the change.
                moveToTop(noteId, contentValues, SortOrderDialog.isTop(contentValues) ? 0 : 1);
                NoteServerSyncManager.getInstance().setEnabled(false);
                NotepadUtils.markNoteDirty(noteId, DsmApp.getGlobalContext().getContentResolver());
                return;
            case 8:
                moveToCategory(this, contentValues);
                return;
            default:
                return;
        }
    }

    // The long-press menu's reminder, copy text, add shortcut and move entries; the search results' menu calls them too.
    public static void setReminder(Context context, int id) {
        Intent intent = new Intent(context, ReminderSetting.class);
        intent.putExtra("reminder", id);
        intent.putExtra("isSync", true);
        context.startActivity(intent);
    }

    // A GIF note copies its subject, the others their subject and text.
    public static void copyText(Context context, ContentValues contentValues) {
        // A GIF note (type 8) copies only its subject. Other notes copy subject and description
        // joined with no separator.
        String content = String.valueOf(contentValues.getAsString("subject"));
        if (8 != contentValues.getAsInteger("type").intValue()) {
            content += contentValues.getAsString("description");
        }
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(content);
        Toast.makeText(context, R.string.copy_book_all_text_success, Toast.LENGTH_SHORT).show();
        NoteServerSyncManager.getInstance().setEnabled(false);
    }

    public static void addShortcut(Context context, ContentValues contentValues) {
        // The shortcut opens the type's viewer with build_time. deleteNote removes it with an
        // intent built the same way by createViewIntent.
        ShortCutUtil.installShortcut(context, createViewIntent(context, contentValues));
        NoteServerSyncManager.getInstance().setEnabled(false);
    }

    public static void moveToCategory(Context context, ContentValues contentValues) {
        Intent intent = new Intent();
        intent.setClass(context, SelectCategoryActivity.class);
        // The picker receives the note's id and its current folder.
        intent.putExtra("_id", contentValues.getAsLong("_id"));
        intent.putExtra("folder_id", contentValues.getAsLong("folder_id"));
        context.startActivity(intent);
    }

    /**
     * The slot-0 dialog gets BatchDeletePasswordClickListener with the plain password and the
     * note, and a remove listener for the same note. The subject is shown in blue after the tip,
     * cut to 10 characters plus an ellipsis: "Shopping list 2" (15 characters) shows as "Shopping
     * l…". An empty subject shows the title_null text.
     */
    private void showPasswordDialog(ContentValues note, String pwd) {
        this.passwordDialogs[0] = new PasswordDialog(this.context, getLayoutInflater(), new BatchDeletePasswordClickListener(this, pwd, note), new BatchRemoveClickListener(this, note));
        this.passwordDialogs[0].setInputHint(R.string.cryptoguard_inputpwd);
        String subject = note.getAsString("subject");
        if (TextUtils.isEmpty(subject)) {
            subject = getResources().getString(R.string.title_null);
        }
        this.passwordDialogs[0].showPrompt(Html.fromHtml(String.valueOf(getString(R.string.cryptoguard_tip)) + ":<font color='#187bc6'>" + (subject.length() > 10 ? String.valueOf(subject.substring(0, 10)) + "…" : subject) + "</font>"));
    }

    /**
     * Returns the first entry that listFiles gives for the note's gif folder, or null when the
     * folder is missing, is not a directory or is empty. File does not guarantee the order of
     * listFiles.
     */
    private static String findGifPath(String storePath) {
        String path = String.valueOf(storePath) + File.separator + "/gif";
        File gifFolder = new File(path);
        if (!gifFolder.exists() || !gifFolder.isDirectory()) {
            return null;
        }
        File[] fileList = gifFolder.listFiles();
        if (fileList == null || fileList.length <= 0) {
            return null;
        }
        return fileList[0].getAbsolutePath();
    }

    /**
     * Every list argument must be an ArrayList or null, because each is cast before it goes into
     * the intent. Type 1 also carries fileUrl as mFileUrlMms. CLEAR_TOP brings an existing
     * ShareActivity forward.
     */
    final void startShare(int type, String text, List imagePath, List listenPath, List talkPath, List mediaFile, String bookId) {
        Intent intent = new Intent(this.context, ShareActivity.class);
        if (type == 1) {
            intent.putExtra("mFileUrlMms", this.fileUrl);
        }
        intent.putExtra("type", type);
        intent.putExtra("bookContent", text);
        intent.putStringArrayListExtra("imagePaths", (ArrayList) imagePath);
        intent.putParcelableArrayListExtra("vedioPaths", (ArrayList) listenPath);
        intent.putParcelableArrayListExtra("attachNormal", (ArrayList) mediaFile);
        intent.putParcelableArrayListExtra("mediaPaths", (ArrayList) talkPath);
        intent.putExtra("bookId", bookId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void setDisplayMode(int mode, boolean refresh) {
        // Mode 3 opens the map screen without storing it, so the list or grid choice survives a
        // visit to the map.
        if (mode != 3) {
            this.displayMode = mode;
        }
        switch (mode) {
            case 1:
                // The hidden view is set INVISIBLE rather than GONE. refresh is false during
                // setup, when the adapters have no data yet.
                this.actionsView.showMenu();
                this.listView.setVisibility(View.VISIBLE);
                this.gridView.setVisibility(View.INVISIBLE);
                this.displayModeButton.setBackgroundResource(R.drawable.list_mode_selector);
                if (refresh) {
                    this.listAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                this.actionsView.showMenu();
                this.listView.setVisibility(View.INVISIBLE);
                this.gridView.setVisibility(View.VISIBLE);
                this.displayModeButton.setBackgroundResource(R.drawable.cover_mode_selector);
                if (refresh) {
                    this.gridAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 3:
                // The map view needs the Google Maps library on the device.
                try {
                    Class.forName("com.google.android.maps.MapActivity");
                } catch (Exception e) {
                    return;
                }
                startActivity(new Intent(this, MapNotesActivity.class));
                return;
            default:
                return;
        }
    }

    /**
     * UpdateNoteRunnable handles the single note on a new thread, so the main thread does not wait
     * on the provider.
     */
    private void runInBackground(ContentValues values) {
        new Thread(new UpdateNoteRunnable(this, values)).start();
    }

    /**
     * status 0 views, 1 edits, 2 opens a note that was just created. The target screen depends on
     * the note type and status, and some combinations start nothing. A row already in notes is
     * remembered in pendingValues. ContentValues compares by content, so an equal copy also
     * matches.
     */
    private void openNote(ContentValues book, int status) {
        if (this.notes.contains(book)) {
            pendingValues = book;
        }
        int type = book.getAsInteger("type").intValue();
        MonitorEventInfo.getInstance().addEventInfo(status, type, "");
        Intent intent = null;
        switch (type) {
            case 0:
                // A common note (type 0) opens the viewer for status 0, carrying the
                // create-from-image flag when the launch intent had it. Any other status opens the
                // editor.
                if (status == 0) {
                    intent = new Intent(this.context, CommonViewActivity.class);
                    if (getIntent().getBooleanExtra("create_note_from_local_image", false)) {
                        intent.putExtra("create_note_from_local_image", true);
                        break;
                    }
                } else {
                    intent = new Intent(this.context, CommonActivity.class);
                    break;
                }
                break;
            case 1:
                if (status == 0) {
                    intent = new Intent(this.context, CommonViewActivity.class);
                    break;
                } else if (1 == status) {
                    intent = new Intent(this.context, CommonActivity.class);
                    break;
                } else if (2 == status) {
                    intent = new Intent(this.context, NoteEditActivity.class);
                    intent.putExtra("noteType", 1);
                    break;
                }
                break;
            case 2:
                if (status == 0) {
                    intent = new Intent(this.context, CommonViewActivity.class);
                    break;
                } else if (1 == status) {
                    intent = new Intent(this.context, CommonActivity.class);
                    break;
                } else if (2 == status) {
                    intent = new Intent(this.context, NoteEditActivity.class);
                    intent.putExtra("noteType", 2);
                    break;
                }
                break;
            case 3:
                if (status == 0) {
                    intent = new Intent(this.context, CommonViewActivity.class);
                    break;
                } else if (1 == status) {
                    intent = new Intent(this.context, CommonActivity.class);
                    break;
                } else if (2 == status) {
                    intent = new Intent(this.context, NoteEditActivity.class);
                    intent.putExtra("noteType", 3);
                    break;
                }
                break;
            // Fingerpaint notes (type 4) always go through the resource download screen, whatever
            // the status.
            case 4:
                intent = new Intent(this.context, DownLoadFinigerResourcesActivity.class);
                break;
            case 5:
                if (status == 0) {
                    intent = new Intent(this.context, ChecklistViewActivity.class);
                    break;
                } else {
                    intent = new Intent(this.context, ChecklistActivity.class);
                    break;
                }
            case 6:
                if (2 == status) {
                    intent = new Intent(this.context, VoiceImageActivity.class);
                    intent.setAction("com.huawei.android.dsm.notepad.voiceimagebegin");
                    break;
                } else if (status == 0) {
                    intent = new Intent(this.context, DownLoadFinigerResourcesActivity.class);
                    break;
                } else if (1 == status) {
                    intent = new Intent(this.context, DownLoadFinigerResourcesActivity.class);
                    break;
                }
                break;
            case 7:
                if (2 == status) {
                    // A plug-in version of 0 means it is not installed, and versions up to 6 are
                    // too old for the create action.
                    int versionCode = NotepadUtils.getCalendarAppVersion(this);
                    if (versionCode == 0 || versionCode <= 6) {
                        // The calendar plug-in is missing or too old: drop the new note and fetch the plug-in.
                        BookDbHelper.deleteBookSynced((long) book.getAsInteger("_id").intValue(), getContentResolver());
                        FileManager.deleteDirectory(book.getAsString("store_path"));
                        DownloadApkUtil.downloadApk(this, "Android_DSM_Calendar_NS_apk", this.downloadHandler);
                        break;
                    } else {
                        // The calendar plug-in creates the schedule for this row id, and a missing
                        // activity is only logged. intent stays null, so nothing more starts here.
                        Intent createIntent = new Intent();
                        createIntent.setClassName("com.huawei.dsm.notepad.calendar", "com.huawei.dsm.notepad.calendar.calendar.AicoCalendarCreateScheduleActivity");
                        createIntent.putExtra("bookID", book.getAsInteger("_id"));
                        createIntent.putExtra("autoInsertGps", AppConfig.isFeatureEnabled());
                        createIntent.putExtra("millis", System.currentTimeMillis());
                        createIntent.setAction("com.huawei.dsm.notepad.calendar.NEW_NOTE_ACTION");
                        try {
                            startActivity(createIntent);
                        } catch (ActivityNotFoundException ex) {
                            NotepadLogger.logException(null, ex);
                        }
                    }
                } else if (status == 0) {
                    Intent viewIntent = new Intent(this.context, CommonViewActivity.class);
                    viewIntent.setAction("com.huawei.android.dsm.notepad.calendar.view");
                    intent = viewIntent;
                    break;
                } else if (1 == status) {
                    // Editing needs plug-in version 7 or newer. Then it opens the edit action and
                    // returns. An older or missing plug-in is downloaded instead, and the note is
                    // kept.
                    int versionCode = NotepadUtils.getCalendarAppVersion(this);
                    if (versionCode != 0 && versionCode > 6) {
                        Intent editIntent = new Intent();
                        editIntent.setClassName("com.huawei.dsm.notepad.calendar", "com.huawei.dsm.notepad.calendar.calendar.AicoCalendarCreateScheduleActivity");
                        editIntent.putExtra("bookID", book.getAsInteger("_id"));
                        editIntent.putExtra("autoInsertGps", AppConfig.isFeatureEnabled());
                        editIntent.setAction("com.huawei.dsm.notepad.calendar.EDIT_NOTE_ACTION");
                        try {
                            startActivity(editIntent);
                        } catch (ActivityNotFoundException ex) {
                            NotepadLogger.logException(null, ex);
                        }
                        return;
                    }
                    DownloadApkUtil.downloadApk(this, "Android_DSM_Calendar_NS_apk", this.downloadHandler);
                    break;
                } else {
                    intent = null;
                    break;
                }
                break;
            case 8:
                // GIF notes (type 8) only open for viewing. Other statuses start nothing.
                if (status == 0) {
                    Intent gifIntent = new Intent(this, GifViewActivity.class);
                    gifIntent.putExtra("subject", book.getAsString("subject"));
                    intent = gifIntent;
                    break;
                }
                break;
            case 9:
                if (2 == status) {
                    intent = new Intent(this.context, MusicAlbumWelcomeActivity.class);
                    break;
                } else if (status == 0) {
                    intent = new Intent(this.context, DownLoadFinigerResourcesActivity.class);
                    break;
                } else if (1 == status) {
                    intent = new Intent(this.context, DownLoadFinigerResourcesActivity.class);
                    break;
                }
                break;
        }
        if (intent != null) {
            // Without launch extras, or for the calendar new and view actions, the note's fields
            // go in as separate extras. Otherwise the launch bundle is forwarded with build_time,
            // store_path and status overwritten, and extras is cleared so it is used only once.
            if (this.extras == null || "com.huawei.android.dsm.notepad.calendar.new".equals(this.action) || "com.huawei.android.dsm.notepad.calendar.view".equals(this.action)) {
                intent.putExtra("notebook_id", book.getAsInteger("_id"));
                intent.putExtra("store_path", book.getAsString("store_path"));
                intent.putExtra("cover_path", book.getAsString("cover_path"));
                intent.putExtra("has_cover_path", book.getAsInteger("has_cover_path"));
                intent.putExtra("build_time", book.getAsLong("build_time"));
                intent.putExtra("status", status);
            } else {
                Bundle bundle = this.extras;
                bundle.putLong("build_time", book.getAsLong("build_time").longValue());
                bundle.putString("store_path", book.getAsString("store_path"));
                bundle.putInt("status", status);
                intent.putExtras(bundle);
                this.extras = null;
            }
            if (this.createFromImage) {
                this.createFromImage = false;
                intent.putExtra("create_note_from_local_image", true);
            }
            startActivity(intent);
        }
    }

    /**
     * Runs only when auto-sync is allowed and a user id is stored. It syncs at once when value is
     * true, when never_show_set_wifi_down_att is set, on Wi-Fi (network type 1), or when no list
     * is open. Otherwise the open list shows the Wi-Fi dialog, which receives the same task. For
     * example, a logged-in user on mobile data with the preference unset and the list open is
     * asked first.
     */
    public static void autoSync(boolean value) {
        if (CheckNetworkUtil.isAutoSyncAllowed()) {
            NotepadLogger.writeLog("NotepadActivity", "启动时自动同步，检查是否的登录用户...");
            if (TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserId())) {
                NotepadLogger.writeLog("NotepadActivity", "未登录，不同步。");
                return;
            }
            NotepadLogger.writeLog("NotepadActivity", "已登录，同步。");
            SyncCompletionCallback task = new SyncCompletionCallback();
            boolean checked = DsmApp.getGlobalContext().getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("never_show_set_wifi_down_att", false);
            boolean isWifiNetWorkOn = CheckNetworkUtil.getNetworkType(DsmApp.getGlobalContext()) == 1;
            if (value || checked || isWifiNetWorkOn || activeInstance == null) {
                new Thread(new SyncStartRunnable(task)).start();
            } else {
                NotepadUtils.showWifiDownloadDialog(activeInstance, task);
            }
        } else {
            NotepadLogger.writeLog("NotepadActivity", "未设置自动同步。");
        }
    }

    /**
     * Only the rows currently on screen are switched. The adapters' multi-select flag governs rows
     * built later. Grid rows also become non-clickable when selection ends, and leaving selection
     * mode empties selectedNotes.
     */
    private void setSelectionMode(boolean multiSelect) {
        if (this.listView.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < this.listView.getChildCount(); i++) {
                View v = this.listView.getChildAt(i);
                if (v != null) {
                    v.findViewById(R.id.select).setVisibility(multiSelect ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            for (int i = 0; i < this.gridView.getChildCount(); i++) {
                View v = this.gridView.getChildAt(i);
                if (v != null) {
                    v.findViewById(R.id.select).setVisibility(multiSelect ? View.VISIBLE : View.GONE);
                    if (!multiSelect) {
                        v.setClickable(false);
                    }
                }
            }
        }
        if (!multiSelect) {
            this.selectedNotes.clear();
        }
    }

    /**
     * Both adapters are always notified together because they share one data list.
     */
    final void refreshAdapters() {
        this.listAdapter.notifyDataSetChanged();
        this.gridAdapter.notifyDataSetChanged();
    }

    public static void markRestoreInProgress() {
        restoreInProgress = true;
    }

    public static void setFromRecommendReward(boolean value) {
        fromRecommendReward = value;
    }

    /**
     * Builds one line per checklist item: "[V]" for iscomplete 1, "[ ]" otherwise, then the item
     * content. Items "Milk" (done) and "Bread" give "[V]Milk\n[ ]Bread\n". A checklist with no
     * items gives "".
     */
    private String getChecklistText(int id) {
        String text = "";
        for (ContentValues item : (List<ContentValues>) CheckListItemDbHelper.getItemValuesByNotebookId((long) id, getContentResolver())) {
            text = String.valueOf(text) + (1 == item.getAsInteger("iscomplete").intValue() ? "[V]" : "[ ]") + item.get("content") + "\n";
        }
        return text;
    }

    /**
     * Remembers the note in selectedValues, then replaces any open prompt with a new one.
     * PasswordVerifyClickListener receives the password, the action index and the note.
     */
    final void promptPassword(String password, int which, ContentValues values, int noteId) {
        this.selectedValues = values;
        if (this.passwordDialog != null && this.passwordDialog.isDialogShowing()) {
            this.passwordDialog.dismiss();
        }
        this.passwordDialog = new PasswordDialog(this.hostActivity, getLayoutInflater(), new PasswordVerifyClickListener(this, password, which, values, noteId), new PasswordCancelClickListener(this));
        this.passwordDialog.setInputHint(R.string.cryptoguard_inputpwd);
        this.passwordDialog.focusFirstInput();
        // With security settings on, the forget link appears and reports back under request 257,
        // which onActivityResult answers by removing the password.
        if (SecuritySettings.getInstance().isEnabled()) {
            this.passwordDialog.showForgetLink();
            this.passwordDialog.setRequestCode(257);
        }
    }

    /**
     * Groups 0 to 3 are the fixed views, and they file new notes into the default notebook. Group
     * 4 is titled default_classification instead of its stored name. Later groups file new notes
     * into the group's own _id. A missing or blank name shows allnote.
     */
    private void updateTitle(int groupPosition) {
        String title = null;
        ContentValues category = this.categoryAdapter.getGroupValues(groupPosition);
        if (category != null) {
            title = category.getAsString("name");
            if (groupPosition == 4) {
                title = getResources().getString(R.string.default_classification);
            }
            if (groupPosition < 4) {
                this.defaultFolderId = NotebookDao.getDefaultNotebookId(getContentResolver());
            } else {
                this.defaultFolderId = category.getAsLong("_id");
            }
        }
        if (title == null || "".equals(title.trim())) {
            this.titleView.setText(R.string.allnote);
        } else {
            this.titleView.setText(title);
        }
    }

    public static boolean isSortDescending() {
        return sortDescending;
    }

    public static void setSortDescending(boolean descending) {
        sortDescending = descending;
    }

    /**
     * The share text is share_text, then the content title followed by a space, then the note text
     * with tags filtered and the location appended. Images come from the note's image paths.
     * Recordings, attachments and videos are all derived from the same text and store_path.
     * Without a content row, the title is a single space and the text is empty.
     */
    private void shareWithAttachments(ContentValues note) {
        int id = note.getAsInteger("_id").intValue();
        String filePath = note.getAsString("store_path");
        ArrayList images = (ArrayList) CommonBookLogic.getInstance().getImagePathById(id, getContentResolver());
        String commonText = "";
        String subject = " ";
        ContentValues content = CommonDbHelper.getNoteByBookId(Integer.valueOf(id), getContentResolver());
        if (content != null) {
            commonText = content.getAsString("content");
            subject = String.valueOf(content.getAsString("title")) + " ";
        }
        String usingText = String.valueOf(commonText) + getLocationText(note);
        List videos = CommonBookLogic.getInstance().getRecordList(usingText, filePath);
        List attachList = CommonBookLogic.getInstance().getAttachList(usingText, filePath);
        List attachURI = CommonBookLogic.getInstance().getVideoList(usingText, filePath);
        String desc = getString(R.string.share_text);
        startShare(0, String.valueOf(String.valueOf(desc) + subject) + CommonBookLogic.getInstance().filterAllTag(usingText, this, true), images, videos, attachURI, attachList, String.valueOf(id));
    }

    /**
     * Sets the checkbox of each visible list row. Rows scrolled off screen are not touched here.
     */
    private void checkAllItems(boolean check) {
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View v = this.listView.getChildAt(i);
            if (v != null) {
                ((CheckBox) v.findViewById(R.id.select)).setChecked(check);
            }
        }
    }

    /**
     * A note with no background music and at most one page is shared straight away as its page
     * thumbnails. Otherwise the share-as dialog is offered, with the PPT choice hidden.
     */
    private void showSaveAsDialog(ContentValues note) {
        int pageCount = PageStorage.getPageCount(note.getAsInteger("_id").intValue(), getContentResolver());
        if (TextUtils.isEmpty(note.getAsString("background_music")) && pageCount <= 1) {
            ArrayList imagePaths = FileManager.listPageThumbnails(note.getAsString("store_path"));
            String desc = note.getAsString("description");
            String subject = String.valueOf(note.getAsString("subject")) + " ";
            String locationText = getLocationText(note);
            startShare(0, String.valueOf(String.valueOf(getString(R.string.share_text)) + subject) + desc + locationText, imagePaths, null, null, null, String.valueOf(note.getAsInteger("_id")));
            return;
        }
        // The dialog is built once and reused. Its three click listeners are reattached on every
        // call so that they act on the current note.
        if (this.shareDialog == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.save_as_view, null);
            layout.findViewById(R.id.line_two).setVisibility(View.GONE);
            layout.findViewById(R.id.save_as_ppt).setVisibility(View.GONE);
            this.shareDialog = new DialogBuilder(this).setTitle(R.string.share_as).setCustomView(layout).create();
        }
        this.shareDialog.findViewById(R.id.save_as_img).setOnClickListener(new DialogActionClickListener(this, note));
        this.shareDialog.findViewById(R.id.save_as_pdf).setOnClickListener(new DialogSecondActionClickListener(this, note));
        this.shareDialog.findViewById(R.id.save_as_flash).setOnClickListener(new DialogThirdActionClickListener(this, note));
        this.shareDialog.show();
    }

    private void shareNote(ContentValues book) {
        // Types 0 to 3 share text with attachments. 4, 6 and 9 go through the share-as dialog. 5
        // shares checklist text, 7 the calendar fields and 8 its GIF file. Unknown types do
        // nothing.
        switch (book.getAsInteger("type").intValue()) {
            case 0:
                shareWithAttachments(book);
                return;
            case 1:
                shareWithAttachments(book);
                return;
            case 2:
                shareWithAttachments(book);
                return;
            case 3:
                shareWithAttachments(book);
                return;
            case 4:
                showSaveAsDialog(book);
                return;
            case 5:
                int id = book.getAsInteger("_id").intValue();
                String subject = String.valueOf(book.getAsString("subject")) + " ";
                startShare(0, String.valueOf(getString(R.string.share_text)) + subject + getChecklistText(id), null, null, null, null, String.valueOf(book.getAsInteger("_id")));
                return;
            case 6:
            case 9:
                showSaveAsDialog(book);
                return;
            case 7:
                int noteId = book.getAsInteger("_id").intValue();
                // The calendar note is read again by id for its start and end times. If the row is
                // gone, nothing is shared. An empty subject or description is replaced by the
                // title_null or noContent text.
                ContentValues content = BookDbHelper.queryBookById((long) noteId, getContentResolver());
                if (content != null) {
                    String desc = getString(R.string.share_text);
                    String title = content.getAsString("subject");
                    if (TextUtils.isEmpty(title)) {
                        title = getString(R.string.title_null);
                    }
                    String locationText = getLocationText(book);
                    long beginTime = content.getAsLong("startTime").longValue();
                    String begin = String.valueOf(getString(R.string.activity_time_begin_text)) + " : " + NotepadUtils.formatDate(beginTime, "yyyy-MM-dd HH: mm") + "\n" + getString(R.string.activity_time_end_text) + " : " + NotepadUtils.formatDate(content.getAsLong("endTime").longValue(), "yyyy-MM-dd HH: mm");
                    String des = content.getAsString("description");
                    if (TextUtils.isEmpty(des)) {
                        des = getString(R.string.noContent);
                    }
                    startShare(0, String.valueOf(String.valueOf(desc) + "\n" + getString(R.string.set_title) + " : " + title + "\n" + getString(R.string.content) + " : " + des + "\n" + begin) + locationText, null, null, null, null, String.valueOf(noteId));
                    return;
                }
                return;
            case 8:
                // The GIF is attached only when its folder holds a file. The text is share_text
                // followed by the subject and a space.
                String path = findGifPath(book.getAsString("store_path"));
                ArrayList arrayList = null;
                if (path != null) {
                    arrayList = new ArrayList();
                    arrayList.add(path);
                }
                String shareText = getString(R.string.share_text);
                String gifSubject = String.valueOf(book.getAsString("subject")) + " ";
                if (!TextUtils.isEmpty(gifSubject)) {
                    shareText = String.valueOf(shareText) + gifSubject;
                }
                startShare(0, shareText, arrayList, null, null, null, String.valueOf(book.getAsInteger("_id")));
                return;
            default:
                return;
        }
    }

    /**
     * Sets the checkbox of each visible grid cell. Cells off screen are not touched.
     */
    private void checkAllGridItems(boolean check) {
        for (int i = 0; i < this.gridView.getChildCount(); i++) {
            View v = this.gridView.getChildAt(i);
            if (v != null) {
                ((CheckBox) v.findViewById(R.id.select)).setChecked(check);
            }
        }
    }

    /**
     * Gives a newline, the share_location label and the stored address, or "" when the note has no
     * saved location.
     */
    final String getLocationText(ContentValues book) {
        ContentValues location = GpsAddressDao.findByBookId(book.getAsInteger("_id"), getContentResolver());
        if (location != null) {
            return "\n" + getString(R.string.share_location) + location.getAsString("address");
        }
        return "";
    }

    /**
     * Wires every view of the content layout. Both adapters are built over the shared notes and
     * selectedNotes lists. The list and the grid always both exist, and setDisplayMode only
     * decides which one is visible. All category groups start expanded.
     */
    private void initViews() {
        this.gestureDetector = new GestureDetector(this);
        this.noteLayout = (RelativeLayout) findViewById(R.id.note_pad);
        this.noteLayout.setOnTouchListener(this);
        this.noteLayout.setLongClickable(true);
        SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The sort order and direction come from preferences, so the ordering survives restarts.
        this.sortOrder = sp.getInt("sort_order", 0);
        SortOrderDialog.setAscending(sp.getBoolean("sort_type", false));
        findViewById(R.id.new_book).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        this.displayModeButton = (ImageButton) findViewById(R.id.display_mode);
        this.displayModeButton.setOnClickListener(this);
        this.bottomBar = (ViewGroup) findViewById(R.id.bottom_bar);
        this.bottomBar.findViewById(R.id.share).setOnClickListener(this);
        this.bottomBar.findViewById(R.id.delete).setOnClickListener(this);
        this.bottomBar.findViewById(R.id.select_all).setOnClickListener(this);
        this.listAdapter = new NoteListAdapter(this, this.notes, this.selectedNotes, "");
        this.listView = (ListView) findViewById(R.id.listview);
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setOnItemLongClickListener(this.itemLongClickListener);
        this.gridAdapter = new CoverModeAdapter(this, this.notes, this.selectedNotes);
        this.gridView = (GridView) findViewById(R.id.gridview);
        this.gridView.setAdapter(this.gridAdapter);
        this.gridView.setNumColumns(getResources().getInteger(R.integer.notepad_cover_numcolumns));
        this.gridView.setOnItemClickListener(this.itemClickListener);
        this.gridView.setOnItemLongClickListener(this.itemLongClickListener);
        this.displayMode = sp.getInt("default_display_mode", 1);
        setDisplayMode(this.displayMode, false);
        this.serviceButton = (RelativeLayout) findViewById(R.id.serviceBut);
        this.serviceButton.setOnClickListener(this);
        this.syncLayout = (RelativeLayout) findViewById(R.id.sync_rl);
        this.syncCancelButton = (NsSyncingImageView) findViewById(R.id.sync_cancel_bt);
        this.syncText = (TextView) findViewById(R.id.sync_tv);
        this.titleView = (TextView) findViewById(R.id.home_topbar_title);
        this.categoryTitleButton = (ImageView) findViewById(R.id.category_title_button);
        this.categoryTitleButton.setOnClickListener(this);
        this.categoryView = View.inflate(this.context, R.layout.category_view, null);
        this.categoryList = (ExpandableListView) this.categoryView.findViewById(R.id.expandList);
        this.newCategoryView = (RelativeLayout) this.categoryView.findViewById(R.id.new_category);
        this.categoryAdapter = new CategoryExpandableAdapter(this.context);
        this.categoryList.setAdapter(this.categoryAdapter);
        this.categoryList.setOnItemLongClickListener(this.groupLongClickListener);
        this.categoryList.setOnGroupCollapseListener(this.groupCollapseListener);
        this.categoryList.setOnChildClickListener(this.childClickListener);
        this.categoryList.setDividerHeight(0);
        this.newCategoryView.setOnClickListener(this);
        for (int i = 0; i < this.categoryAdapter.getGroupCount(); i++) {
            this.categoryList.expandGroup(i);
        }
    }

    /**
     * Works as a toggle. If the popup is closed it reloads and expands the categories, scrolls to
     * the top and shows a new PopupWindow below v. If it is open it dismisses it. Focusable with
     * outside touch enabled, the popup closes when the user taps outside it.
     */
    public final void showCategoryPopup(View v) {
        if (this.categoryPopup == null || !this.categoryPopup.isShowing()) {
            this.categoryAdapter.reload();
            this.categoryAdapter.notifyDataSetChanged();
            for (int i = 0; i < this.categoryAdapter.getGroupCount(); i++) {
                this.categoryList.expandGroup(i);
            }
            if (this.categoryList != null) {
                this.categoryList.scrollTo(0, 0);
            }
            this.categoryPopup = new PopupWindow(this.categoryView, getResources().getDimensionPixelSize(R.dimen.category_pop_width), getResources().getDimensionPixelSize(R.dimen.category_pop_height));
            this.categoryPopup.setFocusable(true);
            this.categoryPopup.setOutsideTouchable(true);
            this.categoryPopup.update();
            this.categoryPopup.setTouchable(true);
            this.categoryPopup.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.category_popupwindow));
            this.categoryPopup.showAsDropDown(v);
            return;
        }
        this.categoryPopup.dismiss();
    }

    /**
     * Writes each category row back by its own _id. Every element must carry an _id.
     */
    public final void updateCategories(List cats) {
        for (ContentValues category : (List<ContentValues>) cats) {
            NotebookDao.updateById(getContentResolver(), category, category.getAsLong("_id").longValue());
        }
    }

    /**
     * Unpinning sets top to 0. Pinning sets top to one more than the first note's top when that
     * note is pinned, else to 1: if the first note has top 3, the pinned note gets 4 and sorts
     * above it. Pinning reads notes.get(0), so it expects a non-empty list.
     */
    final void moveToTop(int noteId, ContentValues values, int topAction) {
        switch (topAction) {
            default:
                values.put("top", Integer.valueOf(0));
                break;
            case 1:
                int num = SortOrderDialog.isTop((ContentValues) this.notes.get(0)) ? ((ContentValues) this.notes.get(0)).getAsInteger("top").intValue() : 0;
                values.put("top", Integer.valueOf(num + 1));
                break;
        }
        BookDbHelper.updateBookWithSyncInfo(values, noteId, getContentResolver(), null);
        refreshWidgets(this);
        refreshAdapters();
        new NoteSorter(this.notes, this.sortOrder).sort(0);
    }

    /**
     * Rebuilds the exact intent used by setReminderAlarm, because AlarmManager.cancel only matches
     * an equal PendingIntent.
     */
    public static void cancelReminderAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReminderSettingReceiver.class);
        intent.setAction("com.huawei.android.dsm.notepad.page.setting.SettingActivity");
        am.cancel(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Starts LoadNotesRunnable on a new thread and refreshes both widgets at once, without waiting
     * for the load.
     */
    final void syncNow() {
        LoadNotesRunnable loader = new LoadNotesRunnable(this);
        new Thread(loader).start();
        refreshWidgets(this.context);
    }

    static void resetPendingValues() {
        pendingValues = null;
    }

    private void showToast(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the installed version name, or "" when the package is not found or has no version
     * name.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.huawei.android.dsm.notepad", 16384);
            if (!TextUtils.isEmpty(info.versionName)) {
                versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            NotepadLogger.logException(null, e);
        }
        return versionName;
    }

    /**
     * Removes the home-screen shortcut first, then deactivates the note's sync info. On success
     * the row leaves both notes and selectedNotes and the views redraw. On failure only a toast
     * shows and the lists stay unchanged. Returns whether the deactivation succeeded.
     */
    private boolean deleteNote(ContentValues book) {
        boolean deleted = false;
        int id = book.getAsInteger("_id").intValue();
        Intent intent = createViewIntent(this.context, book);
        if (intent != null) {
            ShortCutUtil.removeShortcut(this.context, intent);
        }
        Boolean delState = Boolean.valueOf(SyncInfoDao.deactivateByRefId((long) id, getContentResolver()));
        if (delState == null || (delState != null && !delState.booleanValue())) {
            Toast.makeText(this, R.string.delete_failed, Toast.LENGTH_SHORT).show();
        } else {
            refreshWidgets(this);
            this.notes.remove(book);
            this.selectedNotes.remove(book);
            refreshAdapters();
            NoteServerSyncManager.getInstance().setEnabled(false);
            deleted = true;
        }
        return deleted;
    }

    /**
     * A manual check shows a cancelable progress dialog, which checkVersion dismisses when the
     * server answers. The automatic check shows none. Both run CheckVersionRunnable on a new
     * thread.
     */
    private void checkUpdate(boolean isAutoCheck) {
        String currentVersion = getVersionName();
        if (!isAutoCheck) {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMessage(getString(R.string.update_wait));
            this.progressDialog.setCancelable(true);
            this.progressDialog.show();
        }
        new Thread(new CheckVersionRunnable(this, currentVersion, isAutoCheck)).start();
    }

    /**
     * Without a stored user id, the login screen opens under request code 2 and no sync starts.
     * Otherwise ConfigManager is initialized before the done listener is set and the sync starts.
     */
    final void doRcsSync() {
        NotepadLogger.writeLog("NotepadActivity", " doRcsSyncAction called ");
        UserInfo securityInfo = UserInfoUtil.getUserInfo();
        if ((securityInfo == null || TextUtils.isEmpty(securityInfo.getUserId()) ? 0 : 1) == 0 || TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserId())) {
            Intent intent = new Intent();
            intent.setAction("com.huawei.android.dsm.notepad.NotepadActivity.LOGIN_ACTION");
            intent.setClass(this, NewLoginActivity.class);
            startActivityForResult(intent, 2);
            return;
        }
        SyncCompleteListener listener = new SyncCompleteListener(this);
        ConfigManager.init(getApplicationContext());
        NoteServerSyncManager.getInstance().setDoneListener(listener);
        NoteServerSyncManager.getInstance().startSync();
    }

    public static void clearPendingValues() {
        pendingValues = null;
    }

    /**
     * Maps the type to its viewer: 0 to 3 and 7 the common viewer, 4, 6 and 9 the fingerpaint
     * viewer, 5 the checklist viewer, 8 the GIF viewer. Any other type gives null. The intent
     * carries only build_time, so shortcut install and removal must build it the same way to
     * match.
     */
    private static Intent createViewIntent(Context context, ContentValues note) {
        Intent intent = null;
        switch (note.getAsInteger("type").intValue()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 7:
                intent = new Intent(context, CommonViewActivity.class);
                break;
            case 4:
            case 6:
            case 9:
                intent = new Intent(context, FingerpaintViewActivity.class);
                break;
            case 5:
                intent = new Intent(context, ChecklistViewActivity.class);
                break;
            case 8:
                intent = new Intent(context, GifViewActivity.class);
                break;
        }
        if (intent != null) {
            intent.putExtra("build_time", note.getAsLong("build_time"));
        }
        return intent;
    }

    /**
     * Does nothing when no list is open. Hiding the bar reloads the notes, stops the animation and
     * turns the menu item back into sync. The item stays disabled while selection mode's bottom
     * bar shows.
     */
    private void setSyncVisible(boolean flag, String syncingTip) {
        if (activeInstance != null) {
            if (flag) {
                this.syncLayout.setVisibility(View.VISIBLE);
                this.syncText.setText(syncingTip);
                this.syncCancelButton.startAnimation();
            } else {
                this.syncLayout.setVisibility(View.GONE);
                syncNow();
                this.syncCancelButton.stopAnimation();
                if (this.syncMenuItem != null) {
                    this.syncMenuItem.setTitle(R.string.homepage_about_sync).setIcon(R.drawable.homepage_rcs_sync);
                    if (this.bottomBar.getVisibility() != View.VISIBLE) {
                        this.syncMenuItem.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * When offline, message 1 with arg1 0 makes handleMessage show the not-connected toast. When
     * online, a manual update check starts.
     */
    final void checkSyncAndUpdate() {
        if (!CheckNetworkUtil.isNetworkAvailable(this)) {
            Message netNotMsg = new Message();
            netNotMsg.what = 1;
            netNotMsg.obj = getString(R.string.share_net_not_connect);
            netNotMsg.arg1 = 0;
            this.uiHandler.sendMessage(netNotMsg);
            return;
        }
        checkUpdate(false);
    }

    /**
     * Undoes the selection-mode changes made in onOptionsItemSelected and clears the selection.
     */
    final void exitSelectionMode() {
        this.bottomBar.setVisibility(View.GONE);
        this.serviceButton.setVisibility(View.VISIBLE);
        this.listAdapter.setMultiSelect(false);
        this.gridAdapter.setMultiSelect(false);
        setSelectionMode(false);
    }

    /**
     * The login flag is cleared through both the global and the activity context. The current sort
     * order goes to both adapters' static setters, and the sort direction is reset. Temp files,
     * widgets and cached bitmaps are cleared and sync stops. The display mode is saved before
     * finish.
     */
    protected final void exitApp() {
        NotepadUtils.setHasLogin(DsmApp.getGlobalContext(), Boolean.valueOf(false));
        if (MonitorControlor.SWITC_FLAG) {
            MonitorEventInfo.getInstance().addEventInfo(-1, 27, "");
            new MonitorControlor(this.context, 3).start();
        }
        NoteListAdapter.setViewMode(this.sortOrder);
        CoverModeAdapter.setSortMode(this.sortOrder);
        SortOrderDialog.setAscending(false);
        FileManager.clearTempDir();
        NotepadUtils.setHasLogin(this.context, Boolean.valueOf(false));
        refreshWidgets(this.context);
        BitmapCache.clearBitmaps();
        NoteServerSyncManager.getInstance().stop();
        getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("default_display_mode", this.displayMode).commit();
        finish();
    }

    /**
     * Prompts for the first locked note only. The stored password is decrypted under the same
     * length rule as in onResume before it reaches the dialog.
     */
    final void showFirstPasswordNote() {
        sortDescending = true;
        ShortCutUtil.setSkipUninstallEvent(true);
        this.passwordDialogs = new PasswordDialog[1];
        ContentValues item = (ContentValues) this.passwordNotes.get(0);
        String password = item.getAsString("password");
        if (!TextUtils.isEmpty(password) && password.length() != 4) {
            password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
        }
        showPasswordDialog(item, password);
    }

    /**
     * Dismisses the prompt and writes an empty password for selectedValues' note. At least one
     * updated row means success: a toast, then the widgets and both views refresh. With no
     * selected note, or when no row is updated, the failure toast shows.
     */
    private void cancelPassword() {
        this.passwordDialog.dismiss();
        if (this.selectedValues != null) {
            ContentValues values = new ContentValues();
            values.put("password", "");
            if (BookDbHelper.updateBookWithSyncInfo(values, this.selectedValues.getAsLong("_id").longValue(), getContentResolver(), null) > 0) {
                Toast.makeText(this.context, this.context.getText(R.string.pwd_cancel_success), Toast.LENGTH_SHORT).show();
                refreshWidgets(this);
                refreshAdapters();
                return;
            }
        }
        Toast.makeText(this.context, this.context.getText(R.string.pwd_cancel_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the type 6 row directly, with no first-use dialog, and opens VoiceImageActivity with
     * the begin action, the new id and the folder path. A null folder path means storage cannot be
     * used, and nothing is created.
     */
    private void createVoiceImageNote(Context context) {
        MonitorEventInfo.getInstance().addEventInfo(2, 6, "");
        String path = FileManager.createBookDir();
        if (path == null) {
            Toast.makeText(context, R.string.sd_Unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put("build_time", Long.valueOf(now));
        values.put("modify_time", Long.valueOf(now));
        values.put("description", "");
        values.put("subject", "");
        values.put("store_path", path);
        values.put("type", Integer.valueOf(6));
        values.put("completeFlag", Integer.valueOf(5));
        values.put("folder_id", Long.valueOf(this.defaultFolderId));
        int bookId = BookDbHelper.insertBookWithSync(values, (ContentValues) null, context.getContentResolver());
        values.put("_id", Integer.valueOf(bookId));
        NoteServerSyncManager.getInstance().checkStatus(Integer.toString(bookId), null, 0);
        Intent intent = new Intent(context, VoiceImageActivity.class);
        intent.setAction("com.huawei.android.dsm.notepad.voiceimagebegin");
        intent.putExtra("notebook_id", bookId);
        intent.putExtra("store_path", path);
        context.startActivity(intent);
    }

    // Logs the account out and returns to the start screen.
    static void cancelAccount(NotepadActivity activity) {
        UserInfoUtil.clearUserData(activity);
        Intent intent = new Intent();
        intent.setAction("com.huawei.android.dsm.notepad.NotepadActivity.CANCELLATION");
        intent.setClass(activity, NewMainActivity.class);
        activity.startActivity(intent);
    }

    final void showMoreMenu() {
        openOptionsMenu();
    }

    // The folder on show is gone: the list has fallen back to all notes.
    static void onDefaultFolderRestored() {
        // Only lowers the flag. The list itself is reloaded by whoever calls this.
        forceAllNotes = false;
    }

    // Deleted notebooks are kept as expunged items, so that the next sync deletes them on the server.
    final void addDeletedBooks(List deletedBooks) {
        for (ContentValues values : (List<ContentValues>) deletedBooks) {
            // Rows without a guid are skipped.
            if (!TextUtils.isEmpty(values.getAsString("guid"))) {
                ExpungedItemsDbHelper.insertIfAbsent(getContentResolver(), values);
            }
        }
    }

    /**
     * Cancels the download notification, if a download exists.
     */
    final void cancelDownload() {
        if (ApkDownloader.getInstance() != null) {
            ApkDownloader.getInstance().cancelNotification();
        }
    }

    /**
     * Every change to notes calls this, so both the detail and the breviary widgets stay in step
     * with the list.
     */
    static void refreshWidgets(Context context) {
        NotepadUtils.refreshDetailWidget(context);
        NotepadUtils.refreshBreviaryWidget(context);
    }

    static void stopFetching(NotepadActivity activity) {
        activity.fetchingFiles = false;
    }

    static void clearExtras(NotepadActivity activity) {
        activity.extras = null;
    }

    // Forwards a sync result code to the UI handler.
    static void dispatchSyncResult(int what, Object data, Handler handler) {
        if (handler != null) {
            String detail = (String) data;
            if (TextUtils.isEmpty(detail)) {
                NotepadLogger.writeLog("NotepadActivity", "resultCode type is " + what);
            } else {
                NotepadLogger.writeLog("NotepadActivity", "resultCode type is " + what + " message is " + detail);
            }
            switch (what) {
                case 6: {
                    handler.sendEmptyMessage(6);
                    break;
                }
                case 7: {
                    handler.sendEmptyMessage(7);
                    break;
                }
                case 10: {
                    Message message = new Message();
                    message.obj = data;
                    message.what = 10;
                    handler.sendMessage(message);
                    break;
                }
                case 11: {
                    handler.sendEmptyMessage(11);
                    break;
                }
                case 12: {
                    handler.sendEmptyMessage(12);
                    break;
                }
                case 14: {
                    handler.sendEmptyMessage(14);
                    break;
                }
                case 16: {
                    handler.sendEmptyMessage(16);
                    break;
                }
                case 20: {
                    handler.sendEmptyMessage(20);
                    break;
                }
                case 21: {
                    Message message = new Message();
                    message.obj = data;
                    message.what = 21;
                    handler.sendMessage(message);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * CleanupRunnable runs under a non-cancelable progress dialog titled restore_books_title.
     * TimeChangeCallback runs after it.
     */
    static void restoreBooks(NotepadActivity activity) {
        CleanupRunnable task = new CleanupRunnable(activity);
        TimeChangeCallback doneTask = new TimeChangeCallback(activity);
        NotepadUtils.showProgressDialogCancelable(activity,
                String.valueOf(activity.getString(R.string.restore_books_title)) + " ",
                activity.getString(R.string.backgroud_job_title), task, doneTask, activity.uiHandler, false);
    }

    // Handles the long-click menu of a GIF note.
    static void performGifAction(NotepadActivity activity, int which, ContentValues values, int noteId) {
        switch (which) {
            case 0:
                activity.openNote(values, 0);
                break;
            case 1:
                activity.shareNote(values);
                break;
            case 2: {
                Dialog dialog = new DialogBuilder(activity.context)
                        .setTitle(R.string.home_delete_book_dialog_title)
                        .setMessage(R.string.home_delete_book_dialog_message3)
                        .setPositiveButton(R.string.confirm, new SyncConfirmClickListener(activity, values))
                        .setNegativeButton(R.string.cancel, null).show();
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
                dialog.getWindow().setAttributes(attributes);
                break;
            }
            case 3:
                copyText(activity.context, values);
                break;
            case 4:
                addShortcut(activity, values);
                break;
            case 5:
                activity.moveToTop(noteId, values, SortOrderDialog.isTop(values) ? 0 : 1);
                NoteServerSyncManager.getInstance().setEnabled(false);
                NotepadUtils.markNoteDirty(noteId, DsmApp.getGlobalContext().getContentResolver());
                break;
            case 6:
                moveToCategory(activity, values);
                break;
            default:
                break;
        }
    }

    static void shareText(NotepadActivity activity, int type, String text, List imagePath, String bookId) {
        activity.startShare(type, text, imagePath, null, null, null, bookId);
    }

    static void viewNote(NotepadActivity activity, ContentValues values) {
        activity.openNote(values, 0);
    }

    static void requestPassword(NotepadActivity activity, ContentValues values, String password) {
        activity.showPasswordDialog(values, password);
    }

    static void startVoiceImageNote(NotepadActivity activity, Context context) {
        activity.createVoiceImageNote(context);
    }

    // Message handling of the UI handler.
    static void handleMessage(NotepadActivity activity, Message message) {
        switch (message.what) {
            // Case 1 is a text result, usually from the update check. The toast shows only when
            // arg1 is 0 (manual check).
            case 1: {
                Object obj = message.obj;
                if (obj != null && !TextUtils.isEmpty(obj.toString()) && message.arg1 == 0) {
                    activity.showToast(obj.toString());
                }
                // For an automatic check (arg1 1): if the reward info has already arrived, the
                // upgrade flag is reset and the recommend dialog may show. Otherwise the flag is
                // set so that showRecommendDialog can show the dialog when the reward info
                // arrives.
                if (message.arg1 == 1) {
                    if (RewardUtil.ismIsGetRewardInfoFinish()) {
                        RewardUtil.setmIsUpgradeFinish(false);
                        if (RewardUtil.isAllowShowRecommendDialog()) {
                            activity.uiHandler.sendEmptyMessage(17);
                        }
                        break;
                    }
                    RewardUtil.setmIsUpgradeFinish(true);
                }
                break;
            }
            case 2: {
                // Case 2 is a newer version. The upgrade dialog is told whether this came from the
                // automatic check. If building the dialog fails, an error toast appears only for
                // manual checks.
                Object obj = message.obj;
                if (obj != null && obj instanceof UpdateComponent) {
                    UpdateComponent versionInfo = (UpdateComponent) obj;
                    versionInfo.setAutoUpgrade(1 == message.arg1);
                    UpgradeChecker upgradeHelper = new UpgradeChecker();
                    try {
                        upgradeHelper.showUpgradeDialog(versionInfo, activity, activity.downloadHandler);
                    } catch (RuntimeException e) {
                        if (message.arg1 == 0) {
                            activity.showToast(activity.getString(R.string.update_error));
                        }
                        NotepadLogger.logException(null, e);
                    }
                }
                break;
            }
            case 3:
                // Case 3 replaces the whole list with the loaded rows in obj, then titles the
                // screen from currentFolderId. The default notebook shows the
                // default_classification text instead of its stored name.
                if (message.obj != null) {
                    activity.notes.clear();
                    activity.notes.addAll((ArrayList) message.obj);
                    if (activity.firstLoad) {
                        activity.firstLoad = false;
                    }
                    switch ((int) activity.currentFolderId) {
                        case -4:
                            activity.titleView.setText(activity.getResources().getString(R.string.allnote));
                            break;
                        case -3:
                            break;
                        case -2:
                            activity.titleView.setText(activity.getResources().getString(R.string.tobeRCSnote));
                            break;
                        case -1:
                            activity.titleView.setText(activity.getResources().getString(R.string.importantnote));
                            break;
                        default: {
                            String s = activity.currentFolderId != NotebookDao.getDefaultNotebookId(activity.getContentResolver())
                                    ? NotebookDao.getNameById(activity.currentFolderId, activity.getContentResolver())
                                    : activity.context.getResources().getString(R.string.default_classification);
                            activity.titleView.setText(s);
                            break;
                        }
                    }
                    activity.refreshAdapters();
                }
                break;
            case 4:
                // Case 4 updates one row. arg1 is its index, and an index out of range does
                // nothing. A null obj only removes the row. Otherwise the new values are appended
                // and the list re-sorted: with 5 notes, arg1 2 and obj set, the third row is
                // replaced and sorting puts it back in place.
                if (message.arg1 >= 0 && message.arg1 < activity.notes.size()) {
                    activity.notes.remove(message.arg1);
                    if (message.obj == null) {
                        activity.refreshAdapters();
                        break;
                    }
                    ContentValues values = (ContentValues) message.obj;
                    activity.notes.add(values);
                    new NoteSorter(activity.notes, activity.sortOrder).sort(0);
                    activity.refreshAdapters();
                }
                break;
            case 5:
                // Case 5 runs the refresh receiver directly with a null intent.
                activity.refreshReceiver.onReceive(activity.context, null);
                break;
            case 6:
                // Cases 6, 7, 10, 14, 20 and 21 mirror the sync state on the bar and in the side
                // menu. 6 is the start, 10 and 21 carry progress text in obj. 14 and 20 hide the
                // bar.
                activity.setSyncVisible(true, activity.getString(R.string.rcs_notify_sycn_start));
                activity.customActionsView.updateSyncInfo(true, activity.getString(R.string.rcs_notify_sycn_start));
                break;
            case 7:
                // Case 7 is a finished sync: it hides the bar, which reloads notes, sends the
                // restore-alarm action and reloads categories and widgets.
                activity.setSyncVisible(false, null);
                activity.customActionsView.updateSyncInfo(false, null);
                NotepadUtils.sendAction(activity, "com.huawei.dsm.notepad.RestoreAlarmReceiver");
                activity.categoryAdapter.reload();
                activity.categoryAdapter.notifyDataSetChanged();
                refreshWidgets(activity.context);
                break;
            case 10:
                activity.setSyncVisible(true, (String) message.obj);
                activity.customActionsView.updateSyncInfo(true, (String) message.obj);
                break;
            case 12:
                activity.exitSelectionMode();
                break;
            case 14:
                activity.setSyncVisible(false, null);
                activity.customActionsView.updateSyncInfo(false, null);
                break;
            case 15: {
                // Case 15 quits at once when quit_remind is "0", and otherwise asks first.
                // ToolbarClickListener handles the confirmation.
                if ("0".equals(activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).getString("quit_remind", ""))) {
                    activity.exitApp();
                    break;
                }
                Dialog dialog = new DialogBuilder(activity.context)
                        .setTitle(R.string.home_exit_dialog_title)
                        .setMessage(R.string.home_exit_dialog_message)
                        .setPositiveButton(R.string.confirm, new ToolbarClickListener(activity))
                        .setNegativeButton(R.string.cancel, null).create();
                dialog.show();
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
                dialog.getWindow().setAttributes(attributes);
                break;
            }
            case 16:
                activity.syncNow();
                break;
            case 17: {
                // Case 17 is the recommend dialog. Its view button opens the hot activity page.
                // The tell-friends button asks a user without a stored id to log in first, under
                // the recommend_reward action.
                Dialog dialog = new DialogBuilder(activity.context)
                        .setTitle(R.string.recommend_dialog_title)
                        .setMessage(R.string.recommend_dialog_message)
                        .setPositiveButton(R.string.recommend_dialog_view, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.startActivity(new Intent(activity, AdvancedFeatures.class)
                                        .setAction("com.huawei.notepad.show_hot_activity"));
                            }
                        })
                        .setNeutralButton(R.string.homepage_tell_friends, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserId())) {
                                    activity.startActivity(new Intent(activity, NewLoginActivity.class)
                                            .setAction("com.huawei.android.dsm.notepad.recommend_reward"));
                                } else {
                                    activity.tellFriends();
                                }
                            }
                        })
                        .setNegativeButton(R.string.recommend_dialog_close, null).create();
                dialog.show();
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
                dialog.getWindow().setAttributes(attributes);
                break;
            }
            case 19: {
                // Case 19 confirms an account switch, and SwitchAccountListener performs the
                // switch.
                Dialog dialog = new DialogBuilder(activity.context)
                        .setTitle(R.string.switch_account)
                        .setMessage(R.string.switch_account_hint)
                        .setPositiveButton(R.string.confirm, new SwitchAccountListener(activity))
                        .setNegativeButton(R.string.cancel, null).create();
                dialog.show();
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
                dialog.getWindow().setAttributes(attributes);
                break;
            }
            case 20:
                activity.setSyncVisible(false, null);
                activity.customActionsView.updateSyncInfo(false, null);
                break;
            case 21:
                activity.setSyncVisible(true, (String) message.obj);
                activity.customActionsView.updateSyncInfo(true, (String) message.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Like promptPassword but for unlocking. The dialog checks the given password, and its forget
     * link reports back under request 256. Both request codes lead to cancelPassword.
     */
    static void showUnlockDialog(NotepadActivity activity, String password) {
        activity.passwordDialog = new PasswordDialog(activity.hostActivity, activity.getLayoutInflater(),
                new PasswordCheckClickListener(activity, password), new PasswordCancelClickListener(activity));
        activity.passwordDialog.setInputHint(R.string.cryptoguard_inputpwd);
        activity.passwordDialog.focusFirstInput();
        if (SecuritySettings.getInstance().isEnabled()) {
            activity.passwordDialog.showForgetLink();
            activity.passwordDialog.setRequestCode(256);
        }
    }

    /**
     * Only files that exist become attachments. None gives a plain-text SEND. One file gives SEND
     * with a single stream. Two or more give SEND_MULTIPLE with the URI list. Files are sent as
     * octet-stream, and the user picks the target app from a chooser.
     */
    static void shareFiles(NotepadActivity activity, String text, ArrayList list) {
        Intent intent = new Intent();
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.menu_tell_friends));
        intent.putExtra("android.intent.extra.TEXT", text);
        ArrayList uris = new ArrayList<>();
        for (File file : (ArrayList<File>) list) {
            if (file != null && file.exists()) {
                uris.add(Uri.fromFile(file));
            }
        }
        if (uris.isEmpty()) {
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
        } else {
            intent.setType("application/octet-stream");
            if (uris.size() > 1) {
                intent.setAction("android.intent.action.SEND_MULTIPLE");
                intent.putExtra("android.intent.extra.STREAM", uris);
            } else if (uris.size() == 1) {
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", (Parcelable) uris.get(0));
            }
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.please_choose)));
    }

    // Asks the update server for the newest version and reports the result to the UI handler.
    static void checkVersion(NotepadActivity activity, String currentVersion, boolean isAutoCheck) {
        Object response = new UpgradeRequest(currentVersion)
                .request(ServerSetting.url("https://download.example/OUS/webService/checkVersion.action"));
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (response != null && response instanceof UpgradeBean) {
            UpgradeBean checkResponse = (UpgradeBean) response;
            String resultCode = checkResponse.getStatus();
            if ("0".equals(resultCode)) {
                List list = checkResponse.getList();
                if (list != null && list.size() > 0) {
                    // The last list entry is taken as the offered version. An empty list under
                    // status "0" sends no message.
                    UpdateComponent versionInfo = (UpdateComponent) list.get(list.size() - 1);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = versionInfo;
                    message.arg1 = isAutoCheck ? 1 : 0;
                    activity.uiHandler.sendMessage(message);
                }
            } else if ("1".equals(resultCode)) {
                Message message = new Message();
                message.what = 1;
                message.obj = activity.getString(R.string.about_notepad_already_newest_version);
                message.arg1 = isAutoCheck ? 1 : 0;
                activity.uiHandler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 1;
                message.obj = activity.getString(R.string.server_error);
                message.arg1 = isAutoCheck ? 1 : 0;
                activity.uiHandler.sendMessage(message);
            }
        } else {
            Message message = new Message();
            message.what = 1;
            message.obj = activity.getString(R.string.error_data_return);
            message.arg1 = isAutoCheck ? 1 : 0;
            activity.uiHandler.sendMessage(message);
        }
    }

    // Creates one note in the album folder for each given image.
    static void importImages(NotepadActivity activity, ArrayList list) {
        int size = list.size();
        System.currentTimeMillis();
        String string = activity.getResources().getString(R.string.my_album);
        long folderId;
        if (!NotebookDao.existsNotebookNamed(activity.getContentResolver(), string, Long.valueOf(0L))) {
            folderId = NotebookDao.insertNotebook(activity.getContentResolver(), string, Long.valueOf(0L));
        } else {
            ContentValues values = NotebookDao.findByTitle(string, activity.getContentResolver(), Long.valueOf(0L));
            if (values != null) {
                folderId = values.getAsLong("_id");
            } else {
                folderId = -1L;
            }
        }
        activity.currentFolderId = folderId;
        activity.defaultFolderId = folderId;
        for (int i = 0; i < size; i++) {
            ContentValues values = new ContentValues();
            String storePath = FileManager.createBookDir();
            long now = System.currentTimeMillis();
            values.put("build_time", Long.valueOf(now));
            values.put("modify_time", Long.valueOf(now));
            values.put("description", "");
            values.put("subject", activity.getString(R.string.qucik_photo_note));
            values.put("type", Integer.valueOf(0));
            values.put("folder_id", Long.valueOf(folderId));
            // The row is inserted first to get its id, then filled in with store_path and
            // cover_path once the image is copied into the note's folder.
            int bookId = BookDbHelper.insertBookWithSync(values, (ContentValues) null, activity.getContentResolver());
            String imageDir = String.valueOf(storePath) + "/image";
            File file = new File(imageDir);
            if (!file.exists() && file.mkdirs()) {
                NotepadLogger.writeLog("NotepadActivity", "create dirs");
            }
            // The copy is named by a time stamp plus the source's extension under /image. The
            // note's HTML content is a single img tag pointing at it.
            String imagePath = "/image" + File.separator + FileManager.createTimeStamp()
                    + FileManager.getFileExtension((String) list.get(i));
            // A failed copy is only logged, and the note is still created with a path to the
            // missing file.
            try {
                NotepadUtils.copyFile((String) list.get(i), String.valueOf(storePath) + imagePath);
            } catch (Exception e) {
                NotepadLogger.logException("NotepadActivity", e);
            }
            ContentValues content = new ContentValues();
            content.put("content", "<img src=\"" + imagePath + "\"></img>");
            content.put("path", storePath);
            // image_path ends with "|", which separates paths in the stored list.
            content.put("image_path", String.valueOf(imagePath) + "|");
            content.put("title", activity.getString(R.string.qucik_photo_note));
            content.put("bookid", Integer.valueOf(bookId));
            CommonDbHelper.insertNote(content, activity.getContentResolver());
            values.put("store_path", storePath);
            values.put("cover_path", imagePath);
            BookDbHelper.updateBookDefault(values, (long) bookId, activity.getContentResolver());
            ContentValues attachment = NotepadUtils.createFileValues(1, bookId, imagePath);
            attachment.put("size", Long.valueOf(NotepadUtils.getFileSize(String.valueOf(storePath) + imagePath)));
            ResourceDao.insertResource(activity.getContentResolver(), attachment);
            NotepadUtils.saveTags("", activity, bookId);
        }
        refreshWidgets(activity);
    }

    // Gathers the text and the files of the selected notes for sharing; locked notes go into encrypted archives.
    static void collectShareContent(NotepadActivity activity, ArrayList notes, StringBuilder builder, ArrayList files) {
        activity.fetchingFiles = true;
        for (ContentValues values : (ArrayList<ContentValues>) notes) {
            if (activity.fetchingFiles) {
                int appendNewline = 1;
                int noteId = values.getAsInteger("_id");
                int type = values.getAsInteger("type");
                String password = values.getAsString("password");
                // Stored passwords follow the same encryption rule as in onResume. A non-empty
                // password marks the note as locked.
                if (!TextUtils.isEmpty(password) && password.length() != 4) {
                    password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
                }
                int locked;
                if (TextUtils.isEmpty(password)) {
                    locked = 0;
                } else {
                    locked = 1;
                }
                // Checklist (type 5): empty text is skipped with no newline. Otherwise the text is
                // zipped when the note is locked, else appended.
                if (5 == type) {
                    String text = activity.getChecklistText(noteId);
                    if (TextUtils.isEmpty(text)) {
                        continue;
                    }
                    if (locked != 0) {
                        String textFile = FileManager.writeTextToTempFile(activity, text);
                        String zipPath = FileManager.createTempZipPath(activity);
                        if (textFile != null && zipPath != null && ZipArchiver.compressFile(textFile, password, zipPath)) {
                            files.add(new File(zipPath));
                        }
                        FileManager.deleteFile(textFile);
                    } else {
                        builder.append(text);
                    }
                } else if (7 == type) {
                    String text;
                    if (values == null) {
                        NotepadLogger.writeLog("NotepadActivity", "Calendar note: Data break...");
                        text = null;
                    } else {
                        String subject = values.getAsString("subject");
                        if (TextUtils.isEmpty(subject)) {
                            subject = activity.getString(R.string.title_null);
                        }
                        long startTime = values.getAsLong("startTime");
                        long endTime = values.getAsLong("endTime");
                        String timeText = String.valueOf(activity.getString(R.string.activity_time_begin_text))
                                + " : " + NotepadUtils.formatDate(startTime, "yyyy-MM-dd HH: mm")
                                + "\n" + activity.getString(R.string.activity_time_end_text)
                                + " : " + NotepadUtils.formatDate(endTime, "yyyy-MM-dd HH: mm");
                        String description = values.getAsString("description");
                        String location = activity.getLocationText(values);
                        String content = TextUtils.isEmpty(description) ? activity.getString(R.string.noContent) : description;
                        String locationText = TextUtils.isEmpty(location) ? "" : location;
                        text = "\n" + activity.getString(R.string.set_title) + " : " + subject + "\n"
                                + activity.getString(R.string.content) + " : " + content + "\n" + timeText + locationText;
                    }
                    if (TextUtils.isEmpty(text)) {
                        continue;
                    }
                    if (locked != 0) {
                        String textFile = FileManager.writeTextToTempFile(activity, text);
                        String zipPath = FileManager.createTempZipPath(activity);
                        if (textFile != null && zipPath != null && ZipArchiver.compressFile(textFile, password, zipPath)) {
                            files.add(new File(zipPath));
                        }
                        FileManager.deleteFile(textFile);
                    } else {
                        builder.append(text);
                    }
                } else if (8 == type) {
                    // GIF (type 8): only the file goes out, zipped under the note's password when
                    // locked. No text is added, though a newline still is.
                    String gifPath = findGifPath(values.getAsString("store_path"));
                    if (gifPath != null) {
                        if (locked != 0) {
                            String zipPath = FileManager.createTempZipPath(activity);
                            if (zipPath != null && ZipArchiver.compressFile(gifPath, password, zipPath)) {
                                files.add(new File(zipPath));
                            }
                        } else {
                            files.add(new File(gifPath));
                        }
                    }
                } else if (4 != type && 6 != type && 9 != type) {
                    String description = values.getAsString("description");
                    String textFile;
                    if (!TextUtils.isEmpty(description)) {
                        if (locked != 0) {
                            textFile = FileManager.writeTextToTempFile(activity, description);
                            appendNewline = 1;
                        } else if (!description.equals("\n")) {
                            builder.append(description);
                            textFile = null;
                            appendNewline = 1;
                        } else {
                            textFile = null;
                            appendNewline = 0;
                        }
                    } else {
                        textFile = null;
                        appendNewline = 1;
                    }
                    List imagePathById = CommonBookLogic.getInstance().getImagePathById(noteId, activity.getContentResolver());
                    if (imagePathById == null) {
                        imagePathById = new ArrayList<>();
                    }
                    List attachPathById = CommonBookLogic.getInstance().getAttachPathById(noteId, activity.getContentResolver());
                    if (attachPathById != null) {
                        imagePathById.addAll(attachPathById);
                    }
                    if (textFile != null) {
                        imagePathById.add(textFile);
                    }
                    if (!imagePathById.isEmpty()) {
                        if (locked != 0) {
                            String zipPath = FileManager.createTempZipPath(activity);
                            if (zipPath != null && ZipArchiver.compressFiles(imagePathById, password, zipPath)) {
                                files.add(new File(zipPath));
                            }
                        } else {
                            for (String path : (List<String>) imagePathById) {
                                files.add(new File(path));
                            }
                        }
                    }
                    FileManager.deleteFile(textFile);
                } else {
                    try {
                        String pngPath = FileManager.mergePagesToPng(activity, values.getAsString("store_path"));
                        if (pngPath != null) {
                            File file = new File(pngPath);
                            if (locked != 0) {
                                String absolutePath = file.getAbsolutePath();
                                String zipPath = FileManager.createTempZipPath(activity);
                                if (zipPath != null && ZipArchiver.compressFile(absolutePath, password, zipPath)) {
                                    files.add(new File(zipPath));
                                }
                                FileManager.deleteFile(absolutePath);
                            } else {
                                files.add(file);
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
                // Notes are separated by a newline in the share text.
                if (appendNewline != 0) {
                    builder.append("\n");
                }
            }
        }
    }

    /**
     * Each note is removed through deleteNote, and only successful removals increase deletedCount.
     * Uninstall events are skipped while the shortcuts go away.
     */
    static void deleteNotes(NotepadActivity activity, List list) {
        for (ContentValues values : (List<ContentValues>) list) {
            ShortCutUtil.setSkipUninstallEvent(true);
            if (activity.deleteNote(values)) {
                deletedCount++;
            }
        }
    }

    /**
     * Each path is deleted if it exists. Failures are logged and the loop goes on with the next
     * path.
     */
    static void deleteFiles(ArrayList list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            File file = new File((String) list.get(i));
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
    }

    /**
     * Works only while the content pane is open. The menu names its entries from the GIF or normal
     * array, with the second-to-last entry renamed to cancel_top for a pinned note. The menu
     * appears only when the sync manager's status check for this id returns true. The long click
     * is always consumed.
     */
    static boolean showNoteMenu(NotepadActivity activity, int position) {
        if (activity.actionsView.isContentOpen()) {
            ContentValues values = (ContentValues) activity.notes.get(position);
            activity.selectedValues = values;
            int noteId = values.getAsInteger("_id");
            String password = activity.selectedValues.getAsString("password");
            if (!TextUtils.isEmpty(password) && password.length() != 4) {
                password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
            }
            String[] menuItems = activity.getResources().getStringArray(R.array.book_long_click_menu);
            Integer type = values.getAsInteger("type");
            if (8 == type.intValue()) {
                menuItems = activity.getResources().getStringArray(R.array.book_long_click_menu_gif);
            }
            if (SortOrderDialog.isTop(values)) {
                menuItems[menuItems.length - 2] = activity.getResources().getString(R.string.cancel_top);
            }
            boolean editable = NoteServerSyncManager.getInstance().checkStatus(String.valueOf(noteId), null, 0);
            boolean deletable = editable;
            int canEdit = editable && deletable ? 1 : 0;
            NotepadLogger.writeLog("NotepadActivity", String.valueOf(editable) + "/" + deletable);
            if (canEdit != 0) {
                new AlertDialog.Builder(activity.context)
                        .setItems(menuItems, new ConfirmDialogClickListener(activity, type, values, noteId, password)).show();
                activity.actionsView.disableTouch();
            }
        }
        return true;
    }

    /**
     * Only user categories get the long-press menu: groups from index 4 up to, but not including,
     * the last group (the wastepaper basket), and never the default notebook. With 8 groups,
     * groups 4, 5 and 6 qualify unless one of them is the default.
     */
    static boolean showCategoryMenu(NotepadActivity activity, long packedPosition) {
        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(packedPosition);
        long defaultId = NotebookDao.getDefaultNotebookId(activity.getContentResolver());
        if (packedPositionGroup >= 4 && packedPositionGroup < activity.categoryAdapter.getGroupCount() - 1
                && activity.categoryAdapter.getGroupValues(packedPositionGroup).getAsLong("_id").longValue() != defaultId) {
            new AlertDialog.Builder(activity.context)
                    .setItems(R.array.category_group_long_click_menu,
                            new CategoryMenuClickListener(activity, packedPosition, packedPositionGroup)).show();
        }
        return true;
    }

    /**
     * An empty list is ignored, so no dialog opens without a note.
     */
    static void unlockNotes(NotepadActivity activity, List list) {
        if (!list.isEmpty()) {
            activity.passwordNotes = list;
            activity.showFirstPasswordNote();
        }
    }

    // Shows the notes of the chosen category group.
    static boolean selectCategoryGroup(NotepadActivity activity, int groupPosition) {
        if (groupPosition == 0) {
            activity.notes.clear();
            activity.notes.addAll(BookDbHelper.queryBooksOfCategoryOne(activity.getContentResolver()));
            new NoteSorter(activity.notes, activity.sortOrder).sort(0);
            activity.refreshAdapters();
            activity.updateTitle(groupPosition);
            activity.currentFolderId = -1L;
            activity.categoryPopup.dismiss();
        } else if (1 == groupPosition) {
            activity.notes.clear();
            activity.notes.addAll(BookDbHelper.queryBooksOfCategoryTwo(activity.getContentResolver()));
            new NoteSorter(activity.notes, activity.sortOrder).sort(0);
            activity.refreshAdapters();
            activity.updateTitle(groupPosition);
            activity.currentFolderId = -2L;
            activity.categoryPopup.dismiss();
        } else if (2 != groupPosition) {
            if (3 == groupPosition) {
                activity.notes.clear();
                activity.notes.addAll(BookDbHelper.queryAllBooks(activity.getContentResolver()));
                new NoteSorter(activity.notes, activity.sortOrder).sort(0);
                activity.refreshAdapters();
                activity.updateTitle(groupPosition);
                activity.currentFolderId = -4L;
                activity.categoryPopup.dismiss();
            } else if (groupPosition == activity.categoryAdapter.getGroupCount() - 1) {
                Intent intent = new Intent();
                intent.setClass(activity, WastepaperBasketActivity.class);
                activity.startActivity(intent);
                activity.categoryPopup.dismiss();
            } else {
                long folderId = activity.categoryAdapter.getGroupValues(groupPosition).getAsLong("_id");
                activity.notes.clear();
                activity.notes.addAll(BookDbHelper.queryBooksInFolderTree(activity.getContentResolver(), folderId));
                new NoteSorter(activity.notes, activity.sortOrder).sort(0);
                activity.refreshAdapters();
                activity.updateTitle(groupPosition);
                activity.currentFolderId = folderId;
                activity.categoryPopup.dismiss();
            }
        }
        return true;
    }

    static boolean removeNote(NotepadActivity activity, ContentValues values) {
        return activity.deleteNote(values);
    }

    /**
     * Asks only while the screen is in front. The message states how many images were chosen,
     * size, ahead of whether_delete_local_images_msg, and confirming hands the list to
     * ConfirmDeleteClickListener.
     */
    static boolean confirmDeleteImages(NotepadActivity activity, ArrayList list) {
        int size = list.size();
        if (activity.isForeground) {
            new AlertDialog.Builder(activity)
                    .setMessage("\u5df2\u7ecf\u9009\u62e9" + size + "\u5f20\u7167\u7247,"
                            + activity.getResources().getString(R.string.whether_delete_local_images_msg))
                    .setPositiveButton(R.string.rcs_notify_sycn_conflictyes, new ConfirmDeleteClickListener(activity, list))
                    .setNegativeButton(R.string.rcs_notify_sycn_conflictno, new NoopDialogClickListener(activity)).show();
        }
        return true;
    }

    /**
     * On API level 7 or lower the package is restarted through ActivityManager. Later versions
     * kill the app's own process.
     */
    static void killProcess(Context context) {
        if (Build.VERSION.SDK_INT <= 7) {
            String packageName = context.getPackageName();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(packageName);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * -1 stands for no build time; createNote gives the note the current time.
     */
    static void createNewNote(NotepadActivity activity, int type) {
        activity.createNote(type, -1L);
    }

    /**
     * StorePathFileRunnable builds the image under a non-cancelable progress dialog, and
     * ShareImageCallback runs once it is done.
     */
    static void saveAsImage(NotepadActivity activity, ContentValues values) {
        StorePathFileRunnable task = new StorePathFileRunnable(activity, values);
        ShareImageCallback doneTask = new ShareImageCallback(activity, values);
        NotepadUtils.showProgressDialogCancelable(activity,
                activity.getResources().getString(R.string.backgroud_job_title),
                activity.getResources().getString(R.string.pintu_generating_image), task, doneTask,
                activity.uiHandler, false);
    }

    // Hands the pages of the note to the PDF plug-in; installs the plug-in when it is missing.
    static void saveAsPdf(NotepadActivity activity, ContentValues values) {
        // The PDF fields are reset first, so results from an earlier export are not shared. The
        // plug-in is launched by explicit component with the thumbnail paths, a 480x800 page size
        // and the note id, under request 1. If no temp path can be made, only a toast shows. If
        // there are no thumbnails, nothing starts. Any exception, such as the plug-in activity not
        // being found, sets pdfFailed and downloads the plug-in.
        activity.pdfFailed = false;
        activity.pdfPath = null;
        try {
            activity.pdfDescription = values.getAsString("description");
            activity.pdfSubject = String.valueOf(values.getAsString("subject")) + " ";
            activity.locationTextValue = activity.getLocationText(values);
            String storePath = values.getAsString("store_path");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.dsm.notepad.pdf",
                    "com.huawei.dsm.notepad.pdf.TransformPDFActivity"));
            activity.pdfPath = FileManager.createTempPdfPath(activity);
            if (activity.pdfPath == null) {
                Toast.makeText(activity, activity.getString(R.string.transform_as_pdf_failed), Toast.LENGTH_LONG).show();
            } else {
                intent.putExtra("pdf_path", activity.pdfPath);
                String[] imagePaths = FileManager.listPageThumbnailPaths(storePath);
                if (imagePaths != null) {
                    intent.putExtra("image_paths", imagePaths);
                    intent.putExtra("page_width", 480);
                    intent.putExtra("page_height", 800);
                    intent.putExtra("bookId", values.getAsInteger("_id"));
                    activity.startActivityForResult(intent, 1);
                }
            }
        } catch (Exception e) {
            activity.pdfFailed = true;
            DownloadApkUtil.downloadApk(activity, "Android_DSM_Trans_PDF_apk", activity.downloadHandler);
        }
    }

    /**
     * The three buttons move the group's notes, delete the whole group, or do nothing. Each
     * listener receives groupId.
     */
    static Dialog createCategoryDialog(NotepadActivity activity, long groupId) {
        return new ConfirmDialogBuilder(activity).setTitle().setMessage()
                .setPositiveButton(new MoveNotesClickListener(activity, groupId))
                .setDeleteAllButton(new DeleteGroupClickListener(activity, groupId))
                .setNegativeButton(new NoopClickListener(activity)).create();
    }

    static void changeDisplayMode(NotepadActivity activity, int mode) {
        activity.setDisplayMode(mode, true);
    }

    /**
     * GenerateImageRunnable runs under a progress dialog. SwfCancelListener reacts to cancel, and
     * ShareSwfCallback runs when the task is done.
     */
    static void saveAsFlash(NotepadActivity activity, ContentValues values) {
        GenerateImageRunnable task = new GenerateImageRunnable(activity, values);
        ShareSwfCallback doneTask = new ShareSwfCallback(activity, values);
        SwfCancelListener cancelListener = new SwfCancelListener(activity);
        NotepadUtils.showProgressDialog(activity,
                activity.getResources().getString(R.string.transform_swf_dialog_title),
                activity.getResources().getString(R.string.transform_swf_dialog_message),
                task, doneTask, new Handler(), cancelListener);
    }

    static void clearRestoreInProgress() {
        restoreInProgress = false;
    }

    static void startBackgroundTask(NotepadActivity activity, ContentValues values) {
        activity.runInBackground(values);
    }

    /**
     * The progress bar and text of the new dialog are stored in the activity's fields, replacing
     * any from an earlier dialog. They start on download_connect, and the two buttons move the
     * download to the background or cancel it.
     */
    static Dialog createUpgradeDialog(NotepadActivity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.upgrade_view, null);
        activity.upgradeProgress = (ProgressBar) view.findViewById(R.id.upgrade_progress);
        activity.upgradeText = (TextView) view.findViewById(R.id.upgrade_tv);
        activity.upgradeText.setText(R.string.download_connect);
        return new DialogBuilder(activity.context)
                .setTitle(R.string.downloading_upgrade).setCustomView(view)
                .setPositiveButton(R.string.download_background, new NotepadButtonClickListener(activity))
                .setNegativeButton(R.string.cancel, new NotepadCloseClickListener(activity)).create();
    }

    /**
     * Sends the user to the home screen and, while a download is alive, shows its notification so
     * progress remains visible.
     */
    static void goHome(NotepadActivity activity) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.HOME");
        activity.startActivity(intent);
        if (ApkDownloader.getInstance() != null) {
            ApkDownloader.getInstance().startNotification();
        }
    }

    /**
     * Same as choosing group 3 in the popup: all notes, sorted, titled as all notes, with
     * currentFolderId -4. The popup is closed only if it is showing.
     */
    static void showAllNotes(NotepadActivity activity) {
        activity.notes.clear();
        activity.notes.addAll(BookDbHelper.queryAllBooks(activity.getContentResolver()));
        new NoteSorter(activity.notes, activity.sortOrder).sort(0);
        activity.refreshAdapters();
        activity.updateTitle(3);
        activity.currentFolderId = -4L;
        if (activity.categoryPopup != null && activity.categoryPopup.isShowing()) {
            activity.categoryPopup.dismiss();
        }
    }

    /**
     * Does nothing while a sync is already running. When offline it shows a toast. Otherwise
     * doRcsSync starts a sync or opens the login screen.
     */
    static void startSync(NotepadActivity activity) {
        if (!NoteServerSyncManager.getInstance().isRunning()) {
            if (CheckNetworkUtil.getNetworkType(activity.context) > 0) {
                activity.doRcsSync();
            } else {
                Toast.makeText(activity.context,
                        activity.context.getString(R.string.ns_sycn_network_disable), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
