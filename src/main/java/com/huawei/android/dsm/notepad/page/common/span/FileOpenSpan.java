/*
 * A link span that, when clicked, asks the system to view its url with the MIME type that
 * NotepadUtils derives from that url.
 */
package com.huawei.android.dsm.notepad.page.common.span;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

public class FileOpenSpan extends URLSpan {

    protected FileOpenSpan(String url, Activity activity) {
        // The superclass gets no URL; onClick reads the private url field instead.
        super((String) null);
        this.url = url;
        this.activity = activity;
    }

    private String url;
    private Activity activity;

    @Override
    public void onClick(View widget) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, NotepadUtils.getMimeType(url, activity));

        activity.startActivity(intent);
    }
}
