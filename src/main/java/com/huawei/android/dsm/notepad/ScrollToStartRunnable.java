/*
 * Once the content layout's horizontal scroll is back at 0, switches the activity to all notes
 * through showAllNotes.
 */
package com.huawei.android.dsm.notepad;

import android.widget.FrameLayout;

final class ScrollToStartRunnable implements Runnable {
    final NotepadActionsView actionsView;
    private final FrameLayout layout;

    ScrollToStartRunnable(NotepadActionsView actionsView, FrameLayout layout) {
        this.actionsView = actionsView;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Retries until the layout has scrolled back to its start position.
        if (this.layout.getScrollX() == 0) {
            NotepadActivity.showAllNotes(this.actionsView.activity);
        } else {
            // The retry is posted on the actions view, so each check waits for another pass of its
            // message queue.
            this.actionsView.post(this);
        }
    }
}
