package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Intent;
import android.view.View;

final class ResultOkClickListener implements View.OnClickListener {
    final FingerpaintViewActivity activity;
    ResultOkClickListener(FingerpaintViewActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("_id", activity.bookId);
        // Result code 16 with the record id marks confirmation; the cancel button uses 17.
        activity.setResult(16, intent);
        activity.finish();
    }
}
