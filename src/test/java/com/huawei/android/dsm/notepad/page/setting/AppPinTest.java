package com.huawei.android.dsm.notepad.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppPinTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    private static String sha(String pin) {
        return CryptUtil.encryptToSHA(pin, "SHA-256");
    }

    /** Sets 2468 with a security question, as SettingActivity's password row starts it. */
    private static SettingPwdActivity setPin() {
        SettingPwdActivity activity = Robolectric.setupActivity(SettingPwdActivity.class);
        type(activity, R.id.setting_pwd_input_pwd, "2468");
        type(activity, R.id.setting_pwd_input_pwd_again, "2468");
        activity.findViewById(R.id.setting_pwd_select_question).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView questions = (ListView) dialog.findViewById(R.id.protect_question_list);
        questions.performItemClick(null, 1, 1);
        type(activity, R.id.setting_pwd_question_answer, "Riverside");
        activity.findViewById(R.id.setting_pwd_confirm).performClick();
        return activity;
    }

    @Test
    public void setChangeAndResetPin() {
        SettingPwdActivity set = setPin();
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(set).getResultCode());
        assertEquals(sha("2468"), prefs(set).getString("password", null));
        String question = set.getResources().getStringArray(R.array.setting_pwd_protect_question_list)[1];
        assertEquals(question, prefs(set).getString("localPwdProtectQuestionLocation", null));

        // change: the old PIN must match
        ModifyPwdActivity modify = Robolectric.setupActivity(ModifyPwdActivity.class);
        type(modify, R.id.modify_pwd_input_pwd_old, "1111");
        type(modify, R.id.modify_pwd_input_pwd_new, "1357");
        type(modify, R.id.modify_pwd_input_pwd_new_again, "1357");
        modify.findViewById(R.id.modify_pwd_confirm).performClick();
        assertFalse(modify.isFinishing());
        assertEquals(sha("2468"), prefs(modify).getString("password", null));
        type(modify, R.id.modify_pwd_input_pwd_old, "2468");
        modify.findViewById(R.id.modify_pwd_confirm).performClick();
        assertTrue(modify.isFinishing());
        assertEquals(sha("1357"), prefs(modify).getString("password", null));

        // forgotten: the question is shown, a wrong answer changes nothing, the right one resets to 1234
        LocalPwdForgetActivity forget = Robolectric.setupActivity(LocalPwdForgetActivity.class);
        assertEquals(question, ((android.widget.TextView) forget.findViewById(R.id.locale_retrive_question)).getHint());
        type(forget, R.id.locale_retrive_pwd_question_answer, "Hillside");
        forget.findViewById(R.id.locale_retrive_pwd_confirm).performClick();
        assertEquals(sha("1357"), prefs(forget).getString("password", null));
        type(forget, R.id.locale_retrive_pwd_question_answer, "Riverside");
        forget.findViewById(R.id.locale_retrive_pwd_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(sha("1234"), prefs(forget).getString("password", null));
    }

    @Test
    public void pinMustHaveFourMatchingDigits() {
        SettingPwdActivity activity = Robolectric.setupActivity(SettingPwdActivity.class);
        type(activity, R.id.setting_pwd_input_pwd, "123");
        type(activity, R.id.setting_pwd_input_pwd_again, "123");
        activity.findViewById(R.id.setting_pwd_confirm).performClick();
        type(activity, R.id.setting_pwd_input_pwd, "1234");
        type(activity, R.id.setting_pwd_input_pwd_again, "1235");
        activity.findViewById(R.id.setting_pwd_confirm).performClick();
        // no question chosen yet
        type(activity, R.id.setting_pwd_input_pwd_again, "1234");
        activity.findViewById(R.id.setting_pwd_confirm).performClick();
        assertFalse(activity.isFinishing());
        assertFalse(prefs(activity).contains("password"));
    }
}
