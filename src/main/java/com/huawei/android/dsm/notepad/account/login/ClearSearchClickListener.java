/*
 * Click handler for the country picker that empties the search field of the SelectCountryActivity
 * it was built with.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener
{
	
    ClearSearchClickListener(SelectCountryActivity activity)
    {
    	this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.searchInput.setText("");
    }
    
    private final SelectCountryActivity activity;
}
