/*
 * Click handler that calls toggleStyle(0) on the CommonWebEditText given at construction,
 * whichever view was clicked.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class BoldToggleListener implements View.OnClickListener{
    final CommonWebEditText editText;
    BoldToggleListener(CommonWebEditText editText){
        this.editText = editText;
    }
    public final void onClick(View view)
    {
    	editText.toggleStyle(0);
    }
}
