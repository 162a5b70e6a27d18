package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.view.View;

import com.huawei.android.dsm.notepad.R;

import java.util.ArrayList;
import java.util.Collections;

final class DeleteClickListener implements View.OnClickListener {
    final PicMultiSelectActivity activity;

    DeleteClickListener(PicMultiSelectActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onClick(View paramView) {
        int i = 0;
        int j = this.activity.galleryLayout.getChildCount();
        while (i < j) {
            View localView = this.activity.galleryLayout.getChildAt(i);
            // Finds the child whose delete button was tapped.
            if ((localView != null) && (localView.findViewById(R.id.btn_del) == paramView)) {
                this.activity.galleryLayout.removeViewAt(i);
                // Children are in reverse pick order: with 3 paths, child 0 maps to the last one
                // picked. remove drops the first equal entry.
                ArrayList localList = new ArrayList(PicSelectionManager.selectedPaths);
                Collections.reverse(localList);
                PicSelectionManager.selectedPaths.remove(localList.get(i));
                // j counted children before the removal.
                this.activity.countText.setText(String.valueOf(j - 1));
                break;
            }
            i += 1;
        }
    }
}
