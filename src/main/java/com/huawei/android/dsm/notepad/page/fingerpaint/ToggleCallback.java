/*
 * Adapts StateListener to the activity by passing each reported boolean unchanged to saveNotebook,
 * such as false from ClearPaintClickListener or true from ResetBackgroundClickListener.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

final class ToggleCallback implements StateListener {
    final FingerpaintActivity activity;

    ToggleCallback(FingerpaintActivity fingerpaintActivity) {
        activity = fingerpaintActivity;
    }

    @Override
    public final void onStateChanged(boolean useAlternate) {
        activity.saveNotebook(useAlternate);
    }
}
