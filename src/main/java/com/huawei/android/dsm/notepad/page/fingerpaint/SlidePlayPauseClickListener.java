/*
 * Toggles the controller's player between playing and paused, and sets pauseButton's image to
 * match: after pausing it shows the start selector, and after playing it shows the pause selector.
 * show is called on the controller whether or not a player is set.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

import com.huawei.android.dsm.notepad.R;

final class SlidePlayPauseClickListener implements View.OnClickListener {
    final SlideController controller;

     SlidePlayPauseClickListener(SlideController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        if (controller.player != null) {
            if (controller.player.isPlaying()) {
                controller.player.pause();
                controller.pauseButton
                        .setImageResource(R.drawable.slide_controller_start_selector);
            } else {
                controller.player.play();
                controller.pauseButton
                        .setImageResource(R.drawable.slide_controller_pause_selector);
            }
        }
        controller.show();
    }
}
