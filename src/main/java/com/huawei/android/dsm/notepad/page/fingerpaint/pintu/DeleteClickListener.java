/*
 * Handles the delete button inside a thumbnail of the activity's gallery strip: it removes that
 * thumbnail and the matching path from the shared selection, then updates the count label.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.view.View;

import com.huawei.android.dsm.notepad.R;

import java.util.ArrayList;
import java.util.Collections;

final class DeleteClickListener implements View.OnClickListener {
    final PicMultiSelectActivity activity;

    DeleteClickListener(PicMultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int index = 0;
        int childCount = this.activity.galleryLayout.getChildCount();
        // Finds the strip child whose btn_del is the clicked view; only the first match is removed
        // because of the break.
        while (index < childCount) {
            View child = this.activity.galleryLayout.getChildAt(index);
            if ((child != null) && (child.findViewById(R.id.btn_del) == v)) {
                this.activity.galleryLayout.removeViewAt(index);
                // The strip holds thumbnails newest first, so the child index is looked up in a
                // reversed copy. Example: selection [A, B, C] reverses to [C, B, A], and deleting
                // child 0 removes C.
                ArrayList reversed = new ArrayList(PicSelectionManager.selectedPaths);
                Collections.reverse(reversed);
                PicSelectionManager.selectedPaths.remove(reversed.get(index));
                // childCount counted children before the removal.
                this.activity.countText.setText(String.valueOf(childCount - 1));
                break;
            }
            index += 1;
        }
    }
}
