/*
 * Inherits all of SearchView's layout and click handling unchanged.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.Context;

public class SearchMainView extends SearchView {
    public SearchMainView(Context context) {
        super(context);
    }
}
