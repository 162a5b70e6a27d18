/*
 * On click, closes the activity's confirmation dialog if one exists and then deletes the bound
 * item through the activity's static delete method; the null check lets the delete run even when
 * no dialog was shown.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;
import android.view.View;

final class DeleteAfterDismissClickListener implements View.OnClickListener
{
    final SearchResultActivity activity;
    
    private final ContentValues values;
    
    DeleteAfterDismissClickListener(SearchResultActivity activity, ContentValues values)
    {
        this.activity = activity;
        this.values = values;
    }
    
    public final void onClick(View v)
    {
        if (activity.confirmDialog != null)
        {
            activity.confirmDialog.dismiss();
        }
        SearchResultActivity.deleteItem(activity, values);
    }
    
}
