package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Intent;
import android.view.View;

final class ResultCancelClickListener implements View.OnClickListener {
    final FingerpaintViewActivity activity;
    ResultCancelClickListener(FingerpaintViewActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("_id", activity.bookId);
        // Code 17 pairs with 16, the code used by the OK listener.
        activity.setResult(17, intent);
        activity.finish();
    }
}
