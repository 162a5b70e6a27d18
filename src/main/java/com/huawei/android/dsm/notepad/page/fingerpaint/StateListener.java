package com.huawei.android.dsm.notepad.page.fingerpaint;

/**
 * Callback that receives a single boolean whenever the watched state changes.
 */
interface StateListener {
    public void onStateChanged(boolean state);
}
