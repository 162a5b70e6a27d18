package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.account.register.GetSmsAuthCodeHttpRequest;
import com.huawei.android.dsm.notepad.account.register.RegisterRequest;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String ACTION = "com.huawei.android.dsm.notepad.NewMainActivity.LOGIN_ACTION";

    @Before
    public void setUp() throws Exception {
        AccountTesting.startServers();
        AccountTesting.registerEmailAccount("ann@mail.example", "secret12");
    }

    private NewLoginActivity login(String account, String password) {
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class, new Intent(ACTION)).setup().get();
        ((EditText) activity.findViewById(R.id.new_login_main_account_content)).setText(account);
        ((EditText) activity.findViewById(R.id.new_login_main_password_content)).setText(password);
        activity.findViewById(R.id.new_login_main_button_login).performClick();
        return activity;
    }

    @Test
    public void rightPasswordSavesTheUserAndOpensTheNotes() throws Exception {
        NewLoginActivity activity = login("ann@mail.example", "secret12");

        Intent next = AccountTesting.awaitStarted(activity);
        assertEquals(NotepadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.huawei.android.dsm.notepad.account.login.NewLoginActivity.LOGIN_SUCESS", next.getAction());
        SharedPreferences user = activity.getSharedPreferences("userInfo_crypt", Context.MODE_PRIVATE);
        assertEquals("ann@mail.example", user.getString("accountName", null));
        // The token is kept only once the MEM and gateway sessions are open too.
        assertNotNull(user.getString("userToken", null));
        assertEquals("secret12", UserInfoUtil.getEncryptedAccountPassword());
        assertTrue(new File(UserInfoUtil.notepadDir + "ann@mail.example").isDirectory());
    }

    @Test
    public void aPhoneNumberLogsInWithTheCountryCodeAndKeepsTheToken() throws Exception {
        new GetSmsAuthCodeHttpRequest("008613812345678", "4").requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
        new RegisterRequest("008613812345678", "secret12", AccountServer.smsCode("008613812345678"))
                .requestWithCookies(AccountUrls.getRegisterCloudAccountUrl());
        NewLoginActivity activity = login("13812345678", "secret12");

        assertEquals(NotepadActivity.class.getName(), AccountTesting.awaitStarted(activity).getComponent().getClassName());
        SharedPreferences user = activity.getSharedPreferences("userInfo_crypt", Context.MODE_PRIVATE);
        assertEquals("008613812345678", user.getString("accountName", null));
        assertNotNull(user.getString("userToken", null));
    }

    @Test
    public void wrongPasswordAndUnknownAccountShowTheirMessages() throws Exception {
        NewLoginActivity activity = login("ann@mail.example", "wrong123");
        AccountTesting.awaitDialogText(activity.getString(R.string.enter_pwd_failed));
        assertEquals("", ((EditText) activity.findViewById(R.id.new_login_main_password_content)).getText().toString());

        login("bob@mail.example", "secret12");
        AccountTesting.awaitDialogText(activity.getString(R.string.account_does_not_exist));
    }
}
