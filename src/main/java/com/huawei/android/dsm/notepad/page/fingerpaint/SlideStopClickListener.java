/*
 * Calls edit on the controller's player when one is set, then calls show on the controller in
 * either case.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class SlideStopClickListener implements View.OnClickListener {
    final SlideController controller;

     SlideStopClickListener(SlideController controller) {
        super();
        this.controller = controller;
    }

    public final void onClick(View view) {
        if (controller.player != null) {
            controller.player.edit();
        }
        controller.show();
    }
}
