/*
 * Records first_experience as true in the private setting preferences, committing synchronously,
 * and only then calls enterQuickExperience. The flag is therefore saved before the activity moves
 * on.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.view.View;

final class NewMainFirstExperienceClickListener implements View.OnClickListener {
    final NewMainActivity newMainActivity;

    NewMainFirstExperienceClickListener(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.newMainActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("first_experience", true).commit();
        this.newMainActivity.enterQuickExperience();
    }
}
