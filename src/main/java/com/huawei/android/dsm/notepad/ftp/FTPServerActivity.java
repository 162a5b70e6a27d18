/*
 * Screen for starting and stopping the FTP server service, showing how to connect to it, sharing
 * those details and opening its settings dialog. The server state lives in a static field that
 * other classes can change, and refleshView switches the buttons and panels to match it. Start and
 * stop both go through startOrStopFtp. It needs a Wi-Fi address to start and ignores any toggle
 * within 5 seconds of the last accepted one. setFtpStartInfo reads the user name, password and
 * port from shared preferences, decrypting the password unless it is the plain default, and fills
 * the text views that getFtpShareData later copies into the share text.
 */
package com.huawei.android.dsm.notepad.ftp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.FtpServerSettingsDialog;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.net.InetAddress;

public class FTPServerActivity extends Activity implements View.OnClickListener {

    public static final int SERVER_STOPED = 1;

    public static final int SERVER_STARTING = 2;

    public static final int SERVER_STARTED = 3;

    public static final int SERVER_STOPING = 4;

    /**
     * Static, so the state outlives this activity instance and can be read or set through the
     * static accessors; within this class only SERVER_STOPED and SERVER_STARTED are ever assigned.
     */
    private static int ftpServerStatus = SERVER_STOPED;

    /**
     * Set 5001 ms in the past so that the first toggle after creation passes the 5000 ms interval
     * check in startOrStopFtp.
     */
    private long ftpLastTime = System.currentTimeMillis() - 5001;

    private ImageButton ftpBackBtn;

    private Button ftpStartBtn;

    private Button ftpStopBtn;

    private Button ftpShareBtn;

    private Button ftpSettingBtn;

    private LinearLayout ftpDefaultContent;

    private LinearLayout ftpStartedContent;

    private TextView ftpStartInfo;

    private TextView ftpUser;

    private TextView ftpPassword;

    private TextView ftpNonSSLPort;

    public static final String DEFAULT_USER_NAME = "dsmuser";

    public static final String DEFAULT_PASSWORD = "dsmuser";
    
    /**
     * Fallback password when none is stored; a stored password equal to this value is shown as is,
     * any other is treated as encrypted.
     */
    public static final String DEFAULT_PASSWORD_VALUE = "123456";

    public static final String CONVERT_FLAG = "convertFlag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViews casts views by id, and findViews must run
        // before addListeners, which uses those fields.
        setContentView(R.layout.advanced_server_ftp);
        findViews();
        addListeners();
    }

    private void findViews() {
        ftpDefaultContent = (LinearLayout) findViewById(R.id.adv_ftpserver_start_sv);
        ftpStartedContent = (LinearLayout) findViewById(R.id.adv_ftpserver_stop_sv);
        ftpBackBtn = (ImageButton) findViewById(R.id.adv_ftpserver_back);

        ftpStartBtn = (Button) findViewById(R.id.adv_ftpserver_btn_start);
        ftpStopBtn = (Button) findViewById(R.id.adv_ftpserver_btn_stop);
        ftpShareBtn = (Button) findViewById(R.id.adv_ftpserver_btn_share);
        ftpSettingBtn = (Button) findViewById(R.id.adv_ftpserver_btn_setting);

        ftpStartInfo = (TextView) findViewById(R.id.adv_ftp_started_info);
        ftpUser = (TextView) findViewById(R.id.adv_ftp_started_user);
        ftpPassword = (TextView) findViewById(R.id.adv_ftp_started_password);
        ftpNonSSLPort = (TextView) findViewById(R.id.adv_ftp_started_nonSSLport);

        // Matches the UI to the static state, so reopening the screen while the server runs shows
        // the started panel.
        refleshView(ftpServerStatus);
    }

    private void addListeners() {
        ftpBackBtn.setOnClickListener(this);
        ftpStartBtn.setOnClickListener(this);
        ftpStopBtn.setOnClickListener(this);
        ftpShareBtn.setOnClickListener(this);
        ftpSettingBtn.setOnClickListener(this);
    }

    /**
     * The start and stop buttons both call startOrStopFtp, which picks the direction from
     * ftpServerStatus rather than from the button pressed.
     */
    public void onClick(View v) {
        if (v == ftpBackBtn) {
            finish();
        } else if (v == ftpStartBtn) {
            startOrStopFtp();
        } else if (v == ftpStopBtn) {
            startOrStopFtp();
        } else if (v == ftpShareBtn) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // If Wi-Fi has no address, getFtpShareData shows a toast and returns an empty string,
            // and the chooser still opens with empty text.
            intent.putExtra(Intent.EXTRA_TEXT, getFtpShareData());
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.icon_tell_friends)));
        } else if (v == ftpSettingBtn) {
            FtpServerSettingsDialog ftpSettingDialog = new FtpServerSettingsDialog(this);
            ftpSettingDialog.show();
            ftpSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }


    /**
     * Starts or stops the FTP server; requests within 5 seconds of the last one are ignored.
     */
    public void startOrStopFtp() {
        // Starting needs a Wi-Fi address, but stopping does not, so a running server can still be
        // stopped after Wi-Fi drops.
        if (getWifiIp() == null && ftpServerStatus != SERVER_STARTED) {
            unStartWiFi();
            return;
        }
        long time = System.currentTimeMillis();
        // Example: the last accepted toggle was at 10000 ms and the click comes at 13000 ms; 3000
        // < 5000, so the toast is shown and the method returns without updating ftpLastTime.
        boolean interval = time - ftpLastTime >= 5000;

        Intent serviceIntent = new Intent(this, FTPServerService.class);

        if (ftpServerStatus == SERVER_STOPED) {
            if (!interval) {
                Toast.makeText(this, R.string.menu_toolsbar_ftpclosing, Toast.LENGTH_SHORT).show();
                return;
            }
            // When the service still has a server thread, nothing starts and the status stays
            // stopped, but ftpLastTime is still reset below.
            if (!FTPServerService.isRunning()) {
                // The status is set before the service thread runs, so the view shows started
                // without waiting for the server to bind its port.
                ftpServerStatus = SERVER_STARTED;
                startService(serviceIntent);
                setFtpStartInfo();
                NotepadLogger.writeLog("FTPServerActivity", " ftp start");
            }
        } else if (ftpServerStatus == SERVER_STARTED) {
            if (!interval) {
                Toast.makeText(this, R.string.menu_toolsbar_ftpstarting, Toast.LENGTH_SHORT).show();
                return;
            }

            ftpServerStatus = SERVER_STOPED;
            stopService(serviceIntent);
            Toast.makeText(this, R.string.menu_toolsbar_ftpclosed, Toast.LENGTH_SHORT).show();
            NotepadLogger.writeLog("FTPServerActivity", " ftp stop");
        }
        // Reached only after a toggle is accepted or skipped as above; this restarts the 5-second
        // cooldown.
        ftpLastTime = time;
        refleshView(ftpServerStatus);
    }

    /**
     * Only SERVER_STARTED shows the started panel; every other value, including starting and
     * stopping, shows the default layout.
     */
    public void refleshView(int ftpStatus) {
        if (ftpStatus == SERVER_STARTED) {
            ftpStartBtn.setVisibility(View.GONE);
            ftpStopBtn.setVisibility(View.VISIBLE);
            ftpShareBtn.setEnabled(true);
            ftpSettingBtn.setEnabled(false);
            ftpDefaultContent.setVisibility(View.GONE);
            ftpStartedContent.setVisibility(View.VISIBLE);
            // serBtnTextColor reads isEnabled, so the setEnabled calls must come first in both
            // branches.
            serBtnTextColor();
            setFtpStartInfo();
        } else {
            ftpStartBtn.setVisibility(View.VISIBLE);
            ftpStopBtn.setVisibility(View.GONE);
            ftpShareBtn.setEnabled(false);
            ftpSettingBtn.setEnabled(true);
            serBtnTextColor();
            ftpDefaultContent.setVisibility(View.VISIBLE);
            ftpStartedContent.setVisibility(View.GONE);
        }
    }

    /**
     * Gives enabled buttons dark text and disabled ones white text.
     */
    private void serBtnTextColor() {
        if (ftpShareBtn.isEnabled()) {
            ftpShareBtn.setTextColor(Color.parseColor("#333333"));
        } else {
            ftpShareBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }
        if (ftpSettingBtn.isEnabled()) {
            ftpSettingBtn.setTextColor(Color.parseColor("#333333"));
        } else {
            ftpSettingBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * start ftp server result info.
     */
    private void setFtpStartInfo() {
        InetAddress addr = getWifiIp();
        if (addr == null) {
            // Without a Wi-Fi address, only the toast is shown and the text views keep their
            // previous contents.
            unStartWiFi();
            return;
        }
        String ip = addr.getHostAddress();
        SharedPreferences settings = getSharedPreferences(Defaults.getSettingsName(),
                Defaults.getSettingsMode());
        String str_username = settings.getString("username", DEFAULT_USER_NAME);
        String str_password = settings.getString("password", DEFAULT_PASSWORD_VALUE);
        // loadSettings in the service writes the plain default back to preferences when no
        // password is stored, which is why that exact value is not decrypted.
        if (!DEFAULT_PASSWORD_VALUE.equals(str_password)) {
            str_password = CryptUtil.decryptForAESStr(str_password, "AES_KEY_PLACEHOLDER");
        }
        int portNum = settings.getInt("portNum", Defaults.getPortNumber());

        String info = "";
        // The connection line is built only when the address text is non-empty; otherwise the info
        // view is cleared while the user, password and port views are still filled.
        if (!TextUtils.isEmpty(ip)) {
            info = "ftp://" + str_username + ":" + str_password + "@\n" + ip + ":" + portNum;
        }
        ftpStartInfo.setText(info);
        ftpUser.setText(str_username);
        ftpPassword.setText(str_password);
        ftpNonSSLPort.setText(portNum + "");

    }

    private void unStartWiFi() {
        Toast.makeText(this, R.string.plz_strat_wifiservice, Toast.LENGTH_LONG).show();
    }

    /**
     * FTP share info.
     */
    public String getFtpShareData() {
        // Missing Wi-Fi gives the same toast as setFtpStartInfo and yields empty share text.
        InetAddress addr = getWifiIp();
        if (addr == null) {
            unStartWiFi();
            return "";
        }
        StringBuffer sbInfo = new StringBuffer();
        String des = getString(R.string.ftp_description);
        String ip = addr.getHostAddress();
        SharedPreferences settings = getSharedPreferences(Defaults.getSettingsName(),
                Defaults.getSettingsMode());

        String username = settings.getString("username", DEFAULT_USER_NAME);
        String password = settings.getString("password", DEFAULT_PASSWORD);
        password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
        int portNum = settings.getInt("portNum", Defaults.getPortNumber());

        if (!TextUtils.isEmpty(ip)) {
            // User name and password come from the text views last filled by setFtpStartInfo,
            // while the address and port come from the values read here.
            sbInfo.append(des + "\n").append("ftp://" + ip + ":" + portNum + "\n")
                    .append(getString(R.string.user_name) + ftpUser.getText() + "\n")
                    .append(getString(R.string.password) + ftpPassword.getText() + "\n")
                    .append(getString(R.string.none_ssl_port) + portNum + "\n");
        }
        return sbInfo.toString();
    }

    public static void setFtpServerStatus(int ftpStatus) {
        ftpServerStatus = ftpStatus;
    }

    public static int getFtpServerStatus() {
        return ftpServerStatus;
    }

    /**
     * getIpAddress returns 0 when no address is assigned, so only a non-zero value is converted by
     * Util.intToInet; a disabled or addressless Wi-Fi gives null.
     */
    public InetAddress getWifiIp() {
        WifiManager myWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        if (isWifiEnabled()) {
            WifiInfo myWifiInfo = myWifiManager.getConnectionInfo();
            int myIp = myWifiInfo.getIpAddress();
            if (myIp != 0)
                return Util.intToInet(myIp);
        }
        return null;
    }

    public boolean isWifiEnabled() {
        WifiManager myWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        return (myWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED);
    }
}
