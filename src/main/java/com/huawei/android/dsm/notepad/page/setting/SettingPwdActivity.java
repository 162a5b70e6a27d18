/*
 * Sets the local password and the protection question with its answer. Tapping the question row
 * opens a dialog that lists the question array from resources; item clicks go to a
 * ProtectQuestionItemListener that gets this activity and the dialog. Confirm first validates the
 * two password fields, then the question and answer, stopping at the first failure with a toast.
 * It then saves the SHA-256 password hash, the selected question and the AES-encrypted answer to
 * the "setting" preferences. Finally it sets "isencrypt" to true, returns RESULT_OK and finishes.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 设置密码
 * 
 */
public class SettingPwdActivity extends Activity implements View.OnClickListener
{
    private Button returnButton = null;

    private Button confirmButton = null;

    private Button cancelButton = null;

    private EditText pwdInput = null;

    private EditText pwdAgainInput = null;

    private EditText answerInput = null;

    private TableRow selectQuestionRow = null;

    private Context context;

    /**
     * Package-visible. Confirm requires its text to be non-empty before saving.
     */
    TextView questionView = null;


    /**
     * Package-visible. This value, not questionView's text, is what gets saved as the question.
     */
    String selectedQuestion = null;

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
        if (v == null) { return; }

        switch (v.getId())
        {
        //点击问题选择,弹出对话框
        case R.id.setting_pwd_select_question:
        {
            // 弹出一个对话框,把安全问题的内容显示出来.让用户选择
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(
                    R.layout.setting_pwd_pro_question_select_layout, null);
            ListView listView = (ListView)dialogView.findViewById(R.id.protect_question_list);
            //获取问题表
            Resources res = SettingPwdActivity.super.getResources();
            // Each question is wrapped in a one-entry map under "txt" because SimpleAdapter binds
            // a list of maps to views by key.
            String[] question_list = res.getStringArray(R.array.setting_pwd_protect_question_list);
            List<Map<String, String>> list = new ArrayList<Map<String, String>>(
                    question_list.length);
            for (String temp_question : question_list)
            {
                Map<String, String> map = new HashMap<String, String>();
                map.put("txt", temp_question);
                list.add(map);
            }
            //将ListView和list进行关联
            SimpleAdapter simpleAdapter = new SimpleAdapter(context, list,
                    R.layout.setting_pwd_pro_question_list_item, new String[]
                    { "txt" }, new int[]
                    { R.id.protect_question_list_text });
            listView.setAdapter(simpleAdapter);
            // The item listener is attached after show(), because it takes the dialog instance
            // that show() returns.
            Dialog dialog = new DialogBuilder(context).setTitle(
                    R.string.setting_pwd_set_question_select).setCustomView(
                    dialogView).show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The width comes from the dialog_width dimension in pixels and is applied after the
            // dialog is shown.
            lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
            dialog.getWindow().setAttributes(lp);
            listView.setOnItemClickListener(new ProtectQuestionItemListener(this, dialog));

            break;
        }
        //点击返回按钮
        case R.id.setting_pwd_return_btn:
        //点击取消按钮
        case R.id.setting_pwd_cancel:
        {
            //直接退出
            SettingPwdActivity.super.finish();
            break;
        }
        case R.id.setting_pwd_confirm:
        {
            //首先进行密码的验证
            boolean pwdLegal = true;
            //密码输入框,不能为空,提示用户再输入
            String pwd = pwdInput.getText().toString();
            // The checks run in order: empty password, empty repeat, trimmed length 4, then
            // equality. "123" and "1234" give the length toast, not the mismatch toast.
            if (TextUtils.isEmpty(pwd))
            {
                pwdLegal = false;
                this.showToast(getText(R.string.cryptoguard_inputbookpwd).toString());
            }
            else
            {
                //密码再输一次的输入框不能为空
                String pwdAgain = pwdAgainInput.getText().toString();
                if (TextUtils.isEmpty(pwdAgain))
                {
                    pwdLegal = false;
                    this.showToast(getText(R.string.enter_pwd_again).toString());
                }
                else
                {
                    //长度必须为4位
                    boolean equal = pwd.trim().length() == 4
                            && pwdAgain.trim().length() == 4;
                    if (!equal)
                    {
                        pwdLegal = false;
                        this.showToast(getText(R.string.need_four_pwd).toString());
                    }
                    else
                    {
                        //判断两者是否相等
                        boolean same = pwd.equals(pwdAgain);
                        if (!same)
                        {
                            pwdLegal = false;
                            this.showToast(getText(R.string.firstPwd_secondPwd_not_equal)
                                    .toString());
                        }
                    }
                }
            }
            // A failed password check ends here, so the question checks never show a second toast.
            if (!pwdLegal) { return; }

            //接着验证问题答案
            boolean questionLegal = true;
            // The question view must show a chosen question before the answer is checked.
            if (TextUtils.isEmpty(questionView.getText().toString()))
            {
                this.showToast(getText(R.string.setting_pwd_set_question_select_2).toString());
                questionLegal = false;
            }
            else if (TextUtils.isEmpty(answerInput.getText().toString()))
            {
                this.showToast(getText(R.string.pwd_protect_answer_not_null).toString());
                questionLegal = false;
            }
            if (!questionLegal)
            {
                return;
            }
            //验证完毕保存结果
            String pwd_new = pwdInput.getText().toString();
            String answer = answerInput.getText().toString();
            SharedPreferences pref = getSharedPreferences("setting", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // The password is stored only as its SHA-256 hash, which the other password screens
            // compare against.
            String aftercryptpwd = CryptUtil.encryptToSHA(pwd_new, "SHA-256"); //sha 256
            editor.putString("password", aftercryptpwd);
            editor.putString("localPwdProtectQuestionLocation", selectedQuestion);
            // The answer is stored AES-encrypted; LocalPwdForgetActivity decrypts it when
            // "isencrypt" is true.
            String afterCryptAnswer = CryptUtil.encryptToAESStr(answer,
                    "AES_KEY_PLACEHOLDER");
            editor.putString("LocalPwdProtectQuestionAnswer", afterCryptAnswer);
            //密码密保是否已新的加密方式加密的.true表示加密过
            editor.putBoolean("isencrypt", true);
            // commit is synchronous, so the values are stored before the result is returned.
            editor.commit();
           //弹出提示
            this.showToast(getText(R.string.pwd_success).toString());
            // Only a successful save sets RESULT_OK; return and cancel finish without a result,
            // which the caller sees as RESULT_CANCELED.
            this.setResult(RESULT_OK);
            this.finish();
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
        super.setContentView(R.layout.setting_pwd_layout);
        confirmButton = (Button)super.findViewById(R.id.setting_pwd_confirm);
        cancelButton = (Button)super.findViewById(R.id.setting_pwd_cancel);

        // 注册监听器之外的事件
        context = this;
        pwdInput = (EditText)super.findViewById(R.id.setting_pwd_input_pwd);
        pwdAgainInput = (EditText)super.findViewById(R.id.setting_pwd_input_pwd_again);
        // The whole table row is the click target for opening the question dialog.
        selectQuestionRow = (TableRow)super.findViewById(R.id.setting_pwd_select_question);
        // 更改问题显示
        questionView = (TextView)super.findViewById(R.id.setting_pwd_question);
        answerInput = (EditText)super.findViewById(R.id.setting_pwd_question_answer);
        // 右上角返回图标
        returnButton = (Button)super.findViewById(R.id.setting_pwd_return_btn);
        // 注册单击监听器
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        selectQuestionRow.setOnClickListener(this);
        returnButton.setOnClickListener(this);

    }
}
