/*
 * Click listener for the sync switch. It passes true as the first argument to
 * NotepadUtils.saveWifiDownloadSetting, together with the check box's checked state at click time
 * and the stored DoneListener, which is handed on unchanged.
 */
package com.huawei.android.dsm.notepad.util;

import android.view.View;
import android.widget.CheckBox;

import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;

/**
 * 同步开关点击监听对象
 * 
 * 
 */
final class SyncSwitchOnClickListener implements View.OnClickListener {

    private final CheckBox checkBox;

    private final DoneListener syncCallback;

    SyncSwitchOnClickListener(final CheckBox checkBox, 
            final DoneListener syncCallback) {
        this.checkBox = checkBox;
        this.syncCallback = syncCallback;
    }

    /**
     * 响应点击事件
     * 
     * @param view
     *            点击事件的源
     */
    @Override
    public void onClick(View view) {
        NotepadUtils.saveWifiDownloadSetting(true, checkBox.isChecked(), syncCallback);

    }

}
