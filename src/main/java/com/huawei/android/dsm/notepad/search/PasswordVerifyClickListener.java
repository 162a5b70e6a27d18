/*
 * Verifies the typed password before running a menu action on a protected search result. A null
 * input does nothing; a match passes the stored menu index, values and list index to the
 * activity's plain menu handler, and a mismatch only shows a failure toast.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.R;

final class PasswordVerifyClickListener implements View.OnClickListener
{
    final SearchResultActivity activity;
    
    private final String password;
    
    private final ContentValues values;
    
    private final int position;
    
    private final int index;
    
    PasswordVerifyClickListener(SearchResultActivity activity, String password, int position, ContentValues values,
        int index)
    {
        this.activity = activity;
        this.password = password;
        this.position = position;
        this.values = values;
        this.index = index;
    }
    
    public final void onClick(View v)
    {
        String input = activity.passwordInput.getPassword();
        if (input == null)
        {
            return;
        }
        if (input.equals(password))
        {
            // The position field is the menu choice and index is the list position, matching the
            // argument order that handleMenuClick takes.
            SearchResultActivity.handleMenuClick(activity, position, values, index);
        }
        else
        {
            SearchResultActivity.showToast(activity, activity.getResources().getString(R.string.enter_pwd_failed));
        }
    }
    
}
