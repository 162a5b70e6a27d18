/*
 * Click handler for the VIP apply button. With no network it logs and posts message 8 to the
 * activity's handler. With a network it logs the click tag, starts the apply call on a new thread
 * only when the tag is "0", and otherwise posts message 5.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.VipServiceUtil;

final class VipApplyClickListener
    implements android.view.View.OnClickListener
{

    final VipLookActivity activity;

    VipApplyClickListener(VipLookActivity vipLookActivity)
    {
        activity = vipLookActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // A network type of zero or below counts as no connection.
        if (CheckNetworkUtil.getNetworkType(activity) <= 0)
        {
            NotepadLogger.writeLog("VipLookActivity", "\u70B9\u51FB\u7533\u8BF7VIP\u670D\u52A1\u6309\u94AE\u7684\u65F6\u5019\uFF0C\u7F51\u7EDC\u5F02\u5E38");
            activity.handler.sendEmptyMessage(8);
        } else
        {
            NotepadLogger.writeLog("VipLookActivity", (new StringBuilder("\u7528\u6237\u662F\u5426\u5DF2\u7ECF\u70B9\u51FB\u8FC7\u7684\u6807\u5FD7\u4F4D")).append(VipServiceUtil.getClickTag()).toString());
            if ("0".equals(VipServiceUtil.getClickTag()))
                (new Thread(new VipApplyRunnable(this))).start();
            else
                activity.handler.sendEmptyMessage(5);
        }
    }
}
