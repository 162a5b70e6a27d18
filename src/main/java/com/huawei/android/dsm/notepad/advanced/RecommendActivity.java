/*
 * Builds the recommendation list screen. A background thread makes one RecommendBean per row,
 * keyed by list position, and posts the map to mHandler. On the main thread, mHandler copies it
 * into mRecommendMap and refreshes the RecommendAdapter that shares that map. Row labels depend on
 * whether each target package is installed and on the FTP server status, and they are rebuilt in
 * onRestart. Button clicks come back through ButtonListener into handleBtnClick and
 * handleDbankDownload, which launch an app or start a download and report failures as toasts
 * through mDownHandler.
 */
package com.huawei.android.dsm.notepad.advanced;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DownloadManagerActivity;
import com.huawei.android.dsm.notepad.ftp.FTPServerActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.HashMap;
import java.util.Map;

public class RecommendActivity extends Activity {

    private static final String TAG = "RecommendActivity";

    /**
     * The what code for mHandler, meaning a background load has put its finished map in msg.obj.
     */
    private static final int LOAD_DATA_FINISHED = 0x00;

    /**
     * Public so ButtonListener can post it to mDownHandler when no network is available; it is
     * shown as a download-failure toast.
     */
    public static final int MSG_SHOW_HTTP_REQUEST_FAIL = 0x01;

    public static final int HANDLER_SERVER_ERROR_NULL = 0x02;

    /**
     * Keys into mRecommendMap and list row indexes. They must match the case numbers in
     * ButtonListener.onClick, which dispatches on the same positions; for example, 4 opens the FTP
     * screen.
     */
    private static final int POSITION_BBS = 0;
    private static final int POSITION_HUAWEI_DBANK = 1;
    private static final int POSITION_FILE = 2;
    private static final int POSITION_MAIL = 3;
    private static final int POSITION_FTP = 4;
    private static final int POSITION_WAKA_BBS = 5;

    /**
     * Shared by reference with mRecommendAdapter, so the list is updated by changing these
     * contents and calling notifyDataSetChanged. Once loaded, the keys are Integer positions 0 to
     * 5; before the first load finishes the map is empty and the list shows no rows.
     */
    Map mRecommendMap = new HashMap();

    private ListView mRecommendLv;

    private ImageView mBackIv;

    RecommendAdapter mRecommendAdapter;

    private static final String WAKA_COMMUNITY_URI = "http://community.example";
    private static final String BBS_URI = "http://forum.example/forum.php";

    /**
     * Runs on the main thread, where the adapter may be touched. It replaces the whole map rather
     * than merging, so a reload after onRestart drops stale labels. A message whose obj is null is
     * ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == LOAD_DATA_FINISHED) {
                if (msg.obj != null) {
                    mRecommendMap.clear();
                    // map数据显示到listview中
                    mRecommendMap.putAll((HashMap)msg.obj);
                    mRecommendAdapter.notifyDataSetChanged();
                }
            }

        };
    };

    /**
     * Turns the two download error codes, from ButtonListener or from the download helpers it is
     * passed to, into long toasts; other codes are ignored.
     */
    Handler mDownHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RecommendActivity.MSG_SHOW_HTTP_REQUEST_FAIL: {
                    Toast.makeText(RecommendActivity.this,
                            getString(R.string.advance_download_fail),
                            Toast.LENGTH_LONG).show();
                    break;
                }
                case RecommendActivity.HANDLER_SERVER_ERROR_NULL: {
                    Toast.makeText(RecommendActivity.this,
                            getString(R.string.advance_download_null),
                            Toast.LENGTH_LONG).show();
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.advanced_recommend);

        // initViews must run first, because it creates mRecommendAdapter, which mHandler uses once
        // the background load posts its result.
        initViews();
        initData();

    }

    /**
     * Reloading here also refreshes install states and the FTP status, so a row whose app was
     * installed or whose server was toggled elsewhere shows the new label on return.
     */
    @Override
    protected void onRestart() {
        // 重启时刷新ftp的开关状态
        initData();
        super.onRestart();
    }

    /**
     * Loads row data off the main thread, since loadData queries the package manager, then hands a
     * fresh map to mHandler. The thread is not tracked, so each call, such as each onRestart,
     * starts another independent load.
     */
    private void initData() {
        Runnable r = null;
        r = new Runnable() {

            @Override
            public void run() {
                HashMap map = new HashMap();
                loadData(map);
                // do update
                Message msg = mHandler.obtainMessage(
                        RecommendActivity.LOAD_DATA_FINISHED, map);
                mHandler.sendMessage(msg);
            }
        };

        new Thread(r).start();
    }

    /**
     * Wires the back image to finish and binds the list to an adapter over mRecommendMap. The
     * activity is passed both as the owner for click handling and as the context for inflating
     * rows.
     */
    private void initViews() {
        mBackIv = (ImageView)findViewById(R.id.recommend_back);
        mBackIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecommendLv = (ListView)findViewById(R.id.recommend_listview);
        mRecommendAdapter = new RecommendAdapter(RecommendActivity.this, mRecommendMap,
                RecommendActivity.this);
        mRecommendLv.setAdapter(mRecommendAdapter);
    }

    private static final String PACKAGE_MAIL = "com.huawei.dsm.mail";
    private static final String PACKAGE_HUAWEI_DBANK = "com.huawei.dbank.v7";
    private static final String MAINCLASS_HUAWEI_DBANK = "com.huawei.dbank.v7.MainActivity";
    private static final String PACKAGE_FILE = "com.huawei.dsm.filemanager";
    private static final String HUAWEI_DBANK_URI = "http://download.example/p/d?t=apk&p=206666";


    /**
     * Fills map with six beans keyed by position. A key already present keeps its bean, so on the
     * fresh map from initData every entry is added. For positions 1, 2 and 3 the label is open
     * when isApkInstalled finds the package and download otherwise, and that label text later
     * decides what a click does.
     */
    final void loadData(Map map) {
        RecommendBean file = new RecommendBean();
        file.setIconid(R.drawable.adv_filemanager_icon);
        file.setName(getResources().getString(R.string.adv_grid_file_manager));
        file.setDescription(getResources().getString(R.string.adv_recommend_file_description));

        if (isApkInstalled(PACKAGE_FILE, this)) {
            file.setButtonString(getResources().getString(R.string.adv_recommend_open));
        } else {
            file.setButtonString(getResources()
                    .getString(R.string.adv_recommend_download));
        }
        if (!map.containsKey(POSITION_FILE)) {
            map.put(POSITION_FILE, file);
        }

        RecommendBean bean = new RecommendBean();

        bean.setIconid(R.drawable.adv_mail_icon);
        bean.setName(getResources().getString(R.string.aico_mail));
        bean.setDescription(getResources().getString(R.string.adv_recommend_mail_description));

        if (isApkInstalled(PACKAGE_MAIL, this)) {
            bean.setButtonString(getResources().getString(R.string.adv_recommend_open));
        } else {
            bean.setButtonString(getResources()
                    .getString(R.string.adv_recommend_download));
        }
        if (!map.containsKey(POSITION_MAIL)) {
            map.put(POSITION_MAIL, bean);
        }

        RecommendBean bbs = new RecommendBean();
        bbs.setIconid(R.drawable.adv_bbs_icon);
        bbs.setName(getResources().getString(R.string.icon_bbs));
        bbs.setDescription(getResources().getString(R.string.adv_recommend_bbs_description));
        bbs.setButtonString(getResources().getString(R.string.adv_recommend_open));
        if (!map.containsKey(POSITION_BBS)) {
            map.put(POSITION_BBS, bbs);
        }

        RecommendBean ftpBean = new RecommendBean();

        // 状态3表示FTP服务正在运行
        int iconId = R.drawable.adv_ftp_icon;
        // The icon and the label use the same status check. Status 3 yields the close icon with
        // the close label, and any other value yields the normal icon with the open label.
        if (FTPServerActivity.getFtpServerStatus() == 3) {
            iconId = R.drawable.adv_ftp_close_icon;
        } else {
            iconId = R.drawable.adv_ftp_icon;
        }
        int buttonId = R.string.adv_recommend_open;
        if (FTPServerActivity.getFtpServerStatus() == 3) {
            buttonId = R.string.adv_recommend_close;
        } else {
            buttonId = R.string.adv_recommend_open;
        }
        ftpBean.setIconid(iconId);
        ftpBean.setName(getResources().getString(R.string.adv_grid_ftpserver));
        ftpBean.setDescription(getResources().getString(R.string.adv_recommend_ftp_description));
        ftpBean.setButtonString(getResources().getString(buttonId));
        if (!map.containsKey(POSITION_FTP)) {
            map.put(POSITION_FTP, ftpBean);
        }

        RecommendBean wakaBean = new RecommendBean();
        wakaBean.setIconid(R.drawable.adv_waka_bbs_icon);
        wakaBean.setName(getResources().getString(R.string.adv_grid_Waka_commnunity));
        wakaBean.setDescription(getResources().getString(R.string.adv_recommend_wakabbs_description));
        wakaBean.setButtonString(getResources().getString(R.string.adv_recommend_open));
        if (!map.containsKey(POSITION_WAKA_BBS)) {
            map.put(POSITION_WAKA_BBS, wakaBean);
        }

        RecommendBean dbankBean = new RecommendBean();

        dbankBean.setIconid(R.drawable.adv_dbank_icon);
        dbankBean.setName(getResources().getString(R.string.adv_grid_huawei_net));
        dbankBean.setDescription(getResources().getString(R.string.adv_recommend_dbank_description));
        if (isApkInstalled(PACKAGE_HUAWEI_DBANK, this)) {
            dbankBean.setButtonString(getResources().getString(R.string.adv_recommend_open));
        } else {
            dbankBean.setButtonString(getResources()
                    .getString(R.string.adv_recommend_download));
        }
        if (!map.containsKey(POSITION_HUAWEI_DBANK)) {
            map.put(POSITION_HUAWEI_DBANK, dbankBean);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * leaves info null. The result is therefore true only when package info was found.
     */
    private boolean isApkInstalled(String packageName, Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        boolean installed = false;
        try {
            info = manager.getPackageInfo(packageName, 0);
        } catch (NameNotFoundException e) {
            //packageName与应用包名不同时，抛异常，catch处即可
            NotepadLogger.logException(null, e);
        }
        if (null != info) {
            installed = true;
        }
        return installed;
    }

    /**
     * Maps a download key to an explicit component and starts it. The mail key instead asks the
     * package manager for that package's launch intent, and an unknown key returns without
     * starting anything. A failure to start is not caught here and passes up to clickApkItem.
     */
    private void startApk(String pkg) {
        Intent intent = new Intent();
        ComponentName cn = null;
        if ("Android_DSM_Filemanager_apk".equals(pkg)) {
            cn = new ComponentName("com.huawei.dsm.filemanager",
                    "com.huawei.dsm.filemanager.DsmFileManager");
        } else if ("Android_DSM_Waka_apk".equals(pkg)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cn = new ComponentName("com.huawei.dsm.messenger",
                    "com.huawei.dsm.messenger.Main");
        } else if ("Android_DSM_Card_apk".equals(pkg)) {
            cn = new ComponentName("com.huawei.android.dsm.ecard",
                    "com.huawei.android.dsm.ecard.MainActivity");
        } else if ("Android_DSM_AicoMail_apk".equals(pkg)) {
            Intent mIntent = new Intent();
            PackageManager pm = getPackageManager();
            mIntent = pm.getLaunchIntentForPackage(PACKAGE_MAIL);
            startActivity(mIntent);
            return;
        } else {
            return;
        }

        intent.setComponent(cn);
        startActivity(intent);
    }

    /**
     * Tries to open the app and treats any exception as the app being absent, falling back to
     * DownloadApkUtil with mDownHandler for error toasts.
     */
    public void clickApkItem(String pkg) {
        try {
            startApk(pkg);
            if (pkg.equals("Android_DSM_Calendar_NS_apk")) {
                CharSequence description = getString(R.string.calendar_wait);
                Toast.makeText(this, description, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // 打开应用失败，则认为本地没有安装应用，提示到云菜场下载
            DownloadApkUtil.downloadApk(this, pkg, mDownHandler);
        }
    }

    /**
     * The button label set in loadData acts as the row's state. Open launches through
     * clickApkItem, download goes straight to the download helper, and any other text does
     * nothing.
     */
    final void handleBtnClick(String pkg, Button btn) {
        // 若按钮上显示是打开，则点击后打开应用
        if (btn.getText().equals(getResources().getString(R.string.adv_recommend_open))) {
            clickApkItem(pkg);
        } else if (btn.getText().equals(getResources().getString(R.string.adv_recommend_download))) {
            // 若显示的是下载，则点击后应用下载
            DownloadApkUtil.downloadApk(this, pkg, mDownHandler);
        }

    }

    /**
     * Builds a fixed download entry for the position 1 app and shows a confirm dialog. On confirm,
     * the dialog's data is cast to HttpServerResultEntity and passed to DownloadManagerActivity as
     * a serializable extra. It goes with a DownloadListener that wraps a shared DownloadAPKStatus.
     * Cancel does nothing.
     */
    final void handleDbankDownload() {
        HttpServerResultEntity entity = new HttpServerResultEntity();
        entity.setName(getResources().getString(R.string.adv_grid_huawei_net));
        entity.setDownloadIconId(R.drawable.adv_dbank_icon);
        entity.setVersion("2.0.1.5");
        entity.setSize("3.0M");
        entity.setUrl(HUAWEI_DBANK_URI);
        String message = getString(R.string.dialog_msg_body);
        // Created once per dialog, so the listener sent on confirm wraps this same status object.
        final DownloadAPKStatus logcat = new DownloadAPKStatus();
        IDialogCallback callback = new IDialogCallback() {

            @Override
            public void onConfirm(Object data) {
                Intent intent = new Intent();
                intent.setClass(RecommendActivity.this, DownloadManagerActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("load_entity", (HttpServerResultEntity)data);
                mBundle.putSerializable("listener", new DownloadListener(logcat));
                intent.putExtras(mBundle);
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }

        };
        Dialog dialog = AdvancedFeatures.createAlertDialog(RecommendActivity.this, message, callback,
                entity);
        dialog.show();
    }
}
