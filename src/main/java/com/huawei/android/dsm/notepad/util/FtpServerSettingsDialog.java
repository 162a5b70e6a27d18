/*
 * Dialog that loads the FTP server settings from the shared preferences named by Defaults into its
 * input fields, then validates the user's edits and writes them back. The constructor reads each
 * stored value, falls back to a default for any that is missing, and fills the fields. onClick
 * then does one of three things: it cancels, it rejects the input with a toast, or it saves and
 * dismisses. The password is stored encrypted through CryptUtil and shown decrypted. The
 * constructor and onClick must use the same preference keys, or settings will not survive a save
 * and reload.
 */
package com.huawei.android.dsm.notepad.util;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ftp.Defaults;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.File;

public final class FtpServerSettingsDialog extends Dialog implements View.OnClickListener {
    private Button cancelButton;
    private Context context;
    private EditText userNameInput;
    private EditText passwordInput;
    private EditText portInput;
    private EditText chrootDirInput;
    private Button okButton;
    private CheckBox stayAwakeCheckBox;

    public FtpServerSettingsDialog(Context context) {
        super(context);
        this.context = context;
        setTitle(R.string.ftp_setting);
        setContentView(R.layout.server_console);
        this.userNameInput = (EditText) findViewById(R.id.user_name);
        this.passwordInput = (EditText) findViewById(R.id.password);
        this.portInput = (EditText) findViewById(R.id.no_ssl_port);
        this.chrootDirInput = (EditText) findViewById(R.id.file_path);
        this.stayAwakeCheckBox = (CheckBox) findViewById(R.id.power_chkbox);
        SharedPreferences settings = this.context.getSharedPreferences(Defaults.getSettingsName(), Defaults.getSettingsMode());
        String userName = settings.getString("username", "dsmuser");
        String password = settings.getString("password", "123456");
        // The default password is returned as plain text, so only a value actually read from the
        // preferences is decrypted. onClick encrypts whenever it saves, so a saved "123456" is
        // stored encrypted, no longer matches this literal, and is decrypted here.
        if (!"123456".equals(password)) {
            password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
        }
        int portNum = settings.getInt("portNum", Defaults.getPortNumber());
        String chrootDir = settings.getString("chrootDir", Defaults.CHROOT_DIR);
        boolean stayAwake = settings.getBoolean("stayAwake", false);
        File rootDirFile = new File(chrootDir);
        // A stored root that is missing, is not a directory, or is unreadable is shown as "/"
        // instead. The stored preference stays unchanged until the user saves.
        if (!(rootDirFile.isDirectory() && rootDirFile.canRead())) {
            chrootDir = "/";
        }
        this.userNameInput.setText(userName);
        this.passwordInput.setText(password);
        this.portInput.setText(Integer.toString(portNum));
        this.chrootDirInput.setText(chrootDir);
        // The checkbox shows the inverse of stayAwake, and onClick inverts it again when saving,
        // so a checked box means stayAwake is false.
        this.stayAwakeCheckBox.setChecked(!stayAwake);
        this.userNameInput.setSelection(this.userNameInput.length());
        this.okButton = (Button) findViewById(R.id.btn_ok);
        this.okButton.setOnClickListener(this);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(this);
        AccountManager.get(this.context).getAccountsByType("com.google");
    }

    @Override
    public final void onClick(View v) {
        if (v == this.cancelButton) {
            cancel();
        } else if (this.userNameInput.getText().toString().trim().equals("") || this.passwordInput.getText().toString().trim().equals("")) {
            Toast.makeText(this.context, R.string.ftp_setting_null, Toast.LENGTH_SHORT).show();
        } else {
            String errorMessage;
            String passwordToSave;
            String userName = this.userNameInput.getText().toString();
            String password = this.passwordInput.getText().toString();
            String portStr = this.portInput.getText().toString();
            String chroot = this.chrootDirInput.getText().toString();
            boolean stayAwake = !this.stayAwakeCheckBox.isChecked();
            int port = 0;
            // The rules run in the order password, port, then root directory, and only the first
            // failure is reported. The password must be one or more ASCII letters or digits.
            if (password.matches("[a-zA-Z0-9]+")) {
                try {
                    // An unparsable port leaves port at 0, which the range check below rejects.
                    // For example, both "abc" and "70000" produce the port error.
                    port = Integer.parseInt(portStr);
                } catch (Exception e) {
                }
                if (port <= 0 || port > 65535) {
                    errorMessage = this.context.getString(R.string.port_validation_error);
                } else {
                    File chrootFile = new File(chroot);
                    if (chrootFile.isDirectory()) {
                        errorMessage = null;
                    } else {
                        errorMessage = this.context.getString(R.string.chrootDir_validation_error);
                    }
                }
            } else {
                errorMessage = this.context.getString(R.string.password_validation_error);
            }
            if (errorMessage != null) {
                Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            // This is reached only when every check passed. All five values are written together
            // in one commit before the dialog closes.
            SharedPreferences.Editor editor = this.context.getSharedPreferences(Defaults.getSettingsName(), Defaults.getSettingsMode()).edit();
            String nameToSave = userName;
            passwordToSave = CryptUtil.encryptToAESStr(password, "AES_KEY_PLACEHOLDER");
            editor.putString("username", nameToSave);
            editor.putString("password", passwordToSave);
            editor.putInt("portNum", port);
            editor.putString("chrootDir", chroot);
            editor.putBoolean("stayAwake", stayAwake);
            editor.commit();
            dismiss();
        }
    }
}
