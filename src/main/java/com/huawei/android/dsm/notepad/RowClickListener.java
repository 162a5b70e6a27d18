/*
 * Toggles one row's selection when its cell is tapped in multi-select mode, updating the adapter's
 * rows list before the checkbox.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;
import android.widget.CheckBox;

final class RowClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        if (checkBox.isChecked())
        {
            adapter.rows.remove(values);
            checkBox.setChecked(false);
        } else
        {
            // The contains check keeps rows free of duplicates; setChecked below also fires
            // SelectionChangeListener, which then finds the values already present and adds
            // nothing.
            if (!adapter.rows.contains(values))
            {
                adapter.rows.add(values);
            }
            checkBox.setChecked(true);
        }
    }

    RowClickListener(CoverModeAdapter coverModeAdapter, CheckBox checkbox, ContentValues rowValues)
    {
        super();
        adapter = coverModeAdapter;
        checkBox = checkbox;
        values = rowValues;
    }

    final CoverModeAdapter adapter;
    private final CheckBox checkBox;
    private final ContentValues values;
}
