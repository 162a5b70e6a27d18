/*
 * Handles key-down events on the tag input. Enter turns the trimmed text into a label, or, if the
 * text is blank, clears the field and shows an invalid-tag toast. Delete on an empty field removes
 * the newest label view. The label hint is refreshed after either key.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class TagKeyListener implements View.OnKeyListener {
    final SetVoiceImageInfoActivity activity;

    TagKeyListener(SetVoiceImageInfoActivity act) {
        activity = act;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    {
                        if (!TextUtils.isEmpty(activity.labelInput.getText().toString().trim())) {
                            activity.addLabel(activity.labelInput.getText().toString().trim());
                            activity.labelInput.setText("");
                        } else {
                            activity.labelInput.setText("");
                            Toast ts = Toast.makeText(activity.context, activity.getText(R.string.invalid_tag), Toast.LENGTH_SHORT);
                            ts.show();
                        }
                        activity.updateLabelHint();
                        break;
                    }
                case KeyEvent.KEYCODE_DEL:
                    if (TextUtils.isEmpty(activity.labelInput.getText().toString().trim())) {
                        // With n children, the child at n-2 is taken as the newest label; e.g.
                        // with 4 children, child 2 is removed and its tag is dropped from labels.
                        if (activity.labelLayout.getChildCount() > 2) {
                            View view = activity.labelLayout.getChildAt(activity.labelLayout.getChildCount() - 2);
                            activity.labels.remove(view.getTag());
                            activity.labelLayout.removeView(view);
                            // Once the count falls to two, the first child is removed as well, so
                            // with no labels left only the last child remains.
                            if (activity.labelLayout.getChildCount() == 2) {
                                activity.labelLayout.removeViewAt(0);
                            }
                        }
                    }
                    activity.updateLabelHint();
                    break;
            }
        }
        // Returning false lets the key reach the EditText too, so ordinary typing and deleting
        // still work.
        return false;
    }
}
