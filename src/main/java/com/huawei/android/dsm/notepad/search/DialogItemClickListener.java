/*
 * Forwards an item click in a RangeDialog list to the dialog's own click listener, passing the
 * dialog and the clicked position as that listener's choice index.
 */
package com.huawei.android.dsm.notepad.search;

import android.view.View;
import android.widget.AdapterView;

final class DialogItemClickListener implements AdapterView.OnItemClickListener
{
    final RangeDialog dialog;
    
    private DialogItemClickListener(RangeDialog dialog)
    {
        this.dialog = dialog;
    }
    
    DialogItemClickListener(RangeDialog dialog, byte unused)
    {
        this(dialog);
    }
    
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        dialog.listener.onClick(dialog, position);
    }
}
