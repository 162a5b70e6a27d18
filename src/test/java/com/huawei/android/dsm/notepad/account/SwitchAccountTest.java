package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.account.register.AccountInfoPhoneActivity;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {
    @Test
    public void switchingAccountClearsTheUsersDataAndOpensLogin() throws Exception {
        AccountTesting.startServers();
        AccountTesting.registerEmailAccount("ann@mail.example", "secret12");
        AccountTesting.logIn("ann@mail.example", "secret12");

        Intent intent = new Intent("com.huawei.android.dsm.notepad.page.setting.SettingActivity");
        intent.putExtra("accountType", "1");
        AccountInfoPhoneActivity info = Robolectric.buildActivity(AccountInfoPhoneActivity.class, intent).setup().get();
        assertEquals("ann@mail.example", ((TextView) info.findViewById(R.id.phone_current_account_info)).getText().toString());
        info.findViewById(R.id.phone_switch_account_layout).performClick();
        Dialog confirm = AccountTesting.awaitDialogText(info.getString(R.string.switch_account_hint_last));
        confirm.findViewById(R.id.dialog_positive_btn).performClick();

        Intent next = AccountTesting.awaitStarted(info);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(info.getSharedPreferences("userInfo_crypt", Context.MODE_PRIVATE).getString("accountName", null));
        assertNull(UserInfoUtil.getUserInfo().getAccountName());
    }
}
