package com.huawei.android.dsm.notepad.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.feedback.info.FeedbackActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FeedbackServer;
import stubserver.StandInServer;

/** Feedback: the type picked, the text and contact the user types reach the feedback host with the device data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DsmApp.class)
public class FeedbackTest {

    @Before
    public void startServer() throws Exception {
        FeedbackServer.register(StandInServer.start());
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void feedbackReachesTheServer() throws InterruptedException {
        int before = FeedbackServer.feedbacks().size();
        // location off: the screen sends with an unknown area instead of waiting for a fix
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.user_contact)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.feedback_content)).setText("The reminder rang twice");
        activity.findViewById(R.id.feedback_type_bar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback_suggestion_bar).performClick();
        assertEquals(activity.getString(R.string.feedback_suggestions),
                ((TextView) activity.findViewById(R.id.feedback_type)).getText().toString());
        activity.findViewById(R.id.send_btn).performClick();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        JSONObject sent = FeedbackServer.feedbacks().get(before);
        assertEquals("The reminder rang twice", sent.optString("feedback_content"));
        assertEquals("13800000000", sent.optString("feedback_contact"));
        assertEquals("5", sent.optString("feedback_module"));
        assertEquals("3", sent.optString("feedback_type"));
    }
}
