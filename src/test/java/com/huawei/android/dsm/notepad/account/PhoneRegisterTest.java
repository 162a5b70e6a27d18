package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.register.PhoneNumRegisterActivity;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterTest {
    private PhoneNumRegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountTesting.startServers();
        activity = Robolectric.buildActivity(PhoneNumRegisterActivity.class,
                new Intent("com.huawei.android.dsm.notepad.account.login.NewLoginActivity")).setup().get();
        ((CheckBox) activity.findViewById(R.id.agree_protocol_checkbox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.phonenum_register_num_account)).setText("13812345678");
        activity.findViewById(R.id.get_verification_code_btn).performClick();
        AccountTesting.await(() -> AccountServer.smsCode("008613812345678") != null);
        ((EditText) activity.findViewById(R.id.phonenum_register_password)).setText("secret12");
    }

    private void register(String code) {
        ((EditText) activity.findViewById(R.id.phonenum_register_verification_code)).setText(code);
        activity.findViewById(R.id.phonenum_register_complete_btn).performClick();
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndOpensTheNotes() throws Exception {
        register(AccountServer.smsCode("008613812345678"));

        Intent next = AccountTesting.awaitStarted(activity);
        assertEquals(NotepadActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences user = activity.getSharedPreferences("userInfo_crypt", Context.MODE_PRIVATE);
        assertEquals("008613812345678", user.getString("accountName", null));
        assertEquals("2", user.getString("accountType", null));
        assertEquals("secret12", UserInfoUtil.getEncryptedAccountPassword());
    }

    @Test
    public void wrongCodeAndTakenNumberShowTheirMessages() throws Exception {
        String code = AccountServer.smsCode("008613812345678");
        register(code.equals("0000") ? "1111" : "0000");
        AccountTesting.awaitDialogText(activity.getString(R.string.verification_register_error));

        register(code);
        AccountTesting.awaitStarted(activity);
        activity.findViewById(R.id.get_verification_code_btn).performClick();
        AccountTesting.awaitDialogText(activity.getString(R.string.user_already_exists));
    }
}
