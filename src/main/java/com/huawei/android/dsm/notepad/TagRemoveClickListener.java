/*
 * Cancel icon of one tag chip: it removes that chip and its tag, refreshes the tag list checkboxes
 * and updates the hint.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class TagRemoveClickListener implements View.OnClickListener {
    final LabelEditor labelEditor;

    private final View tagView;

    private final String tagName;

    TagRemoveClickListener(LabelEditor labelEditor, View tagView, String tagName) {
        this.labelEditor = labelEditor;
        this.tagView = tagView;
        this.tagName = tagName;
    }

    @Override
    public final void onClick(View v) {
        labelEditor.flowLayout.removeView(tagView);
        labelEditor.tags.remove(tagName);
        labelEditor.adapter.notifyDataSetChanged();
        // If only the hint label and the input are left, no chips remain, so the hint label at
        // index 0 is removed too.
        if (labelEditor.flowLayout.getChildCount() == 2) {
            labelEditor.flowLayout.removeViewAt(0);
        }
        labelEditor.updateHint();
    }
}
