/*
 * Handles a range pick in a dialog by showing the picked icon on the search view's range button,
 * applying the range at that index, and closing the dialog.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.DialogInterface;

final class ImagePickerClickListener implements DialogInterface.OnClickListener
{
    final SearchView view;
    
    ImagePickerClickListener(SearchView view)
    {
        this.view = view;
    }
    
    public final void onClick(DialogInterface dialog, int i)
    {
        view.rangeButton.setImageResource(SearchView.rangeIcons[i]);
        SearchView.applyRange(view, i);
        dialog.dismiss();
    }
}
