/*
 * Keeps the adapter's rows list in step with one row's checkbox: checking adds the row's values
 * once, guarded by contains, and unchecking removes one equal entry. It fires whenever the checked
 * state changes, including changes made by setChecked in code.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.widget.CompoundButton;

final class SelectionChangeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            if (!adapter.rows.contains(values))
            {
                adapter.rows.add(values);
            }
        } else
        {
            adapter.rows.remove(values);
        }
    }

    SelectionChangeListener(CoverModeAdapter coverModeAdapter, ContentValues rowValues)
    {
        super();
        adapter = coverModeAdapter;
        values = rowValues;
    }

    final CoverModeAdapter adapter;
    private final ContentValues values;
}
