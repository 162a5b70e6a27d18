/*
 * Screen for backing up notes to external storage, handing a backup to the computer-transfer
 * screen, and restoring from a backup file. onCreate builds the paths under external storage and
 * names the archive after the current user with a ".ttn" suffix. Backup and restore each create a
 * NoteArchiver that reports through a handler bound to this activity. backupTask keeps the last
 * archiver, so a new job cannot start while it is busy. checkStorage is a static gate that
 * BackUpToComputerActivity also uses.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.StorageUtils;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackComeActivity extends Activity implements View.OnClickListener {

    private RelativeLayout backupToPhoneLayout;
    private RelativeLayout backupToComputerLayout;
    private RelativeLayout comeBackLayout;

    private Button cancelButton;

    private TextView backupTimeView;

    private PopupWindow popupWindow;

    /**
     * Static, so every instance shares it; it is set again in each onCreate to "<external
     * storage>/notepad/Backupfile/" with a trailing slash, because file names are appended to it
     * directly.
     */
    private static String backupDir;
    private String zipFileName;
    private String unzipDir;

    private boolean running = false;
    private List pendingList = new ArrayList();
    private Handler handler = new BackComeActivityHandler(this);

    /**
     * The last archiver started here; clicks on backup or restore are ignored while its isBusy()
     * is true.
     */
    NoteArchiver backupTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_come);

        backupToPhoneLayout = (RelativeLayout) findViewById(R.id.back_up_to_phone);
        backupToComputerLayout = (RelativeLayout) findViewById(R.id.back_up_to_computer);
        comeBackLayout = (RelativeLayout) findViewById(R.id.come_back);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        backupTimeView = (TextView) findViewById(R.id.backup_time);
        cancelButton.setOnClickListener(this);
        backupToPhoneLayout.setOnClickListener(this);
        backupToComputerLayout.setOnClickListener(this);
        comeBackLayout.setOnClickListener(this);

        backupDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/notepad/Backupfile/";
        unzipDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/notepad/temp/unzip/";
        // Archive name is the user name plus ".ttn", so a user named u backs up to "u.ttn" and an
        // anonymous user to "sourceuser.ttn".
        String userName = UserInfoUtil.getUserInfo().getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = "sourceuser";
        }
        zipFileName = userName + ".ttn";
        SharedPreferences settings = getSharedPreferences(
                "setting", Context.MODE_PRIVATE);
        // An empty default means the label shows only its prefix when no backup time has been
        // stored.
        String lastBackupTime = settings.getString("last_backup_time", "");
        backupTimeView.setText(getString(R.string.last_backup_time)
                + lastBackupTime);
    }

    /**
     * Shows a dialog naming the given note, with cover and give-up buttons. Each listener gets the
     * "do not remind" checkbox so it can read its state when pressed.
     */
    protected final void showDuplicateDialog(NoteData note) {
        CheckBox checkbox = new CheckBox(BackComeActivity.this);
        checkbox.setText(R.string.not_remind_shortcut);
        checkbox.setChecked(false);
        LinearLayout.LayoutParams layoutPar = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Layout params are in pixels, so this margin is 20 px regardless of screen density.
        layoutPar.leftMargin = 20;
        checkbox.setLayoutParams(layoutPar);
        final String title = note.title;
        String displayTitle = title;
        // TextUtils.isEmpty also covers null, so a null title is shown as nothing rather than the
        // text "null" in the concatenated message.
        if (TextUtils.isEmpty(title)) {
            displayTitle = "";
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setMessage(
                        getString(R.string.backup_find_same) + displayTitle
                                + getString(R.string.backup_find_same1))
                .setTitle(R.string.friendly_tips).setView(checkbox);

        dialog.setPositiveButton(getString(R.string.backup_cover),
                new BackComeDialogListener(this, checkbox));
        dialog.setNegativeButton(getString(R.string.backup_giveup),
                new BackComeConfirmListener(this, checkbox));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.back_up_to_phone:
                    // checkStorage shows its own toast when it fails, so only a return is needed
                    // here.
                    if (!checkStorage(BackComeActivity.this)) {
                        return;
                    }
                    if (backupTask != null && backupTask.isBusy()) {
                        return;
                    }
                    // An old archive of the same name is deleted so the new backup starts from an
                    // empty file.
                    File file = new File(backupDir + zipFileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    // Mode 1 is passed here, while BackUpToComputerActivity passes 2 for its own
                    // backups.
                    NoteArchiver archiver = new NoteArchiver(backupDir,
                            zipFileName, 1, BackComeActivity.this, handler);
                    archiver.startBackup();
                    this.backupTask = archiver;
                    break;
                case R.id.back_up_to_computer:
                    // The computer screen gets the same directory and archive name so it builds
                    // and serves the same file; no storage check is done at this step.
                    Bundle bundle = new Bundle();
                    bundle.putString("pathForFtp", backupDir);
                    bundle.putString("zipFileName", zipFileName);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(BackComeActivity.this,
                            BackUpToComputerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.come_back:
                    if (!checkStorage(BackComeActivity.this)) {
                        return;
                    }
                    if (backupTask != null && backupTask.isBusy()) {
                        return;
                    }

                    // Restore first looks for the current user's archive and returns as soon as an
                    // import starts.
                    String zipFilePath = backupDir + zipFileName;
                    File backupFile = new File(zipFilePath);
                    if (backupFile.exists()) {
                        NoteArchiver task = new NoteArchiver(backupDir,
                                zipFileName, 1, BackComeActivity.this, handler);
                        task.startImport(backupFile, unzipDir);
                        backupTask = task;
                        return;
                    }
                    // fall back to the backup file named after the other user name
                    String userName = UserInfoUtil.getUserInfo().getOldUserName();
                    if (TextUtils.isEmpty(userName)) {
                        userName = "source";
                    }

                    // The old user name, or "source" when it is empty, gives names such as
                    // "source.ttn". The archiver is still built with the current user's
                    // zipFileName, and only the file to import differs.
                    backupFile = new File(backupDir + userName + ".ttn");
                    if (backupFile.exists()) {
                        NoteArchiver task = new NoteArchiver(backupDir,
                                zipFileName, 1, BackComeActivity.this, handler);
                        task.startImport(backupFile, unzipDir);
                        backupTask = task;
                        return;
                    } else {
                        Toast.makeText(BackComeActivity.this,
                                R.string.backup_notfind_file, Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                case R.id.button_cancel:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (popupWindow != null && popupWindow.isShowing()) {
            int orientation = newConfig.orientation;

            DisplayMetrics dm;
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            int width = dm.widthPixels;
            int height = dm.heightPixels;
        }
    }

    /**
     * Returns false with a toast when external storage is not mounted or has less than 10 * 1024 *
     * 1024 = 10485760 bytes free. For example, 8 MB free fails the second test and shows the
     * not-enough-space message; otherwise it returns true.
     */
    public static boolean checkStorage(Activity activity) {
        if (!StorageUtils.isExternalStorageMounted()) {
            Toast.makeText(
                    activity,
                    activity.getResources().getText(R.string.sd_Unavailable),
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (StorageUtils.getExternalAvailableBytes() < (10 * 1024 * 1024)) {
            Toast.makeText(
                    activity,
                    activity.getResources().getText(R.string.sd_NotEnoughSpace),
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
