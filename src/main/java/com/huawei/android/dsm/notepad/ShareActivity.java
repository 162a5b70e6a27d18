/*
 * Shows a share screen for a note. The note text, image paths and three attachment lists arrive in
 * the launching Intent. The user can send them to the fixed targets (request codes 1, 2, 5, 6 and
 * 7 for the sinaWeibo, tencentWeibo, tencentWeChat, android_mms and android_email buttons), to any
 * other app that accepts ACTION_SEND, or use a single image as wallpaper or as a contact photo.
 * Attachments either get uploaded (shareUpload, upload, dealInBackground) or get share links from
 * the sync server (startGetFileUrl, addUrlContent); both paths fill FileUrlHolder lists that
 * tellFriendsShare turns into lines of the message text. Background work reports back through
 * mHandler, whose message codes handleMessageImpl turns into toasts, dialogs and sends. The fields
 * filled by initData and initSomeBooleanValues are read by almost every later method.
 */
package com.huawei.android.dsm.notepad;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.account.upgrade.UpdateComponent;
import com.huawei.android.dsm.notepad.advanced.AdvancedFeatures;
import com.huawei.android.dsm.notepad.advanced.DownloadApkInfoList;
import com.huawei.android.dsm.notepad.advanced.GetApkInfoTask;
import com.huawei.android.dsm.notepad.advanced.HttpServerResultEntity;
import com.huawei.android.dsm.notepad.download.ConfigManager;
import com.huawei.android.dsm.notepad.download.FileUploader;
import com.huawei.android.dsm.notepad.download.UploadJsonObjectMms;
import com.huawei.android.dsm.notepad.download.UploadListener;
import com.huawei.android.dsm.notepad.http.LoginCheckCallback;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.VideoOperator;
import com.huawei.android.dsm.notepad.page.common.ShareFileObject;
import com.huawei.android.dsm.notepad.page.common.picture.ImageUtils;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.resource.ThriftResourceSyncServerImpl;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ServerSetting;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.wxapi.WeChatEntry;
import com.huawei.notes.thrift.MgwException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * Acts as its own listener: the views registered in registerView go through onClick, and taps on
 * moreShareList rows go through onItemClick, which reads shareAppList by position.
 */
public class ShareActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "ShareActivity";

    /**
     * Width in pixels of the stitched image built by generateTheCacheImageFile; each source image
     * is scaled to this width, and its height by the same ratio.
     */
    private static final int DEFAULT_WIDTH = 480;

    /**
     * Intent extra key read by the HANDLER_GENERATE_IMAGE_DONE branch, for request code 5, to find
     * the image file to send.
     */
    private static final String FILE_PATH = "file_path";

    /**
     * Message codes handled by handleMessageImpl; the codes 1 to 6 in that switch are written as
     * literal numbers instead.
     */
    public static final int HANDLE_NO_NETWORK = 7;

    public static final int HANDLE_SEND_FAIL = 8;

    public static final int HANDLER_MSG_SHOW_HTTP_REQUEST_FAIL = 7;

    public static final int HANDLER_SERVER_ERROR = 8;

    /**
     * These two codes bracket image stitching: START shows a progress dialog, and DONE dismisses
     * it and carries an IntentHolder as obj.
     */
    public static final int HANDLER_START_GENERATE_IMAGE = 9;

    public static final int HANDLER_GENERATE_IMAGE_DONE = 10;

    public static final int WECHAT_SEND_FAIL_NOT_IMAGE = 11;

    public static final int WECHAT_SEND_FAIL_IMAGE_NOT_THUMB = 12;

    public static final int WECHAT_SEND_FAIL_WEBPAGEURL_TOO_LONG = 13;

    public static final int WECHAT_SEND_FAIL_IMAGE_TOO_BIG = 14;

    /**
     * Its branch expects the Integer request code in obj and calls shareNormal with the URL lists
     * as they are at that moment.
     */
    public static final int SUCCESS_GET_FILE_URL = 15;

    private boolean upLoadDone;

    /**
     * Value of type for a regular note; type 1 takes the drawn-page branches in shareUpload,
     * getShareMoreFileType and onItemClick, and initData stores -1 when the extra is absent.
     */
    public static final int NORMAL_TYPE = 0;

    int type;

    /**
     * Extra keys read by initData: imagePaths holds plain path strings, while the other three hold
     * Parcelable ShareFileObject lists.
     */
    public static final String INTENT_FLAG_BOOKID = "bookId";

    public static final String INTENT_FLAG_IMAGEPATHS = "imagePaths";

    public static final String INTENT_FLAG_VEDIOPATHS = "vedioPaths";

    public static final String INTENT_FLAG_ATTACHPATHS = "attachNormal";

    public static final String INTENT_FLAG_MEDIAPATHS = "mediaPaths";

    /**
     * Packages that filterApp drops from the more-apps list; each of them is also targeted by one
     * of the buttons handled in onClick.
     */
    private final String[] hadApp = {
            "com.tencent.WBlog", "com.sina.weibo", "com.tencent.mm", "com.sina.mfweibo"
    };

    /**
     * Comes from the bookidflag extra (default true). When it is false, upLoadFileDone always
     * returns false and shareToSinaWeibo shows an error toast before sharing plainly.
     */
    private boolean bookIdflag = true;

    // 分享文件下载地址的前缀
    public static final String FILE_URL_PREFIX = "http://share.notes.example/s/";

    /**
     * Progress dialog opened by startGetFileUrl while share links are fetched.
     */
    Dialog mDialogCheck;

    /**
     * Progress dialog shown for HANDLER_START_GENERATE_IMAGE and dismissed for
     * HANDLER_GENERATE_IMAGE_DONE if it is still showing.
     */
    private Dialog mDialog;

    private ArrayList allFileName = new ArrayList();

    // 为true时直接发起分享
    private boolean generateImageFlag = true;

    /**
     * Note text from the bookContent extra; initData replaces null with an empty string so it can
     * be joined into share text.
     */
    String bookContent;

    /**
     * Book id that upLoadFileDone passes to ResourceDao.hasActiveSyncedResources.
     */
    String bookIdValue;

    String tempFile;

    /**
     * Audio attachments as ShareFileObject items: getName is the local file path that gets
     * uploaded or listed, and getPath is an optional display name.
     */
    private ArrayList vedioPaths;

    private ArrayList normalAttachPaths;

    /**
     * Video attachments; shareUpload may add a thumbnail of the first one to imagePaths.
     */
    private ArrayList mediaPaths;

    /**
     * URL holders for video files only; the request code 5 branch of tellFriendsShare checks its
     * size before sending a single media item.
     */
    private ArrayList videoFileUrls;

    /**
     * Package names of every installed package, filled once by getShareAllApps and searched one by
     * one by judgeSetup.
     */
    private ArrayList allAppsPackage;

    /**
     * Set to a new holder by shareUpload for drawn pages (type 1) just before the upload task
     * starts.
     */
    FileUrlHolder mFileUrl;

    /**
     * Shown by shareUpload and upload; onDestroy dismisses it if it exists.
     */
    ProgressDialog progressDialog;

    // 记录上传返回的最新的文件下载地址
    String mFileUrlMms;

    // 一张稿纸上所有图片的路径
    ArrayList imagePaths;

    // 音频附件对应的fileUrls
    ArrayList vediofileUrls;

    // 附件对应的fileUrls
    ArrayList normalAttachUrls;

    /**
     * Set to this activity as the first step of onCreate; used for toasts, resources and the
     * package manager.
     */
    Context context;

    private TextView mShareTitle;

    private TextView mShareTo;

    private TextView mShareToMore;

    private TextView shareReturn;

    private View shareToMore;

    private View sinaWeibo;

    private View tencentWeibo;

    private View tencentWeChat;

    private View androidMms;

    private View androidEmail;

    /**
     * Hidden until shareToMore is tapped; it then shows adapter rows built from shareAppList.
     */
    private ListView moreShareList;

    private View shareLine;

    /**
     * Rows of the more-apps list, each a Map with the keys image, name, packageName and className,
     * sorted by ShareNameComparator.
     */
    ArrayList shareAppList;

    /**
     * Created with this activity when the field is initialised, but attached to moreShareList only
     * after getShareMoreFileType has rebuilt shareAppList.
     */
    private BaseAdapter adapter = new ShareAppListAdapter(this);

    // 设置为背景或者为头像 start
    private View setting;

    private TextView setAs;

    private View wallpaper;

    private View headPortrait;

    private ImageView imgHeadPortrait;

    private ImageView imgWallpaper;

    private ImageView lineUnderSetAs;

    // 设置为背景或者为头像 end
    /**
     * 设为背景与设为头像之间的那条特殊的线
     */
    private TextView specialLine1;

    /**
     * 1 selects ACTION_SEND and 2 selects ACTION_SEND_MULTIPLE; getShareMoreFileType sets it and
     * shareToMoreNormal reads it.
     */
    private int actionFlag;

    /**
     * MIME type chosen by getShareMoreFileType and reused by both more-apps share methods when a
     * row is tapped.
     */
    private String fileType;

    private ArrayList pList = new ArrayList();

    /**
     * Uri returned by ImageUtils.cropImage; it is passed back to ImageUtils.getBitmapFromIntent
     * when the crop result arrives with request code 9.
     */
    private Uri mPhotoUri;

    /**
     * These flags are derived once by initSomeBooleanValues, after the path lists have been read
     * from the Intent.
     */
    private boolean mIsHasImage;

    private boolean mIsHasMusic;

    private boolean mIsHasVideo;

    private boolean mIsHasNormalAttach;

    /**
     * True only for exactly one audio file with no video and no other attachment; images do not
     * affect it.
     */
    private boolean mOnlyOneMusic;

    private boolean mOnlyOneVideo;

    /**
     * Raw contact id found by setContactID; -1 means none was found, and it is checked before
     * cropping and before the photo is written.
     */
    private long mLocalId = -1;

    /**
     * Set while the contact picker opened by setheadPortrait is showing, so that onRestart does
     * not finish the activity on return.
     */
    private boolean isPortrait = false;

    /**
     * Image chosen as the contact photo; onActivityResult loads it and passes its directory part
     * to ImageUtils.cropImage.
     */
    private String mheadPortraitpath;

    /**
     * The exact resultDesc that sendOfflineFile accepts as a successful upload; any other text
     * counts as a failure.
     */
    private static final String MMSSUCCESS = "Operation succeeded.";

    private static final double KILO_BYTE = 1024.0;

    private static final double DOUBLE_TOW = 2.0;

    /**
     * Created in onClick for the tencentWeChat button once the installed version passes the check;
     * onDestroy releases it and sets it to null.
     */
    private WeChatEntry mWeChatEntry = null;

    /** 文件通用上传回调接口 */
    private UploadListener mFileTransferCallback = new ShareFileTransferCallback(this);

    UploadListener mUIFileTransferCallback;

    /**
     * Order matters: context is set before anything uses it, initView must find the views before
     * initData writes titles and visibility into them, and registerView attaches the listeners
     * last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share);
        context = this;

        ininNotepadGetSession(null);

        initView();

        initData();

        registerView();

    }

    /**
     * Starts the login check on a background thread only when an account name is present;
     * otherwise nothing runs and listener is ignored.
     */
    private void ininNotepadGetSession(LoginCheckCallback listener) {
        if (!TextUtils.isEmpty(UserInfoUtil.getUserInfo().getAccountName())) {
            new Thread(new ShareLoginCheckRunnable(this, listener)).start();
        }
    }

    /**
     * Releases the share entry and dismisses any upload progress dialog, so neither stays attached
     * once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWeChatEntry != null) {
            mWeChatEntry.release();
            mWeChatEntry = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Looks up every view used later; headPortrait starts out INVISIBLE.
     */
    private void initView() {
        mShareTitle = (TextView) findViewById(R.id.share_title);
        mShareTo = (TextView) findViewById(R.id.shareto);
        mShareToMore = (TextView) findViewById(R.id.sharetomore);

        shareReturn = (TextView) findViewById(R.id.share_return);
        sinaWeibo = findViewById(R.id.sinaWeibo);
        tencentWeibo = findViewById(R.id.tencentWeibo);
        tencentWeChat = findViewById(R.id.tencentWeChat);

        androidMms = findViewById(R.id.android_mms);
        androidEmail = findViewById(R.id.android_email);
        shareLine = findViewById(R.id.shareLine);
        shareToMore = findViewById(R.id.shareToMore);
        moreShareList = (ListView) findViewById(R.id.moreShareList);

        setting = findViewById(R.id.setting);
        wallpaper = findViewById(R.id.wallpaper);
        headPortrait = findViewById(R.id.headPortrait);
        headPortrait.setVisibility(View.INVISIBLE);
        imgHeadPortrait = (ImageView) findViewById(R.id.img_headPortrait);
        imgWallpaper = (ImageView) findViewById(R.id.img_wallpaper);
        setAs = (TextView) findViewById(R.id.setAs);
        lineUnderSetAs = (ImageView) findViewById(R.id.lineUnderSetAs);

        specialLine1 = (TextView) findViewById(R.id.special_line_1);
    }

    private void initData() {
        // Both app-recommend actions get the recommend wording for the title and both labels; any
        // other action or no action gets the share wording.
        if (getIntent() != null && getIntent().getAction() != null
                && (getIntent()
                        .getAction()
                        .equals("com.huawei.android.dsm.notepad.advance.SHARE_APP_ACTION") || getIntent()
                        .getAction()
                        .equals("com.huawei.android.dsm.notepad.account.login.NewLoginActivity.LOGIN_SUCESS"))) {
            // 推荐应用时使用推荐的标题
            mShareTitle.setText(R.string.homepage_tell_friends);
            mShareTo.setText(R.string.recommendTo);
            mShareToMore.setText(R.string.recommendToMore);
        } else {
            mShareTitle.setText(R.string.share);
            mShareTo.setText(R.string.shareTo);
            mShareToMore.setText(R.string.shareToMore);
        }

        bookContent = getIntent().getStringExtra("bookContent");
        bookIdValue = getIntent().getStringExtra(INTENT_FLAG_BOOKID);

        // Defaults to true when the extra is absent.
        bookIdflag = getIntent().getBooleanExtra("bookidflag", true);
        if (bookContent == null) {
            bookContent = "";
        }
        // When the extra is absent, imagePaths keeps its previous value, which is null on a new
        // activity.
        if (getIntent().getStringArrayListExtra(INTENT_FLAG_IMAGEPATHS) != null) {
            imagePaths = getIntent().getStringArrayListExtra(INTENT_FLAG_IMAGEPATHS);
        }
        // Each of these lists may be null when its extra is absent, so the readers below test for
        // null before calling size().
        vedioPaths = getIntent().getParcelableArrayListExtra(INTENT_FLAG_VEDIOPATHS);
        normalAttachPaths = getIntent().getParcelableArrayListExtra(INTENT_FLAG_ATTACHPATHS);
        mediaPaths = getIntent().getParcelableArrayListExtra(INTENT_FLAG_MEDIAPATHS);
        // Stores -1 when absent, which matches neither the NORMAL_TYPE branches nor the type 1
        // branches.
        type = getIntent().getIntExtra("type", -1);
        // setVisible needs imagePaths and type, so it must come after the reads above;
        // getShareAllApps fills allAppsPackage before any judgeSetup call from onClick.
        setVisible();
        getShareAllApps();

        // 获取屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width, height and density are stored through AppConfig setters named for
        // timeouts and scale; onActivityResult reads the width back through getConnectTimeout to
        // size the contact photo.
        AppConfig.setConnectTimeout(dm.widthPixels);
        AppConfig.setReadTimeout(dm.heightPixels);
        AppConfig.setScale(dm.density);
        // Must run after the lists are read, because it only looks at their sizes at this moment.
        initSomeBooleanValues();
    }

    /**
     * 初始化一些波尔值，用以判断资源类型
     */
    private void initSomeBooleanValues() {
        mIsHasImage = imagePaths != null && imagePaths.size() > 0;
        mIsHasMusic = vedioPaths != null && vedioPaths.size() > 0;
        mIsHasVideo = mediaPaths != null && mediaPaths.size() > 0;
        mIsHasNormalAttach = normalAttachPaths != null && normalAttachPaths.size() > 0;
        // Example: one audio path and nothing else makes mIsHasMusic and mOnlyOneMusic true;
        // adding one video path makes both mOnlyOne flags false, because each requires the other
        // kind to be absent.
        mOnlyOneMusic = mIsHasMusic && vedioPaths.size() == 1 && !mIsHasVideo
                && !mIsHasNormalAttach;
        mOnlyOneVideo = mIsHasVideo && mediaPaths.size() == 1 && !mIsHasMusic
                && !mIsHasNormalAttach;
    }

    /**
     * Shows the wallpaper and contact-photo row only for a normal note with exactly one image;
     * both icons use the same scaled thumbnail drawable.
     */
    private void setVisible() {
        if (setAsWallpapperOrHeadPortrait()) {
            setting.setVisibility(View.VISIBLE);
            // imagePaths.get(0) cannot go out of range here, because setAsWallpapperOrHeadPortrait
            // requires exactly one entry; the 50 goes to ImageUtil.loadScaledBitmap unchanged.
            Bitmap bmp = ImageUtil.loadScaledBitmap((String) imagePaths.get(0), 50);
            Drawable draw = new BitmapDrawable(bmp);

            imgHeadPortrait.setImageDrawable(draw);
            imgWallpaper.setImageDrawable(draw);
        } else {
            // Hides the label, its divider and the row together, so no empty section is left
            // behind.
            setAs.setVisibility(View.GONE);
            lineUnderSetAs.setVisibility(View.GONE);
            setting.setVisibility(View.GONE);
        }
    }

    /**
     * True only when type is NORMAL_TYPE and imagePaths holds exactly one entry; the wallpaper and
     * headPortrait clicks check it again before reading imagePaths.get(0).
     */
    private boolean setAsWallpapperOrHeadPortrait() {
        if (imagePaths != null) {
            if (type == NORMAL_TYPE && imagePaths.size() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * All these views go to onClick; any id without a case there, such as share_return, falls to
     * the default branch, which finishes the activity.
     */
    private void registerView() {
        shareReturn.setOnClickListener(this);
        sinaWeibo.setOnClickListener(this);
        tencentWeibo.setOnClickListener(this);
        tencentWeChat.setOnClickListener(this);
        androidMms.setOnClickListener(this);
        androidEmail.setOnClickListener(this);
        shareToMore.setOnClickListener(this);

        wallpaper.setOnClickListener(this);
        imgWallpaper = (ImageView) findViewById(R.id.img_wallpaper);
        headPortrait.setOnClickListener(this);
        imgHeadPortrait = (ImageView) findViewById(R.id.img_headPortrait);
        moreShareList.setOnItemClickListener(this);
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows toasts and dialogs and starts activities, so it has to run on the UI thread; it
     * dispatches on message.what, with codes 1 to 6 written as literals and the rest as the
     * constants above.
     */
    final void handleMessageImpl(Message message) {
        switch (message.what) {
        case 1:
            showToast(context.getResources().getString(R.string.waka_upload_failed));
            break;
        case 2:
            // Case 2 shows obj as toast text only when obj is non-null and its string form is
            // non-empty.
            Object msgObj = message.obj;
            if (msgObj != null && !TextUtils.isEmpty(msgObj.toString())) {
                showToast(msgObj.toString());
            }
            break;
        case 3:
            Object component = message.obj;
            // Case 3 turns auto-upgrade on when arg1 is 1 and off for any other value, and only
            // when obj is an UpdateComponent.
            if (component != null && component instanceof UpdateComponent) {
                ((UpdateComponent) component).setAutoUpgrade(1 == message.arg1);
            }
            break;
        case 4:
            showToast(context.getResources().getString(R.string.share_server_nofile));
            break;
        case 5:
            showToast("服务器错误");
            break;
        case 6:
            // Case 6 expects obj to be a boxed view id, which doShare maps to a request code.
            doShare((Integer) message.obj);
            break;
        case HANDLE_NO_NETWORK:
            showToast(context.getResources().getString(R.string.share_net_not_connect));
            break;
        case HANDLE_SEND_FAIL:
            Toast.makeText(context, getResources().getString(R.string.share_send_failed),
                    Toast.LENGTH_SHORT).show();
            break;
        case HANDLER_START_GENERATE_IMAGE:
            // The dialog is kept in mDialog so that the DONE case can dismiss it.
            mDialog = ProgressDialog.show(this, getString(R.string.please_wait),
                    getString(R.string.more_images_need_pin));
            break;
        case HANDLER_GENERATE_IMAGE_DONE:
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // obj carries the prepared Intent and the request code it was built for; codes other
            // than 1, 2 and 5 fall to default and send nothing.
            IntentHolder holder = (IntentHolder) message.obj;
            Intent intent = holder.getIntent();
            switch (holder.getRequestCode()) {
            case 1:
                intent.setPackage(AppConfig.getWeiboPackage());
                context.startActivity(intent);
                break;
            case 2:
                intent.setPackage("com.tencent.WBlog");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, getResources().getString(R.string.shareFailed),
                            Toast.LENGTH_SHORT).show();
                    NotepadLogger.logException(null, e);
                }
                break;
            case 5:
                // For code 5 the image path travels in the FILE_PATH extra; an empty path means
                // nothing is sent.
                String filePath = intent.getStringExtra(FILE_PATH);
                if (!TextUtils.isEmpty(filePath)) {
                    mWeChatEntry.sendImage(filePath);
                }
                break;
            default:
                break;
            }
            break;
        case WECHAT_SEND_FAIL_NOT_IMAGE:
            Toast.makeText(getApplicationContext(), getString(R.string.publishblog_origin_image_prompt),
                    Toast.LENGTH_LONG).show();
            break;
        case WECHAT_SEND_FAIL_IMAGE_NOT_THUMB:
            Toast.makeText(getApplicationContext(), getString(R.string.publishblog_origin_image_prompt),
                    Toast.LENGTH_LONG).show();
            break;
        case WECHAT_SEND_FAIL_WEBPAGEURL_TOO_LONG:
            NotepadUtils.writeLog(TAG, "wechat send fail,web page url too long");
            Toast.makeText(getApplicationContext(), getString(R.string.Wechat_fail_webpageurl_too_long),
                    Toast.LENGTH_LONG).show();
            break;
        case WECHAT_SEND_FAIL_IMAGE_TOO_BIG:
            NotepadUtils.writeLog(TAG, "wechat send fail-------image file too big");
            NotepadUtils.writeLog(TAG, "wechat send fail,image file too big");
            Toast.makeText(getApplicationContext(), getString(R.string.Wechat_fail_image_too_big),
                    Toast.LENGTH_LONG).show();
            break;
        case SUCCESS_GET_FILE_URL:
            // Shares using whatever vediofileUrls and normalAttachUrls hold now; startGetFileUrl
            // replaced both with empty lists before its thread started.
            int requestCode = (Integer) message.obj;
            shareNormal(bookContent, null, imagePaths, vediofileUrls, normalAttachUrls, requestCode);
            break;
        default:
            break;
        }
    }

    /**
     * Maps a button id to its request code (sinaWeibo 1, tencentWeibo 2, tencentWeChat 5,
     * android_mms 6, android_email 7) and goes through shareUpload, but only for a logged-in user
     * and, for the first three, an installed target app; isLogin shows its own toast when no one
     * is logged in.
     */
    private void doShare(int viewId) {
        switch (viewId) {
        case R.id.sinaWeibo:
            if (isLogin()) {
                if (judgeSetup(AppConfig.getWeiboPackage())) {
                    shareUpload(1);
                } else if (judgeSetup("com.sina.mfweibo")) {
                    AppConfig.setWeiboPackage("com.sina.mfweibo");
                    shareUpload(1);
                } else {
                    Toast.makeText(context, getString(R.string.share_sina_setup_toast),
                            Toast.LENGTH_LONG).show();
                }
            }
            break;
        case R.id.tencentWeibo:
            if (isLogin()) {
                if (judgeSetup("com.tencent.WBlog")) {
                    shareUpload(2);
                } else {
                    Toast.makeText(context, getString(R.string.share_tencent_setup_toast),
                            Toast.LENGTH_LONG).show();
                }
            }
            break;
        case R.id.tencentWeChat:
            if (isLogin()) {
                if (judgeSetup("com.tencent.mm")) {
                    shareUpload(5);
                } else {
                    Toast.makeText(context, getString(R.string.share_tencent_wechat_setup_toast),
                            Toast.LENGTH_LONG).show();
                }
            }
            break;
        case R.id.android_mms:
            if (isLogin()) {
                shareUpload(6);
            }
            break;
        case R.id.android_email:
            if (isLogin()) {
                shareUpload(7);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Uploads every audio, other and video attachment in turn through sendFile and records one
     * FileUrlHolder per file. A failed upload gives an empty URL instead of dropping the file, so
     * each list keeps one holder per input, in input order. A video holder goes into both
     * normalAttachUrls and videoFileUrls and also keeps the local file path, which
     * tellFriendsShare later passes to sendMedia.
     */
    final void dealInBackground() {
        // The lists are created new on each run, so links from an earlier share do not pile up.
        vediofileUrls = new ArrayList();
        normalAttachUrls = new ArrayList();
        videoFileUrls = new ArrayList();
        if (vedioPaths != null) {
            if (vedioPaths.size() > 0) {
                for (Iterator iterator = vedioPaths.iterator(); iterator.hasNext();) {
                    ShareFileObject shareFileObject = (ShareFileObject) iterator
                            .next();
                    String fileUrl = sendFile(shareFileObject.getName());
                    if (fileUrl == null) {
                        fileUrl = "";
                    }
                    FileUrlHolder holder = new FileUrlHolder();
                    // Display name is getPath when set; otherwise it is the text after the last
                    // '/' of the file path, so /sdcard/a/b.mp3 becomes b.mp3.
                    if (!TextUtils.isEmpty(shareFileObject.getPath())) {
                        holder.setName(shareFileObject.getPath());
                    } else {
                        holder.setName(shareFileObject.getName().substring(
                                shareFileObject.getName().lastIndexOf("/") + 1));
                    }
                    holder.setUrl(fileUrl);
                    vediofileUrls.add(holder);
                }
            }
        }

        if (normalAttachPaths != null) {
            if (normalAttachPaths.size() > 0) {
                for (Iterator iterator = normalAttachPaths.iterator(); iterator.hasNext();) {
                    ShareFileObject shareFileObject = (ShareFileObject) iterator
                            .next();
                    String fileUrl = sendFile(shareFileObject.getName());
                    if (fileUrl == null) {
                        fileUrl = "";
                    }
                    FileUrlHolder holder = new FileUrlHolder();
                    if (!TextUtils.isEmpty(shareFileObject.getPath())) {
                        holder.setName(shareFileObject.getPath());
                    } else {
                        holder.setName(shareFileObject.getName().substring(
                                shareFileObject.getName().lastIndexOf("/") + 1));
                    }
                    holder.setUrl(fileUrl);
                    normalAttachUrls.add(holder);
                }
            }
        }

        if (mediaPaths != null) {
            if (mediaPaths.size() > 0) {
                for (Iterator iterator = mediaPaths.iterator(); iterator.hasNext();) {
                    ShareFileObject shareFileObject = (ShareFileObject) iterator
                            .next();
                    String fileUrl = sendFile(shareFileObject.getName());
                    if (fileUrl == null) {
                        fileUrl = "";
                    }
                    FileUrlHolder holder = new FileUrlHolder();
                    if (!TextUtils.isEmpty(shareFileObject.getPath())) {
                        holder.setName(shareFileObject.getPath());
                    } else {
                        holder.setName(shareFileObject.getName().substring(
                                shareFileObject.getName().lastIndexOf("/") + 1));
                    }
                    holder.setPath(shareFileObject.getName());
                    holder.setUrl(fileUrl);
                    normalAttachUrls.add(holder);
                    videoFileUrls.add(holder);
                }
            }
        }

    }

    /**
     * Builds share links from the sync server instead of uploading: for each attachment,
     * contenttemp and the file name after the last File.separator go to getFileShareLink, and the
     * result is appended to FILE_URL_PREFIX. It adds to the existing URL lists, so startGetFileUrl
     * or dealInBackground must have created them first. A thrift exception ends every loop at
     * once, keeping only the holders already added.
     */
    final void addUrlContent(String contenttemp) {
        try {
            if (vedioPaths != null) {
                for (int i = 0; i < vedioPaths.size(); i++) {
                    String filePath = ((ShareFileObject) vedioPaths.get(i)).getName();
                    String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                    String shareFileName = ((ShareFileObject) vedioPaths.get(i)).getPath();

                    String encodestr = ThriftResourceSyncServerImpl.getInstance()
                            .getFileShareLink(contenttemp, fileName);
                    String url = FILE_URL_PREFIX + encodestr;
                    // An empty link leaves url equal to the bare prefix; that case is stored as an
                    // empty URL instead.
                    if (FILE_URL_PREFIX.equals(url)) {
                        url = "";
                    }

                    FileUrlHolder holder = new FileUrlHolder();
                    if (!TextUtils.isEmpty(shareFileName)) {
                        holder.setName(shareFileName);
                    } else {
                        holder.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
                    }
                    holder.setUrl(url);
                    vediofileUrls.add(holder);
                }

            }

            if (normalAttachPaths != null) {
                for (int i = 0; i < normalAttachPaths.size(); i++) {
                    String filePath = ((ShareFileObject) normalAttachPaths.get(i)).getName();
                    String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                    String shareFileName = ((ShareFileObject) normalAttachPaths.get(i)).getPath();

                    String encodestr = ThriftResourceSyncServerImpl.getInstance()
                            .getFileShareLink(contenttemp, fileName);
                    String url = FILE_URL_PREFIX + encodestr;
                    if (FILE_URL_PREFIX.equals(url)) {
                        url = "";
                    }

                    FileUrlHolder holder = new FileUrlHolder();
                    if (!TextUtils.isEmpty(shareFileName)) {
                        holder.setName(shareFileName);
                    } else {
                        holder.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
                    }

                    holder.setUrl(url); 
                    normalAttachUrls.add(holder);
               
                }

            }

            if (mediaPaths != null) {
                for (int i = 0; i < mediaPaths.size(); i++) {
                    String filePath = ((ShareFileObject) mediaPaths.get(i)).getName();
                    String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                    String shareFileName = ((ShareFileObject) mediaPaths.get(i)).getPath();

                    String encodestr = ThriftResourceSyncServerImpl.getInstance()
                            .getFileShareLink(contenttemp, fileName);
                    String url = FILE_URL_PREFIX + encodestr;
                    if (FILE_URL_PREFIX.equals(url)) {
                        url = "";
                    }

                    FileUrlHolder holder = new FileUrlHolder();
                    if (!TextUtils.isEmpty(shareFileName)) {
                        holder.setName(shareFileName);
                    } else {
                        holder.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
                    }
                    holder.setUrl(url);
                    // As in dealInBackground, one video holder is shared by videoFileUrls and
                    // normalAttachUrls, but no local path is set on it here.
                    videoFileUrls.add(holder);
                    normalAttachUrls.add(holder);
                }

            }
        } catch (MgwException e) {
            NotepadLogger.logException(null, e);
        } catch (TException e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Compresses a bitmap into bytes with the given format and quality, and returns null for a
     * null bitmap; onActivityResult uses JPEG at quality 80 for the contact photo column.
     */
    public byte[] generateBitstream(Bitmap image, Bitmap.CompressFormat format, int quality) {
        byte[] bitstream = null;
        if (image != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compress(format, quality, stream);
            bitstream = stream.toByteArray();
        }
        return bitstream;
    }

    /**
     * Compares the package name with each entry of hadApp; true means the package is left out of
     * the more-apps list.
     */
    private boolean filterApp(String info) {
        boolean filter = false;
        for (String str : hadApp) {
            if (str.equals(info)) {
                filter = true;
                break;
            }
        }

        return filter;
    }

    /**
     * Records the package name of every installed package in allAppsPackage for judgeSetup;
     * shareAppList is only emptied here, and getShareMoreFileType fills it later.
     */
    private void getShareAllApps() {
        allAppsPackage = new ArrayList();// android手机所有程序的packageName
        long t1 = System.currentTimeMillis();
        shareAppList = new ArrayList();
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(Intent.ACTION_SEND);

        intent.setType("*/*");
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            allAppsPackage.add(packageInfos.get(i).packageName);
        }
    }

    public void getShareMoreFileType(Context context) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        if (type == NORMAL_TYPE) {
            int count = 0;
            if (imagePaths != null && imagePaths.size() > 0) {
                fileType = "image/*";
                // 支持多个文件或则文件列表
                for (Iterator iterator = imagePaths.iterator(); iterator.hasNext();) {
                    String path = (String) iterator.next();
                    pList.add(Uri.parse("file://" + path));
                    count++;
                }
            }
            if (vedioPaths != null && vedioPaths.size() > 0) {
                fileType = "audio/*";
                for (Iterator iterator = vedioPaths.iterator(); iterator.hasNext();) {
                    ShareFileObject shareFileObject = (ShareFileObject) iterator
                            .next();
                    pList.add(Uri.parse("file://" + shareFileObject.getName()));
                    count++;
                }
            }
            if (mediaPaths != null && mediaPaths.size() > 0) {
                fileType = "video/*";
                for (Iterator iterator = mediaPaths.iterator(); iterator.hasNext();) {
                    ShareFileObject shareFileObject = (ShareFileObject) iterator
                            .next();
                    pList.add(Uri.parse("file://" + shareFileObject.getName()));
                    count++;
                }
            }

            if (normalAttachPaths != null && normalAttachPaths.size() > 0) {
                fileType = "application/*";
                for (Iterator iterator = normalAttachPaths.iterator(); iterator.hasNext();) {
                    ShareFileObject shareFileObject = (ShareFileObject) iterator
                            .next();
                    pList.add(Uri.parse("file://" + shareFileObject.getName()));
                    count++;
                }
            }

            if (count == 0) {
                // 无分享文件
                intent.setAction(Intent.ACTION_SEND);
                actionFlag = 1;
                fileType = "text/*";
                intent.setType(fileType);
            } else if (count == 1) {
                // 单个分享文件
                intent.setAction(Intent.ACTION_SEND);
                actionFlag = 1;
                intent.setType(fileType);
            } else {
                // 多个分享文件
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                actionFlag = 2;
                fileType = "*/*";
                intent.setType(fileType);

            }

        } else if (type == 1) {
            // 若为手绘根据文件格式,修改intent.type
            if (imagePaths != null) {
                if (imagePaths.size() > 0) {
                    String extension = NotepadUtils.getFileExtension((String) imagePaths.get(0));
                    if ("png".equals(extension) || "jpg".equals(extension)) {
                        fileType = "image/*";
                    } else if ("gif".equals(extension)) {
                        fileType = "image/*";
                    } else if ("pdf".equals(extension)) {
                        fileType = "application/pdf";
                    } else if ("swf".equals(extension)) {
                        fileType = "application/x-shockwave-flash";
                    }

                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType(fileType);

                    // 支持多个文件或则文件列表
                    for (Iterator iterator = imagePaths.iterator(); iterator.hasNext();) {
                        String path = (String) iterator.next();
                        pList.add(Uri.parse("file://" + path));
                    }
                }
            }

        }

        long t1 = System.currentTimeMillis();
        shareAppList = new ArrayList();
        PackageManager pm = context.getPackageManager();
        /** 查询一个活动 */
        List<ResolveInfo> activitys = new ArrayList<ResolveInfo>();
        // Only activities that accept this exact action and type are listed, so the list changes
        // with the content being shared.
        activitys = pm.queryIntentActivities(intent, 0);
        for (int i = 0; i < activitys.size(); i++) {

            ActivityInfo activityInfo = activitys.get(i).activityInfo;
            String packageName = activityInfo.packageName;
            String className = activityInfo.name;
            // Packages listed in hadApp are skipped; every other match becomes one row map.
            if (filterApp(packageName)) {
            } else {
                Map map = new HashMap();
                Drawable image = activityInfo.loadIcon(pm);
                /** activity的显示名称 */
                String name = activityInfo.loadLabel(pm).toString();
                map.put("image", image);
                map.put("name", name);
                map.put("packageName", packageName);
                map.put("className", className);
                shareAppList.add(map);
            }
        }

        // onItemClick reads rows by position from this same sorted list.
        Collections.sort(shareAppList, new ShareNameComparator(this));

    }

    /**
     * Empty; sendFile calls it before each upload.
     */
    public void initResource() {

    }

    /**
     * @param list 要分享的图片路径
     * @param requestCode 1新浪微博；2腾讯微博；5微信；6短信；7邮件
     */
    private void tellFriendsShare(Context context, String text, final List list,
            ArrayList fileUrls, ArrayList normalAttachUrls, final int requestCode, String name) {

        // Builds the share text first: the note text, a newline, then one line per holder with its
        // name and URL. It then decides between image form and text form and dispatches on
        // requestCode. With several images it starts ShareIntentThread and clears
        // generateImageFlag, which makes cases 1, 2 and 5 below skip their own send.
        final Intent intent = new Intent();
        // 附带文件的下载地址
        if (fileUrls != null || normalAttachUrls != null) {
            String tempstr = new String();
            if (fileUrls != null) {
                for (Iterator iterator = fileUrls.iterator(); iterator.hasNext();) {
                    FileUrlHolder fileUrl = (FileUrlHolder) iterator
                            .next();
                    if (fileUrl != null) {
                        // Example line: a space, share_file_mine, song.mp3, share_file_address, a
                        // space, the URL and a newline; the attachment lines below differ only by
                        // the missing leading space.
                        String imagePath = " "
                                + context.getResources().getString(R.string.share_file_mine)
                                + fileUrl.getName()
                                + context.getString(R.string.share_file_address)
                                + " "
                                + fileUrl.getUrl()
                                + "\n";
                        tempstr += imagePath;
                    }
                }
            }

            for (Iterator iterator = normalAttachUrls.iterator(); iterator.hasNext();) {
                FileUrlHolder fileUrl = (FileUrlHolder) iterator
                        .next();
                String imagePath = context.getResources().getString(R.string.share_file_mine)
                        + fileUrl.getName()
                        + context.getString(R.string.share_file_address)
                        + " "
                        + fileUrl.getUrl()
                        + "\n";
                tempstr += imagePath;
            }

            intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + tempstr);
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        // Images are attached only for codes other than 6 and 7; SMS and email always go out as
        // plain text.
        if (null != list && !list.isEmpty() && (requestCode != 6) && (requestCode != 7)) {
            intent.putExtra("subject", context.getString(R.string.menu_tell_friends));
            intent.setType("image/*");

            if (list.size() > 1) {
                intent.setAction(Intent.ACTION_SEND);

                // Hands the same intent and request code to ShareIntentThread, and the cleared
                // flag stops cases 1, 2 and 5 below from sending directly.
                generateImageFlag = false;
                new ShareIntentThread(this, list, intent, requestCode).start();

            } else {
                // 一张手绘图片
                intent.setAction(Intent.ACTION_SEND);
                String imagePath = (String) list.get(0);
                // A missing or empty image path still shares, only without EXTRA_STREAM.
                if ((!TextUtils.isEmpty(imagePath)) && ((new File(imagePath)).exists())) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
                }
            }
        } else {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
        }

        switch (requestCode) {
        case 1:
            if (generateImageFlag) {
                intent.setPackage(AppConfig.getWeiboPackage());
                context.startActivity(intent);
            }
            break;
        case 2:
            if (generateImageFlag) {
                intent.setPackage("com.tencent.WBlog");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context,
                            getResources().getString(R.string.shareFailed), Toast.LENGTH_SHORT)
                            .show();
                    NotepadLogger.logException(null, e);
                }
            }
            break;
        case 5:
            if (generateImageFlag) {
                // Media can be sent as a link only when the user is logged in and upLoadFileDone
                // returns true.
                boolean wechatUploadDone = isLogin() && upLoadFileDone();
                String fileName = "";
                // Order of preference: the first image as a picture, then a single audio file as
                // music, then a single video, and otherwise the text alone.
                if (mIsHasImage && list != null && !list.isEmpty()) {
                    fileName = (String) list.get(0);
                    mWeChatEntry.sendImage(fileName);
                } else if (wechatUploadDone && mOnlyOneMusic && videoFileUrls.size() > 0) {
                    // Links longer than 5000 characters are not passed to sendMedia;
                    // WECHAT_SEND_FAIL_WEBPAGEURL_TOO_LONG goes to mHandler instead.
                    if (5000 >= ((FileUrlHolder) fileUrls.get(0)).getUrl()
                            .length()) {
                        mWeChatEntry.sendMedia(getResources().getString(R.string.share_wechat_music_title),
                                ((FileUrlHolder) fileUrls.get(0)).getName(),
                                ((FileUrlHolder) fileUrls.get(0)).getUrl(), null, true);
                    } else {
                        mHandler.sendEmptyMessage(WECHAT_SEND_FAIL_WEBPAGEURL_TOO_LONG);
                    }

                } else if (wechatUploadDone && mOnlyOneVideo && videoFileUrls.size() > 0) {
                    if (5000 >= ((FileUrlHolder) videoFileUrls.get(0))
                            .getUrl().length()) {
                        // The video branch passes the holder's local path as the fourth argument;
                        // dealInBackground is what sets that path.
                        mWeChatEntry.sendMedia(getResources().getString(R.string.share_wechat_video_title),
                                ((FileUrlHolder) videoFileUrls.get(0)).getName(),
                                ((FileUrlHolder) videoFileUrls.get(0)).getUrl(),
                                ((FileUrlHolder) videoFileUrls.get(0)).getPath(), false);
                    } else {
                        mHandler.sendEmptyMessage(WECHAT_SEND_FAIL_WEBPAGEURL_TOO_LONG);
                    }
                } else {
                    mWeChatEntry.sendText(intent.getStringExtra(Intent.EXTRA_TEXT));
                }
            }
            break;
        case 6:
            /** 对应”短信“ */
            String titlestrmms = getResources().getString(R.string.share_mms_chooser_title);
            // SMS uses ACTION_SENDTO with an empty smsto: target and copies the text into
            // sms_body; a chooser lets the user pick the app.
            intent.setAction(Intent.ACTION_SENDTO);
            intent.putExtra("sms_body", intent.getStringExtra(Intent.EXTRA_TEXT));
            intent.setData(Uri.parse("smsto:"));
            try {
                startActivity(Intent.createChooser(intent, titlestrmms));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, getResources().getString(R.string.shareFailed),
                        Toast.LENGTH_SHORT).show();
                NotepadLogger.logException(null, e);
            }
            break;
        case 7:
            /** 对应”邮箱“ */
            String titlestremail = getResources().getString(R.string.share_email_chooser_title);
            intent.setAction(Intent.ACTION_SENDTO);
            // Email uses an empty mailto: target, and the text stays in EXTRA_TEXT.
            intent.setData(Uri.parse("mailto:"));
            try {
                startActivity(Intent.createChooser(intent, titlestremail));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, getResources().getString(R.string.shareFailed),
                        Toast.LENGTH_SHORT).show();
                NotepadLogger.logException(null, e);
            }
            break;
        }
    }

    /**
     * Forwards to tellFriendsShare with this activity as context; filePaths are image paths and
     * fileUrls are the audio link holders.
     */
    final void shareNormal(String text, String name, ArrayList
            filePaths, ArrayList fileUrls, ArrayList normalAttachUrls, int requestCode) {
        tellFriendsShare(context, text, filePaths, fileUrls, normalAttachUrls, requestCode, name);
    }

    /**
     * Forwards the single link holder of a drawn page to shareAttachments.
     */
    final void shareDraw(String text, String name, FileUrlHolder fileUrl, int requestCode) {
        shareAttachments(text, fileUrl, requestCode, name);
    }

    /**
     * Sends the text plus one line naming fileUrl and its URL, so fileUrl must not be null;
     * dispatch by request code follows tellFriendsShare, except that code 5 always sends text.
     */
    private void shareAttachments(String text, final FileUrlHolder fileUrl, final int requestCode,
            String name) {
        final Intent intent = new Intent();
        String msgex;
        msgex = context.getResources().getString(R.string.share_file_mine)
                + fileUrl.getName()
                + getResources().getString(R.string.share_file_address)
                + " " + fileUrl.getUrl();
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + msgex);
        final ArrayList parcelableUris = new ArrayList();

        if (parcelableUris == null || parcelableUris.isEmpty()) {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
        } else {
            intent.setType("text/plain");
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) parcelableUris.get(0));
        }

        switch (requestCode) {
        case 1:
            intent.setPackage(AppConfig.getWeiboPackage());
            context.startActivity(intent);
            break;
        case 2:
            intent.setPackage("com.tencent.WBlog");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, getResources().getString(R.string.shareFailed),
                        Toast.LENGTH_SHORT).show();
                NotepadLogger.logException(null, e);
            }
            break;
        case 5:
            mWeChatEntry.sendText(intent.getStringExtra(Intent.EXTRA_TEXT));
            break;
        case 6:
            String titlestrmms = getResources().getString(R.string.share_mms_chooser_title);
            intent.setAction(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:"));
            intent.putExtra("sms_body", intent.getStringExtra(Intent.EXTRA_TEXT));
            try {
                startActivity(Intent.createChooser(intent, titlestrmms));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, getResources().getString(R.string.shareFailed),
                        Toast.LENGTH_SHORT).show();
                NotepadLogger.logException(null, e);
            }

            break;
        case 7:
            String titlestremail = getResources().getString(R.string.share_email_chooser_title);
            intent.setAction(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            try {
                startActivity(Intent.createChooser(intent, titlestremail));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, getResources().getString(R.string.shareFailed),
                        Toast.LENGTH_SHORT).show();
                NotepadLogger.logException(null, e);
            }
            break;
        }
    }

    /**
     * Opens the chosen app's activity directly through a ComponentName, attaching all of pList for
     * ACTION_SEND_MULTIPLE and only its first Uri otherwise. Type and action come from the last
     * getShareMoreFileType run, which the shareToMore tap performs before the list is shown.
     */
    private void shareToMoreNormal(String filecontent, String appName, String className,
            ArrayList pList) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(filecontent)) {
            intent.putExtra(Intent.EXTRA_TEXT, filecontent);
        }
        intent.setType(fileType);
        if (actionFlag == 2) {
            
            // 多个分享文件
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            if (pList != null && pList.size() > 0) {
                intent.putExtra(Intent.EXTRA_STREAM, pList);
            }
        } else {
            // 一个或者无分享文件
            intent.setAction(Intent.ACTION_SEND);
            
            // 有一个文件
            if (pList != null && pList.size() > 0) {
                intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) pList.get(0));
            }
        }

        intent.setComponent(new ComponentName(appName, className));
        // This one messaging component always gets the type text/plain, whatever fileType was,
        // while any stream stays attached.
        if (appName.equals("com.huawei.message") && className.equals("com.huawei.hotalk.MainActivity")) {
            // 华为短信
            NotepadLogger.writeLog(TAG, "选择了短信 因为华为短信模块比较特殊 所以进行特殊处理");
            intent.setType("text/plain");

        }
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(context, getResources().getString(R.string.shareFailed),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /*
     * 分享到更多应用：文字 包名 类名
     */
    private void shareToMoreDraw(String filecontent, String appName, String className) {
        // Drawn pages always use ACTION_SEND and attach at most the first Uri of pList, whatever
        // its size.
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_SEND);

        intent.setType(fileType);
        if (!TextUtils.isEmpty(filecontent)) {
            intent.putExtra(Intent.EXTRA_TEXT, filecontent);
        }
        // 有一个文件
        if (pList != null && pList.size() > 0) {
            intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) pList.get(0));
        }
        intent.setComponent(new ComponentName(appName, className));
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(context, getResources().getString(R.string.shareFailed),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Two-step contact photo flow: request 5 returns the picked contact, whose raw contact id is
     * looked up and whose image is sent to cropping as request 9; request 9 returns the cropped
     * image, which is compressed to JPEG and written as that contact's photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = null;
        if (5 == requestCode) {
            if (data != null) {
                Uri uri = data.getData();
                // The picked contact Uri ends in the contact id; setContactID turns that into a
                // raw contact id in mLocalId.
                long id = ContentUris.parseId(uri);
                setContactID(id);
                if (-1 == mLocalId) {
                    Toast.makeText(this,
                            getText(R.string.trends_bigimage_save_operate_contact_fail),
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Target size is the stored screen width minus 20 density-scaled pixels;
                        // for example, a width of 720 at density 2.0 gives 680.
                        int ConnectTimeout = (int) (AppConfig.getConnectTimeout()
                                - AppConfig.getScale() * 20.0F);
                        photo = ImageUtil.loadScaledBitmap(mheadPortraitpath, ConnectTimeout);
                        // 9 is the request code that comes back here with the cropped image.
                        mPhotoUri = ImageUtils.cropImage(this, 9, photo,
                                null, mheadPortraitpath.substring(0,
                                        mheadPortraitpath.lastIndexOf("/")));
                    } catch (Exception e) {
                        NotepadLogger.logException(null, e);
                    }
                }
            }
        } else if (9 == requestCode) {
            // Goes ahead when there is result data or a known raw contact id.
            if (data != null || -1 != mLocalId) {
                Bitmap bitmap = ImageUtils.getBitmapFromIntent(this, data, mPhotoUri);

                if (bitmap != null) {
                    setContactPhoto(getContentResolver(), generateBitstream(bitmap,
                            Bitmap.CompressFormat.JPEG, 80), mLocalId);
                }
                // Clearing isPortrait here lets the next onRestart finish the activity.
                isPortrait = false;
            } else {
                Toast.makeText(this, getText(R.string.trends_bigimage_save_operate_contact_fail),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Queries RawContacts for the rows whose CONTACT_ID equals the given id and keeps the first
     * raw contact id. Any exception, such as reading from an empty cursor, resets mLocalId to -1.
     */
    private void setContactID(Long rawid) {
        Cursor csr = null;
        try {
            csr = getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                    new String[] {
                        ContactsContract.RawContacts._ID
                    }, ContactsContract.RawContacts.CONTACT_ID + " = " + rawid, null, null);
            if (csr != null) {
                csr.moveToFirst();
                mLocalId = csr.getLong(csr.getColumnIndex(ContactsContract.RawContacts._ID));
            }
        } catch (Exception e) {
            mLocalId = -1;
            NotepadLogger.logException(TAG, e);
        } finally {
            if (csr != null) {
                csr.close();
            }
        }
    }

    /**
     * Writes the photo into the contact's Photo data row: it updates the existing row for that raw
     * contact if one is found and otherwise inserts a new row. The result of that call decides
     * which toast is shown.
     */
    private void setContactPhoto(ContentResolver cr, byte[] bitmap, long rawContactId) {
        Cursor pCur = null;

        if (cr == null && bitmap == null && -1 == rawContactId) {
            Toast.makeText(this, getText(R.string.trends_bigimage_save_operate_contact_fail),
                    Toast.LENGTH_SHORT).show();
        } else {
            int photoRow = -1;

            ContentValues values = new ContentValues();
            values.clear();
            // Selects the Photo mime-type row that belongs to rawContactId.
            String where = ContactsContract.Data.RAW_CONTACT_ID + " = " + rawContactId
                    + " AND " + ContactsContract.Data.MIMETYPE + "=='"
                    + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'";
            if (cr != null) {
                pCur = cr.query(ContactsContract.Data.CONTENT_URI, null, where, null, null);
            }
            if (pCur != null) {
                if (pCur.moveToFirst()) {
                    int idIdx = pCur.getColumnIndexOrThrow(ContactsContract.Data._ID);
                    photoRow = pCur.getInt(idIdx);
                    pCur.close();
                }
            }

            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            // IS_SUPER_PRIMARY set to 1 makes this the default photo for the aggregated contact.
            values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1);
            values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bitmap);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);

            // 更新时为更新的行数，插入时为新行的Uri
            Object result = null;
            // photoRow stays -1 when no existing photo row was found, which leads to an insert.
            if (photoRow >= 0) {
                result = cr.update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data._ID + " = " + photoRow, null);
            } else {
                if (cr != null) {
                    try {
                    result = cr
                            .insert(ContactsContract.Data.CONTENT_URI, values);
                    } catch (Exception e) {
                        NotepadLogger.logException("DB Insert", e);
                    }
                }
            }

            if (result == null) {
                Toast.makeText(this, getText(R.string.trends_bigimage_save_operate_contact_fail),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getText(R.string.trends_bigimage_save_operate_contact_success),
                        Toast.LENGTH_SHORT).show();
            }

            if (pCur != null) {
                pCur.close();
            }
        }
    }

    /**
     * Taps on the share targets do not call shareUpload. They either take the link path
     * (startGetFileUrl, for logged-in users with attachments once upLoadFileDone is true) or call
     * shareNormal directly with whatever URL lists exist; doShare is the separate path that
     * uploads.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
            case R.id.sinaWeibo:
                // Resets the preferred package on every tap, then falls back to the alternate
                // package if the first is not installed.
                AppConfig.setWeiboPackage("com.sina.weibo");
                if (judgeSetup(AppConfig.getWeiboPackage())) {
                    shareToSinaWeibo();
                } else if (judgeSetup("com.sina.mfweibo")) {// 若未安装，还需再查com.sina.mfweibo是否安装
                    AppConfig.setWeiboPackage("com.sina.mfweibo");
                    shareToSinaWeibo();
                } else {
                    Toast.makeText(context, getString(R.string.share_sina_setup_toast),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tencentWeibo:
                String appName = "com.tencent.WBlog";
                if (judgeSetup(appName)) {
                    if (isLogin()) {
                        // With no attachments nothing needs a link, so the share goes out at once.
                        if (isNoAttachments()) {
                            shareNormal(bookContent, null, imagePaths, vediofileUrls,
                                    normalAttachUrls, 2);
                        } else {
                            if (upLoadFileDone()) {
                                startGetFileUrl(2);

                            } else {
                                // The links are not ready, so the user is told and the share goes
                                // out without them.
                                Toast.makeText(context, getText(R.string.share_as_toast),
                                        Toast.LENGTH_LONG).show();
                                shareNormal(bookContent, null, imagePaths, vediofileUrls,
                                        normalAttachUrls, 2);
                            }
                        }

                    } else {
                        shareNormal(bookContent, null, imagePaths, vediofileUrls, normalAttachUrls,
                                2);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.share_tencent_setup_toast),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tencentWeChat:
                /** 微信 */
                PackageInfo info;
                try {
                    /** 检查微信版本是否不低于169 */
                    info = getPackageManager().getPackageInfo("com.tencent.mm",
                            PackageManager.GET_CONFIGURATIONS);
                    String versionName = info.versionName;
                    int version_code = info.versionCode;
                    NotepadLogger.writeLog(TAG, "Tencent WeChat versionCode is " + version_code);
                    NotepadLogger.writeLog(TAG, "Tencent WeChat versionName is " + versionName);
                    // Installed versions below code 169 only get the update toast, and the break
                    // leaves the switch.
                    if (version_code < 169) {
                        Toast.makeText(context,
                                getString(R.string.share_tencent_wechat_update_toast),
                                Toast.LENGTH_LONG).show();
                        break;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package gives the install toast and skips the share.
                    Toast.makeText(context, getString(R.string.share_tencent_wechat_setup_toast),
                            Toast.LENGTH_LONG).show();
                    break;
                }
                // A new entry is created on every tap and given mHandler.
                mWeChatEntry = new WeChatEntry(this, mHandler);
                // Unlike the other targets, there is no login or attachment check here;
                // upLoadFileDone alone decides whether links are fetched.
                if (upLoadFileDone()) {
                    startGetFileUrl(5);
                } else {
                    Toast.makeText(context, getText(R.string.share_as_toast), Toast.LENGTH_LONG)
                            .show();
                    shareNormal(bookContent, null, imagePaths, vediofileUrls, normalAttachUrls,
                            5);
                }
                break;
            case R.id.android_mms:
                if (isLogin()) {
                    if (isNoAttachments()) {
                        shareNormal(bookContent, null, imagePaths, vediofileUrls, normalAttachUrls,
                                6);
                    } else {
                        if (upLoadFileDone()) {
                            startGetFileUrl(6);

                        } else {
                            Toast.makeText(context, getText(R.string.share_as_toast),
                                    Toast.LENGTH_LONG).show();
                            shareNormal(bookContent, null, imagePaths, vediofileUrls,
                                    normalAttachUrls, 6);

                        }
                    }

                } else {
                    shareNormal(bookContent, null, imagePaths, vediofileUrls, normalAttachUrls,
                            6);

                }
                break;
            case R.id.android_email:
                if (isLogin()) {
                    if (isNoAttachments()) {
                        shareNormal(bookContent, null, imagePaths, vediofileUrls, normalAttachUrls,
                                7);
                    } else {
                        if (upLoadFileDone()) {
                            startGetFileUrl(7);
                        } else {
                            Toast.makeText(context, getText(R.string.share_as_toast),
                                    Toast.LENGTH_LONG).show();
                            shareNormal(bookContent, null, imagePaths, vediofileUrls,
                                    normalAttachUrls, 7);
                        }
                    }

                } else {
                    shareNormal(bookContent, null, imagePaths, vediofileUrls, normalAttachUrls,
                            7);
                }
                break;
            case R.id.shareToMore:
                // The more-apps list is built only on this tap: the type and Uris are worked out,
                // the adapter is attached, the ListView height is fixed to fit all rows, and then
                // the button and its divider are hidden.
                specialLine1.setVisibility(View.VISIBLE);
                getShareMoreFileType(context);
                moreShareList.setAdapter(adapter);
                setListViewHeightBasedOnChildren(moreShareList);
                shareLine.setVisibility(View.GONE);
                shareToMore.setVisibility(View.GONE);
                moreShareList.setVisibility(View.VISIBLE);
                break;
            case R.id.wallpaper:
                // Checks the single-image condition again before reading imagePaths.get(0).
                if (setAsWallpapperOrHeadPortrait()) {
                    setWallpaper((String) imagePaths.get(0));
                }
                break;
            case R.id.headPortrait:
                if (setAsWallpapperOrHeadPortrait()) {
                    setheadPortrait((String) imagePaths.get(0));
                }
                break;
            default:
                // Any other registered view, including share_return, closes the screen.
                finish();
                break;
            }
        }
    }

    /**
     * Remembers the image and opens the contacts picker with request code 5; isPortrait stops
     * onRestart from finishing the activity when the picker returns.
     */
    private void setheadPortrait(String path) {
        isPortrait = true;
        mheadPortraitpath = path;
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 5);
    }

    /**
     * Returns the first package whose name contains contacts or phonebook among the activities
     * that accept ATTACH_DATA for an image, or null if none does.
     */
    public String getContactsPackageName() {
        ArrayList photoIntentContainerList = new ArrayList();
        Intent intent = new Intent("android.intent.action.ATTACH_DATA", null);
        intent.setDataAndType(Uri.fromFile(new File("")), "image/*");
        List<ResolveInfo> photoAppsList = context.getPackageManager().queryIntentActivities(intent,
                0);
        for (int i = 0; i < photoAppsList.size(); i++) {
            String packagename = photoAppsList.get(i).activityInfo.packageName;
            if (packagename.contains("contacts") || packagename.contains("phonebook")) {
                return packagename;
            }
        }
        return null;
    }

    /**
     * Streams the file into the system wallpaper through Context.setWallpaper(InputStream) and
     * reports success or failure by toast; the stream is closed whenever it was opened.
     */
    private void setWallpaper(String path) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            this.setWallpaper(fis);
            showToast(getResources().getString(
                    R.string.trends_bigimage_save_operate_setwallpaper_success));
        } catch (Exception e) {
            showToast(getResources().getString(
                    R.string.trends_bigimage_save_operate_setwallpaper_fail));
            NotepadLogger.logException(null, e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }
    }

    /**
     * Replaces the three URL lists with empty ones, shows mDialogCheck and starts
     * ShareBookContentThread with the request code; addUrlContent adds to these lists and the
     * SUCCESS_GET_FILE_URL branch reads them.
     */
    private void startGetFileUrl(int requestCode) {
        vediofileUrls = new ArrayList();
        videoFileUrls = new ArrayList();
        normalAttachUrls = new ArrayList();
        String title = getString(R.string.please_wait);
        String msg = getString(R.string.share_get_url_file);
        mDialogCheck = ProgressDialog.show(context, title, msg);
        Thread thread = new ShareBookContentThread(this, requestCode);
        thread.start();
    }

    /**
     * Stitches the images vertically into one PNG of width DEFAULT_WIDTH. A bounds-only first pass
     * works out each scaled height, then each image is decoded, scaled and drawn below the one
     * before. Returns the temp file path, or null when there is no temp dir or anything is thrown,
     * including running out of memory.
     */
    final String generateTheCacheImageFile(List images) {
        long current = System.currentTimeMillis();
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // 保存当前图片高度
            int totalHeight = 0;
            int[] newHeight = new int[images.size()];
            for (int i = 0; i < images.size(); i++) {
                BitmapFactory.decodeFile((String) images.get(i), opts);
                // Keeps the aspect ratio at the fixed width: a 960x1280 image becomes 480 wide and
                // 480*1280/960 = 640 high, with integer division dropping any fraction.
                newHeight[i] = DEFAULT_WIDTH * opts.outHeight / opts.outWidth;
                totalHeight += newHeight[i];
            }
            // Example: scaled heights of 640 and 360 give a 480x1000 canvas, with the second image
            // drawn at top 640.
            Bitmap newBitmap = Bitmap.createBitmap(DEFAULT_WIDTH, totalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);

            // The same Options object is reused, so full decoding has to be switched back on for
            // this second pass.
            opts.inJustDecodeBounds = false;
            int top = 0;
            for (int i = 0; i < images.size(); i++) {
                Bitmap bitmap;
                bitmap = BitmapFactory.decodeFile((String) images.get(i), opts);

                // 计算拉伸比率
                float rateX = ((float) DEFAULT_WIDTH) / ((float) opts.outWidth);
                float rateY = ((float) newHeight[i]) / ((float) opts.outHeight);

                // 拉伸或缩小到默认尺寸
                Matrix matrix = new Matrix();
                matrix.postScale(rateX, rateY);
                Bitmap magnifyImage = null;
                // rateX and rateY stretch the source exactly onto DEFAULT_WIDTH by newHeight[i]
                // pixels.
                magnifyImage = Bitmap.createBitmap(bitmap, 0, 0, opts.outWidth, opts.outHeight, matrix, false);
                if (i == 0) {
                    canvas.drawBitmap(magnifyImage, 0, 0, null);
                    top = newHeight[0];
                } else {
                    canvas.drawBitmap(magnifyImage, 0, top, null);
                    top += newHeight[i];
                    bitmap.recycle();
                }

                // 重置bitmap到null，保证bimap被GC回收
                bitmap.recycle();
                bitmap = null;
                magnifyImage.recycle();
                magnifyImage = null;
                System.gc();
            }

            File myCaptureFile;
            String cacheImageDir = FileManager.getTempDir(context);
            if (cacheImageDir == null) {
                return null;
            }

            // createTempFile gives a new name with the dsm prefix and .png suffix in the temp dir,
            // so each call writes a new file.
            myCaptureFile = File.createTempFile("dsm", ".png", new File(cacheImageDir));
            FileOutputStream fos = new FileOutputStream(myCaptureFile.getAbsolutePath());
            newBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            newBitmap.recycle();
            newBitmap = null;
            NotepadLogger.writeLog(TAG, "拼图共计耗时 " + (System.currentTimeMillis() - current));
            return myCaptureFile.getAbsolutePath();
        } catch (Throwable ex) {
            NotepadLogger.writeLog(TAG, "分享--纵向拼图的时候 内存溢出");
            // 创建bitmap失败 无法创建可供分享的图片
            return null;
        }
    }

    /**
     * Reads the tapped row's package and class and shares through the method for the current type;
     * for any type other than 0 or 1 nothing happens.
     */
    @Override
    public void onItemClick(AdapterView<?> adv, View v, int position, long id) {
        String appName = (String) ((Map) shareAppList.get(position)).get("packageName");
        String className = (String) ((Map) shareAppList.get(position)).get("className");
        if (type == NORMAL_TYPE) {
            shareToMoreNormal(bookContent, appName, className, pList);
        } else if (type == 1) {
            shareToMoreDraw(bookContent, appName, className);
        }

    }

    /**
     * True only when bookIdflag is set and ResourceDao reports no active synced resources for
     * bookIdValue. On true, the onClick paths fetch links through startGetFileUrl; on false, they
     * toast and share without links.
     */
    private boolean upLoadFileDone() {
        if (bookIdflag) {
            if (ResourceDao.hasActiveSyncedResources(bookIdValue)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for a normal note whose three attachment lists are all null or empty; a drawn page
     * (type 1) never counts as attachment-free.
     */
    private boolean isNoAttachments() {
        return type == NORMAL_TYPE && (vedioPaths == null || vedioPaths.size() <= 0)
                && (normalAttachPaths == null || normalAttachPaths.size() <= 0)
                && (mediaPaths == null || mediaPaths.size() <= 0);
    }

    /**
     * Looks for an exact match among the package names captured by getShareAllApps at startup, so
     * an app installed while this screen is open is not found.
     */
    private boolean judgeSetup(String packageMethod) {
        // 判断是否安装了指定包名的应用
        boolean isSetup = false;
        for (int i = 0; i < allAppsPackage.size(); i++) {
            String methodName = (String) allAppsPackage.get(i);
            if (methodName.equals(packageMethod)) {
                isSetup = true;
                break;
            }
        }
        return isSetup;
    }

    /**
     * Only a logged-in user with bookIdflag set and with attachments can take the link path, which
     * returns early. Every other case ends in a direct shareNormal with code 1, after either the
     * not-ready toast or, when bookIdflag is false, the error toast.
     */
    private void shareToSinaWeibo() {
        if (isLogin() && bookIdflag) {
            if (isNoAttachments()) {
                // 直接发射
            } else {
                if (upLoadFileDone()) {
                    startGetFileUrl(1);
                    return;
                } else {
                    Toast.makeText(context, getText(R.string.share_as_toast), Toast.LENGTH_LONG)
                            .show();
                    // 直接发射
                }
            }
        } else if (!bookIdflag) {
            Toast.makeText(context, getText(R.string.share_as_toast_error1), Toast.LENGTH_LONG)
                    .show();
        }
        // 直接发射
        shareNormal(bookContent, null, imagePaths, vediofileUrls, normalAttachUrls, 1);
    }

    /**
     * A blank account name, or a SecurityException while reading it, counts as logged out and
     * shows the share_as_toast message, so callers do not need to show their own toast.
     */
    private boolean isLogin() {
        String email = null;
        try {
            email = UserInfoUtil.getUserInfo().getAccountName();
        } catch (SecurityException e) {
            NotepadLogger.logException(null, e);
        }
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(context, getText(R.string.share_as_toast), Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Coming back to this screen from any share target closes it, except after the contact picker,
     * when isPortrait is set; the flag is cleared either way.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isPortrait) {
            this.finish();
        }
        isPortrait = false;
    }

    /**
     * Measures each row without constraints and sets the height to the sum of row heights plus one
     * divider between each pair; for example, 5 rows of 96 px with a 2 px divider give 480 + 8 =
     * 488 px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) { // 动态设置ListView的高度,刷新布局
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight();
            // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int DividerHeight = listView.getDividerHeight();
        params.height = totalHeight + (DividerHeight * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Sets up configuration and account URLs before each upload, then returns the uploaded file's
     * link, or null on failure.
     */
    public String sendFile(String filePath) {
        ConfigManager.init(context);
        ConfigManager.getConfig().getTpf();
        AccountUrls.reset();
        initResource();
        return sendOfflineFile(filePath);
    }

    /**
     * Uploads one file with FileUploader and returns callbackPageUrl, with spaces replaced by '+',
     * only when resultDesc equals MMSSUCCESS; that link is also kept in mFileUrlMms. A reply
     * without success sends HANDLE_SEND_FAIL to mHandler, a thrown exception is only logged, and
     * both cases return null.
     */
    private String sendOfflineFile(String filePath) {
        File zipBook = new File(filePath);
        String fileUrl = null;
        try {
            FileUploader uploader = new FileUploader(zipBook, mFileTransferCallback);
            UploadJsonObjectMms jsonObject = (UploadJsonObjectMms) uploader
                    .upload(ServerSetting.url("http://203.0.113.10:80/DSMMessage/shareFileToUGC.action?uid="
                            + UserInfoUtil.getUserInfo().getUserId()
                            + "&serviceAppId=SERVICE_APP_ID"));
            if (jsonObject != null && MMSSUCCESS.equals(jsonObject.resultDesc)) {
                fileUrl = jsonObject.callbackPageUrl;
                fileUrl = fileUrl.replace(" ", "+");
                mFileUrlMms = fileUrl;
            } else {
                // 目前没法区分究竟是网络问题还是接口问题
                mHandler.sendEmptyMessage(HANDLE_SEND_FAIL);
                fileUrl = null;
            }
        } catch (IllegalStateException e) {
            NotepadLogger.logException(TAG, e);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
        return fileUrl;
    }

    /**
     * Wraps the apk name, icon, url and version into an HttpServerResultEntity and shows a
     * confirmation dialog; its callback receives this activity, the context and a new
     * DownloadStatusHolder.
     */
    final void downloadWakaApk(final DownloadApkInfoList.ApkInfo wakaApk, final Context context) {
        String title = context.getString(R.string.adv_grid_dsm_messager);
        int icon_id = R.drawable.adv_waka_icon;

        final HttpServerResultEntity apkinfo = new HttpServerResultEntity();
        apkinfo.setName(title);
        apkinfo.setDownloadIconId(icon_id);
        apkinfo.setUrl(wakaApk.url);
        apkinfo.setVersion(wakaApk.version);

        final DownloadStatusHolder status = new DownloadStatusHolder();
        String body = context.getString(R.string.share_dialog_msg_body);
        Dialog dialog = AdvancedFeatures.createAlertDialog(context, body,
                new ShareDownloadDialogCallback(this, context, status), apkinfo);
        dialog.show();
    }

    /**
     * Shares directly when the messenger package is installed. Otherwise it offers the download
     * using cached apk info for title, or fetches that info on a new GetApkInfoTask thread when
     * nothing is cached.
     */
    private void adjustInstallWaka(String title, int requestCode) {
        if (judgeSetup("com.huawei.dsm.messenger")) {
            shareUpload(requestCode);
        } else {
            if ((GetApkInfoTask.getInstance().getApkInfoMap() != null)
                    && (GetApkInfoTask.getInstance().getApkInfoMap().get(title) != null)) {
                downloadWakaApk((DownloadApkInfoList.ApkInfo) GetApkInfoTask.getInstance().getApkInfoMap().get(title), context);

            } else {
                Thread thread = new GetApkInfoTask(
                        new ShareApkInfoListener(this), title);
                thread.start();
            }

        }
    }

    /**
     * Drawn pages (type 1) start ShareFileUploadTask under a progress dialog that cannot be
     * cancelled. Normal notes with attachments go through upload, unless this is a picture share
     * for code 5; when video is present, a thumbnail of the first video is first saved as an extra
     * image. All other cases share directly.
     */
    private void shareUpload(int requestCode) {
        if (type == 1) {
            mFileUrl = new FileUrlHolder();
            progressDialog = ProgressDialog.show(this, getResources()
                    .getString(R.string.send_to_server), getResources().getString(
                    R.string.send_waitting), true, false);
            ShareFileUploadTask uploadTask = new ShareFileUploadTask(this,
                    requestCode);
            uploadTask.execute();
        } else if (type == 0) {
            // 微信且有图片时按图片分享
            boolean isShareAsImg = 5 == requestCode && mIsHasImage;

            boolean hasAttachment = false;
            if (((vedioPaths != null) && (vedioPaths.size() > 0))
                    || ((normalAttachPaths != null) && (normalAttachPaths.size() > 0))
                    || ((mediaPaths != null) && (mediaPaths.size() > 0))) {
                // 查询是否有附件存在
                hasAttachment = true;
            }

            if (!isShareAsImg && hasAttachment) {
                long totalAttachSize = 0;
                if (vedioPaths != null) {
                    for (int i = 0; i < vedioPaths.size(); i++) {
                        totalAttachSize += (new File(((ShareFileObject) vedioPaths.get(i))
                                .getName())).length();
                    }
                }
                if (normalAttachPaths != null) {
                    for (int i = 0; i < normalAttachPaths.size(); i++) {
                        totalAttachSize += (new File(((ShareFileObject) normalAttachPaths.get(i))
                                .getName())).length();
                    }
                }
                if (mediaPaths != null) {
                    for (int i = 0; i < mediaPaths.size(); i++) {
                        totalAttachSize += (new File(((ShareFileObject) mediaPaths.get(i))
                                .getName())).length();
                    }
                    Bitmap bm = null;
                    if (mediaPaths.size() > 0) {
                        // The thumbnail is written to a temp PNG and added to imagePaths so it
                        // goes along with the share; without a temp dir the method returns before
                        // any upload starts.
                        bm = VideoOperator.loadVideoThumbnail(((ShareFileObject) mediaPaths.get(0))
                                .getName());

                        if (bm != null) {
                            // 将bitmap转存为一个临时文件
                            String cacheImageDir = FileManager.getTempDir(context);
                            if (cacheImageDir == null) {
                                return;
                            }
                            File myCaptureFile = null;
                            try {
                                myCaptureFile = File.createTempFile("dsm", ".png",
                                        new File(cacheImageDir));
                                FileOutputStream fos = new FileOutputStream(
                                        myCaptureFile.getAbsolutePath()); 
                                bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                fos.close();
                                if (imagePaths == null) {
                                    imagePaths = new ArrayList();
                                }
                                imagePaths.add(myCaptureFile.getAbsolutePath());
                                bm.recycle();
                            } catch (IOException e) {

                                NotepadLogger.logException(null, e);
                            }

                        }
                    }
                }
                this.upload(requestCode);
            } else {
                shareNormal(bookContent, null, imagePaths, vediofileUrls, normalAttachUrls,
                        requestCode);
            }
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then runs ShareDealTask with the request
     * code.
     */
    private void upload(int requestCode) {
        progressDialog = ProgressDialog.show(this, getResources().getString(
                R.string.send_to_server), getResources().getString(
                R.string.send_waitting), true, false);
        ShareDealTask dealTask = new ShareDealTask(this, requestCode);
        dealTask.execute();
    }

    // 主handler
    Handler mHandler = new ShareMessageHandler(this);

    /**
     * Replaces the note text only with a non-empty value, so a blank update keeps the text from
     * the Intent.
     */
    public void setBookContent(String bookContent) {
        if (!TextUtils.isEmpty(bookContent)) {
            this.bookContent = bookContent;
        }
    }

}
