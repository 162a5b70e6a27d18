/*
 * Picking an item in the background list turns its position into a path through the activity's
 * adapter, passes that path to setBg, then closes the background-setting dialog.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.view.View;
import android.widget.AdapterView;

final class BgItemClickListener implements AdapterView.OnItemClickListener {
    final FreedomActivity mActivity;

    BgItemClickListener(FreedomActivity freedomActivity) {
        this.mActivity = freedomActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        String bgPath = this.mActivity.mAdapter.getItemPath(position);
        this.mActivity.setBg(bgPath);
        this.mActivity.mPintuBgSettingDialog.dismiss();
    }
}
