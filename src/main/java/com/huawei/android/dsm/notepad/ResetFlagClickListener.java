/*
 * On click, turns off the ascending flag of the current sort mode, ascending for mode 0 and
 * secondaryAscending for mode 1, then reapplies the sort; any other mode only reapplies it.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class ResetFlagClickListener implements View.OnClickListener
{
    final SortOrderDialog dialog;
    
    ResetFlagClickListener(SortOrderDialog sortOrderDialog)
    {
        dialog = sortOrderDialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch (SortOrderDialog.sortMode)
        {
        case 0:
            SortOrderDialog.ascending = false;
            break;
        case 1:
            SortOrderDialog.secondaryAscending = false;
            break;
        }
        SortOrderDialog.applySort(dialog);
    }
}
