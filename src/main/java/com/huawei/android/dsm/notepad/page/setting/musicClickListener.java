package com.huawei.android.dsm.notepad.page.setting;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;

/**
 * 提醒铃声: 打开系统铃声选择器 (通知铃声, 当前为系统默认), 结果由 SettingActivity.onActivityResult 的请求码 1 处理
 * 
 */
final class musicClickListener implements View.OnClickListener {

    final SettingActivity activity;

    musicClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, activity.defaultRingtoneUri());
        activity.startActivityForResult(intent, 1);
    }
}
