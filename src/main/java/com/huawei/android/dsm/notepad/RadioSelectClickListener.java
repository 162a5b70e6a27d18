/*
 * Click handler for the sort-order dialog. It marks button1 as the selected radio box and the
 * other three as unselected, then sets SortOrderDialog.sortOrder to 1.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;
import android.widget.Button;

final class RadioSelectClickListener implements View.OnClickListener {
	final SortOrderDialog owner;

	RadioSelectClickListener(final SortOrderDialog owner,
			final Button button1, final Button button2,
			final Button button3, final Button button4) {
		this.owner = owner;
		this.button1 = button1;
		this.button2 = button2;
		this.button3 = button3;
		this.button4 = button4;
	}

	private final Button button1;
	private final Button button2;
	private final Button button3;
	private final Button button4;

	@Override
        public void onClick(View v) {
            // The clicked view is ignored: button1 is marked selected whichever view this listener
            // is attached to.
            button1.setBackgroundResource(R.drawable.radiobox_selected);
            button2.setBackgroundResource(R.drawable.radiobox_unselected);
            button3.setBackgroundResource(R.drawable.radiobox_unselected);
            button4.setBackgroundResource(R.drawable.radiobox_unselected);
            // sortOrder is static, so the value is shared by every SortOrderDialog and is kept
            // after this dialog is gone.
            SortOrderDialog.sortOrder = 1;
        }
}
