/*
 * Closes the EmailRegisterActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

/**
 *
 * @Description: 返回按钮点击事件
 */
final class BackClickListener implements View.OnClickListener {

    final EmailRegisterActivity activity;

    /**
     * @Title: BackClickListener 该返回事件的构造方法
     */
    BackClickListener(EmailRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * @Title: onClick 监听事件--关闭
     */
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
