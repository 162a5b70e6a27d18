package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.register.EmailRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailRegisterTest {
    private EmailRegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountTesting.startServers();
        activity = Robolectric.buildActivity(EmailRegisterActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.email_agree_protocol_checkbox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.email_register_password)).setText("secret12");
    }

    private void register(String address) {
        ((EditText) activity.findViewById(R.id.email_register_address)).setText(address);
        activity.findViewById(R.id.email_register_complete_btn).performClick();
    }

    @Test
    public void registeredAddressLogsInAfterTheConfirmation() throws Exception {
        register("ann@mail.example");
        Dialog done = AccountTesting.awaitDialogText("ann@mail.example");
        done.findViewById(R.id.dialog_positive_btn).performClick();

        Intent next = AccountTesting.awaitStarted(activity);
        assertEquals(NotepadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", activity.getSharedPreferences("userInfo_crypt", Context.MODE_PRIVATE)
                .getString("accountType", null));
    }

    @Test
    public void takenAddressAndBadAddressAreRefused() throws Exception {
        AccountTesting.registerEmailAccount("ann@mail.example", "other123");
        register("ann@mail.example");
        AccountTesting.awaitDialogText(activity.getString(R.string.user_already_exists));

        register("not an address");
        assertEquals(activity.getString(R.string.reinput_email_address),
                ShadowToast.getTextOfLatestToast());
    }
}
