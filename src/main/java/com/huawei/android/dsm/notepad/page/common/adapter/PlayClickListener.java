package com.huawei.android.dsm.notepad.page.common.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.bean.RecordInfo;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;

/**
 * Opens one recording in whatever app handles audio, through an implicit VIEW intent.
 */
final class PlayClickListener implements android.view.View.OnClickListener {
    final RecordAdapter adapter;

    private final RecordInfo record;

    PlayClickListener(RecordAdapter ra, RecordInfo record) {
        adapter = ra;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(new File(record.getPath())), "audio/*");
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.adapter.context,
                adapter.context.getText(R.string.record_no_exist), Toast.LENGTH_SHORT)
                .show();
            NotepadLogger.logException(null, e);
        }
    }
}
