package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.register.ChangePasswordActivity;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private ChangePasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountTesting.startServers();
        AccountTesting.registerEmailAccount("ann@mail.example", "secret12");
        Intent intent = new Intent("com.huawei.android.dsm.notepad.account.register.AccountInfoPhoneActivity");
        intent.putExtra("accountType", "1");
        intent.putExtra("userAccount", "ann@mail.example");
        activity = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
    }

    private void change(String oldPassword, String newPassword) {
        ((EditText) activity.findViewById(R.id.change_password_oldpassword)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.change_password_newpassword)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.phonenum_register_verification_code)).setText(newPassword);
        activity.findViewById(R.id.change_password_complete_btn).performClick();
    }

    @Test
    public void newPasswordIsSetAndTheUserLoggedInWithIt() throws Exception {
        change("secret12", "better34");

        Intent next = AccountTesting.awaitStarted(activity);
        assertEquals(NotepadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("better34", UserInfoUtil.getEncryptedAccountPassword());
    }

    @Test
    public void wrongOldPasswordAndUnchangedPasswordAreRefused() throws Exception {
        change("wrong123", "better34");
        AccountTesting.awaitDialogText(activity.getString(R.string._input_new_password_fail));

        change("secret12", "secret12");
        AccountTesting.awaitDialogText(activity.getString(R.string.same_password_wrong));
    }
}
