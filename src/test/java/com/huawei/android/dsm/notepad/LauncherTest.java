package com.huawei.android.dsm.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.huawei.android.dsm.notepad.start.AppStart;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher from the manifest: the update introduction on the first start and after an update of the app, the PIN pad
 * when a PIN is set (right, wrong and forgotten PIN), else straight on to the start flow.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(context, launcher.activityInfo.name);
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launcher.activityInfo.name), intent).setup().get();
    }

    /** A start after the first: the app wrote this flag when it showed the update introduction. */
    private Activity launchPastIntroduction() throws Exception {
        context.getSharedPreferences("setting", 0).edit().putBoolean("show_update_introduction", false).commit();
        return launch();
    }

    private static void typePin(Activity activity, String pin) {
        int[] fields = {R.id.dsm_pwd_first, R.id.dsm_pwd_second, R.id.dsm_pwd_three, R.id.dsm_pwd_four};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(pin.substring(i, i + 1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void theFirstStartShowsTheIntroductionUntilSwipedThroughAndTheNextStartGoesStraightOn() throws Exception {
        Activity activity = launch();
        ViewFlipper pages = (ViewFlipper) activity.findViewById(R.id.view_flipper);
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(3, pages.getChildCount());
        AppStart.swipe(window, -280);
        AppStart.swipe(window, -280);
        assertEquals(2, pages.getDisplayedChild());
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppStart.swipe(window, 0);
        assertEquals("com.huawei.android.dsm.notepad.CheckOldNoteDataActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = launch();
        assertEquals("com.huawei.android.dsm.notepad.CheckOldNoteDataActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPinTheLauncherGoesOnToTheOldDataCheck() throws Exception {
        Activity activity = launchPastIntroduction();
        assertEquals("com.huawei.android.dsm.notepad.MainActivity", activity.getClass().getName());
        assertEquals("com.huawei.android.dsm.notepad.CheckOldNoteDataActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withPinThePadLetsOnlyTheRightPinIn() throws Exception {
        String hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest("2580".getBytes("UTF-8"))));
        context.getSharedPreferences("setting", 0).edit().putBoolean("pwdRequire", true).putString("password", hash).putBoolean("convertFlag", true).commit();
        Activity activity = launchPastIntroduction();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dsm_pwd_first).getVisibility());

        typePin(activity, "1111");
        assertEquals(context.getString(R.string.main_wrongpwd), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.dsm_pwd_four)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        typePin(activity, "2580");
        assertEquals("com.huawei.android.dsm.notepad.CheckOldNoteDataActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPinOpensTheRecoveryOnlyWhenASecurityQuestionIsSet() throws Exception {
        context.getSharedPreferences("setting", 0).edit().putBoolean("pwdRequire", true).putString("password", "x").putBoolean("convertFlag", true).commit();
        Activity activity = launchPastIntroduction();
        activity.findViewById(R.id.dsm_pwd_forget).performClick();
        assertEquals(context.getString(R.string.pwd_protect_question_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        context.getSharedPreferences("setting", 0).edit().putString("localPwdProtectQuestionLocation", "First pet?").commit();
        activity.findViewById(R.id.dsm_pwd_forget).performClick();
        assertEquals("com.huawei.android.dsm.notepad.page.setting.LocalPwdForgetActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void packageReplacedBroadcastShowsTheUpdateIntroductionAgain() throws Exception {
        context.getSharedPreferences("setting", 0).edit().putBoolean("show_update_introduction", false).commit();
        // Sent as the system sends it: to each receiver whose manifest filter (action and data scheme) takes it.
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + context.getPackageName()));
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(replaced, 0)) {
            context.sendBroadcast(new Intent(replaced).setClassName(context, receiver.activityInfo.name));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateIntroductionDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
