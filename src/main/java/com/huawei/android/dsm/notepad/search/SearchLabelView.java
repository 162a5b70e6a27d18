/*
 * A SearchView subclass whose only constructor passes its context to SearchView.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.Context;

public class SearchLabelView extends SearchView {
    
    public SearchLabelView(Context context) {
        super(context);
    }
}
