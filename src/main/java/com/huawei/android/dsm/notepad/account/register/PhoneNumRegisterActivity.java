/*
 * Registers an account by phone number. The user picks a country, requests an SMS code, then
 * submits the number, code and password. Views are wired in onCreate to listener objects built
 * with this activity. requestVerificationCode and submitRegister, like case 5 of
 * handleRegisterMessage, show a progress dialog and start a worker thread, and result codes come
 * back to handleRegisterMessage as msg.what values. Those values turn into dialogs, the 60-second
 * code countdown, or the move to NotepadActivity. The activity joins ActivityCollector in onCreate
 * and leaves it in onDestroy, which also stops the countdown timer and dismisses the progress
 * dialog.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.ActivityCollector;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.account.login.SelectCountryActivity;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.Timer;

/**
 * @Title: 短信注册
 */
public class PhoneNumRegisterActivity extends Activity {

    /**
     * ScrollView底部留出的空隙（dp）
     */
    private final static int PHONENUM_REGISTER_BOTTOM = 90;

    /**
     * 点击返回键
     */
    private Button returnButton;

    /**
     * 立即注册按钮
     */
    private Button completeButton;

    /**
     * 邮箱注册
     */
    private TextView emailRegisterLink;

    /**
     * 已有用户登录
     */
    private TextView loginLink;

    /**
     * 服务条款链接
     */
    private TextView serviceLink;

    /**
     * 用户同意协议
     */
    CheckBox agreeCheckBox;

    /**
     * 所在国家的国家码和名称的显示
     */
    private TextView countryCodeView, countryNameView;

    /**
     * 所在国家的国旗和三角形展开标志
     */
    private ImageView countryFlagView;

    /**
     * 用户数据的编辑输入框
     */
    EditText verifyCodeEdit, accountEdit, passwordEdit;

    /**
     * 获取验证码的按钮
     */
    Button getCodeButton;

    /**
     * 用户输入的密码
     */
    String password;

    /**
     * 用户输入的验证码
     */
    String verifyCode;

    /**
     * 国家码
     */
    String countryCode;

    /**
     * 国家名称
     */
    private String countryName;

    /**
     * 手机短信注册接口时的电话号码字段
     */
    String fullPhoneNumber;

    /**
     * 请求验证码后的倒计时定时器
     */
    Timer countdownTimer;

    /**
     * 请求短信验证码的倒计时
     */
    int countdownSeconds = 60;

    /**
     * 短信注册界面的异步消息发送
     */
    Handler handler = new PhoneNumRegisterHandler(this);

    /**
     * 进度对话框
     */
    Dialog progressDialog;

    /**
     * 短信方式注册的Activity标记
     */
    private static PhoneNumRegisterActivity instance = null;

    /**
     * 当前界面的Context
     */
    Context context;

    /**
     * 当前密度
     */
    private float density;

    /**
     * 状态栏图标的高度
     */
    private int phoneIconHeight;

    /**
     * ScrollView的底部留空尺寸（px）
     */
    private int bottomOffset;

    /**
     * 短信注册ScrollView控件
     */
    private ScrollView scrollView;

    /**
     * 发出对话框前标记该页面是否可见 false表示不可见 true表示可见
     */
    private boolean activityVisible = true;

    /**
     * @Title: buildFullPhoneNumber 拼接国家码和手机号码
     */
    final void buildFullPhoneNumber() {
        // Builds the number from countryCode and the current accountEdit text and stores it in
        // fullPhoneNumber rather than returning it.
        String code = this.countryCode;
        // 中国的国家码以0086形式拼接
        String prefix = "86".equals(code) ? "0086" : code;
        // With code "86" and "12345678901" the result is "008612345678901". With code "44" and
        // "7000111222" it is "447000111222", with no extra zeros.
        fullPhoneNumber = new StringBuilder(String.valueOf(prefix)).append(accountEdit.getText().toString()).toString();
    }

    /**
     * @Title: handleRegisterMessage 处理短信注册界面的异步消息
     */
    final void handleRegisterMessage(Message msg) {
        // Codes not listed here, such as 7 or 9, reach default and do nothing.
        switch (msg.what) {
            // 获取验证码成功，开始倒计时
            case 1:
                showMessageDialog(getText(R.string.get_verify_number_success).toString(),
                        getString(R.string.publishblog_dialog_title));
                // Locking the button blocks a second code request until the countdown in case 6
                // unlocks it.
                getCodeButton.setClickable(false);
                getCodeButton.setBackgroundResource(R.drawable.window_btn_bg);
                // Shows the starting value, such as "60" followed by the localized second text.
                getCodeButton.setText(new StringBuilder(String.valueOf(countdownSeconds))
                        .append(getString(R.string.second).toString()).toString());
                getCodeButton.setTextColor(getResources().getColor(R.color._register_hint));
                // A new Timer is made for each successful request. Its task first runs after 1000
                // ms and then every 1000 ms, and only case 6 and onDestroy cancel it.
                countdownTimer = new Timer();
                countdownTimer.schedule(new PhoneNumTimeoutTask(this), 1000L, 1000L);
                break;
            case 2:
                showMessageDialog(getText(R.string.user_already_exists).toString(),
                        getString(R.string.fingerpaint_remind));
                break;
            case 3:
                // msg.obj must be non-null here and in case 4, because its toString() is appended
                // inside parentheses after the failure text.
                showMessageDialog(new StringBuilder(String.valueOf(getText(R.string.get_verify_number_fail).toString()))
                        .append("(").append(msg.obj.toString()).append(")").toString(),
                        getString(R.string.fingerpaint_remind));
                break;
            case 4:
                showMessageDialog(new StringBuilder(String.valueOf(getText(R.string.error_register).toString()))
                        .append("(").append(msg.obj.toString()).append(")").toString(),
                        getString(R.string.fingerpaint_remind));
                break;
            // 注册成功后自动登录
            case 5: {
                // Once registration succeeds, a logging-in progress dialog is stored in
                // progressDialog and PhoneNumSendCodeThread is started with this activity.
                String title = getString(R.string.please_wait);
                String message = getString(R.string.logining_now);
                progressDialog = ProgressDialog.show(context, title, message);
                new PhoneNumSendCodeThread(this).start();
                break;
            }
            // 倒计时每秒刷新
            case 6:
                // Each what=6 message either counts down or, when the count has already reached 0,
                // restores the button. Starting from 60, the button reads 59 after the first
                // message and 0 after the sixtieth. The sixty-first restores the label, colors and
                // clickability, resets the count to 60 for the next request, and cancels and
                // clears the timer.
                if (countdownSeconds == 0) {
                    getCodeButton.setClickable(true);
                    getCodeButton.setText(" " + getText(R.string.get_verification_code).toString() + " ");
                    getCodeButton.setBackgroundResource(R.drawable.verification_code_bg);
                    getCodeButton.setTextColor(getResources().getColor(R.color.white));
                    countdownSeconds = 60;
                    countdownTimer.cancel();
                    countdownTimer = null;
                    break;
                }
                countdownSeconds--;
                getCodeButton.setText(new StringBuilder(String.valueOf(countdownSeconds))
                        .append(getString(R.string.second).toString()).toString());
                break;
            case 8:
                showMessageDialog(getText(R.string.verification_register_error).toString(),
                        getString(R.string.fingerpaint_remind));
                break;
            case 10:
                showMessageDialog(getText(R.string.login_error500).toString(),
                        getString(R.string.fingerpaint_remind));
                break;
            // 登录成功
            case 11: {
                // On login success it opens NotepadActivity with the login-success action,
                // finishes every activity in ActivityCollector, then finishes this one.
                Intent intent = new Intent();
                intent.setAction("com.huawei.android.dsm.notepad.account.login.NewLoginActivity.LOGIN_SUCESS");
                intent.setClass(context, NotepadActivity.class);
                startActivity(intent);
                ActivityCollector.finishAll();
                finish();
                break;
            }
            case 12:
                showMessageDialog(getText(R.string.login_error003).toString(),
                        getString(R.string.fingerpaint_remind));
                break;
            case 13:
                showMessageDialog(getText(R.string.login_error004).toString(),
                        getString(R.string.fingerpaint_remind));
                break;
            default:
                break;
        }
    }

    /**
     * @Title: showMessageDialog 显示提示对话框
     */
    final void showMessageDialog(String message, String title) {

        // The message goes in a plain TextView with 18sp text and 10px padding, used as the
        // dialog's custom body.
        TextView text = new TextView(this);
        text.setText(message);
        text.setTextColor(getResources().getColor(R.color.common_text_color));
        text.setTextSize(18.0F);
        text.setPadding(10, 10, 10, 10);

        DialogBuilder db = new DialogBuilder(PhoneNumRegisterActivity.this).setCustomView(text).setPositiveButton(R.string.confirm, null)
                .setTitle(title);
        Dialog alarmDialog = db.create();
        // A non-cancelable dialog is not closed by the back key or by touches outside it.
        alarmDialog.setCancelable(false);

        // While the activity is paused, the dialog is built but never shown, so results that
        // arrive in the background are dropped.
        if (activityVisible) {
            alarmDialog.show();
        }
    }

    /**
     * @Title: updateLayoutSize 统一更新ScrollView的尺寸
     */
    private void updateLayoutSize() {

        // 获取屏幕尺寸
        int screenHeight;
        int screenWidth;
        // Orientation is inferred by comparing the display's pixel height with its width.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        int buttonWidth = 0;
        // 设置verification_button的宽度
        if (screenHeight > screenWidth) {
            // A 1080x1920 display uses the portrait button width, and 1920x1080 uses the landscape
            // width.
            buttonWidth = this.getResources().getDimensionPixelSize(R.dimen.verification_btn_width_port);
        } else {
            buttonWidth = this.getResources().getDimensionPixelSize(R.dimen.verification_btn_width_land);
        }

        this.getCodeButton.setMaxWidth(buttonWidth);
        // phoneIconHeight and bottomOffset must be set before this runs, as onCreate does. For
        // example, with a 1920px screen, a 72px icon and density 3.0 (offset 270), the ScrollView
        // gets 1920 - 72 - 270 = 1578px.
        scrollView.getLayoutParams().height = screenHeight - phoneIconHeight - bottomOffset;
    }

    /**
     * @Title: backToLogin 点击返回键时根据来源返回到登录界面
     */
    final void backToLogin() {

        // There are three outcomes. With no intent or an empty action, it just finishes. With the
        // NewLoginActivity action, it starts NewLoginActivity with the register LOGIN_ACTION and
        // then finishes. Any other action finishes without starting anything.
        Intent resultData = new Intent();

        Intent intent = getIntent();
        if (null != intent && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();

            if (!"com.huawei.android.dsm.notepad.account.login.NewLoginActivity".equals(action)) {
                finish();
                return;
            }

            resultData.setClass(context, NewLoginActivity.class);
            resultData.setAction("com.huawei.android.dsm.notepad.account.register.LOGIN_ACTION");
            startActivity(resultData);
        }

        finish();
    }

    /**
     * @Title: openCountrySelection 打开国家选择界面
     */
    final void openCountrySelection() {
        // onActivityResult does not check the request code 0 used here; it reacts only to the
        // result code.
        Intent intent = new Intent();
        intent.setClass(context, SelectCountryActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * @Title: submitRegister 校验输入后提交注册
     */
    final void submitRegister() {
        // Checks run in this order and stop at the first failure, each with its own toast. They
        // are: agreement ticked, number non-empty, 11 digits when the code is "86", verification
        // code non-empty, exactly 4 characters, then NotepadUtils.isValidPassword. For example,
        // code "86" with a 10-digit number shows wrong_china_cellphone even when the other fields
        // are valid.
        if (agreeCheckBox.isChecked()) {
            if (!TextUtils.isEmpty(accountEdit.getText().toString())) {
                password = passwordEdit.getText().toString();
                verifyCode = verifyCodeEdit.getText().toString();
                // password, verifyCode and fullPhoneNumber are stored before the remaining checks,
                // so they hold the latest input even when validation then fails.
                buildFullPhoneNumber();
                // 中国手机号码必须为11位
                if ("86".equals(countryCode) && accountEdit.getText().toString().length() != 11) {
                    Toast.makeText(context, getText(R.string.wrong_china_cellphone).toString(), Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(verifyCode)) {
                    if (verifyCode.length() == 4) {
                        if (NotepadUtils.isValidPassword(password)) {
                            String title = getString(R.string.please_wait);
                            String message = getString(R.string.account_register_now);
                            // The dialog is kept in progressDialog so onDestroy can dismiss it.
                            // The registration itself runs on PhoneNumRegisterThread.
                            progressDialog = ProgressDialog.show(context, title, message);
                            new PhoneNumRegisterThread(this).start();
                        } else {
                            // Only the password field is cleared on an invalid password; the
                            // number and code stay.
                            passwordEdit.setText("");
                            Toast.makeText(context, getText(R.string.password_zqgs).toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, getText(R.string.authcode_length_error).toString(), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(context, getText(R.string.input_verification_code).toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, getText(R.string.login_phone_number_hint_register).toString(), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(context, getText(R.string.agrre_after_register).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Title: requestVerificationCode 请求短信验证码
     */
    final void requestVerificationCode() {
        String title = getString(R.string.please_wait);
        String message = getString(R.string.get_verificode);
        // The number is not checked here; the request starts as soon as the progress dialog is
        // shown and kept in progressDialog.
        progressDialog = ProgressDialog.show(context, title, message);
        new PhoneNumCodeRequestThread(this).start();
    }

    /**
     * @Title: onActivityResult 复写的活动结果响应
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from any started activity closes this screen. RESULT_CANCELED with data
        // carries the chosen country in the CountryCode and CountryName extras, for example shown
        // as "(+44)". RESULT_CANCELED without data keeps the current country.
        switch (resultCode) {
            case RESULT_OK:
                finish();
                break;
            case RESULT_CANCELED:

                if (data != null) {
                    countryCode = data.getStringExtra("CountryCode");
                    countryName = data.getStringExtra("CountryName");

                    countryCodeView.setText("(+" + countryCode + ")");
                    countryNameView.setText(countryName);
                }
                break;

            default:
                break;
        }

    }

    /**
     * @Title: onConfigurationChanged 根据设备的横竖屏变化重新设置Layout布局属性
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // 更新布局尺寸
        updateLayoutSize();

        // Android calls this only for changes the activity declares it handles. For other changes
        // it recreates the activity, and onCreate recomputes the sizes.
        super.onConfigurationChanged(newConfig);
    }

    /**
     *
     * @Title: onCreate 短信注册Activity初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonenum_register);
        // This registration is undone in onDestroy. The login-success path relies on
        // ActivityCollector.finishAll to close this screen with the others.
        ActivityCollector.add(this);
        // 初始化本activity对象
        context = this;

        // 点击返回键监听器
        returnButton = (Button) findViewById(R.id.phonenum_register_return);
        returnButton.setOnClickListener(new PhoneNumSubmitListener(this));

        // 用户同意协议
        agreeCheckBox = (CheckBox) findViewById(R.id.agree_protocol_checkbox);
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));

        // 邮箱注册监听器
        emailRegisterLink = (TextView) findViewById(R.id.email_register);
        emailRegisterLink.setOnClickListener(new EmailRegisterClickListener(this));

        // 服务条款链接
        serviceLink = (TextView) findViewById(R.id.agree_protocol_goto_service);
        serviceLink.setOnClickListener(new ProtocolClickListener(this));

        // 已有用户登录监听器
        loginLink = (TextView) findViewById(R.id.exist_userlogin_login);
        loginLink.setOnClickListener(new LoginClickListener(this));

        // 选择国家码(国家名称)
        countryNameView = (TextView) findViewById(R.id.register_select_country_tv);
        countryNameView.setOnClickListener(new PhoneNumResendClickListener(this));

        // 所在国家代码
        countryCodeView = (TextView) findViewById(R.id.select_country_num);
        countryCodeView.setOnClickListener(new PhoneNumRetryClickListener(this));

        // 国家图标视图
        countryFlagView = (ImageView) findViewById(R.id.select_country_img);
        countryFlagView.setOnClickListener(new PhoneNumCodeClickListener(this));

        // 初始化默认国家码及国家名称
        countryCode = getText(R.string.default_countrynum).toString();
        // The default country comes from string resources. countryCode must be non-null before
        // buildFullPhoneNumber or submitRegister run.
        countryName = getText(R.string.default_countryname).toString();
        // The code is shown as "(+" + code + ")", such as "(+86)", the same format
        // onActivityResult uses.
        countryCodeView.setText("(+" + countryCode + ")");
        countryNameView.setText(countryName);

        // 手机号码输入框及响应监听器
        accountEdit = (EditText) findViewById(R.id.phonenum_register_num_account);
        accountEdit.setOnEditorActionListener(new PhoneNumEditorNextListener(this));

        // 密码输入框及响应监听器
        passwordEdit = (EditText) findViewById(R.id.phonenum_register_password);
        passwordEdit.setOnEditorActionListener(new PhoneNumEditorFocusListener(this));

        // 验证码输入框及响应监听器
        verifyCodeEdit = (EditText) findViewById(R.id.phonenum_register_verification_code);
        verifyCodeEdit.setOnEditorActionListener(new PhoneNumEditorLoginListener(this));

        // 获取验证码的按钮
        getCodeButton = (Button) findViewById(R.id.get_verification_code_btn);
        getCodeButton.setOnClickListener(new PhoneNumRegisterClickListener(this));

        // 立即注册按钮及监听器
        completeButton = (Button) findViewById(R.id.phonenum_register_complete_btn);
        completeButton.setOnClickListener(new PhoneNumLoginClickListener(this));

        // 已有用户登录-->链接文字加下划线
        loginLink.setText(Html.fromHtml("<u>" + getText(R.string.login_login).toString() + "</u>"));

        // 邮箱注册-->链接文字加下划线
        emailRegisterLink.setText(Html.fromHtml("<u>" + getText(R.string.email_register).toString() + "</u>"));

        // 服务条款-->链接文字加下划线
        serviceLink.setText(Html.fromHtml("<u>" + getText(R.string.account_terms_of_service).toString() + "</u>"));

        // 短信注册界面控件View
        scrollView = (ScrollView) findViewById(R.id.phonenum_register_scroll_layout);

        // 以系统图标高度估算状态栏高度
        phoneIconHeight = this.getResources().getDrawable(android.R.drawable.stat_sys_phone_call).getIntrinsicHeight();

        // 获取当前密度
        density = this.getResources().getDisplayMetrics().density;

        // 计算ScrollView的底部留空px大小
        bottomOffset = (int) (PHONENUM_REGISTER_BOTTOM * density + 0.5f);

        // 更新布局尺寸
        updateLayoutSize();
    }

    @Override
    protected void onDestroy() {
        // Dismissing an open dialog before the activity is destroyed avoids Android's
        // leaked-window error.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Cancelling the timer stops further countdown ticks once the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Any queued what=6 countdown messages are dropped from the handler, so none reaches
        // handleRegisterMessage after destroy.
        handler.removeMessages(6);
        ActivityCollector.remove(this);
        super.onDestroy();
    }

    /**
     * @Title: onKeyDown 复写的按钮按下事件响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs backToLogin, and the event is still passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToLogin();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Title: onPause 界面切换到后台时标记为不可见
     */
    @Override
    protected void onPause() {
        // 界面切换到后台
        activityVisible = false;
        // showMessageDialog reads this flag and suppresses dialogs until onResume sets it back to
        // true.
        super.onPause();
    }

    /**
     *
     * @Title: onResume 重置可见标志
     */
    @Override
    protected void onResume() {
        // 重置该标志
        activityVisible = true;
        super.onResume();
    }
}
