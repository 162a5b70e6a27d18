/*
 * Handles the action button of a downloaded row and chooses the action from the button's current
 * label. For the install label it points the adapter's shared PackageInstallReceiver at this
 * listener, starts the package installer on the file, and then registers the receiver. For any
 * other label it resolves the file's MIME type from the bundled mimetypes XML. It then either
 * opens the file in another app or, when the hosting activity was started for GET_CONTENT, returns
 * the file to the parent activity.
 */
package com.huawei.android.dsm.notepad.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.util.MimeTypeParser;
import com.huawei.android.dsm.notepad.download.util.MimeTypeMap;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

final class DownloadedItemClickListener implements View.OnClickListener {
    final DownloadedAdapter adapter;
    Button button;
    TextView nameView;
    /**
     * Directory and name joined together; PackageInstallReceiver also reads it to parse the
     * archive.
     */
    String fullPath;
    String versionCode;
    String fileName;

    /**
     * nameView receives the row's bottom text view from DownloadedAdapter; PackageInstallReceiver
     * makes it visible once a matching install arrives.
     */
    public DownloadedItemClickListener(DownloadedAdapter downloadedAdapter, Button button,
            TextView nameView, String filePath, String fileName, String versionCode) {
        adapter = downloadedAdapter;
        this.button = button;
        fullPath = filePath + fileName;
        this.fileName = fileName;
        this.versionCode = versionCode;
        this.nameView = nameView;
    }

    @Override
    public void onClick(View v) {
        // The comparison is against the localized string, so it must match the text
        // DownloadedAdapter set from the same resource.
        if (button.getText().toString().equals(adapter.activity.getString(R.string.download_install))) {
            // One receiver per adapter is reused. Each click points it at this listener and
            // registers it again once the installer has started.
            if (adapter.packageReceiver == null) {
                adapter.packageReceiver = new PackageInstallReceiver(adapter);
            }
            adapter.packageReceiver.clickHandler = this;
            try {
                Intent apkIntent = new Intent("android.intent.action.VIEW");
                apkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                apkIntent.setDataAndType(Uri.parse("file:///" + fullPath),
                        "application/vnd.android.package-archive");
                adapter.activity.startActivity(apkIntent);
                // Registration happens only after startActivity returns; if the launch throws, the
                // receiver stays unregistered and only a toast is shown.
                adapter.packageReceiver.register(adapter.activity);
            }
            catch (Exception e) {
                NotepadLogger.writeLog("DownloadedAdapter", "apk install failed!");
                Toast.makeText(adapter.activity, R.string.application_not_available,
                        Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // A file deleted since the list was loaded produces a toast rather than an intent.
            File file = new File(fullPath);
            if (!file.exists()) {
                Toast.makeText(adapter.activity, R.string.record_no_exist, Toast.LENGTH_SHORT)
                        .show();
            }
            else {
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri uri = NotepadUtils.toUri(file);
                MimeTypeParser mtp = new MimeTypeParser();
                // The MIME map is parsed from XML on every click. Any parse or read error is
                // logged and rethrown unchecked, and the parser is closed in either case.
                XmlResourceParser in = adapter.activity.getResources().getXml(R.xml.mimetypes);
                MimeTypeMap mtm = null;
                try {
                    mtm = mtp.parse(in);
                }
                catch (XmlPullParserException e) {
                    NotepadLogger.logException("DownloadedAdapter", e);
                    throw new RuntimeException("PreselectedChannelsActivity: XmlPullParserException");
                }
                catch (IOException e) {
                    NotepadLogger.logException("DownloadedAdapter", e);
                    throw new RuntimeException("PreselectedChannelsActivity: IOException");
                }
                finally {
                    in.close();
                }
                String type = mtm.getMimeType(file.getName());
                intent.setDataAndType(uri, type);
                // The hosting activity may carry the caller's request under the "intent" extra;
                // only a GET_CONTENT request switches to returning the file.
                Bundle extras = adapter.activity.getIntent().getExtras();
                Intent requestIntent = null;
                if (extras != null) {
                    requestIntent = (Intent) extras.getParcelable("intent");
                }
                if (requestIntent == null || requestIntent.getAction() == null
                        || !requestIntent.getAction().equals("android.intent.action.GET_CONTENT")) {
                    try {
                        adapter.activity.startActivity(intent);
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(adapter.activity,
                                R.string.application_not_available, Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // The content URI is built by appending the File's string form, which is its
                    // path, to a fixed prefix.
                    requestIntent
                            .setData(Uri.parse("content://org.openintents.filemanager/mimetype/"
                                    + file));
                    // Relies on the activity being embedded in a parent; the result goes to that
                    // parent before this activity finishes.
                    adapter.activity.getParent().setResult(Activity.RESULT_OK, requestIntent);
                    adapter.activity.finish();
                }
            }
        }
    }
}
