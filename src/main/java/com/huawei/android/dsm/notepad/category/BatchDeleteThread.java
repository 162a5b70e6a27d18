/*
 * Deletes a list of notes off the UI thread through NoteDeleter.removeNote and reports the outcome
 * to the deleter's handler as a single message. Notes that fail are collected by subject. A cancel
 * flag is checked before each note and can stop the loop early, but a message is still sent
 * afterwards.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.R;

import java.util.List;

final class BatchDeleteThread extends Thread {
    private final List list;
    final NoteDeleter helper;

    BatchDeleteThread(NoteDeleter helper, List list) {
        super();
        this.helper = helper;
        this.list = list;
    }

    @Override
    public void run() {
        Message msg = helper.handler.obtainMessage();
        StringBuilder builder = new StringBuilder();
        // Each element must be a ContentValues. Failed subjects are joined with ";", so failures
        // "A" and "B" give "A;B;" after the resource prefix.
        for (Object obj : list) {
            if (helper.cancelled)
                break;

            ContentValues values = (ContentValues) obj;
            if (false == helper.removeNote(values)) {
                String subject = values.getAsString("subject");
                builder.append(subject).append(";");
            } 
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            builder.insert(0, helper.context.getResources().getString(
                    R.string.waste_basket_undeleted_success));
            msg.what = 1024;
            Bundle data = new Bundle();
            data.putString("batch_clear_result_msg", builder.toString());
            msg.setData(data);
            helper.handler.sendMessage(msg);
        } else {
            msg.what = 512;
            helper.handler.sendMessage(msg);
        }
        
    }
}
