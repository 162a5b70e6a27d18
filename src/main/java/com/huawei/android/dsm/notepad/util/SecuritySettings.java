package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import com.huawei.android.dsm.notepad.download.DsmApp;

/**
 * 本地密码设置: 设置了密保问题时密码框显示"忘记密码"
 * 
 */
public final class SecuritySettings {

    private static final SecuritySettings INSTANCE = new SecuritySettings();

    private SecuritySettings() {
    }

    public static SecuritySettings getInstance() {
        return INSTANCE;
    }

    /**
     * 是否设置了本地密码的密保问题 (SettingPwdActivity 写入 "setting" 中)
     */
    public boolean isEnabled() {
        return DsmApp.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getString("localPwdProtectQuestionLocation", null) != null;
    }
}
