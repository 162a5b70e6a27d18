/*
 * Moves the controller's player to its next item when a player is set, then calls show on the
 * controller in either case.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class SlideNextClickListener implements View.OnClickListener {
    final SlideController controller;

     SlideNextClickListener(SlideController controller) {
        super();
        this.controller = controller;
    }

    public final void onClick(View view) {
        if (controller.player != null) {
            controller.player.next();
        }
        controller.show();
    }
}
