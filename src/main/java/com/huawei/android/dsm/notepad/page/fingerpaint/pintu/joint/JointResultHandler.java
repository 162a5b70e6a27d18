/*
 * Runs the joint screen's work that arrives as messages. Code 1 adds a loaded bitmap to the
 * activity's list and refreshes its picture adapter. Code 2 saves the joined image, hands its file
 * URI back as the result and closes the screen. Code 3 saves the image and opens a share chooser
 * while the screen stays open. Both save paths show a toast when saving returns null, and both
 * dismiss the activity's progress dialog afterwards. Any other code is ignored.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
 * creates it.
 */
final class JointResultHandler extends Handler {
    final JointActivity activity;

    JointResultHandler(JointActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                /* Add a loaded picture */
                this.activity.bitmaps.add((Bitmap) msg.obj);
                // Notifies after each add so the adapter reflects the new list size.
                this.activity.picAdapter.notifyDataSetChanged();
                break;

            case 2:
                /* Save the joint image */
                String imagePath = this.activity.saveJointImage();

                // If image save correctly, return image to calling program
                if (imagePath != null) {
                    File image = new File(imagePath);
                    Intent result = new Intent();
                    if (image.exists()) {
                        // The URI is attached only when the file exists; otherwise the result
                        // carries no data.
                        result.setData(Uri.fromFile(image));
                    }
                    // The result goes to the parent activity, so this path needs the activity to
                    // be hosted inside one.
                    this.activity.getParent().setResult(Activity.RESULT_OK, result);
                    this.activity.finish();
                } else {
                    Toast.makeText(this.activity,
                            this.activity.getString(R.string.pintu_generate_image_failed),
                            Toast.LENGTH_LONG).show();
                }

                // Dismiss the progress dialog after generating image
                if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }

                // Runs whether or not saving succeeded.
                this.activity.finish();
                break;

            case 3:
                /* Save the joint image */
                String savedPath = this.activity.saveJointImage();

                // if save correctly, share it
                if (savedPath != null) {
                    List<String> paths = new ArrayList<String>();
                    paths.add(savedPath);
                    String sChooser = this.activity.getString(R.string.share_text);
                    JointActivity.startShare(this.activity, sChooser, (ArrayList<String>) paths);
                } else {
                    Toast.makeText(this.activity,
                            this.activity.getString(R.string.pintu_generate_image_failed),
                            Toast.LENGTH_LONG).show();
                }

                // Dismiss the progress dialog after generating image
                if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }

                // There is no finish here, so the screen stays open after sharing.
                break;

        }
    }
}
