/*
 * Changes the local password after checking the old one. On confirm the checks run in a fixed
 * order, and the first one that fails shows a toast and leaves the screen open. The order is: all
 * three fields filled, the two new entries equal, both exactly four characters after trimming,
 * then the old password's SHA-256 hash matching the "password" value in the "setting" preferences.
 * On success it writes the new hash and sets the "isencrypt" flag, then finishes. If a protection
 * answer exists and the flag was still unset, it also encrypts that answer with AES.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

/**
 * 
 * 重设密码
 * 
 */
public class ModifyPwdActivity extends Activity implements View.OnClickListener
{
    private Button returnButton = null;

    private Button confirmButton = null;

    private Button cancelButton = null;

    private EditText oldPwdInput = null;

    private EditText newPwdInput = null;

    private EditText newPwdAgainInput = null;

    private Context context;

    /**
     * Callers pass getText(...).toString(), so the null check only guards other uses.
     */
    private void showToast(String message)
    {
        if (message == null)
        {
            throw new IllegalArgumentException("arg can not be null");
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onClick(View v)
    {
        if (v == null)
        {
            return;
        }

        switch (v.getId())
        {
            case R.id.modify_pwd_return_btn:
            case R.id.modify_pwd_cancel:
            {
                this.finish();
                break;
            }
            case R.id.modify_pwd_confirm:
            {
                String oldPwd = oldPwdInput.getText().toString();
                String pwd1 = newPwdInput.getText().toString();
                String pwd2 = newPwdAgainInput.getText().toString();
                // 新旧密码是不可以为空的，在密保问题的答案是否为空在修改密码的时候
                // 不进行验证
                boolean isPwdAndAnswerFull = !TextUtils.isEmpty(oldPwd)
                        && !TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2);
                // break leaves the switch and keeps the activity open, which is how every failed
                // check below ends.
                if (!isPwdAndAnswerFull)
                {
                    this.showToast(getText(R.string.pwd_can_not_be_empty).toString());
                    break;
                }

                // 判断两个新密码
                boolean equal = newPwdInput.getText().toString()
                        .equals(newPwdAgainInput.getText().toString());
                // 如果两者不相等
                if (!equal)
                {
                    // 弹出提示
                    this.showToast(getText(R.string.account_password_not_same).toString());
                    // 结束此次操作
                    break;
                }
                // 两者相等再判断其长度是不是四位
                String pwdInput = newPwdInput.getText().toString();
                String pwdAgainInput = newPwdAgainInput.getText().toString();
                // 长度必须为4位
                boolean lengthEqual = pwdInput.trim().length() == 4
                        && pwdAgainInput.trim().length() == 4;
                if (!lengthEqual)
                {

                    this.showToast(getText(R.string.need_four_pwd).toString());
                    break;
                }
                // 比较输入的原密码是否正确
                String oldPwdInput_endata = oldPwdInput.getText().toString();
                SharedPreferences sharedPefs = this.getSharedPreferences("setting",
                        Context.MODE_PRIVATE);
                String oldstoragePwd = null;
                boolean isencrypt = sharedPefs.getBoolean("isencrypt",
                        false);
                // Both branches read the same key; the flag only changes the fallback returned
                // when no password is stored.
                if (isencrypt)
                {
                    oldstoragePwd = sharedPefs.getString("password", "SHA-256");
                }
                else
                {
                    oldstoragePwd = sharedPefs.getString("password", null);
                }

                // The typed old password is hashed the same way as the stored one, so two hashes
                // are compared and the plain text is never stored.
                if (TextUtils.isEmpty(oldPwdInput_endata)
                        || !CryptUtil.encryptToSHA(oldPwdInput_endata, "SHA-256").equals(
                                oldstoragePwd))
                {
                    // 原密码不对
                    this.showToast(getText(R.string.orignal_pwd_wrong).toString());
                    // Only the old password field is cleared; the two new entries stay filled for
                    // the next try.
                    oldPwdInput.setText("");
                    break;
                }
                else
                {

                    String currentpwd = newPwdInput.getText().toString();
                    SharedPreferences pref = this.getSharedPreferences("setting",
                            Context.MODE_PRIVATE);
                    String practiceQuestionAnswer = pref.getString(
                            "LocalPwdProtectQuestionAnswer", "");
                    boolean iscrypt = pref.getBoolean("isencrypt", false);
                    // One editor collects every write below, so a single commit stores them
                    // together.
                    SharedPreferences.Editor editor = pref.edit();
                    // 如果已经用密保时,而密保答案没加密,这么先加密
                    if (!TextUtils.isEmpty(practiceQuestionAnswer)
                            && !iscrypt)
                    {
                        String afterCryptAnswer = CryptUtil.encryptToAESStr(
                                practiceQuestionAnswer, "AES_KEY_PLACEHOLDER");
                        editor.putString("LocalPwdProtectQuestionAnswer", afterCryptAnswer);

                    }
                    String aftercryptpwd = CryptUtil.encryptToSHA(currentpwd, "SHA-256");
                    editor.putString("password", aftercryptpwd);
                    // The flag is set even when no protection answer exists.
                    editor.putBoolean("isencrypt", true);
                    // commit finishes before the toast and finish(), so the new password is stored
                    // before the screen closes.
                    editor.commit();
                    // 弹出提示,表示已经设置成功了
                    this.showToast(getText(R.string.pwd_success).toString());
                    this.finish();
                }
                break;

            }
            default:
                break;
        }
    }

    /**
     * 初始化的时候有一些工作，全部放在这里面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.modify_pwd_layout);

        context = this;
        returnButton = (Button)findViewById(R.id.modify_pwd_return_btn);
        confirmButton = (Button)findViewById(R.id.modify_pwd_confirm);

        cancelButton = (Button)findViewById(R.id.modify_pwd_cancel);

        oldPwdInput = (EditText)findViewById(R.id.modify_pwd_input_pwd_old);
        newPwdInput = (EditText)findViewById(R.id.modify_pwd_input_pwd_new);
        newPwdAgainInput = (EditText)findViewById(R.id.modify_pwd_input_pwd_new_again);
        // 注册单击监听器
        returnButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
}
