/*
 * Click handler that calls toggleStyle(3) on the CommonWebEditText given at construction,
 * whichever view was clicked.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class StrikeToggleListener implements View.OnClickListener{
    final CommonWebEditText editText;
    StrikeToggleListener(CommonWebEditText editText){
        this.editText = editText;
    }
    public final void onClick(View view)
    {
    	editText.toggleStyle(3);
    }
}
