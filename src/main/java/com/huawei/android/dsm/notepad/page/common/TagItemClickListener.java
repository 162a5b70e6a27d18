/*
 * When a suggested tag is tapped, adds its trimmed text as a label, empties labelInput and
 * refreshes the label hint.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class TagItemClickListener implements AdapterView.OnItemClickListener {
    final SetVoiceImageInfoActivity activity;

    TagItemClickListener(SetVoiceImageInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The clicked row view must be a TextView, or this cast throws.
        TextView tv = (TextView) view;
        activity.addLabel(tv.getText().toString().trim());
        activity.labelInput.setText("");
        activity.updateLabelHint();
    }
}
