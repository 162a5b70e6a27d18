/*
 * Calls the activity's static openVipService from the thread started by the VIP apply click
 * listener.
 */
package com.huawei.android.dsm.notepad.page.setting;

final class VipApplyRunnable
    implements Runnable
{

    final VipApplyClickListener owner;

    VipApplyRunnable(VipApplyClickListener vipApplyClick)
    {
        owner = vipApplyClick;
    }

    @Override
    public final void run()
    {
        VipLookActivity.openVipService(owner.activity);
    }
}
