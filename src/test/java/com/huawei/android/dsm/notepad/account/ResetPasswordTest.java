package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.register.NewResetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private NewResetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountTesting.startServers();
        AccountTesting.registerEmailAccount("ann@mail.example", "secret12");
        activity = Robolectric.buildActivity(NewResetPasswordActivity.class).setup().get();
    }

    private void reset(String account) {
        ((EditText) activity.findViewById(R.id.new_resetpwd_main_account_content)).setText(account);
        activity.findViewById(R.id.new_reset_main_button_register).performClick();
    }

    @Test
    public void resetByEmailMailsTheAccountAndShowsTheAddress() throws Exception {
        reset("ann@mail.example");

        AccountTesting.awaitDialogText("ann@mail.example");
        assertEquals(Collections.singletonList("ann@mail.example"), AccountServer.mails());
    }

    @Test
    public void unknownAccountIsRefused() throws Exception {
        reset("bob@mail.example");

        AccountTesting.awaitDialogText(activity.getString(R.string.account_does_not_exist));
        assertEquals(0, AccountServer.mails().size());
    }
}
