package com.huawei.android.dsm.notepad.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.ListTesting;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.advanced.AdvancedFeatures;
import com.huawei.android.dsm.notepad.advanced.reward.RewardUtil;
import com.huawei.android.dsm.notepad.util.HotActivitiesConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import stubserver.RewardServer;
import stubserver.StandInServer;

/** The recommend dialog at the list's start while the reward host has activities not yet seen: their page, the recommend share. */
@RunWith(RobolectricTestRunner.class)
public class RecommendRewardTest {
    private NotepadActivity list;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountTesting.startServers();
        AccountTesting.registerEmailAccount("ann@mail.example", "secret12");
        RewardServer.reset();
        RewardServer.register(StandInServer.start());
        new File(HotActivitiesConstants.HOT_ACTIVITIES_INFO_PATH).delete();
    }

    @After
    public void withdrawActivities() {
        RewardServer.reset();
    }

    /** Starts the list as quick experience does; the recommend dialog once the reward info is in, or null. */
    private Dialog start() throws Exception {
        list = ListTesting.openList();
        AccountTesting.await(RewardUtil::ismIsGetRewardInfoFinish);
        ListTesting.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && AccountTesting.shows(dialog.getWindow().getDecorView(),
                list.getString(R.string.recommend_dialog_message)) ? dialog : null;
    }

    private static void assertRecommendShare(Intent intent) {
        Activity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals(share.getString(R.string.homepage_tell_friends_content), intent.getStringExtra("bookContent"));
        assertEquals(share.getString(R.string.recommendTo), ((TextView) share.findViewById(R.id.shareto)).getText().toString());
    }

    @Test
    public void newActivitiesBringTheDialogUntilTheirPageHasLoaded() throws Exception {
        RewardServer.publishActivity("a1", "Spring notes", "1", "2", "1");
        assertNull(start());
        RewardServer.publishActivity("a1", "Spring notes", "1", "2", "2");
        RewardServer.publishActivity("a2", "Draw and win", "1", "2", "2");

        // logged out: through the login screen to the recommend share
        start().findViewById(R.id.dialog_neutral_btn).performClick();
        Activity login = Robolectric.buildActivity(NewLoginActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.new_login_main_account_content)).setText("ann@mail.example");
        ((EditText) login.findViewById(R.id.new_login_main_password_content)).setText("secret12");
        login.findViewById(R.id.new_login_main_button_login).performClick();
        assertRecommendShare(AccountTesting.awaitStarted(login));
        // logged in: straight to it
        start().findViewById(R.id.dialog_neutral_btn).performClick();
        assertRecommendShare(shadowOf(list).getNextStartedActivity());

        // view: the activities page; once it has loaded, the next start has no dialog till a new one comes
        start().findViewById(R.id.dialog_positive_btn).performClick();
        AdvancedFeatures features = Robolectric.buildActivity(AdvancedFeatures.class, shadowOf(list).getNextStartedActivity()).setup().get();
        WebView web = (WebView) features.findViewById(R.id.hot_activities_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + StandInServer.start().port() + "/nas/activitylist?OSType=1&Language=2", url);
        // Robolectric's WebView loads nothing: the page's end is reported as the engine would
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertNull(start());

        RewardServer.publishActivity("a3", "Summer notes", "1", "2", "2");
        start().findViewById(R.id.dialog_negative_btn).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
