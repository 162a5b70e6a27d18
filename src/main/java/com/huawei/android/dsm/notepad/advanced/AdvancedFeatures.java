/*
 * Shows two paged grids of feature tiles and launches the feature behind each tile. A tile may
 * create a new book record and open its editor, start a companion app or download it, or open
 * search, tags, feedback, recommendations or the download manager. initGridview splits the shared
 * icon and text tables between the two grids according to orientation, and each click is mapped
 * back through the portrait or landscape position constants that match that split. Horizontal
 * flings flip the grid pages and move a page indicator. An embedded web layer can cover the grids
 * to show a hot-activities page, with a handler showing a waiting dialog while pages load and the
 * back key walking its history before hiding it.
 */
package com.huawei.android.dsm.notepad.advanced;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.upgrade.UpdateComponent;
import com.huawei.android.dsm.notepad.advanced.reward.RewardUtil;
import com.huawei.android.dsm.notepad.download.DownloadManagerActivity;
import com.huawei.android.dsm.notepad.feedback.info.FeedbackActivity;
import com.huawei.android.dsm.notepad.ftp.Defaults;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.album.MusicAlbumWelcomeActivity;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistActivity;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.NoteEditActivity;
import com.huawei.android.dsm.notepad.page.common.VoiceImageActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.search.SearchActivity;
import com.huawei.android.dsm.notepad.search.SearchMainActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own gesture listener and as the touch listener of both grids, so swipes on either
 * grid reach onFling through mGestureDetector.
 */
public class AdvancedFeatures extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener {
    private static final String TAG = "AdvancedFeatures";

    /**
     * Several of these codes share values: 2 is both HANDLER_SERVER_ERROR_NULL and
     * HANDLER_UPDATE_FAIL, 3 is both START_DOWNLOAD_NOTEPAD and HANDLER_UPDATE_BEGIN, and 4 is
     * both GET_APP_CONFIG and HANDLER_SHOW_WAITINGDIALOG. A message is therefore handled by
     * whichever branch the receiving handler has for that number.
     */
    public static final int START_DOWNLOAD_NOTEPAD = 3;
    public static final int HANDLER_SERVER_ERROR_NULL = 2;
    public static final int HANDLER_UPDATE_FAIL = 2;
    public static final int HANDLER_UPDATE_BEGIN = 3;
    public static final int GET_APP_CONFIG = 4;
    public static final int HANDLER_SHOW_WAITINGDIALOG = 4;
    public static final int HANDLER_DISMISS_WAITINGDIALOG = 5;

    /**
     * Backing lists for the first and second grid, each holding one map per tile; initGridview
     * clears and refills them in place on every orientation refresh.
     */
    private List itemList = new ArrayList();
    private List itemList2 = new ArrayList();

    private static final int GRIDVIEW_FIRST = 1;
    private static final int GRIDVIEW_SECOND = 2;
    private GridView advancedGrid1;
    private GridView advancedGrid2;

    private View mAdvancedLayout;
    View mWebViewLayout;
    private WebView mWebView;
    private Button mWebViewBack;

    private GestureDetector mGestureDetector;
    private ViewFlipper mviewFlipper;
    private LinearLayout linearLayout;
    private RelativeLayout mLinearLayout;

    /**
     * Tile positions used when the screen is landscape: the first grid holds the first ten tiles
     * (0 to 9) and the second grid the last seven, so scan restarts at 0 and music album is 6
     * within the second grid.
     */
    private static final int LANDSCAPE_POSITION_FINGERPAINT = 0;
    private static final int LANDSCAPE_POSITION_PUZZLE = 1;
    private static final int LANDSCAPE_POSITION_VOICE_IMAGE = 2;
    private static final int LANDSCAPE_POSITION_PICTURE = 3;
    private static final int LANDSCAPE_POSITION_VIDEO = 4;
    private static final int LANDSCAPE_POSITION_AUDIO = 5;
    private static final int LANDSCAPE_POSITION_CHECKLIST = 6;
    private static final int LANDSCAPE_POSITION_SCHEDULE = 7;
    private static final int LANDSCAPE_POSITION_CALENDAR = 8;
    private static final int LANDSCAPE_POSITION_GIF = 9;
    private static final int LANDSCAPE_POSITION_MUSIC_ALBUM = 6;
    private static final int LANDSCAPE_POSITION_SCAN = 0;
    private static final int LANDSCAPE_POSITION_SEARCH = 1;
    private static final int LANDSCAPE_POSITION_TAG = 2;
    private static final int LANDSCAPE_POSITION_FEEDBACK = 3;
    private static final int LANDSCAPE_POSITION_RECOMMEND = 4;
    private static final int LANDSCAPE_POSITION_DOWNLOAD = 5;

    /**
     * Tile positions used in portrait: the first grid holds twelve tiles (0 to 11, ending with
     * search) and the second grid the last five, so tag restarts at 0 and music album is 4.
     */
    private static final int POSITION_FINGERPAINT = 0;
    private static final int POSITION_PUZZLE = 1;
    private static final int POSITION_VOICE_IMAGE = 2;
    private static final int POSITION_PICTURE = 3;
    private static final int POSITION_VIDEO = 4;
    private static final int POSITION_AUDIO = 5;
    private static final int POSITION_CHECKLIST = 6;
    private static final int POSITION_SCHEDULE = 7;
    private static final int POSITION_CALENDAR = 8;
    private static final int POSITION_GIF = 9;
    private static final int POSITION_SCAN = 10;
    private static final int POSITION_SEARCH = 11;
    private static final int POSITION_TAG = 0;
    private static final int POSITION_FEEDBACK = 1;
    private static final int POSITION_RECOMMEND = 2;
    private static final int POSITION_DOWNLOAD = 3;
    private static final int POSITION_MUSIC_ALBUM = 4;

    /**
     * ICON_IDS and TXT_IDS are parallel arrays, and index i in both describes the same tile; their
     * order must match the position constants above, because initGridview builds the grids by
     * index.
     */
    private static final int[] ICON_IDS = { R.drawable.adv_draw_icon, R.drawable.adv_puzzle_icon, R.drawable.adv_voice_icon, R.drawable.adv_takepicture_icon, R.drawable.adv_camera_icon, R.drawable.adv_audio_icon, R.drawable.adv_checklist_icon, R.drawable.adv_schedule_icon, R.drawable.adv_calendar_icon, R.drawable.adv_gif_icon, R.drawable.adv_scan_icon, R.drawable.adv_search_icon, R.drawable.adv_tag_icon, R.drawable.adv_feedback_icon, R.drawable.adv_recommend_icon, R.drawable.adv_download_icon, R.drawable.adv_music_album };
    private static final int[] TXT_IDS = { R.string.icon_fingerpaint, R.string.icon_puzzle, R.string.voice_image, R.string.icon_takepicture, R.string.icon_camera, R.string.icon_audio, R.string.icon_checklist, R.string.icon_schedule, R.string.calendar_titile, R.string.aico_gif, R.string.icon_scan, R.string.icon_search, R.string.icon_tag, R.string.icon_feekback, R.string.adv_recommend_title, R.string.adv_grid_download_manager, R.string.music_album };

    /**
     * Column counts per orientation; portrait uses 3 columns and landscape uses 5, set on both
     * grids in initGridview.
     */
    private static final int PORTRAIT_COLUMN_NUM = 3;
    private static final int LANDSCAPE_COLUMN_NUM = 5;

    /**
     * Application context stored in onCreate and used by gotoTag, newBookByType and clickApkItem,
     * so those must not run before onCreate has set it.
     */
    private static Context mContext;
    public static final int MSG_SHOW_HTTP_REQUEST_FAIL = 1;
    /**
     * Index of the highlighted child in the page indicator. It is static, so it is shared by every
     * instance, and onCreate resets it to 0.
     */
    private static int pageSelectNumber;

    /**
     * Builds a yes/no dialog that uses content as its message, or the default body text when
     * content is null or empty. Yes passes entity back through callback.onConfirm, and no calls
     * callback.onCancel. The dialog is returned unshown.
     */
    public static Dialog createAlertDialog(Context con, String content, final IDialogCallback callback, final HttpServerResultEntity entity) {
        DialogBuilder builder = new DialogBuilder(con);
        builder.setTitle(R.string.dialog_msg_title);
        if ((content != null) && !("".equals(content))) {
            builder.setMessage(content);
        } else {
            builder.setMessage(R.string.dialog_msg_body);
        }
        builder.setPositiveButton(R.string.yes, new View.OnClickListener() {

            public void onClick(View v) {
                callback.onConfirm(entity);
            }
        });
        builder.setNegativeButton(R.string.no, new View.OnClickListener() {

            public void onClick(View v) {
                callback.onCancel();
            }
        });
        return builder.create();
    }

    /**
     * Created lazily on the first show request and then reused for every later page load.
     */
    ProgressDialog mWaitingDialog;
    /**
     * Handles update and web-loading messages on the UI thread. getHttpServerHandler exposes it to
     * other classes, and the WebViewClient posts the show and dismiss codes around each page load.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case HANDLER_UPDATE_FAIL:
              Object objFail = msg.obj;
              // Shows a toast only when the message carries a non-empty text; showToast is called
              // with false so the toast is always shown.
              if ((objFail != null) && (!TextUtils.isEmpty(objFail.toString()))) {
                  showToast(objFail.toString(), false);
              }
              break;
            case HANDLER_UPDATE_BEGIN:
              Object objBegin = msg.obj;
              if ((objBegin != null) && (objBegin instanceof UpdateComponent)) {
                  ((UpdateComponent) objBegin).setAutoUpgrade(((1 == msg.arg1) ? true : false));
              }
              break;
            case HANDLER_SHOW_WAITINGDIALOG:
              if (mWaitingDialog == null) {
                  mWaitingDialog = new ProgressDialog(AdvancedFeatures.this);
                  mWaitingDialog.setTitle(R.string.please_wait);
                  mWaitingDialog.setMessage(getString(R.string.webview_loading));
                  mWaitingDialog.setCancelable(true);
              }

              // The dialog appears only while the web layer is visible, so a page load that starts
              // after the layer has been hidden shows nothing.
              if (mWaitingDialog != null && mWebViewLayout != null && mWebViewLayout.getVisibility() == View.VISIBLE) {
                  if (!mWaitingDialog.isShowing()) {
                      mWaitingDialog.show();
                }
              }
              break;
            case HANDLER_DISMISS_WAITINGDIALOG:
              // Dismisses only a showing dialog, so repeated dismiss codes from onReceivedError
              // and onPageFinished for the same load are harmless.
              if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                  mWaitingDialog.dismiss();
              }
              break;
            default:
              break;
            }
        }
    };

    /**
     * Maps a known apk id to a display name, icon and fixed size label, copies the server url and
     * version, and starts DownloadManagerActivity with that entity and a DownloadListener. An
     * unknown id returns before anything is started. The notepad id starts at once; every other
     * known id first shows a confirmation dialog.
     */
    public static void doDownLoadApk(DownloadApkInfoList.ApkInfo retApk, final Context context) {
        HttpServerResultEntity httpResult = new HttpServerResultEntity();
        String apkId = retApk.id;
        if ("Android_DSM_Filemanager_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.adv_grid_file_manager));
            httpResult.setDownloadIconId(R.drawable.adv_filemanager_icon);
            httpResult.setSize("2.08M");
        } else if ("Android_DSM_Waka_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.adv_grid_dsm_messager));
            httpResult.setDownloadIconId(R.drawable.adv_waka_icon);
            httpResult.setSize("3.18M");
        } else if ("Android_DSM_Card_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.adv_grid_dsm_card));
            httpResult.setDownloadIconId(R.drawable.adv_card_icon);
            httpResult.setSize("2.10M");
        } else if ("Android_DSM_HiMarket_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.hi_market));
            httpResult.setDownloadIconId(R.drawable.adv_hi_market);
            httpResult.setSize("1.25M");
        } else if ("Android_DSM_Pintu_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.pintu));
            httpResult.setDownloadIconId(R.drawable.adv_pintu);
            httpResult.setSize("3.80M");
        } else if ("Android_DSM_Calendar_NS_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.calendar_titile));
            httpResult.setDownloadIconId(R.drawable.adv_calendar_icon);
            // Only the calendar, PDF, GIF, notepad and speech plugin entries set the install flag;
            // the others leave it at its default.
            httpResult.setFlagInstall(true);
            httpResult.setSize("1.20M");
        } else if ("Android_DSM_Trans_PDF_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.save_as_pdf));
            httpResult.setDownloadIconId(R.drawable.adv_pdf);
            httpResult.setFlagInstall(true);
            httpResult.setSize("1.50M");
        } else if ("Android_DSM_AicoMail_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.aico_mail));
            httpResult.setDownloadIconId(R.drawable.adv_mail_icon);
            httpResult.setSize("4.50M");
        } else if ("Android_DSM_Trans_GIF_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.aico_gif));
            httpResult.setDownloadIconId(R.drawable.adv_gif_icon);
            httpResult.setFlagInstall(true);
            httpResult.setSize("1.50M");
        } else if ("Android_DSM_AicoBarcode_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.icon_scan));
            httpResult.setDownloadIconId(R.drawable.adv_scan_icon);
            httpResult.setSize("0.42M");
        } else if ("Android_DSM_Notepad_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.app_name));
            httpResult.setDownloadIconId(R.drawable.icon);
            httpResult.setFlagInstall(true);
            httpResult.setSize("1.50M");
        } else if ("Android_DSM_Plugin_SpeechToText_apk".equals(apkId)) {
            httpResult.setName(context.getString(R.string.voice_plugin));
            httpResult.setDownloadIconId(R.drawable.voice_plugin);
            httpResult.setFlagInstall(true);
            httpResult.setSize("0.42M");
        } else {
            return;
        }
        httpResult.setUrl(retApk.url);
        httpResult.setVersion(retApk.version);
        NotepadLogger.writeLog(TAG, " download url is " + retApk.url);

        // The app's own package skips the confirmation dialog and goes straight to the download
        // manager.
        if ("Android_DSM_Notepad_apk".equals(apkId)) {
            final DownloadAPKStatus status = new DownloadAPKStatus();
            Intent intent = new Intent();
            intent.setClass(context, DownloadManagerActivity.class);
            Bundle data = new Bundle();
            data.putSerializable("load_entity", httpResult);
            data.putSerializable("listener", new DownloadListener(status));
            intent.putExtras(data);
            context.startActivity(intent);
        } else {

            String content = context.getString(R.string.dialog_msg_body);
            // For calendar, GIF and barcode, a successful package lookup means the app is already
            // installed, so the dialog shows the upgrade text instead of the default body. A
            // NameNotFoundException keeps the default text.
            if ("Android_DSM_Calendar_NS_apk".equals(apkId)) {
                PackageManager packm = context.getPackageManager();
                boolean isCalendarExist = true;
                try {
                    packm.getPackageInfo("com.huawei.dsm.notepad.calendar", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    isCalendarExist = false;
                    NotepadLogger.logException(null, e);
                }
                if (isCalendarExist) {
                    content = context.getString(R.string.upgrade_force_info);
                }
            } else if ("Android_DSM_Trans_GIF_apk".equals(apkId)) {
                PackageManager packm = context.getPackageManager();
                boolean isGifExist = true;
                try {
                    packm.getPackageInfo("com.huawei.aico.gif", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    isGifExist = false;
                    NotepadLogger.logException(null, e);
                }
                if (isGifExist) {
                    content = context.getString(R.string.upgrade_force_info);
                }
            } else if ("Android_DSM_AicoBarcode_apk".equals(apkId)) {
                PackageManager packm = context.getPackageManager();
                boolean isScanExist = true;
                try {
                    packm.getPackageInfo("com.huawei.dsm.qrcodegenerator", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    isScanExist = false;
                    NotepadLogger.logException(null, e);
                }
                if (isScanExist) {
                    content = context.getString(R.string.upgrade_force_info);
                }
            }
            // The status object is created before the dialog and captured by the callback, so the
            // listener created on confirm wraps this same instance.
            final DownloadAPKStatus status = new DownloadAPKStatus();
            Dialog downloadConfirmAlertDialog = createAlertDialog(context, content, new IDialogCallback() {

                public void onConfirm(Object obj) {
                    Intent intent = new Intent();
                    intent.setClass(context, DownloadManagerActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("load_entity", (HttpServerResultEntity) obj);
                    data.putSerializable("listener", new DownloadListener(status));
                    intent.putExtras(data);
                    context.startActivity(intent);
                }

                public void onCancel() {
                }
            }, httpResult);
            downloadConfirmAlertDialog.show();
            // The window width is read from the dialog_width dimension and applied after show.
            WindowManager.LayoutParams vlp = downloadConfirmAlertDialog.getWindow().getAttributes();
            vlp.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            downloadConfirmAlertDialog.getWindow().setAttributes(vlp);
        }
    }

    /**
     * Launches the external calendar's create-schedule screen for the book just inserted, when the
     * installed calendar version is above 6. For example, version 7 starts the activity with the
     * book id, GPS flag and current time, then finishes this screen. Version 6, or 0 when the app
     * is missing, takes the download branch.
     */
    private void getCalendarApk(ContentValues book, Intent intent) {
        int result = NotepadUtils.getCalendarAppVersion(this);
        if ((result != 0) && (6 < result)) {
            intent.setClassName("com.huawei.dsm.notepad.calendar", "com.huawei.dsm.notepad.calendar.calendar.AicoCalendarCreateScheduleActivity");
            intent.putExtra("bookID", book.getAsInteger("_id"));
            intent.putExtra("autoInsertGps", AppConfig.isFeatureEnabled());
            intent.putExtra("millis", System.currentTimeMillis());
            intent.setAction("com.huawei.dsm.notepad.calendar.NEW_NOTE_ACTION");
            try {
                startActivity(intent);
                // finish runs only after startActivity succeeds; when no activity is found the
                // exception is logged and this screen stays open.
                finish();
            } catch (ActivityNotFoundException e) {
                NotepadLogger.logException(null, e);
            }
        } else {
            // the calendar app is missing or too old: drop the new book and download the app
            BookDbHelper.deleteBookSynced((long) book.getAsInteger("_id").intValue(), getContentResolver());
            FileManager.deleteDirectory(book.getAsString("store_path"));
            // Download failures come back as toasts through mDownHandler.
            DownloadApkUtil.downloadApk(this, "Android_DSM_Calendar_NS_apk", mDownHandler);
        }
    }

    /**
     * Opens the download manager without any entity and keeps this screen in the back stack.
     */
    private void gotoDownload() {
        Intent intent = new Intent();
        intent.setClass(AdvancedFeatures.this, DownloadManagerActivity.class);
        startActivity(intent);
    }

    /**
     * Stores the hot-page URL before loading it, because isSameHostAsHotPage and onPageFinished
     * both compare against mWebViewUrl.
     */
    private void gotoHotActivity() {
        mWebViewUrl = RewardUtil.getShowHotInfosUrl();
        showmWebLink(mWebViewUrl);
    }

    /**
     * Finishes after starting, so back from the music album does not return here.
     */
    private void gotoMusicAlbum() {
        Intent intent = new Intent();
        intent.setClass(AdvancedFeatures.this, MusicAlbumWelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the puzzle through CommonActivity with the puzzle action and closes this screen.
     */
    private void gotoPuzzle() {
        Intent intent = new Intent(this, CommonActivity.class);
        intent.setAction("com.huawei.android.dsm.notepad.pintu");
        startActivity(intent);
        finish();
    }

    private void gotoRecommend() {
        Intent intent = new Intent();
        intent.setClass(AdvancedFeatures.this, RecommendActivity.class);
        startActivity(intent);
    }

    private void gotoSearch() {
        Intent intent = new Intent();
        intent.setClass(AdvancedFeatures.this, SearchMainActivity.class);
        startActivity(intent);
    }

    /**
     * Opens SearchActivity with searchresultInt set to 1; it uses the static mContext, so onCreate
     * must have run.
     */
    private void gotoTag() {
        Intent intent = new Intent();
        intent.setClass(mContext, SearchActivity.class);
        Bundle data = new Bundle();
        data.putInt("searchresultInt", 1);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * Fills the two lists for the given orientation. With 17 tiles, portrait puts indices 0 to 11
     * (17 minus 5) in the first list and 12 to 16 in the second; landscape puts 0 to 9 (17 minus
     * 7) in the first and 10 to 16 in the second. Both lists are cleared first, so repeated calls
     * never duplicate tiles.
     */
    private void initGridview(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            advancedGrid1.setNumColumns(PORTRAIT_COLUMN_NUM);
            advancedGrid2.setNumColumns(PORTRAIT_COLUMN_NUM);
            itemList.clear();
            itemList2.clear();
            int i = 0;
            for (; i < (TXT_IDS.length - 5); i++) {
                itemList.add(initSubItem(ICON_IDS[i], TXT_IDS[i], 0));
            }
            // Continues from the i left by the first loop, so every index lands in exactly one
            // list.
            for (; i < TXT_IDS.length; i++) {
                itemList2.add(initSubItem(ICON_IDS[i], TXT_IDS[i], 0));
            }
        } else {
            advancedGrid1.setNumColumns(LANDSCAPE_COLUMN_NUM);
            advancedGrid2.setNumColumns(LANDSCAPE_COLUMN_NUM);
            itemList.clear();
            itemList2.clear();
            int i = 0;
            for (; i < (TXT_IDS.length - 7); i++) {
                itemList.add(initSubItem(ICON_IDS[i], TXT_IDS[i], 0));
            }
            for (i = (TXT_IDS.length - 7); i < TXT_IDS.length; i++) {
                itemList2.add(initSubItem(ICON_IDS[i], TXT_IDS[i], 0));
            }
        }
    }

    /**
     * Packs one tile into the map keys that the grid adapter reads; every caller here passes 0 as
     * the tag.
     */
    private Map initSubItem(int icon, int text, int tag) {
        Map subitem = new HashMap();
        subitem.put("adv_grid_img", Integer.valueOf(icon));
        subitem.put("adv_grid_text", getString(text));
        subitem.put("adv_grid_tag", Integer.valueOf(tag));
        return subitem;
    }

    /**
     * Looks up the web and grid layout views and configures the WebView. It must run before
     * anything shows the web layer, because the layer methods use these fields without null checks
     * except where noted.
     */
    private void initWebViewAndButton() {
        mWebView = (WebView) findViewById(R.id.hot_activities_web_view);
        mWebViewBack = (Button) findViewById(R.id.advanced_webview_back);
        mAdvancedLayout = findViewById(R.id.advanced_feature_layout);
        mWebViewLayout = findViewById(R.id.hot_activities_web_view_layout);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setPluginsEnabled(true);
        mWebView.getSettings().setSupportMultipleWindows(false);
        // Disables the cache so each visit to the hot page fetches fresh content.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes this activity's public methods, such as clickApkItem and jumpToFirst, to page
        // scripts under the name AdvancedFeatures.
        mWebView.addJavascriptInterface(this, "AdvancedFeatures");

        mWebView.setWebViewClient(new WebViewClient() {
            // Last URL that reported a load error. It is never reset, so after the hot page fails
            // once, later successful loads of it no longer clear the hot-activity count.
            private String mFailUrl = null;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameHostAsHotPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        NotepadLogger.logException(null, e);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mFailUrl = failingUrl;
                mHandler.sendEmptyMessage(HANDLER_DISMISS_WAITINGDIALOG);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mHandler.sendEmptyMessage(HANDLER_SHOW_WAITINGDIALOG);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mHandler.sendEmptyMessage(HANDLER_DISMISS_WAITINGDIALOG);
                // The hot-activity count is cleared only when the finished URL matches the hot
                // page and that page has not recorded a load error.
                if (!TextUtils.isEmpty(mWebViewUrl) && RewardUtil.isUrlEquals(url, mWebViewUrl)) {
                    if (mFailUrl == null || !mFailUrl.equals(mWebViewUrl)) {
                        RewardUtil.clearNumberOfHotActivities();
                    }
                }
                super.onPageFinished(view, url);
            }
        });

        // The on-screen back button hides the web layer directly and does not walk the page
        // history the way the back key does.
        mWebViewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mWebViewLayout != null) {
                    if (mWebViewLayout.getVisibility() == View.VISIBLE) {
                        setWebViewVisible(false);
                        return;
                    }
                }
            }
        });
    }

    private boolean isSameHostAsHotPage(String url) {
        if (mWebViewUrl == null || url == null) {
            return false;
        }
        String host = Uri.parse(mWebViewUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Requires initWebViewAndButton to have set mWebViewLayout.
     */
    private boolean isWebViewLayoutVisible() {
        return mWebViewLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Creates a new book of the given type and opens the editor for it. It needs mounted external
     * storage with at least 10485760 bytes (10 MiB) free; otherwise it only shows a toast. When
     * createBookDir returns null, nothing is inserted and nothing is opened.
     */
    private void newBookByType(int type) {
        Intent intent = null;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(this, R.string.sd_Unavailable, Toast.LENGTH_LONG).show();
        } else if (StorageUtils.getExternalAvailableBytes() < 10485760L) {
            Toast.makeText(this, getResources().getText(R.string.sd_NotEnoughSpace), Toast.LENGTH_LONG).show();
        } else {
            // Records a monitor event with code 2 and the book type before the directory is
            // created, so the event is logged even when createBookDir then fails.
            MonitorEventInfo.getInstance().addEventInfo(2, type, "");
            String storePath = FileManager.createBookDir();
            if (storePath != null) {
                ContentValues initialValues = new ContentValues();
                long currtime = System.currentTimeMillis();
                initialValues.put("build_time", currtime);
                initialValues.put("modify_time", currtime);
                initialValues.put("description", "");
                initialValues.put("subject", "");
                initialValues.put("store_path", storePath);
                initialValues.put("type", type);
                // Inserts the row and copies the returned id back into the values, which the
                // switch and the extras below read as _id.
                int id = BookDbHelper.insertBookWithSync(initialValues, null, getContentResolver());
                initialValues.put("_id", id);
                // types 1 to 3 open the note editor with the same note type
                switch (type) {
                case 1:
                    intent = new Intent(mContext, NoteEditActivity.class);
                    intent.putExtra("noteType", 1);
                    break;
                case 2:
                    intent = new Intent(mContext, NoteEditActivity.class);
                    intent.putExtra("noteType", 2);
                    break;
                case 3:
                    intent = new Intent(mContext, NoteEditActivity.class);
                    intent.putExtra("noteType", 3);
                    break;
                // Types 4, 5, 6 and 9 open fingerpaint, checklist, voice-image and music album.
                // Type 7 hands the values to getCalendarApk, which either starts the calendar
                // itself or deletes this book again.
                case 4:
                    intent = new Intent(this, FingerpaintActivity.class);
                    break;
                case 5:
                    intent = new Intent(this, ChecklistActivity.class);
                    break;
                case 6:
                    intent = new Intent(this, VoiceImageActivity.class);
                    intent.setAction("com.huawei.android.dsm.notepad.voiceimagebegin");
                    break;
                case 7:
                    intent = new Intent();
                    getCalendarApk(initialValues, intent);
                    break;
                case 9:
                    intent = new Intent(this, MusicAlbumWelcomeActivity.class);
                    break;
                default:
                    break;
                }
                // Every opened editor receives the same book extras; cover_path and has_cover_path
                // are read from values that this method never puts, so they arrive as null.
                if (intent != null) {
                    intent.putExtra("notebook_id", initialValues.getAsInteger("_id"));
                    intent.putExtra("store_path", initialValues.getAsString("store_path"));
                    intent.putExtra("cover_path", initialValues.getAsString("cover_path"));
                    intent.putExtra("has_cover_path", initialValues.getAsInteger("has_cover_path"));
                    intent.putExtra("build_time", initialValues.getAsLong("build_time"));
                }
                // the calendar type starts its own activity in getCalendarApk
                if (type != 7) {
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Rebuilds both tile lists for the orientation and tells both adapters to redraw. It is used
     * on configuration change, on resume and when the web layer is hidden.
     */
    private void notifyDataSetChanged(Configuration configuration) {
        initGridview(configuration.orientation);
        ((AdvancedAdapter) advancedGrid1.getAdapter()).notifyDataSetChanged();
        ((AdvancedAdapter) advancedGrid2.getAdapter()).notifyDataSetChanged();
    }

    /**
     * One listener per grid: num tells which grid fired. The orientation is read at click time, so
     * the position is mapped with the same split that initGridview used for the current layout.
     */
    class AdvGridItemClickListener implements AdapterView.OnItemClickListener {
        int num;
        Context context;

        public AdvGridItemClickListener(int num, Context context) {
            this.num = num;
            this.context = context;
        }

        @Override
        public void onItemClick(AdapterView parent, View v, int position, long id) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                onItemClickPortrait(num, position);
            } else {
                onItemClickLandscape(num, position);
            }
        }

    }

    /**
     * Landscape click mapping. Grid one covers tiles 0 to 9 and grid two covers scan through music
     * album at 0 to 6. Positions outside these cases do nothing.
     */
    final void onItemClickLandscape(int girdNum, int position) {
        if (GRIDVIEW_FIRST == girdNum) {
            switch (position) {
            case LANDSCAPE_POSITION_FINGERPAINT:
                // Book types passed on here: 4 fingerpaint, 6 voice-image, 1 picture, 2 video, 3
                // audio, 5 checklist, 7 schedule.
                newBookByType(4);
                break;
            case LANDSCAPE_POSITION_PUZZLE:
                gotoPuzzle();
                break;
            case LANDSCAPE_POSITION_VOICE_IMAGE:
                newBookByType(6);
                break;
            case LANDSCAPE_POSITION_PICTURE:
                newBookByType(1);
                break;
            case LANDSCAPE_POSITION_VIDEO:
                newBookByType(2);
                break;
            case LANDSCAPE_POSITION_AUDIO:
                newBookByType(3);
                break;
            case LANDSCAPE_POSITION_CHECKLIST:
                newBookByType(5);
                break;
            case LANDSCAPE_POSITION_SCHEDULE:
                newBookByType(7);
                break;
            case LANDSCAPE_POSITION_CALENDAR:
                clickApkItem("Android_DSM_Calendar_NS_apk");
                break;
            case LANDSCAPE_POSITION_GIF:
                clickApkItem("Android_DSM_Trans_GIF_apk");
                break;
            default:
                break;
            }
        } else if (GRIDVIEW_SECOND == girdNum) {
            switch (position) {
            case LANDSCAPE_POSITION_SCAN:
                clickApkItem("Android_DSM_AicoBarcode_apk");
                break;
            case LANDSCAPE_POSITION_SEARCH:
                gotoSearch();
                break;
            case LANDSCAPE_POSITION_TAG:
                gotoTag();
                break;
            case LANDSCAPE_POSITION_FEEDBACK:
                sendAdvice();
                break;
            case LANDSCAPE_POSITION_RECOMMEND:
                gotoRecommend();
                break;
            case LANDSCAPE_POSITION_DOWNLOAD:
                gotoDownload();
                break;
            case LANDSCAPE_POSITION_MUSIC_ALBUM:
                gotoMusicAlbum();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Portrait click mapping, where scan and search sit at 10 and 11 of grid one and grid two
     * starts at tag. It must stay in step with the portrait split in initGridview.
     */
    final void onItemClickPortrait(int girdNum, int position) {
        if (GRIDVIEW_FIRST == girdNum) {
            switch (position) {
            case POSITION_FINGERPAINT:
                newBookByType(4);
                break;
            case POSITION_PUZZLE:
                gotoPuzzle();
                break;
            case POSITION_VOICE_IMAGE:
                newBookByType(6);
                break;
            case POSITION_PICTURE:
                newBookByType(1);
                break;
            case POSITION_VIDEO:
                newBookByType(2);
                break;
            case POSITION_AUDIO:
                newBookByType(3);
                break;
            case POSITION_CHECKLIST:
                newBookByType(5);
                break;
            case POSITION_SCHEDULE:
                newBookByType(7);
                break;
            case POSITION_CALENDAR:
                clickApkItem("Android_DSM_Calendar_NS_apk");
                break;
            case POSITION_GIF:
                clickApkItem("Android_DSM_Trans_GIF_apk");
                break;
            case POSITION_SCAN:
                clickApkItem("Android_DSM_AicoBarcode_apk");
                break;
            case POSITION_SEARCH:
                gotoSearch();
                break;
            default:
                break;
            }
        } else if (GRIDVIEW_SECOND == girdNum) {
            switch (position) {
            case POSITION_TAG:
                gotoTag();
                break;
            case POSITION_FEEDBACK:
                sendAdvice();
                break;
            case POSITION_RECOMMEND:
                gotoRecommend();
                break;
            case POSITION_DOWNLOAD:
                gotoDownload();
                break;
            case POSITION_MUSIC_ALBUM:
                gotoMusicAlbum();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Shows the web layer only when asked and it is currently hidden. Every other call, including
     * a show request while the layer is already visible, takes the hide branch. That branch stops
     * loading, restores the grids and blanks and clears the WebView.
     */
    final void setWebViewVisible(boolean isShow) {
        if (isShow && !isWebViewLayoutVisible()) {
            mWebViewLayout.setVisibility(View.VISIBLE);
            mWebViewBack.setVisibility(View.VISIBLE);
            mAdvancedLayout.setVisibility(View.GONE);

            mWebView.requestFocus();
        } else {
            // Loading is stopped before the layer is hidden, so no page callbacks keep posting
            // dialog messages for a page the user has left.
            mWebView.stopLoading();
            mWebViewLayout.setVisibility(View.GONE);
            mWebViewBack.setVisibility(View.GONE);
            // The tile lists are refreshed before the grid layout is made visible, so it shows the
            // tiles for the current orientation.
            notifyDataSetChanged(getResources().getConfiguration());
            mAdvancedLayout.setVisibility(View.VISIBLE);

            // Loading an empty document replaces the last page before the cache, form data,
            // history, view and SSL choices are cleared, so the next show starts from a blank
            // view.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.clearSslPreferences();
        }
    }

    /**
     * Moves the indicator highlight one step forward and wraps from the last child to the first.
     * For example, with three dots at index 2, the highlight goes to 0.
     */
    private void showPageNextIcon() {
        NotepadLogger.writeLog(TAG, "showPageNextIcon--->>" + pageSelectNumber);
        ((ImageView) linearLayout.getChildAt(pageSelectNumber)).setSelected(false);
        if (pageSelectNumber == (linearLayout.getChildCount() - 1)) {
            ((ImageView) linearLayout.getChildAt(0)).setSelected(true);
            pageSelectNumber = 0;
        } else {
            ((ImageView) linearLayout.getChildAt((++pageSelectNumber))).setSelected(true);
        }
    }

    /**
     * Moves the highlight one step back and wraps from the first child to the last. For example,
     * with three dots at index 0, the highlight goes to 2.
     */
    private void showPagePreviousIcon() {
        NotepadLogger.writeLog(TAG, "showPagePreviousIcon--->>" + pageSelectNumber);
        ((ImageView) linearLayout.getChildAt(pageSelectNumber)).setSelected(false);
        if (pageSelectNumber == 0) {
            ((ImageView) linearLayout.getChildAt((linearLayout.getChildCount() - 1))).setSelected(true);
            pageSelectNumber = linearLayout.getChildCount() - 1;
        } else {
            ((ImageView) linearLayout.getChildAt((--pageSelectNumber))).setSelected(true);
        }
    }

    /**
     * Shows the toast only when the flag is false; with true nothing is shown.
     */
    final void showToast(String message, boolean issdcardavailable) {
        if (!issdcardavailable) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * URL of the hot page currently shown, set by gotoHotActivity and read by the web client and
     * by webViewBackorGone.
     */
    String mWebViewUrl;

    /**
     * Clears any state left from an earlier page before loading, then makes the layer visible. The
     * load starts first, so onPageStarted may post the waiting-dialog message before the layer is
     * shown, and the handler checks visibility when it runs.
     */
    private void showmWebLink(String url) {
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.clearView();
        mWebView.clearSslPreferences();
        mWebView.loadUrl(url);
        setWebViewVisible(true);
    }

    /**
     * Starts an installed companion app by its explicit component; unknown ids return without
     * starting anything. When the target is not installed, startActivity throws, and clickApkItem
     * catches that and downloads the app.
     */
    private void startApk(String id) {
        Intent intent = new Intent();
        ComponentName cn;
        if ("Android_DSM_Filemanager_apk".equals(id)) {
            cn = new ComponentName("com.huawei.dsm.filemanager", "com.huawei.dsm.filemanager.DsmFileManager");
        } else if ("Android_DSM_Waka_apk".equals(id)) {
            // Only the messenger launch is started as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cn = new ComponentName("com.huawei.dsm.messenger", "com.huawei.dsm.messenger.Main");
        } else if ("Android_DSM_Card_apk".equals(id)) {
            cn = new ComponentName("com.huawei.android.dsm.ecard", "com.huawei.android.dsm.ecard.MainActivity");
        } else if ("Android_DSM_HiMarket_apk".equals(id)) {
            cn = new ComponentName("com.hiapk.marketpho", "com.hiapk.marketpho.MarketMainFrame");
        } else if ("Android_DSM_MojiWeather_apk".equals(id)) {
            cn = new ComponentName("com.moji.mjweather", "com.moji.mjweather.MainActivity");
        } else if ("Android_DSM_Pintu_apk".equals(id)) {
            // The puzzle id points at this app's own CommonActivity, so it always resolves; it is
            // the only launch after which this screen finishes.
            cn = new ComponentName(this, CommonActivity.class);
            intent.setAction("com.huawei.android.dsm.notepad.pintu");
        } else if ("Android_DSM_AicoMail_apk".equals(id)) {
            cn = new ComponentName("com.huawei.dsm.mail", "com.huawei.dsm.mail.activity.Accounts");
        } else if ("Android_DSM_AicoBarcode_apk".equals(id)) {
            cn = new ComponentName("com.huawei.dsm.qrcodegenerator", "com.huawei.dsm.qrcodegenerator.decode.CaptureActivity");
        } else {
            return;
        }
        intent.setComponent(cn);
        startActivity(intent);
        if ("Android_DSM_Pintu_apk".equals(id)) {
            finish();
            overridePendingTransition(R.anim.zoomin_out, R.anim.zoomout_out);
        }
    }

    /**
     * Back handling for the web layer. With no history it hides the layer. Otherwise it goes back
     * one page and, when the page left was the hot page itself, checks whether the view has
     * reached about:blank.
     */
    private void webViewBackorGone() {
        if (mWebView == null || !mWebView.canGoBack()) {
            setWebViewVisible(false);
            return;
        } else {
            mWebView.stopLoading();
            String currentUrl = mWebView.getUrl();
            mWebView.goBack();

            // Only leaving the hot page can land on the blank document from setWebViewVisible; any
            // other back step simply stays in the layer.
            if (!RewardUtil.isUrlEquals(currentUrl, mWebViewUrl)) {
                return;
            }

            // Checks up to 10000 times in a row whether the current URL has become about:blank,
            // hiding the layer as soon as it has. When the count runs out first, the layer stays
            // visible.
            int delayTimes = 10000;
            while (delayTimes > 0) {
                if ("about:blank".equals(mWebView.getUrl())) {
                    setWebViewVisible(false);
                    return;
                } else {
                    delayTimes -= 1;
                }
            }
        }
    }

    /**
     * Opens a companion app or downloads it. GIF needs version 2 or higher and calendar needs a
     * version above 6; a lower version or 0 starts the download. Every other id goes through
     * startApk, and a launch exception there becomes a download.
     */
    public void clickApkItem(String id) {
        if ("Android_DSM_Trans_GIF_apk".equals(id)) {
            int result = NotepadUtils.getGifAppVersion(this);
            if ((result != 0) && (result >= 2)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.huawei.aico.gif", "com.huawei.aico.gif.ui.AicoGIFActivity"));
                startActivity(intent);
            } else {
                DownloadApkUtil.downloadApk(this, "Android_DSM_Trans_GIF_apk", mDownHandler);
            }
        } else if ("Android_DSM_Calendar_NS_apk".equals(id)) {
            int result = NotepadUtils.getCalendarAppVersion(this);
            if ((result != 0) && (6 < result)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.huawei.dsm.notepad.calendar", "com.huawei.dsm.notepad.calendar.calendar.AicoCalendarMonthActivity"));
                intent.putExtra("autoInsertGps", AppConfig.isFeatureEnabled());
                startActivity(intent);
                // The wait toast uses the application context from onCreate and appears right
                // after the calendar launch request.
                Toast.makeText(mContext, mContext.getString(R.string.calendar_wait), Toast.LENGTH_SHORT).show();
            } else {
                DownloadApkUtil.downloadApk(this, "Android_DSM_Calendar_NS_apk", mDownHandler);
            }
        } else {
            try {
                startApk(id);
            } catch (Exception e) {
                // the app could not be started, download it instead
                DownloadApkUtil.downloadApk(this, id, mDownHandler);
            }
        }
    }

    /**
     * Gives other classes the UI handler so they can post update and waiting-dialog codes to this
     * screen.
     */
    public Handler getHttpServerHandler() {
        return mHandler;
    }

    public RelativeLayout getmLinearLayout() {
        return mLinearLayout;
    }

    /**
     * Returns to the main notepad screen with the NotepadActivity action and closes this one with
     * the zoom transition.
     */
    public void jumpToFirst() {
        Intent it = new Intent();
        it.setClass(AdvancedFeatures.this, NotepadActivity.class);
        it.setAction("NotepadActivity");
        startActivity(it);
        finish();
        overridePendingTransition(R.anim.zoomin_out, R.anim.zoomout_out);
    }

    /**
     * Rebuilds the tiles for the new orientation, which only takes effect when the activity
     * handles orientation changes itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        notifyDataSetChanged(newConfig);
    }

    /**
     * Order matters here. The grids are found before initGridview sets their columns, and the
     * lists are filled before the adapters wrap them. mContext is set before any click can use it,
     * and the WebView is configured before the optional hot-page launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced_feature);

        mLinearLayout = (RelativeLayout) findViewById(R.id.linear);

        advancedGrid1 = (GridView) findViewById(R.id.advanced_feature_grid_1);
        advancedGrid2 = (GridView) findViewById(R.id.advanced_feature_grid_2);
        initGridview(getResources().getConfiguration().orientation);
        // The adapters are given itemList and itemList2, which initGridview later clears and
        // refills before notifyDataSetChanged is called on them.
        AdvancedAdapter adapter = new AdvancedAdapter(itemList, this);
        advancedGrid1.setAdapter(adapter);
        advancedGrid1.setClickable(true);
        advancedGrid1.setOnItemClickListener(new AdvGridItemClickListener(GRIDVIEW_FIRST, this));

        AdvancedAdapter adapter2 = new AdvancedAdapter(itemList2, this);
        advancedGrid2.setAdapter(adapter2);
        advancedGrid2.setClickable(true);
        advancedGrid2.setOnItemClickListener(new AdvGridItemClickListener(GRIDVIEW_SECOND, this));
        advancedGrid1.setOnTouchListener(this);
        advancedGrid2.setOnTouchListener(this);
        mviewFlipper = (ViewFlipper) findViewById(R.id.advanced_feature_vflipper);
        // Gestures from both grids feed this detector through onTouch; onFling turns them into
        // page flips.
        mGestureDetector = new GestureDetector(this);
        pageSelectNumber = 0;
        linearLayout = (LinearLayout) findViewById(R.id.adv_page_flag);
        // The first indicator child is highlighted to match the reset pageSelectNumber.
        linearLayout.getChildAt(pageSelectNumber).setSelected(true);
        mContext = getApplicationContext();
        RelativeLayout mReLayout = (RelativeLayout) findViewById(R.id.goto_notepad);
        mReLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.zoomin_out, R.anim.zoomout_out);
            }
        });

        // Clears the shared apk-info task and then fetches the instance again.
        GetApkInfoTask.getInstance().clear();
        GetApkInfoTask.getInstance();

        // Seeds a default login pair in the shared settings only when no username is stored yet,
        // so existing entries are left unchanged.
        SharedPreferences settings = mContext.getSharedPreferences(Defaults.getSettingsName(), Defaults.getSettingsMode());
        if (settings.getString("username", null) == null) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("username", "dsmuser");
            editor.putString("password", "123456");
            editor.commit();
        }

        initWebViewAndButton();
        // An intent with the show-hot-activity action opens the hot page as soon as the screen is
        // created.
        if (getIntent() != null && getIntent().getAction() != null
                && "com.huawei.notepad.show_hot_activity".equals(getIntent().getAction())) {
            gotoHotActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling counts only when the horizontal travel is more than 120 pixels. For example,
        // starting at x 300 and ending at 150 gives 150, so the next page is shown; ending at 250
        // gives 50, so the event is not consumed and the grid handles it.
        if (e1.getX() - e2.getX() > 120) {
            mviewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.adv_left_in));
            mviewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.adv_left_out));
            mviewFlipper.showNext();
            showPageNextIcon();
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            mviewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.adv_right_in));
            mviewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.adv_right_out));
            mviewFlipper.showPrevious();
            showPagePreviousIcon();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It steps through the web layer when that is visible and
        // otherwise closes the screen with the zoom transition. Every other key goes to the
        // default handling.
        boolean flag = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if ((mWebViewLayout != null) && (mWebViewLayout.getVisibility() == View.VISIBLE)) {
                webViewBackorGone();
            } else {
                finish();
                overridePendingTransition(R.anim.zoomin_out, R.anim.zoomout_out);
            }
            break;
        default:
            flag = super.onKeyDown(keyCode, event);
            break;
        }
        return flag;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    protected void onResume() {
        // Refreshes the tiles before the base resume, so the grids match the current orientation
        // after returning from a launched feature.
        notifyDataSetChanged(getResources().getConfiguration());
        super.onResume();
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

    /**
     * Returning the detector's result lets a recognised fling consume the touch; unconsumed
     * touches still reach the grid, so taps keep working.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public void sendAdvice() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * Receives download-start results from DownloadApkUtil: code 1 shows a request-failure toast,
     * code 2 a no-result toast, and other codes are ignored.
     */
    private Handler mDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_SHOW_HTTP_REQUEST_FAIL:
                Toast.makeText(AdvancedFeatures.this, getString(R.string.advance_download_fail), Toast.LENGTH_LONG).show();
                break;

            case HANDLER_SERVER_ERROR_NULL:
                Toast.makeText(AdvancedFeatures.this, getString(R.string.advance_download_null), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
            }
        }
    };
}
