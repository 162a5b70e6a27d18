package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;

/**
 * The remove icon of the location row: drops the notebook's location and stops the automatic
 * lookup for this page.
 */
final class RemoveLocationListener implements View.OnClickListener {
    final FingerpaintActivity activity;

    RemoveLocationListener(FingerpaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GpsAddressDao.deleteByBookId(activity.getContentResolver(), activity.notebookId);
        FingerpaintActivity.disableAutoLocation(activity);
        activity.refreshBottomInfo();
    }
}
