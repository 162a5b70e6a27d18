/*
 * Click handler that calls toggleStyle(2) on the CommonWebEditText given at construction,
 * whichever view was clicked.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class UnderlineToggleListener implements View.OnClickListener{
    final CommonWebEditText editText;
    UnderlineToggleListener(CommonWebEditText editText){
        this.editText = editText;
    }
    public final void onClick(View view)
    {
    	editText.toggleStyle(2);
    }
}
