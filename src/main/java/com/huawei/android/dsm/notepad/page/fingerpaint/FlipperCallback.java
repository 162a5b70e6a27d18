/*
 * Callback that is handed a ViewFlipper through its one method.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.widget.ViewFlipper;

interface FlipperCallback {
    void onFlip(ViewFlipper viewFlipper);
}
