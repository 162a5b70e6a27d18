/*
 * Confirm handler of the label dialog: it adds any still-typed text as a tag, then writes the
 * note's tags only if they differ from those loaded by init.
 */
package com.huawei.android.dsm.notepad;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;

final class LabelSaveClickListener implements View.OnClickListener {
    final LabelEditor labelEditor;

    LabelSaveClickListener(LabelEditor labelEditor) {
        this.labelEditor = labelEditor;
    }

    @Override
    public final void onClick(View v) {
        String inputTag = labelEditor.inputView.getText().toString().trim();
        // Typed text that matches an existing tag is not added a second time.
        if (!TextUtils.isEmpty(inputTag.trim()) && !labelEditor.tags.contains(inputTag)) {
            labelEditor.tags.add(inputTag);
        }
        // List equality depends on order, so the same tags in a different order also count as a
        // change.
        if (!labelEditor.originalTags.equals(labelEditor.tags)) {
            DirtyTagStore.saveNoteTags(labelEditor.context.getContentResolver(),
                    (long) labelEditor.noteId, labelEditor.tags);
        }
    }
}
