/*
 * Shows an about screen whose layout is picked by screen orientation and fully rebuilt whenever
 * the configuration changes. The version text is built from a string resource, the "versionName"
 * intent extra and a " Beta" suffix. The positive button returns result code 5 and closes the
 * screen, and the negative button opens FeedbackActivity. Clicks on the version text are counted,
 * and the count is cleared on each resume.
 */
package com.huawei.android.dsm.notepad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.feedback.info.FeedbackActivity;

public class AboutActivity extends Activity implements View.OnClickListener {

    private ImageView titleImage;
    private Button negativeBtn;
    private Button positiveBtn;
    private TextView versionMessage;
    private String versionName = "";
    private int clickCount = 0;

    /**
     * The layout is rebuilt before the change is passed to the superclass, so every view field and
     * listener is bound again to the views of the new layout.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        setupContent(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent(getResources().getConfiguration().orientation);
    }

    public void onResume() {
        super.onResume();
        // Because of this reset, the three clicks must all happen during one stay in the
        // foreground.
        clickCount = 0;
    }

    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.dialog_positive_btn:
                    setResult(5, new Intent());
                    finish();
                    break;

                case R.id.dialog_negative_btn:
                    startActivity(new Intent(this, FeedbackActivity.class));
                    break;

                case R.id.notepad_version_message:
                    // The pre-increment shows the toast only when the count reaches exactly 3.
                    // Later clicks keep counting without showing it again until onResume clears
                    // the count.
                    if (++clickCount == 3) {
                        Toast.makeText(this, getString(R.string.backdoor), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    private void setupContent(int orientation) {
        // Any orientation other than portrait uses the landscape layout
        if (orientation != 1) {
            setContentView(R.layout.about_dialog_layout_land);
        } else {
            setContentView(R.layout.about_dialog_layout);
        }
        positiveBtn = (Button) findViewById(R.id.dialog_positive_btn);
        negativeBtn = (Button) findViewById(R.id.dialog_negative_btn);
        versionMessage = (TextView) findViewById(R.id.notepad_version_message);
        titleImage = (ImageView) findViewById(R.id.about_dialog_title);
        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        titleImage.setOnClickListener(this);
        versionMessage.setOnClickListener(this);
        // The extra is read again on every rebuild, so the version text survives rotation.
        versionName = getIntent().getStringExtra("versionName");
        versionMessage.setText(new StringBuilder(String.valueOf(getResources().getString(R.string.about_notepad_version))).append(this.versionName).append(" Beta").toString());
    }
}
