/*
 * An input filter that rejects any inserted text containing '#'. It shows the topic_sharp_alert
 * toast and returns an empty string, so nothing is inserted.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class SharpCharFilter implements InputFilter {
    final TopicActivity activity;

    SharpCharFilter(TopicActivity topicActivity) {
        activity = topicActivity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        // The whole inserted chunk is dropped, not only the '#'; e.g. pasting "a#b" inserts
        // nothing.
        if (source.toString().equalsIgnoreCase("#")
                || source.toString().contains("#")) {
            Toast.makeText(activity, activity.getString(R.string.topic_sharp_alert), Toast.LENGTH_SHORT)
                    .show();
            source = "";
        }
        return source;
    }
}
