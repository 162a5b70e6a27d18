/*
 * Lets the user reset the local password by answering the stored protection question. onCreate
 * binds the views and puts the saved question into the question view's hint. onClick handles three
 * buttons: return and cancel close the screen, and confirm checks the answer. For the check it
 * reads the stored answer from the "setting" preferences, decrypting it with CryptUtil when the
 * "isencrypt" flag is set, and compares it with the typed text. On a match it overwrites the
 * stored password hash with the SHA-256 of a fixed value, then shows a dialog whose button
 * listener receives this activity.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

/**
 * 
 * 忘记密码
 * 
 */
public class LocalPwdForgetActivity extends Activity implements View.OnClickListener
{
    private Button returnButton = null;

    private Button confirmButton = null;

    private Button cancelButton = null;

    /**
     * Holds the user's answer; it is cleared after a wrong answer so the next try starts empty.
     */
    private EditText answerInput = null;

    /**
     * Shows the saved question as a hint rather than as text.
     */
    private TextView questionView = null;

    /**
     * Assigned in onCreate and used for toasts, the inflater and the dialog builder, so onClick
     * relies on onCreate having run first.
     */
    private Context context;

    @Override
    public void onClick(View v)
    {
        // A null view is ignored instead of reaching the switch.
        if (v == null)
        {
            return;
        }

        switch (v.getId())
        {
            case R.id.locale_retrive_pwd_return_btn:
            case R.id.locale_retrive_pwd_cancel:
            {
                LocalPwdForgetActivity.this.finish();
                break;
            }
            case R.id.locale_retrive_pwd_confirm:
            {
                // 看是否已经输入了答案
                String answer_input = answerInput.getText().toString();
                // An empty answer stops here, before any preference is read.
                if (TextUtils.isEmpty(answer_input))
                {
                    Toast.makeText(context,
                            resolveString(R.string.enter_pwd_protect_answer_2),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // 得到存储的答案，已加密时先解密
                SharedPreferences sharedPefs = LocalPwdForgetActivity.this
                        .getSharedPreferences("setting", Context.MODE_PRIVATE);
                String answer_storage = null;
                // The flag picks how the stored answer is read: true means it was saved through
                // CryptUtil.encryptToAESStr, false means it is plain text.
                boolean isencrypt = sharedPefs
                        .getBoolean("isencrypt",
                                false);
                if (isencrypt)
                {
                    answer_storage = CryptUtil
                            .decryptForAESStr(
                                    sharedPefs
                                            .getString("LocalPwdProtectQuestionAnswer",
                                                    ""),
                                    "AES_KEY_PLACEHOLDER");
                } else
                {
                    // With no stored answer this yields null, and equals below then returns false,
                    // so nothing can match.
                    answer_storage = sharedPefs.getString(
                            "LocalPwdProtectQuestionAnswer", null);
                }
                // The comparison is exact and case-sensitive with no trimming, so "cat " does not
                // match a stored "cat".
                if (!answer_input.equals(answer_storage))
                {
                    Toast.makeText(context,
                            resolveString(R.string.enter_pwd_protect_answer_wrong),
                            Toast.LENGTH_SHORT).show();
                    answerInput.setText("");
                }
                else
                {
                    // 弹出提示对话框
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View dialogView = inflater.inflate(
                            R.layout.local_retrieve_pwd_answer_layout, null);
                    // 恢复默认密码
                    SharedPreferences pref = LocalPwdForgetActivity.this.context
                            .getSharedPreferences("setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // The value is hashed with the same SHA-256 call that the other password
                    // screens compare against, so this becomes the working password.
                    String pwd = "1234";
                    String aftercryptpwd = CryptUtil.encryptToSHA(pwd, "SHA-256"); // sha 256
                    editor.putString("password",
                            aftercryptpwd);
                    // commit writes synchronously, so the reset is stored before the dialog
                    // appears.
                    editor.commit();

                    // The neutral button's listener gets this activity, and the dialog body is the
                    // view inflated above.
                    Dialog dialog = new DialogBuilder(context)
                            .setTitle(R.string.retrive_pwd)
                            .setCustomView(dialogView)
                            .setNeutralButton(R.string.i_know,
                                    new PwdForgetFinishClickListener(
                                            LocalPwdForgetActivity.this))
                            .show();
                    // The width is set after show() returns the dialog, using the dialog_width
                    // dimension in pixels.
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.width = getResources().getDimensionPixelSize(
                            R.dimen.dialog_width);
                    dialog.getWindow().setAttributes(lp);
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
        super.setContentView(R.layout.local_retrieve_pwd_layout);

        context = this;
        returnButton = (Button)findViewById(R.id.locale_retrive_pwd_return_btn);
        confirmButton = (Button)findViewById(R.id.locale_retrive_pwd_confirm);
        cancelButton = (Button)findViewById(R.id.locale_retrive_pwd_cancel);
        answerInput = (EditText)findViewById(R.id.locale_retrive_pwd_question_answer);
        // 更改问题显示
        questionView = (TextView)findViewById(R.id.locale_retrive_question);

        // 注册单击监听器
        returnButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        SharedPreferences preferences = LocalPwdForgetActivity.this
                .getSharedPreferences("setting", Context.MODE_PRIVATE);
        String localPwdProtectQuestionLocation = preferences.getString(
                "localPwdProtectQuestionLocation", null);
        // If no question is stored the value is null and no hint is shown.
        questionView.setHint(localPwdProtectQuestionLocation);
    }

    /**
     * Looks up a string resource for the toasts.
     */
    private String resolveString(int id)
    {
        return getResources().getString(id);
    }
}
