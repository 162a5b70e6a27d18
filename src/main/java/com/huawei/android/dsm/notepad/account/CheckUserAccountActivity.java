/*
 * Shows a screen that asks for the account password and reports to the caller whether it matched.
 * onCreate inflates the layout, wires the return, cancel and confirm buttons to onClick, and shows
 * the account name as a hint. onClick finishes with RESULT_OK only when the typed text equals the
 * value returned by UserInfoUtil.getEncryptedAccountPassword(). On a mismatch the screen stays
 * open for another try.
 */
package com.huawei.android.dsm.notepad.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

public class CheckUserAccountActivity extends Activity implements View.OnClickListener {
    private TextView accountText;
    
    private Button returnButton;
    
    private Button confirmButton;
    
    private Button cancelButton;
    
    private EditText passwordInput;
    
    /**
     * Holds the activity itself, set in onCreate, and is used as the context for the toasts.
     */
    private Context context;
    
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        
        switch (v.getId()) {
            // Return and cancel both close the screen without calling setResult, so the caller
            // gets the default result rather than RESULT_OK.
            case R.id.check_account_pwd_return_btn: {
                finish();
                break;
            }
            case R.id.check_account_pwd_cancel: {
                finish();
                break;
            }
            case R.id.check_account_pwd_confirm: {
                String pwd = passwordInput.getText().toString();
                // An empty field only shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(context, getText(R.string.pwd_can_not_be_empty),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                
                // Only an exact, case-sensitive match sets RESULT_OK and falls through to finish.
                if (!TextUtils.isEmpty(pwd)
                        && pwd.equals(UserInfoUtil.getEncryptedAccountPassword())) {
                    setResult(RESULT_OK);
                } else {
                    Toast.makeText(context, getText(R.string.enter_pwd_failed), Toast.LENGTH_SHORT)
                            .show();
                    // Clears the wrong entry so the next attempt starts from an empty field.
                    passwordInput.setText("");
                    return;
                }
                
                finish();
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        super.setContentView(R.layout.check_account_4_pwd);
        
        context = this;
        
        accountText = (TextView)findViewById(R.id.check_account_show_account);
        returnButton = (Button)findViewById(R.id.check_account_pwd_return_btn);
        confirmButton = (Button)findViewById(R.id.check_account_pwd_confirm);
        cancelButton = (Button)findViewById(R.id.check_account_pwd_cancel);
        passwordInput = (EditText)findViewById(R.id.check_account_enter_pwd);
        
        // The account text view gets no listener, so only these three buttons reach onClick.
        returnButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        // The name is set as a hint, so it shows in grey and is not part of the view's text.
        accountText.setHint(UserInfoUtil.getUserInfo().getAccountName());
    }
}
