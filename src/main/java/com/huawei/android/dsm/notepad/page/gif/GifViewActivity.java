/*
 * Shows a note that holds a GIF, with sharing and, for notes opened from the trash, delete and
 * restore menu items. onCreate loads the note row by build_time or by store_path. It then either
 * calls showGif at once, when SyncInfoDao reports the resources complete, or shows progress dialog
 * 0 and starts ResourceDownloader with a DownloadCallback. The static onDownloadFinished and
 * onDownloadFailed take the activity as a parameter and show the GIF, retry through SyncWaitTask,
 * or finish it. The destroyed flag, set in onDestroy, keeps late download results from touching
 * the UI.
 */
package com.huawei.android.dsm.notepad.page.gif;

import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.resource.ResourceDownloader;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;

import java.io.File;
import java.util.ArrayList;

public class GifViewActivity extends Activity implements View.OnClickListener {
    private GifView gifView;
    private TextView titleView;
    private ImageButton shareButton;
    private boolean trashFlag = false;
    /**
     * Created by onCreateDialog for id 0 and dismissed by onDownloadFinished.
     */
    ProgressDialog progressDialog;
    private boolean downloaded = true;
    private ContentValues noteValues;
    private String gifPath;
    /**
     * The note row's _id. It is used for the resource check, the download and the share bookId.
     */
    int noteId;
    boolean destroyed = false;
    boolean cancelled = false;

    /**
     * The file path is store_path and cover_path joined directly, with no separator added. gifView
     * is looked up only here, so onDestroy releases it only when a GIF was actually loaded.
     */
    final void showGif() {
        String storePath = this.noteValues.getAsString("store_path");
        String coverPath = this.noteValues.getAsString("cover_path");
        String ImagePath = storePath + coverPath;
        File gifFile = new File(ImagePath);
        if (gifFile.exists() && gifFile.isFile()) {
            this.gifView = (GifView) findViewById(R.id.gif_view);
            this.gifPath = ImagePath;
            this.gifView.loadGif(this.gifPath);
        }
    }

    /**
     * Logs the error label. Any label other than task_running finishes the activity.
     */
    static void onDownloadFailed(GifViewActivity activity, String taskId, SortableItem error) {
        NotepadLogger.writeLog("GifViewActivity", taskId + " Download exception\uff1a" + error.getLabel());
        // a task that is still running is retried on a background thread
        if ("task_running".equals(error.getLabel())) {
            new Thread(new SyncWaitTask(activity, taskId)).start();
        } else {
            activity.finish();
        }
    }

    /**
     * Does nothing once the activity is destroyed, so a download that completes after leaving
     * shows no toast and touches no views. On failure a download_fail toast is shown and the
     * activity finishes.
     */
    static void onDownloadFinished(GifViewActivity activity, boolean success) {
        if (!activity.destroyed) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            if (success) {
                activity.showGif();
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            if (R.id.share == view.getId()) {
                // The video and attachment lists stay null, and the image list is also null when
                // no GIF was shown, so the intent then carries only the text and the bookId.
                ArrayList<String> imagePaths = null;
                ArrayList<String> videoPaths = null;
                ArrayList<String> attachPaths = null;
                // The share text is the share_text string followed directly by the title, when the
                // title is not empty.
                String shareText = getString(R.string.share_text);
                String title = this.titleView.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    shareText = shareText + title;
                }
                if (this.gifPath != null) {
                    imagePaths = new ArrayList();
                    imagePaths.add(this.gifPath);
                }
                String bookId = String.valueOf(this.noteId);
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("bookContent", shareText);
                intent.putExtra("bookId", bookId);
                intent.putStringArrayListExtra("imagePaths", imagePaths);
                intent.putStringArrayListExtra("vedioPaths", videoPaths);
                intent.putStringArrayListExtra("attachNormal", attachPaths);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notes opened from the trash hide the share button and get the trash options menu
        // instead.
        this.trashFlag = getIntent().getBooleanExtra("TrashFlag", false);
        this.destroyed = false;
        setContentView(R.layout.gif_view);
        this.titleView  = (TextView) findViewById(R.id.title);
        this.shareButton= (ImageButton) findViewById(R.id.share);
        if (this.trashFlag) {
            // INVISIBLE rather than GONE, so the button keeps its layout space.
            this.shareButton.setVisibility(View.INVISIBLE);
        } else {
            this.shareButton.setOnClickListener(this);
        }
        if (getIntent() != null) {
            // A build_time of 0, which is also the value when the extra is absent, switches to a
            // lookup by store_path.
            long buildTime = getIntent().getLongExtra("build_time", 0);
            if (buildTime == 0) {
                this.noteValues = BookDbHelper.queryBookByStorePath(getIntent().getStringExtra("store_path"), getContentResolver());
            } else {
                this.noteValues = BookDbHelper.queryBookByBuildTime(buildTime, getContentResolver());
            }
            // A missing row finishes the activity with a data_error toast before any resource
            // check or download.
            if (this.noteValues == null) {
                finish();
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                return;
            } else {
                this.titleView.setText(this.noteValues.getAsString("subject"));
                this.noteId = this.noteValues.getAsInteger("_id").intValue();
            }
        }
        // The resource check decides between showing the GIF now and downloading it first.
        this.downloaded = SyncInfoDao.isResourcesCompleted(this.noteId, DsmApp.getGlobalContext().getContentResolver());
        if (this.downloaded) {
            showGif();
            return;
        }
        NotepadLogger.writeLog("GifViewActivity", "Resources is not downLoad Complete, downLoadAsyTask will execute()");
        DownloadCallback downloadCallBack = new DownloadCallback(this);
        // showDialog(0) goes through onCreateDialog, which creates progressDialog before the
        // download starts.
        showDialog(0);
        ResourceDownloader.download(this.noteId,downloadCallBack);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog = null;
        // Only id 0 yields a dialog: a spinner-style progress dialog (style 0) with max 100 and a
        // DialogCancelListener for cancellation. Any other id returns null.
        if (id == 0) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getString(R.string.downloading_dialog));
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setMax(100);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setOnCancelListener(new DialogCancelListener(this));
            return this.progressDialog;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Marks the activity as gone so that download callbacks arriving later skip all UI work.
        this.destroyed = true;
        if (this.gifView != null) {
            this.gifView.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // The back key deactivates SyncManager before the normal handling.
        if (msg.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            NoteServerSyncManager.getInstance().setEnabled(false);
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Dialog alertDialog;
        switch (item.getItemId()) {
            // Delete asks for confirmation first, with ConfirmClickListener on the confirm button.
            // After show, the dialog window's width is set from dialog_width.
            case R.id.trash_menu_delete:
                alertDialog = new CustomDialogBuilder(this).setTitle(R.string.publishblog_dialog_title).setMessage(R.string.waste_basket_confirm_clear).setPositiveButton(R.string.confirm, new ConfirmClickListener(this)).setNegativeButton(R.string.cancel, null).show();
                WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                alertDialog.getWindow().setAttributes(lp);
                break;
            // Restore is confirmed the same way, with CancelClickListener on the confirm button.
            case R.id.trash_menu_restore:
                alertDialog = new CustomDialogBuilder(this).setTitle(R.string.publishblog_dialog_title).setMessage(R.string.waste_basket_confirm_restore).setPositiveButton(R.string.confirm, new CancelClickListener(this)).setNegativeButton(R.string.cancel, null).show();
                WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                alertDialog.getWindow().setAttributes(params);
                break;
        }
        // Every item, handled here or not, is also passed to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt on each preparation, so outside trash mode it stays
        // empty.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        if (this.trashFlag) {
            inflater.inflate(R.menu.trash_view_menu, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
