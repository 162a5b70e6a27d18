/*
 * Action bar view whose callbacks drive the notes screen. The all-notes and sort taps are ignored
 * while the actions view is scrolling. Otherwise they post a runnable that waits for the content
 * to scroll back to x=0, then show the menu. The sync-time tap starts a sync.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.widget.FrameLayout;

final class NotepadActionsView extends CustomActionsView {
    final NotepadActivity activity;

    NotepadActionsView(NotepadActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final void onAllNoteClick() {
        if (!this.activity.actionsView.isScrolling()) {
            // When already on all notes (-4), nothing is posted and only the menu is shown.
            if (this.activity.currentFolderId != -4) {
                FrameLayout layout = this.activity.actionsView.getContentContainer();
                // The runnable reposts itself until the layout's scrollX is 0, then switches to
                // all notes.
                layout.post(new ScrollToStartRunnable(this, layout));
            }
            this.activity.actionsView.showMenu();
        }
    }

    @Override
    protected final void onSyncTimeClick() {
        NotepadActivity.startSync(this.activity);
    }

    @Override
    protected final void onSortClick() {
        if (!this.activity.actionsView.isScrolling()) {
            FrameLayout layout = this.activity.actionsView.getContentContainer();
            layout.post(new ScrollAndSelectRunnable(this, layout));
            this.activity.actionsView.showMenu();
        }
    }
}
