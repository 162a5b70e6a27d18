package com.huawei.android.dsm.notepad.page.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ftp.Defaults;
import com.huawei.android.dsm.notepad.ftp.FTPServerActivity;
import com.huawei.android.dsm.notepad.ftp.FTPServerService;

public class FtpOpenedActivity extends Activity implements View.OnClickListener {

    private Button closeFtpButton;
    private Button cancelButton;
    /**
     * Root directory to put back into the FTP settings as chrootDir once the server is stopped.
     */
    String previousPath;
    private TextView passwordView;

    private TextView infoView;

    private TextView usernameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.ftp_opened);

        closeFtpButton = (Button) findViewById(R.id.button_close_ftp);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        usernameView = (TextView) findViewById(R.id.adv_ftp_started_user);
        passwordView = (TextView) findViewById(R.id.adv_ftp_started_password);
        infoView = (TextView) findViewById(R.id.adv_ftp_started_info);

        closeFtpButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Intent intent = getIntent();
        // The launching intent must carry these extras, because getExtras returns null when an
        // intent has none.
        String username = intent.getExtras().getString("username");
        String password = intent.getExtras().getString("password");
        int port = intent.getExtras().getInt("portNumber");
        String hostAddress = intent.getExtras().getString("hostAddress");
        previousPath = intent.getExtras().getString("previousPath");
        StringBuffer info = new StringBuffer();

        usernameView.setText(username);
        passwordView.setText(password);
        info.append("ftp://").append(username).append(':').append(password)
                .append('@').append(hostAddress).append(':').append(port);

        infoView.setText(info);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
            case R.id.button_close_ftp:
                Intent intent = new Intent();
                intent.setClass(this, FTPServerService.class);
                // True only when a running instance of the service was stopped; only then are the
                // status and chroot dir reset.
                boolean stopped = stopService(intent);
                if (stopped) {
                    Toast.makeText(this, "ftp服务已经关闭", Toast.LENGTH_LONG).show();
                    FTPServerActivity.setFtpServerStatus(1);

                    final String SETTING_NAME = Defaults.getSettingsName();
                    final int SETTING_MODE = Defaults.getSettingsMode();
                    SharedPreferences settings = getSharedPreferences(
                            SETTING_NAME, SETTING_MODE);
                    SharedPreferences.Editor prefsEditor = settings.edit();
                    prefsEditor.putString("chrootDir", previousPath);
                    prefsEditor.commit();
                    finish();
                } else {
                    Toast.makeText(this, "ftp关闭失败", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.button_cancel:
                // Cancel only closes this screen and leaves the server running.
                finish();
                break;
            }
        }
    }

}
