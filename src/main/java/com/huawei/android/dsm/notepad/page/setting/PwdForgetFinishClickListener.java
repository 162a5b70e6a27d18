/*
 * Click listener that finishes the LocalPwdForgetActivity passed to its constructor whenever a
 * view it is set on is clicked; it holds no other state.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

/**
 * close按钮.
 * 
 */
final class PwdForgetFinishClickListener implements View.OnClickListener {
    /**
     * 当前activity.
     */
    final LocalPwdForgetActivity activity;

    /**
     * 构造方法.
     * 
     * @param activity
     */
    PwdForgetFinishClickListener(final LocalPwdForgetActivity activity) {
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
