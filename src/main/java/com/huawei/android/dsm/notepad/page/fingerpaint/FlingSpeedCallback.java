package com.huawei.android.dsm.notepad.page.fingerpaint;

/**
 * Holds the fling velocity for flipPage. The state value passed to onStateChanged is ignored.
 */
final class FlingSpeedCallback implements StateListener {
    final FingerpaintGestureListener owner;

    private final float speed;

     FlingSpeedCallback(FingerpaintGestureListener listener, float velocity) {
        super();
        owner = listener;
        speed = velocity;
    }

    @Override
    public void onStateChanged(boolean state) {
        FingerpaintActivity.flipPage(owner.activity, speed);
    }
}
