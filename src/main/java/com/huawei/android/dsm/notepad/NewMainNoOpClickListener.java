/*
 * A click listener with an empty body. Setting it on a view makes the view clickable while clicks
 * have no effect.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class NewMainNoOpClickListener implements View.OnClickListener {
    final NewMainActivity newMainActivity;

    NewMainNoOpClickListener(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
