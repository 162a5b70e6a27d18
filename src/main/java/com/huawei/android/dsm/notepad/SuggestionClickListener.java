/*
 * Picking an autocomplete suggestion adds it as a tag chip, clears the typed text and refreshes
 * the hint.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

final class SuggestionClickListener implements AdapterView.OnItemClickListener
{
    final LabelEditor labelEditor;
    SuggestionClickListener(LabelEditor labelEditor) {
        this.labelEditor = labelEditor;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The cast holds because rows of android's simple_dropdown_item_1line layout are
        // TextViews.
        labelEditor.addTag(((TextView)view).getText().toString().trim());
        labelEditor.inputView.setText("");
        labelEditor.updateHint();
    }
}
