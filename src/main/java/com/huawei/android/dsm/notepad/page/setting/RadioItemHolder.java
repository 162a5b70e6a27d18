/*
 * Holds the row layout, label and radio button views for one RepeatOptionAdapter item. The view
 * fields stay null until they are assigned.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RadioItemHolder
{
    final RepeatOptionAdapter owner;
    RelativeLayout layout;
    TextView label;
    RadioButton radioButton;

    RadioItemHolder(RepeatOptionAdapter owner)
    {
        super();
        this.owner = owner;
    }
}
