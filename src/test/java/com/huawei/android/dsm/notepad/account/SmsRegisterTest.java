package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.huawei.android.dsm.notepad.NewMainActivity;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.start.CarrierSms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One-tap registration: the phone texts the access number, the account server makes its account, the app logs in. */
@RunWith(RobolectricTestRunner.class)
public class SmsRegisterTest {
    @Test
    public void registerWithThisPhoneLogsInOnlyWithTheTermsAgreed() throws Exception {
        AccountTesting.startServers();
        CarrierSms.insertSim("+8613812345678");
        NewMainActivity welcome = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup().get();
        welcome.findViewById(R.id.new_main_nologin_in).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        CheckBox agree = (CheckBox) terms.findViewById(R.id.create_sms_draw_checkbox);
        agree.setChecked(false);
        terms.findViewById(R.id.dialog_neutral_btn).performClick();
        assertEquals(welcome.getString(R.string.agrre_after_register), ShadowToast.getTextOfLatestToast());

        agree.setChecked(true);
        terms.findViewById(R.id.dialog_neutral_btn).performClick();
        Dialog done = AccountTesting.awaitDialogText(welcome.getString(R.string.start_use));
        done.findViewById(R.id.dialog_positive_btn).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NotepadActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences user = welcome.getSharedPreferences("userInfo_crypt", Context.MODE_PRIVATE);
        assertEquals("008613812345678", user.getString("accountName", null));
        assertNotNull(user.getString("userToken", null));
    }
}
