/*
 * Shows one stored note read-only and offers edit, share, delete, reminder, export and trash
 * actions on it. onCreate reads the book row named by the launching intent, checks whether sync
 * has fully downloaded it, and may pass the note to WebViewActivity when its markup is not one the
 * native renderer supports. Otherwise handlerIntentAction loads the note and setContent turns its
 * text into a column of text, image, GIF, audio, video and attachment views. The same fields that
 * record the book also drive the later menu, dialog and share actions. Bitmaps, GIF streams, the
 * one active MediaPlayer and the video-scan observer are kept in fields so that onPause, onResume
 * and onDestroy can pause, restart and release them.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.VideoOperator;
import com.huawei.android.dsm.notepad.nssync.common.SyncChecker;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.page.common.span.SearchHistorySpan;
import com.huawei.android.dsm.notepad.resource.ResourceDownloader;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.Util;
import com.huawei.android.dsm.notepad.util.face.FaceTable;

import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderUtil;
import com.huawei.android.dsm.notepad.util.face.ExpressionSpanHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.MimeUtil;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordManager;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.page.common.bean.NoteInfo;
import com.huawei.android.dsm.notepad.page.common.bean.PlayerHolder;
import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.page.common.util.HtmlLabelParser;
import com.huawei.android.dsm.notepad.page.common.util.LabelParser;
import com.huawei.android.dsm.notepad.page.common.util.LocalForegroundColorSpan;
import com.huawei.android.dsm.notepad.page.common.util.TagPraser;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSetting;
import com.huawei.android.dsm.notepad.page.gif.CustomImageView;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;
import com.huawei.notepad.gifview.GifView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonViewActivity extends Activity implements
    GestureDetector.OnGestureListener, View.OnClickListener
{
    private static final String TAG = "CommonViewActivity";

    /**
     * Request code for ReminderSetting; onActivityResult refreshes the alarm row when it returns.
     */
    public static final int FLAG_RESULT_REMINDER = 1;

    /**
     * Request code for the external PDF converter; its result decides whether a success or failure
     * toast is shown.
     */
    private static final int FLAG_RESULT_TRANSFORM_PDF = 2;

    private static final String PHOTO_TEXT = "photo_text";

    private static final String PDF_PATH = "pdf_path";

    private static final String PAGE_WIDTH = "page_width";

    private static final String PAGE_HEIGHT = "page_height";

    /**
     * Base width, in pixels, for attachment and video name labels; initData scales it to the
     * current screen width.
     */
    private static final int MAX_ATTACH_NAME_LENGTH = 140;

    /**
     * Scaled name width used by addPlayUI and addVideoUI as the TextView maximum width, floored to
     * an int there.
     */
    private float sMaxAttachNameLength;

    String mCommonContent;

    /**
     * Set when starting the PDF converter threw, so onActivityResult does not also show the
     * failure toast while the converter is being downloaded.
     */
    private boolean mNoTransformPdfApk;

    String mBookPath;

    private String mCoverPath;

    /**
     * Copied from the has_cover_path column and forwarded unchanged to the edit and web view
     * pages.
     */
    private int isCoverPath;

    /**
     * True while mScanVideoObserver is registered; it stops a second registration and lets
     * onDestroy unregister only what was registered.
     */
    private boolean mObserverRegistered;

    int mBookId;

    private int mBookType;

    private String mPdfPath;

    private String mImagePath;

    long mBuildTime;

    /**
     * Set only once an edit page has been started, so onDestroy leaves sync enabled for that page.
     */
    private boolean mIsGotoEdit = false;

    String mAction;

    /**
     * Set by the back key in onKeyDown and cleared again in onResume.
     */
    boolean mIsQuit = false;

    LinearLayout mContentLayout;

    ContentValues oldNoteBook;

    GestureDetector gestureScanner;

    /**
     * Cleared when the edit button is tapped; while false, long press shows no menu. initData sets
     * it back to true.
     */
    Boolean activityFlag = true;

    /**
     * Media-type codes for filterText; the switch at its end picks which view builder is used.
     */
    private static final boolean MEDIA_PLAY = true;

    private static final int MEDIA_FILE_FLAG = 3;

    private static final int MEDIA_IMAGE_FLAG = 4;

    private static final int MEDIA_VIDEO_FLAG = 2;

    private static final int MEDIA_TOPIC_FLAG = 5;

    private static final int MEDIA_RECORD_FLAG = 1;

    private static final boolean MEDIA_STOP = false;

    /**
     * Subfolder under the book's store path; handlerIntentAction creates it after rendering.
     */
    public static final String IMAGE_PATH = File.separator + "image";

    private static final int WAIT_RESOURCE_TASK_TIME = 1000;

    public static final String IMAGE_SUFFIX = ".jpg";

    /**
     * These tag patterns use [\s\S] so one tag can span line breaks, and the lazy *? stops each
     * match at the first closing tag.
     */
    private static final Pattern FILE_PATTERN =
        Pattern.compile("\\[FILE\\][\\s\\S]*?\\[/FILE\\]");

    private static final Pattern FILE_PATTERN_NEW =
        Pattern.compile("<media([\\s\\S]*?)</media>");

    private static final Pattern IMG_PATTERN =
        Pattern.compile("\\[IMGPATH\\][\\s\\S]*?\\[/IMGPATH\\]");

    private static final Pattern IMG_PATTERN_NEW =
        Pattern.compile("<img([\\s\\S]*?)</img>");

    private static final Pattern VIDEO_PATTERN =
        Pattern.compile("\\[VIDEO\\][\\s\\S]*?\\[/VIDEO\\]");

    private static final Pattern VIDEO_PATTERN_NEW =
        Pattern.compile("<video([\\s\\S]*?)</video>");

    /**
     * Matches '@' up to and including the first whitespace character, so a mention that ends the
     * text with no trailing space is not matched.
     */
    private static final Pattern CONTACTS_PATTERN =
        Pattern.compile("@[\\s\\S]*?\\s");

    /**
     * Matches a '#topic#' pair; the lazy quantifier pairs each '#' with the next one.
     */
    private static final Pattern TOPIC_PATTERN =
        Pattern.compile("#[\\s\\S]*?#");

    /**
     * Expression codes such as [face_12] or [seq_3]; the number must be at least one digit.
     */
    private static final Pattern FACE_PATTERN =
        Pattern.compile("\\[face_[0-9]+?\\]");

    private static final Pattern SEQ_PATTERN =
        Pattern.compile("\\[seq_[0-9]+?\\]");

    private static final Pattern RECORD_PATTERN =
        Pattern.compile("\\[RECORD\\][\\s\\S]*?\\[/RECORD\\]");

    private static final Pattern RECORD_PATTERN_NEW =
        Pattern.compile("<audio([\\s\\S]*?)</audio>");

    /**
     * Divisor that turns byte counts into the kilobyte figures shown beside media.
     */
    private static final double NUM1024 = 1024.0;

    private static final int SINGLE_DOWN_FINISH_HANDLER = 9;

    public static final String ACTION_CALENDAR_TYPE =
        "com.huawei.android.dsm.notepad.calendar.view";

    private ImageButton mShareBtn;

    private ImageButton mEditBtn;

    private Dialog mSaveAsDialog;

    private View mSaveAsView;

    private TextView mTitleTextView;

    private LinearLayout mTopLayout;

    private TextView mGpsTextView;

    private TextView mEventTextView;

    private TextView mAlarmTextView;

    private PlayerHolder mPlayer = null;

    ContentResolver mContentResolver;

    private boolean isPausing = false;

    /**
     * Both start as true and are replaced from SyncInfoDao in onCreate; gotoEditPage re-reads only
     * the resource flag.
     */
    private boolean isCotentDownComplete = true;

    private boolean isResourceDownComplete = true;

    /**
     * Holds CommonActivity.ImageBean entries built from the note's image_path column.
     */
    List mImageList = new ArrayList();

    /**
     * Bitmaps decoded for inline images, kept so that onDestroy can recycle them.
     */
    List mBitmapList = new ArrayList();

    private List mAudioList = new ArrayList();

    private List mAttachList = new ArrayList();

    /**
     * Importance code from the book row: 1 means unimportant, 2 important, 3 very important, as
     * setImportanceDialog maps them.
     */
    Integer mFlagImportant = 1;

    /**
     * Completion code from the book row; only 4 counts as complete, so this default of 5 shows the
     * note as not complete.
     */
    Integer mFlagComplete = 5;

    private RadioGroup mImportanceRG;

    /**
     * One LayoutParams instance is shared by every view added to mContentLayout with it, so
     * changing it would affect all of them.
     */
    private static final LinearLayout.LayoutParams LEFT_PARAMS =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    private static final LinearLayout.LayoutParams CENTER_PARAMS =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Gravity is set once here because the shared LayoutParams constants are built without it.
     */
    static
    {
        LEFT_PARAMS.gravity = Gravity.LEFT;
        CENTER_PARAMS.gravity = Gravity.CENTER_HORIZONTAL;
    }

    RadioGroup mCompleteRG;

    ImageView mCompleteIV;

    boolean mTrashFlag = false;

    /**
     * Receives results of the APK downloads started from gotoEditPage and saveAsPDF.
     */
    Handler mDownHandler = new ViewMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read before init because init uses the trash flag to decide whether to attach gesture
        // listeners.
        mTrashFlag = getIntent().getBooleanExtra("TrashFlag", false);

        setContentView(R.layout.common_page_view);
        long ss = System.currentTimeMillis();

        init();

        initData(ss);

        // Must run before the SyncInfoDao checks below, since they use the mBookId it fills in.
        getNoteInfoFromIntent();

        isCotentDownComplete =
            SyncInfoDao.isContentCompleted(mBookId, DsmApp.getGlobalContext()
                .getContentResolver());

        isResourceDownComplete =
            SyncInfoDao.isResourcesCompleted(mBookId, DsmApp.getGlobalContext()
                .getContentResolver());
        // While resources are still downloading, the note is rendered at once from local data and
        // the download runs alongside; the web view redirect is only considered when resources are
        // complete.
        if (!isResourceDownComplete)
        {
            // ////文件没有下载完，异步请求
            NotepadLogger.writeLog(TAG,
                    "Resources or Content not downLoad Complete, downLoadAsyTask will execute()");
            // DownloadCallback is handed this activity so that it can reach the activity when the
            // download finishes.
            ResourceDownloader.download(mBookId, new DownloadCallback(this));

        }
        else
        {
            NotepadLogger.writeLog(TAG,
                    "Resources and Content not downLoad Complete, handlerIntentAction() will execute()");
            // When the redirect fires, WebViewActivity has already been started and native
            // rendering is skipped.
            if (isAllowGotoWebView())
            {
                return;
            }
        }

        handlerIntentAction();

    }

    /**
     * Resolves the book row from the intent and fills the id, type, path and cover fields. A
     * missing build_time extra defaults to 0, and that selects the lookup by store_path instead.
     */
    private void getNoteInfoFromIntent()
    {
        if (getIntent().getExtras() != null)
        {
            long buildTime =
                getIntent()
                    .getLongExtra("build_time", 0);
            ContentValues cv;
            if (buildTime == 0)
            {
                cv =
                    BookDbHelper.queryBookByStorePath(
                        getIntent().getStringExtra("store_path"),
                        getContentResolver());
            }
            else
            {
                cv = BookDbHelper.queryBookByBuildTime(buildTime, getContentResolver());
            }
            // finish only schedules the close; onCreate keeps running afterwards with mBookId
            // still at its default 0.
            if (cv == null)
            {
                finish();
                Toast.makeText(this, getString(R.string.data_error),
                    Toast.LENGTH_SHORT).show();
            }
            else
            {
                // getAsInteger returns null for a missing column, so unboxing it into these int
                // fields would throw if the row lacked _id, type or has_cover_path.
                mBookId = cv.getAsInteger("_id");
                mBookType = cv.getAsInteger("type");
                mBookPath =
                    cv.getAsString("store_path");
                mCoverPath =
                    cv.getAsString("cover_path");
                isCoverPath =
                    cv.getAsInteger("has_cover_path");
            }
        }
    }

    /**
     * Loads the note and builds the page. Calendar notes take their title, body and times from the
     * book row, and their body falls back to the description when the note row has no content.
     * Other notes need both the note row and the book row, and they also load a background image,
     * GPS data and the image list. reloadView calls this again after clearing the content layout.
     */
    private void handlerIntentAction()
    {
        if (getIntent() != null)
        {
            mAction = getIntent().getAction();
        }
        int type = getIntent().getIntExtra("type", -1);
        NotepadUtils.reportNumericInput(mAction, type);

        // ////get bookId
        getNoteInfoFromIntent();
        if (mAction != null && mAction.contains(ACTION_CALENDAR_TYPE))
        {
            ContentValues contentValues =
                BookDbHelper.queryBookById(mBookId, mContentResolver);
            ContentValues bookContentValues =
                CommonDbHelper.getNoteByBookId(mBookId,
                    mContentResolver);
            oldNoteBook = contentValues;
            if (contentValues == null)
            {
                Toast.makeText(this, getString(R.string.data_error),
                    Toast.LENGTH_SHORT).show();
                finish();
            }
            else
            {
                mBuildTime =
                    contentValues.getAsLong("build_time");
                String title =
                    contentValues.getAsString("subject");
                mFlagImportant =
                    contentValues.getAsInteger("importantFlag");
                setTitle(title, mFlagImportant);

                mFlagComplete =
                    contentValues.getAsInteger("completeFlag");
                // Only code 4 shows the completed badge; the badge is never hidden here, so it
                // stays visible across reloads.
                if (4 == (mFlagComplete))
                {
                    mCompleteIV.setVisibility(View.VISIBLE);
                }
                if (bookContentValues != null
                    && !TextUtils.isEmpty(bookContentValues
                        .getAsString("content")))
                {
                    mCommonContent =
                        bookContentValues
                            .getAsString("content");
                }
                else
                {
                    mCommonContent =
                        contentValues
                            .getAsString("description");
                }

                // These are unboxed into long here, so a calendar row without startTime or endTime
                // would throw; the other branch keeps them as Long and setEventTime handles null.
                long startTime =
                    contentValues
                        .getAsLong("startTime");
                long endTime =
                    contentValues.getAsLong("endTime");
                setEventTime(startTime, endTime);
                setContent(mCommonContent);
                mImagePath = mBookPath + IMAGE_PATH;
                NotepadUtils.createDirectory(mImagePath);

                ContentValues gpsContentValues =
                    GpsAddressDao.findByBookId(mBookId,
                        getContentResolver());
                if (gpsContentValues != null)
                {
                    String gpsAddress =
                        gpsContentValues
                            .getAsString("address");
                    String gpsTitle =
                        gpsContentValues.getAsString("title");
                    // A non-empty place title is preferred over the raw address for the label, and
                    // the coordinates go to the click handler.
                    setGpsLayout(
                        gpsTitle == null || gpsTitle.equals("") ? gpsAddress
                            : gpsTitle, gpsContentValues
                            .getAsString("Latitude"),
                        gpsContentValues
                            .getAsString("mLongitude"));
                }
                setAlarm();

            }
        }
        else
        {
            ContentValues datas =
                CommonDbHelper.getNoteByBookId(mBookId, mContentResolver);
            // With no note row only a log entry is written; the page stays empty and stays open.
            if (datas == null)
            {
                NotepadLogger.writeLog(TAG, "Data break...");
            }
            else
            {
                ContentValues oldCv =
                    BookDbHelper.queryBookById(mBookId, mContentResolver);
                if (oldCv == null)
                {
                    Toast.makeText(this, getString(R.string.data_error),
                        Toast.LENGTH_SHORT).show();
                    finish();
                }
                else
                {
                    oldNoteBook = oldCv;
                    mBuildTime =
                        oldCv.getAsLong("build_time");
                    String title =
                        datas.getAsString("title");
                    mFlagImportant =
                        oldCv
                            .getAsInteger("importantFlag");
                    setTitle(title, mFlagImportant);
                    mFlagComplete =
                        oldCv
                            .getAsInteger("completeFlag");
                    if (4 == (mFlagComplete))
                    {
                        mCompleteIV.setVisibility(View.VISIBLE);
                    }
                    mCommonContent =
                        datas.getAsString("content");

                    String bgImg =
                        datas.getAsString("bgImg");
                    // The background name is looked up first under the book folder and then under
                    // the remote asset root's image/page_bg folder. Nothing is applied when
                    // neither file exists.
                    if (!TextUtils.isEmpty(bgImg))
                    {
                        try
                        {
                            File fileBgImg =
                                new File(mBookPath + File.separator + bgImg);
                            if (!fileBgImg.exists())
                            {
                                File bgImgSkin = new File(RemoteAssetManager.getInstance(this).getRootDir(), "image/page_bg");
                                if (bgImgSkin != null)
                                {
                                    fileBgImg =
                                        new File(bgImgSkin.getAbsolutePath() + File.separator
                                            + bgImg);
                                }
                            }
                            if (fileBgImg.exists())
                            {
                                NotepadUtils.setPageBg(
                                    fileBgImg.getAbsolutePath(), mTopLayout);
                            }
                        }
                        catch (Exception e)
                        {
                            NotepadLogger.logException(
                                null,
                                e);
                        }
                    }
                    else
                    {
                        // ////set the default background in the page
                        // view if there was no bgimg in the db.
                        ((ScrollView)findViewById(R.id.scroll_layout))
                            .setBackgroundResource(R.drawable.notepadlistviewbg);
                    }

                    Long startTime =
                        oldCv
                            .getAsLong("startTime");
                    Long endTime =
                        oldCv.getAsLong("endTime");
                    setEventTime(startTime, endTime);
                    setAlarm();
                    setGps();

                    // Image tags must be collected before setContent renders the body.
                    String iamgeTag =
                        datas.getAsString("image_path");
                    convertTagToImage(iamgeTag);
                    setContent(mCommonContent);
                    mImagePath = mBookPath + IMAGE_PATH;
                    NotepadUtils.createDirectory(mImagePath);
                }
            }
        }
    }

    /**
     * Opens the editor only when the sync manager reports this book ready and both content and
     * resources are fully downloaded; otherwise the tap does nothing. Calendar notes go to the
     * external calendar app, and the rest go to CommonActivity.
     */
    final void gotoEditPage()
    {
        boolean isSyncSuc =
            NoteServerSyncManager.getInstance().checkStatus(Integer.toString(mBookId), null, 0);
        // Re-read here because the resource download may have finished since onCreate.
        isResourceDownComplete =
            SyncInfoDao.isResourcesCompleted(mBookId, DsmApp.getGlobalContext()
                .getContentResolver());

        if (isSyncSuc && isCotentDownComplete && isResourceDownComplete)
        {
            MonitorEventInfo.getInstance().addEventInfo(
                1,
                mBookType, "");
            if (mAction != null && mAction.contains(ACTION_CALENDAR_TYPE))
            {
                // ///跳到日历对应的编辑界面
                int version = NotepadUtils.getCalendarAppVersion(this);
                // Calendar app versions above 6 accept the edit action; at 0 or at most 6 the
                // calendar APK is downloaded instead.
                if (version != 0
                    && version > 6)
                {
                    // ///有版本，并且版本号大于指定版本号
                    Intent intent = new Intent();
                    intent
                        .setClassName(
                            "com.huawei.dsm.notepad.calendar",
                            "com.huawei.dsm.notepad.calendar.calendar.AicoCalendarCreateScheduleActivity");
                    intent
                        .setAction("com.huawei.dsm.notepad.calendar.EDIT_NOTE_ACTION");
                    intent.putExtra("bookID", mBookId);
                    intent.putExtra("autoInsertGps", AppConfig.isFeatureEnabled());
                    try
                    {
                        startActivity(intent);
                        // Set only after startActivity succeeds; if the app is missing, the
                        // exception is logged and the page still closes with sync disabled.
                        mIsGotoEdit = true;
                    }
                    catch (ActivityNotFoundException e)
                    {
                        NotepadLogger.logException(null, e);
                    }

                    NoteServerSyncManager.getInstance().setEnabled(false);
                    finish();
                }
                else
                {
                    // ///没有版本或者版本号小于指定版本号
                    DownloadApkUtil.downloadApk(this,
                        "Android_DSM_Calendar_NS_apk",
                        mDownHandler);
                    NoteServerSyncManager.getInstance().setEnabled(false);
                }
            }
            else
            {
                Intent editIntent = new Intent();
                editIntent.setClass(CommonViewActivity.this,
                    CommonActivity.class);
                editIntent.putExtra("notebook_id",
                    mBookId);
                editIntent.putExtra("store_path",
                    mBookPath);
                editIntent.putExtra("cover_path",
                    mCoverPath);
                editIntent.putExtra(
                    "has_cover_path", isCoverPath);
                // SINGLE_TOP reuses an editor already on top of the task instead of stacking a new
                // one.
                editIntent
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(editIntent);
                // Marks the hand-off so that onDestroy does not disable sync while the editor is
                // open.
                mIsGotoEdit = true;
                finish();
            }
        }
    }

    /**
     * Trash notes cannot be shared or edited from here, so both header buttons are hidden but keep
     * their space.
     */
    private void initTrashView()
    {
        mShareBtn.setVisibility(View.INVISIBLE);
        mEditBtn.setVisibility(View.INVISIBLE);
    }

    private void init()
    {
        // /////对控件进行初始化
        mTopLayout = (LinearLayout)findViewById(R.id.background_layout);
        mTitleTextView = (TextView)findViewById(R.id.title_tv);
        mContentLayout = (LinearLayout)findViewById(R.id.content_layout);
        mCompleteIV = (ImageView)findViewById(R.id.common_complete_iv);
        // Views are found by id and onClick dispatches on the view id, so each action follows the
        // id whichever field holds the view.
        mShareBtn = (ImageButton)findViewById(R.id.common_edit_btn);
        mEditBtn = (ImageButton)findViewById(R.id.common_share_btn);
        mEditBtn.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
        // The save-as dialog is built once and reused. Only the image and PDF options are wired to
        // onClick, and the PPT and Flash rows and their dividers are hidden.
        mSaveAsView = getLayoutInflater().inflate(R.layout.save_as_view, null);
        mSaveAsView.findViewById(R.id.save_as_ppt).setVisibility(View.GONE);
        mSaveAsView.findViewById(R.id.save_as_flash).setVisibility(View.GONE);
        mSaveAsView.findViewById(R.id.line_two).setVisibility(View.GONE);
        mSaveAsView.findViewById(R.id.line_three).setVisibility(View.GONE);
        mSaveAsView.findViewById(R.id.save_as_img).setOnClickListener(this);
        mSaveAsView.findViewById(R.id.save_as_pdf).setOnClickListener(this);
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle(R.string.homepage_save_as);
        builder.setView(mSaveAsView);
        mSaveAsDialog = builder.create();
        mGpsTextView = (TextView)findViewById(R.id.gps_tv);
        mAlarmTextView = (TextView)findViewById(R.id.alarm_tv);
        mEventTextView = (TextView)findViewById(R.id.event_tv);
        gestureScanner = new GestureDetector(this);
        // In trash mode no double-tap or touch listeners are attached, so double taps on the
        // scroll view and background layout are not handled.
        if (mTrashFlag)
        {
            initTrashView();
        }
        else
        {
            gestureScanner.setOnDoubleTapListener(new DoubleTapListener(this));

            ((ScrollView)findViewById(R.id.scroll_layout)).setOnTouchListener(new ViewGestureTouchListener(this));
            mTopLayout.setOnTouchListener(new ViewTouchListener(this));
        }
    }

    /**
     * Resets the long-press gate and caches the resolver. When the app does not yet know the
     * screen width, the display density is passed to AppConfig.
     */
    private void initData(long ss)
    {
        activityFlag = true;
        mContentResolver = getContentResolver();
        if (0 >= DsmApp.getScreenWidth())
        {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            AppConfig.setScale(metrics.density);
        }
        // The float cast comes before the division so the ratio is not truncated; a screen width
        // equal to Util.BASE_SCREEN_WIDTH gives 140, and twice that width gives 280.
        sMaxAttachNameLength =
            (float)(DsmApp.getScreenWidth()) / Util.BASE_SCREEN_WIDTH * MAX_ATTACH_NAME_LENGTH;
    }

    /**
     * An empty or null title is replaced by the title_null string so the header is never blank.
     */
    private void setTitle(String title, Integer flag)
    {
        if (TextUtils.isEmpty(title))
        {
            title = getString(R.string.title_null);
        }
        mTitleTextView.setText(title);
    }

    /**
     * Maps an importance code to a color resource: 2 gives importance_color, 3 gives
     * very_importance_color, and 1, null or any other value gives unimportance_color.
     */
    private int getTitleColor(Integer flag)
    {
        int topBarBackgroundId = R.color.unimportance_color;
        if (flag != null)
        {
            switch (flag)
            {
                case 2:
                    topBarBackgroundId = R.color.importance_color;
                    break;
                case 3:
                    topBarBackgroundId = R.color.very_importance_color;
                    break;
                case 1:

                default:
                    break;
            }
        }
        return topBarBackgroundId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Every touch on the activity goes through the gesture detector, which calls back into the
        // OnGestureListener methods below.
        return gestureScanner.onTouchEvent(event);
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY)
    {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
        float distanceY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
        // A long press is the only gesture this activity acts on; the others return false and
        // leave the event to the defaults.
        longPressDialog(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v != null)
        {
            switch (v.getId())
            {
                case R.id.common_edit_btn:// 如果是编辑，则跳转到编辑界面
                    // Clearing the flag blocks the long-press menu even if the editor does not
                    // open.
                    activityFlag = false;
                    gotoEditPage();
                    break;
                case R.id.common_share_btn:// 如果是分享，则调用分享的方法，
                    // 完成分享
                    share();
                    break;
                case R.id.save_as_img:
                    // The drawing cache captures the whole background layout as it is drawn,
                    // including title, content and info rows.
                    mTopLayout.setDrawingCacheEnabled(true);
                    Bitmap generateBitmap = mTopLayout.getDrawingCache();
                    // The current time in milliseconds makes each image name unique, for example
                    // 1700000000000.jpg in external storage under notepad/save_as.
                    String imgName =
                        String.valueOf(System.currentTimeMillis()) + IMAGE_SUFFIX;
                    String previewPath =
                        Environment.getExternalStorageDirectory()
                            + "/notepad/save_as";
                    String fullPath = previewPath + File.separator + imgName;
                    try
                    {
                        NotepadUtils.createDirectory(previewPath);
                        ImageUtil.saveBitmap(generateBitmap, fullPath);
                    }
                    catch (Exception e)
                    {
                        NotepadLogger.logException(
                            null,
                            e);
                    }
                    finally
                    {
                        if (null != mSaveAsDialog)
                        {
                            mSaveAsDialog.dismiss();
                        }
                        // Success is judged by whether the file exists on disk, so an exception
                        // from saveBitmap leads to the failure toast.
                        if (!TextUtils.isEmpty(fullPath))
                        {
                            if (new File(fullPath).exists())
                            {
                                Toast
                                    .makeText(
                                        CommonViewActivity.this,
                                        imgName
                                            + getString(R.string.save_as_succ)
                                            + previewPath, Toast.LENGTH_SHORT)
                                    .show();
                            }
                            else
                            {
                                Toast
                                    .makeText(
                                        CommonViewActivity.this,
                                        getString(R.string.save_as_fail),
                                        Toast.LENGTH_SHORT)
                                    .show();
                            }
                        }
                        // Switched off in finally so the cached bitmap is dropped even when saving
                        // fails.
                        mTopLayout.setDrawingCacheEnabled(false);
                    }
                    break;
                case R.id.save_as_pdf:
                    if (null != mSaveAsDialog)
                    {
                        mSaveAsDialog.dismiss();
                    }
                    // The dialog is dismissed first so it is gone before the converter activity or
                    // a toast appears.
                    saveAsPDF();
                    break;
                case R.id.save_as_ppt:
                    Toast
                        .makeText(CommonViewActivity.this,
                            getString(R.string.function_not_complete),
                            Toast.LENGTH_SHORT).show();
                    if (null != mSaveAsDialog)
                    {
                        mSaveAsDialog.dismiss();
                    }
                    break;
                case R.id.save_as_flash:
                    Toast
                        .makeText(CommonViewActivity.this,
                            getString(R.string.function_not_complete),
                            Toast.LENGTH_SHORT).show();
                    if (null != mSaveAsDialog)
                    {
                        mSaveAsDialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Before leaving, pending change tracking for this book is cleared, the sync manager is
     * disabled and the book is synced by id.
     */
    @Override
    public void onBackPressed()
    {
        SyncChecker.clearChange(mBookId);
        NoteServerSyncManager.getInstance().setEnabled(false);
        NotepadUtils.syncBookById(mBookId, getContentResolver());
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK)
        {
            // The back key also disables sync and marks the page as quitting before normal key
            // handling.
            NoteServerSyncManager.getInstance().setEnabled(false);
            mIsQuit = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the content from the database unless the note now has to be shown by
     * WebViewActivity, in which case the redirect starts instead.
     */
    final void reloadView()
    {
        if (!isAllowGotoWebView())
        {
            mContentLayout.removeAllViews();
            handlerIntentAction();
        }
    }

    @Override
    protected void onResume()
    {
        mIsQuit = false;
        // Restarts only the player that onPause paused; a player the user stopped stays stopped.
        if (isPausing && mPlayer != null)
        {
            MediaPlayer temp = mPlayer.getPlayer();
            if (temp != null)
            {
                try
                {
                    temp.start();
                }
                catch (IllegalStateException e)
                {
                    NotepadLogger.logException(null,
                        e);
                }
                finally
                {
                    // Cleared in finally so that one failed restart is not retried on every
                    // resume.
                    isPausing = false;
                }

            }
        }
        super.onResume();
    }

    /**
     * Packs the share text and media lists into the ShareActivity intent. The casts assume every
     * non-null list is an ArrayList, and CLEAR_TOP removes activities above an existing
     * ShareActivity.
     */
    private void shareIntent(int type, String bookContent,
        List imagePaths,
        List vedioPaths, List mediaPaths,
        List attachNormal, String bookId)
    {

        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bookContent", bookContent);
        intent.putExtra("bookId", bookId);
        intent.putStringArrayListExtra("imagePaths", (ArrayList)imagePaths);
        intent.putParcelableArrayListExtra("vedioPaths", (ArrayList)vedioPaths);
        intent.putParcelableArrayListExtra("attachNormal", (ArrayList)attachNormal);
        intent.putParcelableArrayListExtra("mediaPaths", (ArrayList)mediaPaths);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Builds share text for a calendar note from the book row. The lines are the share prefix,
     * title, description (or noContent), then start and end times as "begin : 2024-01-05 09: 30"
     * and "end : ...", followed by a location line only when the GPS label has text.
     */
    private void shareCalendarNote()
    {
        ContentValues noteBookCV =
            BookDbHelper.queryBookById(mBookId,
                getContentResolver());
        // With no book row, nothing is shared and no message is shown.
        if (noteBookCV != null)
        {
            String share = getString(R.string.share_text);
            String title =
                noteBookCV
                    .getAsString("subject");
            StringBuilder bookContent = new StringBuilder();
            if (TextUtils.isEmpty(title))
            {
                title = getString(R.string.title_null);
            }
            String locationStr = mGpsTextView.getText().toString();

            long beginTime =
                noteBookCV
                    .getAsLong("startTime");
            long endTime =
                noteBookCV.getAsLong("endTime");
            String begin =
                getString(R.string.activity_time_begin_text);
            String end =
                getString(R.string.activity_time_end_text);
            String dataTime =
                begin
                    + " : "
                    + NotepadUtils.formatDate(beginTime,
                        "yyyy-MM-dd HH: mm") + "\r\n" + end + " : "
                    + NotepadUtils.formatDate(endTime, "yyyy-MM-dd HH: mm");

            String detail =
                noteBookCV
                    .getAsString("description");
            if (TextUtils.isEmpty(detail))
            {
                detail = getString(R.string.noContent);
            }
            String location =
                TextUtils.isEmpty(locationStr) ? "" : "\n"
                    + getString(R.string.share_location) + locationStr;

            bookContent.append(share);

            bookContent.append("\r\n").append(
                getString(R.string.set_title)).append(" : ").append(
                title);

            bookContent.append("\r\n").append(
                getString(R.string.content)).append(" : ").append(
                detail);

            bookContent.append("\r\n").append(dataTime).append(
                location);

            shareIntent(0, bookContent.toString(),
                null, null, null, null,
                String.valueOf(mBookId));
        }
    }

    /**
     * Calendar notes share a text summary only. Other notes share the title, the tag-filtered body
     * with location, and the image, record, video and attachment lists taken from that body.
     */
    private void share()
    {

        if (mAction != null && mAction.contains(ACTION_CALENDAR_TYPE))
        {
            shareCalendarNote();
        }
        else
        {
            String gpsTextViewText = mGpsTextView.getText().toString();
            // The location line is appended to the body before the media lists are built, so the
            // tag scanners see it as plain trailing text.
            String location =
                TextUtils.isEmpty(gpsTextViewText) ? "" : "\n"
                    + getString(R.string.share_location) + gpsTextViewText;
            ArrayList<String> imagePaths =
                (ArrayList<String>)CommonBookLogic.getInstance()
                    .getImagePathById(mBookId, getContentResolver());
            ContentValues cv =
                CommonDbHelper.getNoteByBookId(mBookId,
                    getContentResolver());
            String bookContentString = "";
            if (cv != null)
            {
                bookContentString =
                    cv.getAsString("content");
            }
            String bookContent = bookContentString + location;

            String share = getString(R.string.share_text);
            // The title is read from the header view, so it is the title_null text when the note
            // has no title.
            String title = mTitleTextView.getText().toString() + " ";
            List recordList =
                CommonBookLogic.getInstance()
                    .getRecordList(bookContent, mBookPath);
            List videoList =
                CommonBookLogic.getInstance()
                    .getVideoList(bookContent, mBookPath);
            List attachList =
                CommonBookLogic.getInstance()
                    .getAttachList(bookContent, mBookPath);
            title = share + title;

            shareIntent(0,
                title + CommonBookLogic.getInstance().filterAllTag(bookContent, this, true), imagePaths,
                recordList, videoList,
                attachList, String
                    .valueOf(mBookId));
        }
        // 如果有图片，和视频，音频，附件，作为参数传到分享的界面，
    }

    /**
     * Handles the long-press menu. Positions follow the order of the common_book_long_click_menu
     * array: edit, share, delete, reminder, copy all text and add shortcut.
     */
    final void longClickTackle(int position)
    {
        switch (position)
        {
            case 0:// 编辑界面
                gotoEditPage();
                break;
            case 1:// 分享
                share();
                break;
            case 2:// 删除界面
                deleteItem();
                break;
            case 3:// 提醒界面
                Intent alarmIntent =
                    new Intent(CommonViewActivity.this, ReminderSetting.class);
                alarmIntent.putExtra("reminder", mBookId);
                startActivityForResult(alarmIntent, FLAG_RESULT_REMINDER);
                break;
            case 4:// 复制全文
                // This local shadows the oldNoteBook field, so copying re-reads the database and
                // does not use the row cached at load time.
                ContentValues oldNoteBook =
                    BookDbHelper.queryBookById(mBookId,
                        mContentResolver);
                ContentValues oldData =
                    CommonDbHelper.getNoteByBookId(
                        mBookId, mContentResolver);
                // The text is copied only when both rows exist; otherwise nothing is copied and no
                // toast is shown.
                if (null != oldNoteBook && null != oldData)
                {
                    String content =
                        oldNoteBook
                            .getAsString("subject")
                            + "\n"
                            + oldData
                                .getAsString("content");
                    ClipboardManager cmb =
                        (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(content);
                    Toast.makeText(this, R.string.copy_book_all_text_success,
                        Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                Intent intent = new Intent();
                intent.putExtra("build_time",
                    mBuildTime);
                // The shortcut carries only the build time, which getNoteInfoFromIntent uses to
                // find the book again.
                ShortCutUtil.installShortcut(this, intent);
                break;
            default:

                break;
        }
    }

    /**
     * Confirms deletion; SaveAndExitClick runs on confirm and the neutral button just closes the
     * dialog.
     */
    private void deleteItem()
    {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        Dialog dialog =
            builder.setTitle(R.string.home_delete_book_dialog_title)
                .setMessage(R.string.home_delete_book_dialog_message3)
                .setPositiveButton(R.string.confirm,
                    new SaveAndExitClick(this))
                .setNegativeButton(R.string.save_page_dialog_neutral, null).show();
        // The width is set after show because the dialog window's attributes are only applied once
        // it is displayed.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        dialog.getWindow().setAttributes(lp);
    }

    /** 选择长按时出现的功能 */
    private void longPressDialog(Activity mAct)
    {
        // The menu is shown only while activityFlag is true and the note is not in the trash.
        if (activityFlag && !mTrashFlag)
        {
            final String[] modelPlatPhoneString =
                getResources().getStringArray(R.array.common_book_long_click_menu);
            // 页面长按弹对话框
            new AlertDialog.Builder(mAct).setItems(modelPlatPhoneString,
                new LongClickDialogListener(this))
                .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 3 is the trash-mode WebViewActivity started by isAllowGotoWebView. It relays
        // result codes 16 and 17 with the book id back to this activity's caller, and closes this
        // activity when no data came back.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case FLAG_RESULT_REMINDER:
                setAlarm();
                break;
            case FLAG_RESULT_TRANSFORM_PDF:
                // Success needs RESULT_OK and a file at the path chosen in saveAsPDF; any other
                // outcome shows the failure toast unless the converter was missing.
                if (RESULT_OK == resultCode && mPdfPath != null
                    && new File(mPdfPath).exists())
                {
                    Toast.makeText(
                        this,
                        getString(R.string.save_as_pdf_success)
                            + mPdfPath,
                        Toast.LENGTH_LONG).show();
                }
                else
                {
                    if (!mNoTransformPdfApk)
                    {
                        Toast
                            .makeText(this,
                                getString(R.string.save_as_pdf_failed),
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case (3):
                if (null == data)
                {
                    finish();
                    break;
                }
                int bookId = data.getIntExtra("_id", -1);
                switch (resultCode)
                {
                    case 16:
                        // An id of -1 means the extra was absent; then the result is not forwarded
                        // and this page stays open.
                        if (bookId != -1)
                        {
                            Intent i = new Intent();
                            i.putExtra("_id", bookId);
                            setResult(16, i);
                            finish();
                        }
                        break;
                    case 17:
                        if (bookId != -1)
                        {
                            Intent i = new Intent();
                            i.putExtra("_id", bookId);
                            setResult(17, i);
                            finish();
                        }
                        break;
                    default:
                        break;
                }

                break;

            default:
                break;
        }
    }

    /**
     * Returns true after starting WebViewActivity when the note has content that TagPraser does
     * not accept for native rendering. In trash mode the call waits for a result under request 3
     * so that restore or delete outcomes can be relayed; otherwise this page finishes. Without a
     * note row or with empty content, it returns false.
     */
    private boolean isAllowGotoWebView()
    {
        ContentValues cv =
            CommonDbHelper.getNoteByBookId(mBookId,
                mContentResolver);
        if (cv != null)
        {
            String content =
                cv.getAsString("content");
            if ((!TextUtils.isEmpty(content))
                && (!TagPraser.isTagSupportByCommon(content)))
            {
                Intent i = new Intent(this, WebViewActivity.class);
                i.putExtra("notebook_id", mBookId);
                i.putExtra("type", mBookType);
                i.putExtra("store_path", mBookPath);
                i.putExtra("cover_path", mCoverPath);
                i.putExtra("has_cover_path", isCoverPath);
                i.putExtra("TrashFlag", mTrashFlag);
                if (mTrashFlag)
                {
                    startActivityForResult(i, 3);
                }
                else
                {
                    startActivity(i);
                    finish();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh importance dialog each time, with the radio button for the current code
     * checked.
     */
    private Dialog setImportanceDialog()
    {
        LayoutInflater inflater = getLayoutInflater();
        View importanceView =
            inflater.inflate(R.layout.set_importance_view, null);
        mImportanceRG = (RadioGroup)importanceView.findViewById(R.id.flag_rg);
        // The listener is attached before clearCheck and setChecked, so it is also called for the
        // initial selection.
        mImportanceRG
            .setOnCheckedChangeListener(new ImportantCheckListener(this));
        mImportanceRG.clearCheck();
        // Switching on the Integer unboxes it, so a null mFlagImportant would throw; unknown codes
        // fall back to unimportant.
        switch (mFlagImportant)
        {
            case 1:
                ((RadioButton)importanceView.findViewById(R.id.unimportant_rb))
                    .setChecked(true);
                break;
            case 2:
                ((RadioButton)importanceView.findViewById(R.id.important_rb))
                    .setChecked(true);
                break;
            case 3:
                ((RadioButton)importanceView
                    .findViewById(R.id.very_important_rb)).setChecked(true);
                break;

            default:
                ((RadioButton)importanceView.findViewById(R.id.unimportant_rb))
                    .setChecked(true);
                break;
        }
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle(R.string.set_importance_title);
        builder.setView(importanceView);
        builder.setPositiveButton(R.string.checklist_save, new ImportantFlagClick(this));
        builder.setNegativeButton(R.string.save_page_dialog_neutral, null);
        return builder.create();

    }

    /**
     * Logs a failed resource download. Only the task_running label, which means a download is
     * already in progress, starts a background re-check; other labels are just logged.
     */
    final void handleDownloadException(String name, SortableItem downRst)
    {

        NotepadLogger.writeLog(TAG, name + " Download exception："
            + downRst.getLabel());
        if ("task_running".equals(downRst.getLabel()))
        {
            // /////通过错误码判断如果是程序正在下载时，则另起线程重新检测
            Thread thread = new Thread(new SingleWaitRunnable(this, name));
            thread.start();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The menu is rebuilt every time it opens, so the trash or normal menu always matches the
        // current flag.
        menu.clear();

        MenuInflater inflater = getMenuInflater();
        if (mTrashFlag)
        {
            inflater.inflate(R.menu.trash_view_menu, menu);

        }
        else
        {
            inflater.inflate(R.menu.common_view_menu, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.common_menu_share:
                share();
                break;
            case R.id.common_menu_password:
                // //修改密码
                ContentValues cvBook =
                    BookDbHelper.queryBookById(mBookId,
                        getContentResolver());
                if (cvBook != null)
                {
                    String pwd =
                        cvBook
                            .getAsString("password");
                    // A book without a password gets the set-password dialog; one with a password
                    // gets the change dialog.
                    if (TextUtils.isEmpty(pwd))
                    {
                        PasswordManager.showSetPasswordDialog(getLayoutInflater(), this,
                            mBookId, getContentResolver());
                    }
                    else
                    {
                        PasswordManager.showChangeDialog(this,
                            getLayoutInflater(),
                            mBookId, getContentResolver());
                    }
                }

                break;
            case R.id.common_menu_alarm:
                // //设置闹钟
                Intent alarmIntent =
                    new Intent(CommonViewActivity.this, ReminderSetting.class);
                alarmIntent.putExtra("reminder", mBookId);
                startActivityForResult(alarmIntent, FLAG_RESULT_REMINDER);
                break;
            case R.id.common_menu_save_as:
                // The save-as dialog built in init is reused, so repeated opens keep the same
                // view.
                if (null != mSaveAsDialog)
                {
                    mSaveAsDialog.show();
                    WindowManager.LayoutParams laya =
                        mSaveAsDialog.getWindow().getAttributes();
                    laya.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                    mSaveAsDialog.getWindow().setAttributes(laya);
                }
                break;
            case R.id.common_menu_important:// //设置重要级别
                // ////重要级别
                Dialog importanceDialog = setImportanceDialog();
                importanceDialog.show();
                WindowManager.LayoutParams lp =
                    importanceDialog.getWindow().getAttributes();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                importanceDialog.getWindow().setAttributes(lp);
                break;
            case R.id.common_menu_complete:
                // ////完成状态
                Dialog completeDialog = setCompleteDialog();
                completeDialog.show();
                WindowManager.LayoutParams lp_completeDialog =
                    completeDialog.getWindow().getAttributes();
                lp_completeDialog.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                completeDialog.getWindow().setAttributes(lp_completeDialog);
                break;
            case R.id.common_menu_edit:// //编辑
                // /跳转到编辑页面
                gotoEditPage();
                break;
            case R.id.common_menu_delete:// //删除
                deleteItem();
                break;
            case R.id.common_menu_shortcup:
                Intent intent = new Intent();
                intent.putExtra("build_time",
                    mBuildTime);
                ShortCutUtil.installShortcut(this, intent);
                break;
            case R.id.trash_menu_delete:// clear
                Dialog dialog_clear =
                    new CustomDialogBuilder(this)
                        .setTitle(R.string.publishblog_dialog_title)
                        .setMessage(R.string.waste_basket_confirm_clear)
                        .setPositiveButton(R.string.confirm,
                            new ReturnDeleteClick(this))
                        .setNegativeButton(R.string.cancel, null).show();
                WindowManager.LayoutParams lp_clear =
                    dialog_clear.getWindow().getAttributes();
                lp_clear.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                dialog_clear.getWindow().setAttributes(lp_clear);
                break;
            case R.id.trash_menu_restore:// recovery
                Dialog dialog_restore =
                    new CustomDialogBuilder(this)
                        .setTitle(R.string.publishblog_dialog_title)
                        .setMessage(R.string.waste_basket_confirm_restore)
                        .setPositiveButton(R.string.confirm,
                            new ReturnEditClick(this))
                        .setNegativeButton(R.string.cancel, null).show();
                WindowManager.LayoutParams lp_restore =
                    dialog_restore.getWindow().getAttributes();
                lp_restore.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                dialog_restore.getWindow().setAttributes(lp_restore);
                break;
            default:
                break;
        }
        // The super call runs for every item, including the ones handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the stored address for this note. Unlike the calendar branch, any place title is
     * ignored here.
     */
    private void setGps()
    {
        ContentValues gpsCV =
            GpsAddressDao.findByBookId(mBookId, mContentResolver);
        if (gpsCV == null)
        {
            return;
        }
        setGpsLayout(
            gpsCV.getAsString("address"),
            gpsCV.getAsString("Latitude"),
            gpsCV.getAsString("mLongitude"));
    }

    /**
     * Shows the event row only when both times are present and non-zero; otherwise the row keeps
     * its layout visibility and text.
     */
    private void setEventTime(Long startTime, Long endTime)
    {
        String eventTime = "";
        if ((null == startTime || 0 == startTime)
            || (null == endTime || 0 == endTime))
        {
            return;
        }
        eventTime =
            NotepadUtils.formatDate(startTime,
                "yyyy-MM-dd HH: mm")
                + " - "
                + NotepadUtils.formatDate(endTime,
                    "yyyy-MM-dd HH: mm");
        LinearLayout eventLayout =
            (LinearLayout)findViewById(R.id.event_layout);
        eventLayout.setVisibility(View.VISIBLE);
        mEventTextView.setText(eventTime);
    }

    /**
     * The address is HTML-escaped before being underlined, so any markup in it shows as literal
     * text; an empty address hides the row.
     */
    private void setGpsLayout(String address, String Latitude, String Longitude)
    {
        LinearLayout gpsLayout = (LinearLayout)findViewById(R.id.gps_layout);

        if (!TextUtils.isEmpty(address))
        {
            gpsLayout.setVisibility(View.VISIBLE);
            mGpsTextView.setText(Html.fromHtml("<u>" + TextUtils.htmlEncode(address) + "</u>"));
            // The click handler receives the raw latitude and longitude strings as stored.
            gpsLayout.setOnClickListener(new TrashAwareClickListener(this, Latitude,
                Longitude));
        }
        else
        {
            gpsLayout.setVisibility(View.GONE);
        }
    }

    private void setAlarm()
    {
        // A negative remind time means no reminder is set, and the alarm row is hidden.
        long alarmtime = ReminderUtil.getRemindTimeByNoteId(mBookId);
        LinearLayout alarmLayout = (LinearLayout)findViewById(R.id.alarm_layout);
        if (alarmtime < 0)
        {
            alarmLayout.setVisibility(View.GONE);
        }
        else
        {
            alarmLayout.setVisibility(View.VISIBLE);
            mAlarmTextView.setText(ReminderUtil.getRemindTimeText(alarmtime));
        }
    }

    /**
     * Returns true only for non-empty text that has no topic, mention, face, seq, file or image
     * tag and no video tag, and that is not wholly one audio tag. The audio check uses matches,
     * not find, so it tests the whole string.
     */
    private boolean validateMediaTitle(String content)
    {
        if (!TextUtils.isEmpty(content))
        {
            Matcher FILE_MATCHER = FILE_PATTERN_NEW.matcher(content);
            Matcher IMG_MATCHER = IMG_PATTERN_NEW.matcher(content);
            Matcher VIDEO_MATCHER = VIDEO_PATTERN_NEW.matcher(content);
            Matcher CONTACTS_MATCHER = CONTACTS_PATTERN.matcher(content);
            Matcher TOPIC_MATCHER = TOPIC_PATTERN.matcher(content);
            Matcher FACE_MATCHER = FACE_PATTERN.matcher(content);
            Matcher seq = SEQ_PATTERN.matcher(content);

            Matcher RECORD_MATCHER = RECORD_PATTERN_NEW.matcher(content);
            // The || chain stops at the first matcher that finds something, so the later matchers
            // in it may not run.
            boolean isFace =
                TOPIC_MATCHER.find() || CONTACTS_MATCHER.find()
                    || FACE_MATCHER.find() || FILE_MATCHER.find()
                    || IMG_MATCHER.find()
                    || seq.find();
            if (!isFace && !VIDEO_MATCHER.find()
                && !RECORD_MATCHER.matches())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * When the text carries rich markup, it is parsed first, and text is replaced by the parsed plain
     * string. This keeps the matcher offsets below in line with the characters of contentss.
     * Matching on the raw markup would place spans at the wrong positions.
     */
    private void setClickHighLight(TextView textView, String text)
    {
        // Builds the styled text: mentions get a colour span, topics get a clickable
        // SearchHistorySpan, ExpressionSpanHelper adds its spans, and [seq_N] codes found in
        // FaceTable.seqResMap become image spans. For "hi @abc today" the mention span covers
        // offsets 3 to 8, including the space.
        SpannableString contentss;
        if (!TextUtils.isEmpty(text)
            && com.huawei.android.dsm.notepad.page.common.util.HtmlLabelParser.isRichMediaByMark(text))
        {
            contentss =
                new SpannableString(com.huawei.android.dsm.notepad.page.common.util.HtmlLabelParser
                    .parser(text));
            text = contentss.toString();
        }
        else
        {
            contentss = new SpannableString(text);
        }

        Matcher CONTACTS_MATCHER = CONTACTS_PATTERN.matcher(text);
        Matcher TOPIC_MATCHER = TOPIC_PATTERN.matcher(text);
        while (CONTACTS_MATCHER.find())
        {
            // 通讯
            contentss
                .setSpan(new LocalForegroundColorSpan(getResources()
                    .getColor(R.color.topic_blue)), CONTACTS_MATCHER.start(),
                    CONTACTS_MATCHER.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (TOPIC_MATCHER.find())
        {
            // 话题
            String theme = TOPIC_MATCHER.group();

            contentss.setSpan(new SearchHistorySpan(this, theme), TOPIC_MATCHER
                .start(),
                TOPIC_MATCHER.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        ExpressionSpanHelper.addSpans(contentss, text, this);
        textView.setText(contentss);
        Matcher seq = SEQ_PATTERN.matcher(text);
        while (seq.find())
        {
            // A seq code missing from FaceTable.seqResMap is left as plain text.
            Integer resourceId = (Integer)FaceTable.seqResMap.get(seq.group());
            if (resourceId != null)
            {
                contentss
                    .setSpan(new ImageSpan(this, resourceId),
                        seq.start(), seq.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Without a movement method the clickable spans and auto-links do not react to taps, so
        // trash notes stay inert.
        if (!mTrashFlag)
        {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(contentss);
    }

    /**
     * Renders the first media tag in content, and any text before it, as views in mContentLayout,
     * then returns the text after that tag. It returns "" for empty input and null when no media
     * tag remains, after rendering the rest as text; both end the setContent loop. For
     * "ab<img>x</img>cd" the image starts at 2 and the tag is 12 characters long, so "ab" is
     * rendered, then the image, and "cd" is returned.
     */
    private String filterText(String content)
    {
        if (TextUtils.isEmpty(content))
        {
            return "";
        }
        Matcher RECORD_MATCHER = RECORD_PATTERN_NEW.matcher(content);
        Matcher VIDEO_MATCHER = VIDEO_PATTERN_NEW.matcher(content);
        Matcher FILE_MATCHER = FILE_PATTERN_NEW.matcher(content);
        Matcher IMG_MATCHER = IMG_PATTERN_NEW.matcher(content);
        // Each matcher finds only the first tag of its kind; the blocks below keep whichever of
        // those starts earliest.
        boolean isRecord = RECORD_MATCHER.find();
        boolean isVideo = VIDEO_MATCHER.find();
        boolean isFile = FILE_MATCHER.find();
        boolean isIMG = IMG_MATCHER.find();
        if (!isRecord && !isVideo && !isFile && !isIMG)
        {
            if (!TextUtils.isEmpty(content))
            {
                setText(content);
            }
            return null;
        }
        int mediaType = -1;
        int start = 0;
        String newContent = null;
        String mediaPath = null;
        String mediaTitle = null;
        Drawable mediaImg = null;
        Bitmap icoImg = null;
        String playBtnTitle = "";
        View.OnClickListener clickListener = null;
        if (isRecord)
        {
            start = RECORD_MATCHER.start();
            mediaType = MEDIA_RECORD_FLAG;
            newContent = RECORD_MATCHER.group();
            NoteInfo bean = new NoteInfo();
            LabelParser labelPraser = new LabelParser(bean, newContent);
            labelPraser.parse();
            mediaPath = bean.getPath();
            mediaTitle = bean.getTitle();
            // Paths that do not start with the storage root are taken as relative to the book
            // folder. A missing file gets the generic record icon instead of the playable one.
            if (!TextUtils.isEmpty(mediaPath)
                && !mediaPath.startsWith(UserInfoUtil.storageRoot))
            {
                mediaPath = mBookPath + mediaPath;
                mediaImg =
                    !(new File(mediaPath).exists()) ? getResources()
                        .getDrawable(R.drawable.common_record_img) : getResources().getDrawable(
                        R.drawable.record_icon1);
            }
            else if (mediaPath != null && mediaPath.startsWith(UserInfoUtil.storageRoot))
            {
                mediaImg =
                    !(new File(mediaPath).exists()) ? getResources()
                        .getDrawable(R.drawable.common_record_img) : getResources().getDrawable(
                        R.drawable.record_icon1);
            }
            mAudioList.add(mediaPath);
            playBtnTitle = getString(R.string.record_btn_play);
            // The toggle listener keeps the resolved path, so playback uses the same absolute file
            // shown here.
            clickListener = new PlayToggleClickListener(this,mediaPath);
        }

        if (isVideo)
        {
            int videoStart = VIDEO_MATCHER.start();
            // A video replaces the record only if no record was found or the video starts earlier;
            // the file and image blocks below use the same test against everything found before
            // them.
            if (!isRecord || videoStart < start)
            {
                start = videoStart;
                mediaType = MEDIA_VIDEO_FLAG;
                newContent = VIDEO_MATCHER.group();
                NoteInfo bean = new NoteInfo();
                LabelParser labelPraser =
                    new LabelParser(bean, newContent);
                labelPraser.parse();
                mediaPath = bean.getPath();
                mediaTitle = bean.getTitle();
                if (!TextUtils.isEmpty(mediaPath)
                    && !mediaPath.startsWith(UserInfoUtil.storageRoot))
                {
                    mediaPath = mBookPath + mediaPath;
                }
                playBtnTitle = getString(R.string.record_btn_play);
                icoImg =
                    VideoOperator.loadVideoThumbnail(mediaPath);
                // The thumbnail becomes the video's drawable; when it is null, addVideoUI falls
                // back to a generic image.
                if (icoImg != null)
                {
                    mediaImg = new BitmapDrawable(icoImg);
                }
                // With no thumbnail (only the camera icon), this registers the video observer and
                // requests a media scan. Once a later build finds a thumbnail, the observer is
                // unregistered again.
                scanVideoIfThumbIsNull(mediaPath, icoImg == VideoOperator.getPlaceholder() ? null : icoImg);
                clickListener = new OpenVideoClick(this,mediaPath);
            }
        }

        if (isFile)
        {
            int fileStart = FILE_MATCHER.start();
            if ((!isRecord && !isVideo) || fileStart < start)
            {
                start = fileStart;
                mediaType = MEDIA_FILE_FLAG;
                newContent = FILE_MATCHER.group();
                NoteInfo bean = new NoteInfo();
                LabelParser labelPraser =
                    new LabelParser(bean, newContent);
                labelPraser.parse();
                mediaPath = bean.getPath();
                mediaTitle = bean.getTitle();
                // The file-type icon is chosen only for relative paths; an absolute path keeps
                // mediaImg as it was.
                if (!TextUtils.isEmpty(mediaPath)
                    && !mediaPath.startsWith(UserInfoUtil.storageRoot))
                {
                    mediaPath = mBookPath + mediaPath;
                    // /////判断文件是否存在
                    if (!(new File(mediaPath).exists()))
                    {
                        mediaImg =
                            getResources().getDrawable(
                                R.drawable.common_attach_img);
                    }
                    else
                    {
                        int id =
                            NotepadUtils.getAttachIconRes(NotepadUtils.getFileExtension(mediaPath));
                        mediaImg = getResources().getDrawable(id);
                    }
                }
                playBtnTitle = getString(R.string.attach_open);
                mAttachList.add(mediaPath);
                clickListener = new ShareFileClick(this,mediaPath);
            }
        }

        if (isIMG)
        {
            int imageStart = IMG_MATCHER.start();
            if ((!isRecord && !isVideo && !isFile) || imageStart < start)
            {
                start = imageStart;
                mediaType = MEDIA_IMAGE_FLAG;
                newContent = IMG_MATCHER.group();
                NoteInfo bean = new NoteInfo();
                LabelParser labelPraser = new LabelParser(bean, newContent);
                labelPraser.parse();
                mediaPath = bean.getPath();
                if (!TextUtils.isEmpty(mediaPath)
                    && !mediaPath.startsWith(UserInfoUtil.storageRoot))
                {
                    mediaPath = mBookPath + mediaPath;
                }
                // Images are decoded to the shortest screen side as width, so a rotation does not
                // need a larger bitmap.
                icoImg = ImageUtil.getBitmapByWidth(CommonEditText.getShortestScreenSide(this), mediaPath);
                if (icoImg != null)
                {
                    // Only non-null bitmaps are kept, because onDestroy casts and recycles every
                    // entry.
                    mBitmapList.add(icoImg);
                }
                playBtnTitle = getString(R.string.attach_open);
                clickListener = new OpenImageClick(this,mediaPath);
            }
        }

        // Text before the chosen tag is rendered first so that the views follow the order of the
        // note text.
        if (start > 0)
        {
            String leadingText = content.substring(0, start);
            if (!TextUtils.isEmpty(leadingText))
            {
                setText(leadingText);
            }
        }
        switch (mediaType)
        {
            case MEDIA_IMAGE_FLAG:
                // GIFs are shown through GifView streaming straight from the file. The stream is
                // held in mGifis and mGifStreams and the view in mGifList, so onDestroy can close
                // and release them.
                if (icoImg != null
                    && "image/gif".equalsIgnoreCase(MimeUtil.getMimeType(mediaPath)))
                {
                    GifView gifThumb = new GifView(this);
                    try
                    {
                        mGifis = new FileInputStream(new File(mediaPath));
                        mGifStreams.add(mGifis);
                        gifThumb.startDecoding(mGifis);
                        gifThumb.setDrawingCacheEnabled(false);
                        mGifList.add(gifThumb);
                    }
                    catch (Exception e)
                    {
                        NotepadLogger.logException(null, e);
                    }
                    gifThumb.setOnClickListener(clickListener);
                    mContentLayout.addView(gifThumb, CENTER_PARAMS);
                }
                else
                {
                    CustomImageView itemImage = new CustomImageView(this, mediaPath);
                    // A GIF whose bitmap failed to decode reaches this branch with a null bitmap
                    // and gets the generic image.
                    if (icoImg != null
                        && !"image/gif".equalsIgnoreCase(MimeUtil.getMimeType(mediaPath)))
                    {
                        itemImage.setImageBitmap(icoImg);
                    }
                    else if (icoImg == null)
                    {
                        itemImage.setImageDrawable(getResources().getDrawable(R.drawable.common_image_img));
                    }
                    itemImage.setOnClickListener(clickListener);
                    mContentLayout.addView(itemImage, CENTER_PARAMS);
                }
                break;
            case MEDIA_RECORD_FLAG:
            case MEDIA_FILE_FLAG:
                addPlayUI(playBtnTitle, clickListener, mediaImg, mediaTitle,
                    mediaPath);
                break;
            case MEDIA_VIDEO_FLAG:
                addVideoUI(clickListener, mediaImg, mediaTitle, mediaPath);
            default:
                break;
        }
        // The returned text starts right after the tag that was rendered, so the next setContent
        // pass finds the next tag.
        if (!TextUtils.isEmpty(newContent) && null != newContent)
        {
            content = content.substring(start + newContent.length());
        }

        return content;
    }

    /**
     * Adds a row for an audio or attachment: icon, name limited to the scaled width, size and
     * action button. The button tag starts as MEDIA_STOP so playback code can tell it is idle.
     */
    @SuppressWarnings("deprecation")
    private void addPlayUI(String title, View.OnClickListener listener,
        Drawable img, String fileName, String mediaPath)
    {
        View mediaView =
            LayoutInflater.from(this)
                .inflate(R.layout.common_view_media, null);
        ImageView iconView = (ImageView)mediaView.findViewById(R.id.media_icon);
        iconView.setImageDrawable(img);

        TextView mediaName = (TextView)mediaView.findViewById(R.id.media_name);
        TextView mediaSize = (TextView)mediaView.findViewById(R.id.media_size);
        // ////set the name
        if (!TextUtils.isEmpty(fileName))
        {
            mediaName.setMaxWidth((int)Math.floor(sMaxAttachNameLength));
            mediaName.setText(fileName);
        }
        else
        {
            mediaName.setVisibility(View.GONE);
        }

        // ////set the size
        File file = new File(mediaPath);
        // File.length gives 0 for a missing file, so a missing attachment shows 0.00 Kb.
        long fileSize = file.length();
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 设置小数点后面最多只有2位数字
        nf.setMaximumFractionDigits(2);
        // 设置小数点后面最少有2位数字
        nf.setMinimumFractionDigits(2);
        // Always two decimals: 1536 bytes gives 1.50 and 2048000 bytes gives 2,000.00, using the
        // default locale's separators.
        String size = nf.format(fileSize / NUM1024);
        mediaSize.setText(getString(R.string.media_view_size) + size + "Kb");

        Button playButton = (Button)mediaView.findViewById(R.id.play_btn);
        playButton.setText(title);
        playButton.setOnClickListener(listener);
        playButton.setTag(MEDIA_STOP);
        mContentLayout.addView(mediaView, LEFT_PARAMS);
    }

    /**
     * Adds a video row. Without a thumbnail the generic video image is shown and the play overlay
     * is hidden; with one, the overlay starts playback too.
     */
    @SuppressWarnings("deprecation")
    private void addVideoUI(View.OnClickListener listener, Drawable img,
        String fileName, String mediaPath)
    {
        View videoView =
            LayoutInflater.from(this).inflate(
                R.layout.common_view_video, null);
        Button playButton = (Button)videoView.findViewById(R.id.play_btn);
        Drawable temp = img;
        if (temp == null)
        {
            temp = getResources().getDrawable(R.drawable.common_video_img);
            videoView.findViewById(R.id.video_play).setVisibility(View.GONE);
        }
        else
        {
            ImageView thumb = (ImageView)videoView.findViewById(R.id.video_play);
            thumb.setOnClickListener(listener);
        }
        Drawable drawable = temp;
        ImageView video = (ImageView)videoView.findViewById(R.id.video_img);
        video.setImageDrawable(drawable);
        playButton.setOnClickListener(listener);
        playButton.setText(getString(R.string.record_btn_play));
        TextView videoNameText = (TextView)videoView.findViewById(R.id.video_name);
        TextView videoSizeText = (TextView)videoView.findViewById(R.id.video_size);

        // ////set the name
        if (!TextUtils.isEmpty(fileName))
        {
            videoNameText.setMaxWidth((int)Math.floor(sMaxAttachNameLength));
            videoNameText.setText(fileName);
        }
        else
        {
            videoNameText.setVisibility(View.GONE);
        }

        // ////set the size
        File file = new File(mediaPath);
        long fileSize = file.length();
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 设置小数点后面最多只有2位数字
        nf.setMaximumFractionDigits(2);
        // 设置小数点后面最少有2位数字
        nf.setMinimumFractionDigits(2);
        String size = nf.format(fileSize / NUM1024);
        videoSizeText.setText(getString(R.string.media_view_size) + size + "Kb");
        mContentLayout.addView(videoView, LEFT_PARAMS);
    }

    /**
     * Returns true when the path is non-empty and exists; otherwise it shows the record_no_exist
     * toast, so callers only need to return early.
     */
    final boolean checkFile(String path)
    {
        boolean exists = false;
        if (!TextUtils.isEmpty(path) && new File(path).exists())
        {
            exists = true;
        }
        else
        {
            Toast.makeText(this, getString(R.string.record_no_exist),
                Toast.LENGTH_SHORT).show();
        }
        return exists;
    }

    /**
     * Feeds the text back into filterText until it returns empty or null, so each pass consumes
     * one media tag and the text before it.
     */
    final void setContent(String content)
    {
        while (true)
        {
            content = filterText(content);
            if (TextUtils.isEmpty(content))
            {
                break;
            }
        }
    }

    /**
     * Each text run gets its own TextView; outside trash mode it also gets email, phone and web
     * auto-links and the gesture touch listener.
     */
    private void setText(String content)
    {
        TextView tv = new TextView(this);
        tv.setTextColor(getResources().getColor(R.color.common_text_color));
        tv.setTextSize(18.0F);
        if (!mTrashFlag)
        {
            tv.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS
                | Linkify.WEB_URLS);
            tv.setOnTouchListener(new GestureTouchListener(this));
        }
        // Empty runs add no view, so two adjacent media tags leave no gap between them.
        if (!TextUtils.isEmpty(content))
        {
            setClickHighLight(tv, content);
            mContentLayout.addView(tv, LEFT_PARAMS);
        }

    }

    /**
     * Builds the completion dialog. Only code 4 checks the complete button, and any other code
     * checks not complete.
     */
    private Dialog setCompleteDialog()
    {
        LayoutInflater inflater = getLayoutInflater();
        View completeView = inflater.inflate(R.layout.set_complete_view, null);
        mCompleteRG = (RadioGroup)completeView.findViewById(R.id.complete_rg);
        // Attached before clearCheck and setChecked, so the listener also sees the initial
        // selection.
        mCompleteRG.setOnCheckedChangeListener(new CompleteCheckListener(this));
        mCompleteRG.clearCheck();
        if (4 == mFlagComplete)
        {
            ((RadioButton)completeView.findViewById(R.id.complete_rb))
                .setChecked(true);
        }
        else
        {
            ((RadioButton)completeView.findViewById(R.id.uncomplete_rb))
                .setChecked(true);
        }
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle(R.string.set_complete_title);
        builder.setView(completeView);
        builder.setPositiveButton(R.string.checklist_save, new CompleteFlagClick(this));
        builder.setNegativeButton(R.string.save_page_dialog_neutral, null);
        return builder.create();

    }

    /**
     * Exports the note body, event time and location as a PDF through an external converter
     * activity. The body comes from filterTagWithoutImage followed by a newline, and an empty body
     * only shows a toast. If starting the converter throws, the converter APK is downloaded
     * instead.
     */
    private void saveAsPDF()
    {
        // Reset so that onActivityResult does not judge this export by an earlier run.
        mPdfPath = null;
        mNoTransformPdfApk = false;
        String photoText = null;
        // ////拼装图文内容
        if (!TextUtils.isEmpty(mCommonContent))
        {
            photoText =
                CommonBookLogic.getInstance().filterTagWithoutImage(
                    mCommonContent, mBookPath)
                    + "\n";
        }
        if (TextUtils.isEmpty(photoText))
        {
            Toast.makeText(CommonViewActivity.this,
                getString(R.string.none_to_pdf), Toast.LENGTH_SHORT).show();
        }
        else
        {
            try
            {
                Intent intent = new Intent();
                intent
                    .setComponent(new ComponentName(
                        "com.huawei.dsm.notepad.pdf",
                        "com.huawei.dsm.notepad.pdf.TransformPDFActivity"));

                intent.setAction("com.huawei.android.dsm.notepad.photoText");
                // ////生成pdf名称，存储目录
                String pdfDir = NotepadUtils.getSaveAsDir(this);
                if (null != pdfDir)
                {
                    // The timestamp name is used unless the trimmed title is a valid file name;
                    // then ".pdf" is added and FileManager.uniqueFileName resolves clashes in the
                    // folder.
                    String orignName = FileManager.createTimeStamp();
                    if (null != mTitleTextView)
                    {
                        String title =
                            mTitleTextView.getText().toString()
                                .trim();
                        if (!TextUtils.isEmpty(title))
                        {
                            if (FileManager.isValidFileName(title))
                            {
                                orignName = title;
                            }
                        }
                    }

                    orignName += ".pdf";
                    orignName = FileManager.uniqueFileName(pdfDir, orignName);
                    mPdfPath = pdfDir + File.separator + orignName;
                    intent.putExtra(PDF_PATH, mPdfPath);
                    if (null != mEventTextView)
                    {
                        // The info row texts are appended as they are shown, so a hidden event or
                        // GPS row adds an empty string.
                        photoText += mEventTextView.getText() + "\n";
                    }
                    if (null != mGpsTextView)
                    {
                        photoText += mGpsTextView.getText();
                    }
                    intent.putExtra(PHOTO_TEXT, photoText);
                    // ////set the default page size
                    intent.putExtra(PAGE_WIDTH, 480);
                    intent.putExtra(PAGE_HEIGHT, 800);
                    startActivityForResult(intent, FLAG_RESULT_TRANSFORM_PDF);
                }
                else
                {
                    Toast.makeText(CommonViewActivity.this,
                        getString(R.string.make_dir_fail), Toast.LENGTH_SHORT)
                        .show();
                }
            }
            catch (Exception e)
            {
                // Set before the download starts so the failure toast is suppressed; mPdfPath may
                // already hold a path at this point.
                mNoTransformPdfApk = true;
                // ////DOWNLOAD PDF APK
                DownloadApkUtil.downloadApk(this, "Android_DSM_Trans_PDF_apk",
                    mDownHandler);
            }
        }
    }

    @Override
    protected void onPause()
    {

        // Only a player that is actually playing is paused and marked, so onResume restarts just
        // that one.
        if (mPlayer != null)
        {
            MediaPlayer temp = mPlayer.getPlayer();
            if (temp != null)
            {
                if (temp.isPlaying())
                {
                    try
                    {
                        temp.pause();
                        isPausing = true;
                    }
                    catch (IllegalStateException e)
                    {
                        NotepadLogger.logException(null, e);
                    }

                }
            }
        }

        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Sync is left enabled only when the page closed to open an editor.
        if (!mIsGotoEdit)
        {
            NoteServerSyncManager.getInstance().setEnabled(false);
        }
        // The player is released first, and the scan observer is unregistered only if it is still
        // registered.
        releseMediaRes();
        if (mObserverRegistered && mScanVideoObserver != null)
        {
            getContentResolver().unregisterContentObserver(mScanVideoObserver);
            mObserverRegistered = false;
        }
        if (mImageList != null)
        {
            mImageList.clear();
        }
        if (mBitmapList != null)
        {
            // Every entry is cast to Bitmap, so the list must hold only bitmaps.
            for (Object temp :mBitmapList)
            {
                Bitmap bi = (Bitmap)temp;
                if (!bi.isRecycled())
                {
                    bi.recycle();
                }
            }
            mBitmapList.clear();
        }
        
        // mGifis is also listed in mGifStreams, so it is closed again in the loop below; closing a
        // FileInputStream twice has no further effect.
        if (mGifis != null)
        {
            try
            {
                mGifis.close();
            }
            catch (IOException e)
            {
                NotepadLogger.logException(null, e);
            }
        }
        for (Object temp : mGifStreams)
        {
            try
            {
                ((FileInputStream)temp).close();
            }
            catch (IOException e)
            {
                NotepadLogger.logException(null, e);
            }
        }
        mGifStreams.clear();
        
        if (!mGifList.isEmpty())
        {
            try
            {
                // Decoding is stopped on each GifView so it stops reading from the streams closed
                // above.
                for (Object gif : mGifList)
                {
                    GifView gifView = (GifView)gif;
                    gifView.stopDecoding();
                }
                mGifList.clear();
            }
            catch (Exception e)
            {
                NotepadLogger.logException(null, e);
            }
        }
        super.onDestroy();
    }

    /**
     * Field initialisers run when the activity is constructed whatever their position in the
     * class, so these exist before onCreate.
     */
    private ContentObserver mScanVideoObserver = new NoteContentObserver(this, new Handler());

    private FileInputStream mGifis = null;
    
    private List mGifList = new ArrayList();

    private List mGifStreams = new ArrayList();

    /**
     * With no thumbnail, registers the observer once for external video changes and asks for a
     * media scan of the path. With a thumbnail, unregisters the observer if it was registered.
     * Only one registration is active at a time, whatever the number of videos.
     */
    private void scanVideoIfThumbIsNull(final String path, Bitmap ThumbImage)
    {
        if (null == ThumbImage)
        {
            if (!mObserverRegistered && mScanVideoObserver != null)
            {
                getContentResolver()
                    .registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        true,
                        mScanVideoObserver);
                mObserverRegistered = true;
                NotepadUtils.broadcastMediaScan(path, this);
            }
        }
        else
        {
            if (mObserverRegistered && mScanVideoObserver != null)
            {
                NotepadLogger.writeLog(TAG, "scanVideoIfThumbIsNull----------->unregisterContentObserver");
                getContentResolver().unregisterContentObserver(
                    mScanVideoObserver);
                mObserverRegistered = false;
            }
        }
    }

    /**
     * Plays the file on the single shared MediaPlayer. An existing player is paused, its button is
     * reset to Play and MEDIA_STOP, and the player is reused with the new source. On any
     * preparation error the player is released and mPlayer cleared, so the next call creates a new
     * one.
     */
    final void playBGMusic(String path, Button button)
    {
        if (checkFile(path))
        {
            MediaPlayer player;
            if (mPlayer != null && (player = mPlayer.getPlayer()) != null)
            {
                // ////stop the one that is playing and reset its button
                player.pause();
                Button lastButton = mPlayer.getButton();
                lastButton.setText(getString(R.string.record_btn_play));
                lastButton.setTag(MEDIA_STOP);
            }
            else
            {
                player = new MediaPlayer();
                player.setLooping(false);
            }
            try
            {
                // reset must come before setDataSource, because a reused player still holds the
                // previous file.
                player.reset();
                player.setDataSource(path);
                player.prepare();
            }
            catch (Exception e)
            {
                try
                {
                    Toast.makeText(this, R.string.audio_cannot_play,
                        Toast.LENGTH_SHORT).show();
                }
                catch (Resources.NotFoundException e2)
                {
                    NotepadLogger.logException(TAG, e2);
                }
                NotepadLogger.logException(null, e);
                player.release();
                mPlayer = null;
                return;
            }
            player.start();
            player.setOnCompletionListener(new MediaCompletionListener(this));
            // The holder pairs the player with its button so that the next playback or release can
            // reset that button's label and tag.
            mPlayer = new PlayerHolder(player, button);
        }
    }

    /**
     * Stops and releases the current player, if any, and resets its button to Play and MEDIA_STOP;
     * calling it with no player does nothing.
     */
    public void releseMediaRes()
    {
        if (mPlayer != null)
        {
            MediaPlayer player = mPlayer.getPlayer();
            if (player != null)
            {
                if (player.isPlaying())
                {
                    player.stop();
                }
                player.release();
            }
            Button playButton = mPlayer.getButton();
            if (playButton != null)
            {
                playButton.setText(getString(R.string.record_btn_play));
                playButton.setTag(MEDIA_STOP);
            }
            mPlayer = null;
        }
    }

    /**
     * Splits the '|' separated image_path value and adds one CommonActivity.ImageBean per entry to
     * mImageList. Relative entries get the book folder prepended. An empty entry, as between
     * "a||b", is not prefixed but is still passed to CommonBookLogic.pathLabel.
     */
    private void convertTagToImage(String imageTag)
    {
        if (!TextUtils.isEmpty(imageTag))
        {
            // The pipe is escaped because split takes a regular expression and a bare '|' would
            // split between every character.
            String[] images = imageTag.split("\\|");
            if (images.length != 0)
            {
                for (int i = 0; i < images.length; i++)
                {
                    String imagePath = images[i];

                    if (!TextUtils.isEmpty(imagePath)
                        && !imagePath.startsWith(UserInfoUtil.storageRoot))
                    {
                        imagePath = mBookPath + imagePath;
                    }
                    imagePath =
                        CommonBookLogic.pathLabel(imagePath,
                            1, null);
                    CommonActivity.ImageBean imageBean =
                        new CommonActivity.ImageBean(imagePath);
                    mImageList.add(imageBean);
                }
            }
        }
    }
}
