/*
 * Waits for the actions layout to return to horizontal scroll 0 by reposting itself on the actions
 * view. It then opens the category popup anchored to the activity's category title button.
 */
package com.huawei.android.dsm.notepad;

import android.widget.FrameLayout;

final class ScrollAndSelectRunnable implements Runnable {
    final NotepadActionsView actionsView;
    private final FrameLayout layout;

    ScrollAndSelectRunnable(NotepadActionsView actionsView, FrameLayout layout) {
        this.actionsView = actionsView;
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (this.layout.getScrollX() == 0) {
            this.actionsView.activity.showCategoryPopup(this.actionsView.activity.categoryTitleButton);
        } else {
            // Reposting on every pass polls with no delay until scrollX reaches 0.
            this.actionsView.post(this);
        }
    }
}
