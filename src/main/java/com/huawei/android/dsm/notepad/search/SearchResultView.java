/*
 * Inherits all of SearchView's layout and click handling unchanged.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.Context;

public class SearchResultView extends SearchView {
    public SearchResultView(Context context) {
        super(context);
    }
}
