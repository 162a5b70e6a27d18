/*
 * Screen describing the external storage state: on creation it fills the message view with text
 * for the current state and wires up a retry button. Each retry reads the state again; if storage
 * is still not mounted, it shows a short custom toast and refreshes the message, and if storage is
 * mounted, nothing happens.
 */
package com.huawei.android.dsm.notepad.http;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

public class SdCardUnavailableActivity extends Activity {

    public final void showSdNotAvailable() {
        // Every state other than MEDIA_MOUNTED counts as unavailable, so a read-only mount also
        // shows the toast.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Inflated with no parent because the view is handed to the Toast rather than added to
            // this screen's layout.
            View toastRoot = LayoutInflater.from(this).inflate(R.layout.service_toast, null);
            TextView messageText = (TextView) toastRoot.findViewById(R.id.message);
            messageText.setText(R.string.sd_not_available);
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastRoot);
            toast.show();
            updateSdCardStatus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sd_unavailable);
        // Must follow setContentView, because updateSdCardStatus looks up the message view in that
        // layout.
        updateSdCardStatus();

        Button retryButton = (Button) findViewById(R.id.retry);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Builds the header, a blank line, and then text for the current state; for example,
     * MEDIA_SHARED gives the header, two newlines and the sd_media_shared string.
     */
    private void updateSdCardStatus() {
        TextView messageText = (TextView) findViewById(R.id.message);
        StringBuilder sb = new StringBuilder().append(getString(R.string.header_sd_media))
                .append("\n\n");

        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_REMOVED.equals(status)) {
            sb.append(getString(R.string.sd_media_removed));
        } else if (Environment.MEDIA_UNMOUNTED.equals(status)) {
            sb.append(getString(R.string.sd_media_unmounted));
        } else if (Environment.MEDIA_CHECKING.equals(status)) {
            sb.append(getString(R.string.sd_media_checking));
        } else if (Environment.MEDIA_NOFS.equals(status)) {
            sb.append(getString(R.string.sd_media_nofs));
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(status)) {
            sb.append(getString(R.string.sd_media_mounted_read_only));
        } else if (Environment.MEDIA_SHARED.equals(status)) {
            sb.append(getString(R.string.sd_media_shared));
        } else if (Environment.MEDIA_BAD_REMOVAL.equals(status)) {
            sb.append(getString(R.string.sd_media_bad_removal));
        } else if (Environment.MEDIA_UNMOUNTABLE.equals(status)) {
            sb.append(getString(R.string.sd_media_unmountable));
        } else {
            // Every state not listed above, including MEDIA_MOUNTED, uses sd_unknown formatted
            // with the raw state string.
            sb.append(getString(R.string.sd_unknown, status));
        }

        messageText.setText(sb.toString());
    }

}
