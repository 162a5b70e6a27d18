package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class ItalicToggleListener implements View.OnClickListener{
    final CommonWebEditText editText;
    ItalicToggleListener(CommonWebEditText editText){
        this.editText = editText;
    }
    /**
     * Toggles style index 1 in the editor; each sibling listener passes its own index.
     */
    public final void onClick(View view)
    {
    	editText.toggleStyle(1);
    }
}
