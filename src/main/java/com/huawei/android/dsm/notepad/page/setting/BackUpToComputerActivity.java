package com.huawei.android.dsm.notepad.page.setting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ftp.Defaults;
import com.huawei.android.dsm.notepad.ftp.FTPServerActivity;
import com.huawei.android.dsm.notepad.ftp.FTPServerService;
import com.huawei.android.dsm.notepad.ftp.Util;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.File;
import java.net.InetAddress;

public class BackUpToComputerActivity extends Activity implements
        View.OnClickListener {

    private TextView titleView;
    private View ftpStartView;
    private Button switcherButton;
    private Button cancelButton;
    private Button backupButton;
    private String backupPath;
    private String zipFileName;
    /**
     * Set by every stop attempt, even a failed one, so back and cancel do not try to stop again.
     */
    private boolean stopRequested = false;
    /**
     * Set only after this screen starts the server; back and cancel stop the server only while
     * this is true and no stop was requested.
     */
    private boolean ftpRunning = false;

    private View ftpStopView;

    private TextView usernameView;

    private TextView passwordView;

    private TextView addressView;
    /**
     * FTP root that was in the settings before this screen replaced it with the backup path;
     * stopFtpServer writes it back.
     */
    private String chrootDir;

    private NoteArchiver backupTask;
    private Handler handler = new BackupHandler(this);
    /**
     * Static, so it outlives this activity instance within the process; it is set when a backup is
     * started here and cleared only through resetBackupState.
     */
    private static boolean backupStarted = false;

    public static void resetBackupState() {
        backupStarted = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.back_to_computer);

        titleView = (TextView) findViewById(R.id.title);
        ftpStartView = findViewById(R.id.view_for_ftp_start);
        switcherButton = (Button) findViewById(R.id.switcher_for_ftp);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        backupButton = (Button) findViewById(R.id.back_up_button);
        TextView info = (TextView) findViewById(R.id.step_1_info);
        SpannableString spStart = new SpannableString(info.getText());
        String startStr = getString(R.string.start_ftp);
        // The step text must contain the start_ftp string, because indexOf returns -1 otherwise
        // and setSpan rejects a negative start.
        int startIndex = spStart.toString().indexOf(startStr);
        spStart.setSpan(new ForegroundColorSpan(Color.rgb(11, 130, 216)),
                startIndex, startIndex + startStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        info.setText(spStart);

        switcherButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backupButton.setOnClickListener(this);

        // Both extras come from BackComeActivity: the backup directory with a trailing slash, and
        // the archive file name.
        backupPath = getIntent().getExtras().getString("pathForFtp");
        zipFileName = getIntent().getExtras().getString("zipFileName");

        ftpStopView = findViewById(R.id.view_for_ftp_stop);
        usernameView = (TextView) findViewById(R.id.ftp_username);
        passwordView = (TextView) findViewById(R.id.ftp_password);
        addressView = (TextView) findViewById(R.id.ftp_addr);
    }

    /**
     * onPressBack is true when the screen is about to close, so the view is not switched back to
     * its start state.
     */
    private void stopFtpServer(boolean onPressBack) {
        Intent intent = new Intent();
        intent.setClass(this, FTPServerService.class);
        stopRequested = true;
        // stopService returns true only when a running instance of the service was stopped.
        boolean hasStoped = stopService(intent);

        if (hasStoped) {
            Toast.makeText(BackUpToComputerActivity.this,
                    R.string.backup_ftp_close, Toast.LENGTH_LONG).show();
            // Status 1 is the value the start branch requires before it starts the service; 3 is
            // the value it sets after a successful start.
            FTPServerActivity.setFtpServerStatus(1);

            final String SETTING_NAME = Defaults.getSettingsName();
            final int SETTING_MODE = Defaults.getSettingsMode();

            SharedPreferences settings = getSharedPreferences(SETTING_NAME,
                    SETTING_MODE);
            SharedPreferences.Editor prefsEditor = settings.edit();
            prefsEditor.putString("chrootDir", chrootDir);
            prefsEditor.commit();
            if (!onPressBack) {
                updateFtpView(false);
            }
        } else {
            Toast.makeText(BackUpToComputerActivity.this,
                    R.string.backup_ftp_close_fail, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (!stopRequested && ftpRunning) {
            stopFtpServer(true);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
            case R.id.switcher_for_ftp:
                // The FTP switch works only after a backup has been started from this screen in
                // the current process.
                if (backupStarted == false) {
                    Toast.makeText(BackUpToComputerActivity.this,
                            R.string.backup_tocomputer_no, Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
                // The button label, which updateFtpView keeps in step, decides whether this click
                // starts or stops the server.
                if (switcherButton.getText().equals(
                        getString(R.string.start_ftp))) {
                    File temp = new File(backupPath);
                    if (!temp.exists()) {
                        Toast.makeText(BackUpToComputerActivity.this,
                                R.string.backup_tocomputer_delete,
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Null when Wi-Fi is not enabled or has no IP address yet; the address is
                    // looked up again below for use.
                    if (getWifiAddress() == null) {
                        Toast.makeText(BackUpToComputerActivity.this,
                                R.string.plz_strat_wifiservice,
                                Toast.LENGTH_LONG).show();
                        break;
                    }
                    boolean isStarted = false;
                    InetAddress wifiAddress = getWifiAddress();
                    if (wifiAddress != null) {
                        String address = wifiAddress.getHostAddress();
                        final String SETTING_NAME = Defaults.getSettingsName();
                        final int SETTING_MODE = Defaults.getSettingsMode();

                        SharedPreferences mPrefs = getSharedPreferences(
                                SETTING_NAME, SETTING_MODE);
                        String username = mPrefs.getString("username",
                                "dsmuser");
                        String encryptPassword = mPrefs.getString("password",
                                "123456");
                        // The stored password is kept encrypted unless it equals the default
                        // value, which is used as is; otherwise it is decrypted with AES through
                        // CryptUtil.
                        String password = FTPServerActivity.DEFAULT_PASSWORD_VALUE.equals(encryptPassword)
                                ? encryptPassword : CryptUtil.decryptForAESStr(
                                encryptPassword, "AES_KEY_PLACEHOLDER");
                        int portNumber = mPrefs.getInt("portNum",
                                Defaults.getPortNumber());
                        // The old root is saved in the field before the settings are pointed at
                        // the backup directory, so a later stop can restore it.
                        chrootDir = mPrefs
                                .getString("chrootDir", Defaults.CHROOT_DIR);
                        SharedPreferences.Editor prefsEditor = mPrefs.edit();
                        prefsEditor.putString("chrootDir", backupPath);
                        prefsEditor.commit();
                        // Starts only from status 1; status 3 gets an "already exists" toast, and
                        // any other status does nothing, leaving isStarted false.
                        if (FTPServerActivity.getFtpServerStatus() == 1) {
                            Intent intent = new Intent(this,
                                    FTPServerService.class);
                            // startService returns null when the service cannot be found, which
                            // leads to the failure toast below.
                            ComponentName hasStarted = startService(intent);
                            if (hasStarted != null) {
                                FTPServerActivity.setFtpServerStatus(3);
                                isStarted = true;
                                usernameView.setText(username);
                                passwordView.setText(password);
                                StringBuffer info = new StringBuffer("ftp://")
                                        .append(username).append(":")
                                        .append(password).append("@")
                                        .append(address).append(":")
                                        .append(portNumber);
                                String ftpInfoString = getString(
                                        R.string.ftp_info, "\u201c" + info
                                                + "\u201d");
                                // The URL appears in the formatted string inside curly quotes, so
                                // indexOf finds it and the span colours only the URL, not the
                                // quotes.
                                int startIndex = ftpInfoString.indexOf(info
                                        .toString());
                                SpannableString spStart = new SpannableString(
                                        ftpInfoString);
                                spStart.setSpan(
                                        new ForegroundColorSpan(Color.rgb(11,
                                                130, 216)), startIndex,
                                        startIndex + info.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                addressView.setText(spStart);
                            } else {
                                Toast.makeText(
                                        BackUpToComputerActivity.this,
                                        R.string.backup_ftp_close_unnomoral,
                                        Toast.LENGTH_LONG).show();
                            }
                        } else if (FTPServerActivity.getFtpServerStatus() == 3) {
                            Toast.makeText(BackUpToComputerActivity.this,
                                    R.string.backup_ftp_exist, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                    // The running flags and the view change only when the service has really
                    // started here.
                    if (isStarted) {
                        ftpRunning = true;
                        stopRequested = false;
                        updateFtpView(true);
                    }
                } else {
                    stopFtpServer(false);
                }
                break;
            case R.id.button_cancel:
                // Stops the server only when this screen started it and has not already asked it
                // to stop; finish runs in either case.
                if (!stopRequested && ftpRunning) {
                    stopFtpServer(true);
                }
                finish();
                break;
            case R.id.back_up_button:

                if (!BackComeActivity.checkStorage(this)) {
                    return;
                }

                if (backupTask != null && backupTask.isBusy()) {
                    return;
                }
                // backupPath ends in a slash, so plain concatenation gives the archive path; a
                // stale archive is deleted first.
                File file = new File(backupPath + zipFileName);
                if (file.exists()) {
                    file.delete();
                }
                // The flag is set when the backup starts, not when it finishes, so FTP can be
                // enabled while the archive is still being written.
                backupStarted = true;
                // Mode 2, where BackComeActivity passes 1 for its phone backups.
                NoteArchiver task = new NoteArchiver(backupPath, zipFileName,
                        2, BackUpToComputerActivity.this, handler);
                task.startBackup();
                backupTask = task;
                break;
            default:
                break;
            }
        }
    }

    private InetAddress getWifiAddress() {
        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        InetAddress address = null;
        boolean isWifiEnable = ((WifiManager) getSystemService(Context.WIFI_SERVICE))
                .getWifiState() == WifiManager.WIFI_STATE_ENABLED;
        if (isWifiEnable) {
            int ipAddress = wm.getConnectionInfo().getIpAddress();
            // An IP of 0 means Wi-Fi is on but has no address, which is treated the same as Wi-Fi
            // being off.
            if (ipAddress == 0) {
                address = null;
            } else {
                address = Util.intToInet(ipAddress);
            }
        }
        return address;
    }

    /**
     * true shows the running-server panel with a stop label and the FTP title; false shows the
     * start panel, the start label and the backup title.
     */
    private void updateFtpView(boolean startFtp) {
        if (startFtp) {
            ftpStartView.setVisibility(View.GONE);
            ftpStopView.setVisibility(View.VISIBLE);
            switcherButton.setText(R.string.stop_ftp);
            titleView.setText(R.string.ftp_service);
        } else {
            ftpStartView.setVisibility(View.VISIBLE);
            ftpStopView.setVisibility(View.GONE);
            switcherButton.setText(R.string.start_ftp);
            titleView.setText(R.string.backup_to_pc);
        }
    }
}
