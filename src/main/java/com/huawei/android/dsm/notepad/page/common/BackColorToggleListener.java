/*
 * Click handler that calls toggleStyle(5) on the CommonWebEditText it was built with, whichever
 * view was clicked.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class BackColorToggleListener implements View.OnClickListener{
    final CommonWebEditText editText;
    BackColorToggleListener(CommonWebEditText editText){
        this.editText = editText;
    }
    public final void onClick(View view)
    {
    	editText.toggleStyle(5);
    }
}
