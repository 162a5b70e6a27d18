package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

/**
 * close按钮.
 * 
 */
final class FinishClickListener2 implements View.OnClickListener {
    /**
     * 当前activity.
     */
    final LocalPwdForgetActivity activity;

    /**
     * 构造方法.
     * 
     * @param activity
     */
    FinishClickListener2(final LocalPwdForgetActivity activity) {
        // Closes the given LocalPwdForgetActivity when the attached view is clicked.
        this.activity = activity;
    }

    /**
     * 点击后关闭当前activity.
     * 
     * @param view
     */
    @Override
    public final void onClick(final View view) {
        activity.finish();
    }
}
