package com.huawei.android.dsm.notepad;

import android.view.View;

final class NewMainFirstExperienceClickListener implements View.OnClickListener {
    final NewMainActivity newMainActivity;

    NewMainFirstExperienceClickListener(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void onClick(View view) {
        // commit writes synchronously, so the flag is saved before quick experience starts.
        this.newMainActivity.getSharedPreferences("setting", 0).edit().putBoolean("first_experience", true).commit();
        this.newMainActivity.enterQuickExperience();
    }
}
