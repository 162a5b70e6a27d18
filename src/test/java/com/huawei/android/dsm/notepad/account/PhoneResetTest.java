package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.ConfirmNewPasswordActivity;
import com.huawei.android.dsm.notepad.account.login.LoginRequest;
import com.huawei.android.dsm.notepad.account.login.VerifyPhoneNumberActivity;
import com.huawei.android.dsm.notepad.account.protocol.LoginAuthResponse;
import com.huawei.android.dsm.notepad.account.register.RegisterRequest;
import com.huawei.android.dsm.notepad.account.register.GetSmsAuthCodeHttpRequest;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.ServerSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountServer;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneResetTest {
    private static final String PHONE = "008613812345678";

    private ConfirmNewPasswordActivity confirm;

    @Before
    public void setUp() throws Exception {
        AccountTesting.startServers();
        new GetSmsAuthCodeHttpRequest(PHONE, "4").requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
        new RegisterRequest(PHONE, "secret12", AccountServer.smsCode(PHONE))
                .requestWithCookies(AccountUrls.getRegisterCloudAccountUrl());
        Intent intent = new Intent("com.huawei.android.dsm.notepad.account.register.CELL_PHONE_ACTION");
        intent.putExtra("cellPhoneNumber", PHONE);
        confirm = Robolectric.buildActivity(ConfirmNewPasswordActivity.class, intent).setup().get();
        ((EditText) confirm.findViewById(R.id.confirm_password_main_account_content)).setText("better34");
        ((EditText) confirm.findViewById(R.id.confirm_password_main_password_content)).setText("better34");
    }

    @Test
    public void theSmsCodeSetsTheNewPassword() throws Exception {
        confirm.findViewById(R.id.cofirm_new_password_done).performClick();
        Intent verify = AccountTesting.awaitStarted(confirm);
        assertEquals("better34", verify.getStringExtra("cellPhoneNewPassword"));

        VerifyPhoneNumberActivity activity = Robolectric.buildActivity(VerifyPhoneNumberActivity.class, verify).setup().get();
        ((EditText) activity.findViewById(R.id.input_verify_code)).setText(AccountServer.smsCode(PHONE));
        activity.findViewById(R.id.new_confirm_reset_main_button_register).performClick();
        AccountTesting.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LoginAuthResponse login = (LoginAuthResponse) new LoginRequest(PHONE, "2", "better34", activity)
                .requestWithCookies(AccountUrls.getUserLoginAuthUrl());
        assertEquals("0", login.getResultCode());
    }

    @Test
    public void anUnreachableServerShowsTheNetworkError() throws Exception {
        StandInServer.stop();
        // Nothing listens on port 1, so the connection is refused at once.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
        confirm.findViewById(R.id.cofirm_new_password_done).performClick();

        AccountTesting.awaitDialogText(confirm.getString(R.string.login_error500));
    }
}
