/*
 * Handles one choice in SortOrderDialog's four-button sort-order group by updating the button
 * drawables and the shared sort value.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;
import android.widget.Button;

/**
 * Radio-style option. It marks the first button selected, clears the other three and stores 0 in
 * the static SortOrderDialog.sortOrder, which every dialog instance shares.
 */
final class ShareTypeNoneClickListener implements View.OnClickListener {
    /**
     * Holds the dialog reference; onClick reaches the sort state only through static fields.
     */
    final SortOrderDialog activity;
    private final Button optionButton1;
    private final Button optionButton2;
    private final Button optionButton3;
    private final Button optionButton4;

    /**
     * Argument order matters: on every click, whichever button is passed first gets the selected
     * drawable.
     */
    ShareTypeNoneClickListener(SortOrderDialog dialog, Button optionButton1, Button optionButton2, Button optionButton3, Button optionButton4) {
        super();
        this.activity = dialog;
        this.optionButton1 = optionButton1;
        this.optionButton2 = optionButton2;
        this.optionButton3 = optionButton3;
        this.optionButton4 = optionButton4;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not consulted, so the result is the same whichever view carries this
        // listener, and repeating the click changes nothing.
        ShareTypeNoneClickListener.this.optionButton1.setBackgroundResource(R.drawable.radiobox_selected);
        ShareTypeNoneClickListener.this.optionButton2.setBackgroundResource(R.drawable.radiobox_unselected);
        ShareTypeNoneClickListener.this.optionButton3.setBackgroundResource(R.drawable.radiobox_unselected);
        ShareTypeNoneClickListener.this.optionButton4.setBackgroundResource(R.drawable.radiobox_unselected);
        // Because the field is static, the value outlasts this dialog until another option
        // overwrites it.
        SortOrderDialog.sortOrder = 0;
    }
}
