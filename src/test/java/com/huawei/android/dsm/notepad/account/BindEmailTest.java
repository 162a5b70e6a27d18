package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.register.AccountInfoOldUserActivity;
import com.huawei.android.dsm.notepad.page.setting.SettingActivity;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A user-name account of the older version logs in, opens its account screen and binds a safety e-mail. */
@RunWith(RobolectricTestRunner.class)
public class BindEmailTest {
    @Test
    public void aUserNameAccountBindsAWellFormedEmail() throws Exception {
        AccountTesting.startServers();
        AccountTesting.registerUserNameAccount("annie", "secret12");
        AccountTesting.logIn("annie", "secret12");

        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.account_layout).performClick();
        Intent next = AccountTesting.awaitStarted(setting);
        assertEquals(AccountInfoOldUserActivity.class.getName(), next.getComponent().getClassName());
        AccountInfoOldUserActivity info = Robolectric.buildActivity(AccountInfoOldUserActivity.class, next).setup().get();
        EditText email = (EditText) info.findViewById(R.id.account_bind_email);
        email.setText("ann@mail");
        info.findViewById(R.id.old_user_complete_btn).performClick();
        assertEquals(info.getString(R.string.reinput_email_address), ShadowToast.getTextOfLatestToast());

        email.setText("ann@mail.example");
        info.findViewById(R.id.old_user_complete_btn).performClick();
        AccountTesting.awaitDialogText(info.getString(R.string.bind_email_success));
        assertEquals("ann@mail.example", UserInfoUtil.getEmailAddress());
    }
}
