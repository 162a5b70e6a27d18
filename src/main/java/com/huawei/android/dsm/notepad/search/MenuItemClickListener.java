/*
 * Routes a click on a result's context menu entry to one of three SearchResultActivity handlers,
 * chosen by the item's type and password. Type 8 goes to handleGifMenuClick whatever the password;
 * otherwise a non-empty password goes to handlePasswordMenuClick, and anything else to
 * handleMenuClick. Each handler receives the menu index, the item's values and its list position.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.text.TextUtils;

final class MenuItemClickListener implements DialogInterface.OnClickListener
{
    final SearchResultActivity activity;
    
    private final String password;
    
    private final ContentValues values;
    
    private final Integer type;
    
    private final int position;
    
    MenuItemClickListener(SearchResultActivity activity, Integer type, ContentValues values, int position,
        String password)
    {
        this.activity = activity;
        this.type = type;
        this.values = values;
        this.position = position;
        this.password = password;
    }
    
    public final void onClick(DialogInterface dialog, int which)
    {
        if (8 == type.intValue())
        {
            SearchResultActivity.handleGifMenuClick(activity, which, values, position);
        }
        else if (!TextUtils.isEmpty(password))
        {
            SearchResultActivity.handlePasswordMenuClick(activity, password, which, values, position);
        }
        else
        {
            SearchResultActivity.handleMenuClick(activity, which, values, position);
        }
    }
    
}
