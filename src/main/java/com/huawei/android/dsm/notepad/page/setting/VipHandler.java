/*
 * Handler that turns VIP status codes 1 to 9 into feedback on the VIP screen. Codes 1, 2, 8 and 9
 * show short toasts. Codes 3, 4, 5 and 7 show a reminder dialog with a single positive button that
 * has no listener. Code 6 hands off to the activity's success dialog. Any other code is ignored.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.DialogBuilder;

final class VipHandler extends Handler
{
    final VipLookActivity activity;

    VipHandler(VipLookActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            // The literal 0 passed as the duration equals Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.vip_mail_ok), 0).show();
            break;
        case 2:
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.vip_mail_fail), 0).show();
            break;
        case 3:
            // Code 3 formats the not_reach_num string with the activity's resultCode, so
            // resultCode must be set before this message is sent.
            new DialogBuilder(this.activity)
                    .setTitle(R.string.diolog_remind)
                    .setMessage(
                            String.format(this.activity.getString(R.string.not_reach_num),
                                    new Object[] { this.activity.resultCode }))
                    .setPositiveButton(R.string.vip_button_view_word, null).create().show();
            break;
        case 4:
            new DialogBuilder(this.activity).setTitle(R.string.diolog_remind)
                    .setMessage(R.string.apply_success_wait)
                    .setPositiveButton(R.string.vip_button_view_word, null).create().show();
            break;
        case 5:
            new DialogBuilder(this.activity).setTitle(R.string.diolog_remind)
                    .setMessage(R.string.reapply_wait)
                    .setPositiveButton(R.string.vip_button_view_word, null).create().show();
            break;
        case 6:
            // Code 6 is handled entirely by the activity's static dialog method.
            VipLookActivity.showOpenSuccessDialog(this.activity);
            break;
        case 7:
            new DialogBuilder(this.activity).setTitle(R.string.diolog_remind).setMessage(R.string.huawei_user).setPositiveButton(R.string.vip_button_view_word, null).create().show();
            break;
        case 8:
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.share_net_not_connect), 0).show();
            break;
        case 9:
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.open_service_fail), 0).show();
            break;
        }
    }
}
