package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.huawei.android.dsm.notepad.R;

final class FlipperPageListener implements FlipperCallback {
    final FingerpaintViewActivity activity;
    FlipperPageListener(FingerpaintViewActivity a) { activity = a; }

    @Override
    public void onFlip(ViewFlipper flipper) {
        int displayedChild = flipper.getDisplayedChild();

        // The displayed child is cast to ImageView.
        ImageView view = (ImageView) flipper.getChildAt(displayedChild);
        if (view != null) {
            Drawable background = view.getDrawable();
            // A bitmap drawable that holds no bitmap means the page image did not load.
            if (background != null && ((BitmapDrawable) background).getBitmap() == null) {
                Toast.makeText(activity, R.string.load_image_failed, Toast.LENGTH_SHORT).show();
            }
        }
        int childCount = activity.pageFlipper.getChildCount();
        // Page indexes around the displayed one wrap at both ends of the flipper.
        if (childCount > 5) {
            // The first step moves one page back; with 8 children and child 0 shown, prev becomes
            // 7.
            int prev = displayedChild - 1 < 0 ? childCount - 1 : displayedChild - 1;
            prev = prev - 1 < 0 ? childCount - 1 : prev - 1;
            // One more step back, 6 in that example, is recycled, and the page three back, 5, is
            // loaded.
            activity.recyclePageBitmap(prev);
            prev = prev - 1 < 0 ? childCount - 1 : prev - 1;
            activity.loadPageBitmap(prev);

            // The same steps run forward: with 8 children and child 0 shown, 2 is recycled and 3
            // is loaded; with child 7 shown, 1 is recycled and 2 is loaded.
            int next = displayedChild + 1 > childCount - 1 ? 0 : displayedChild + 1;
            next = next + 1 > childCount - 1 ? 0 : next + 1;
            activity.recyclePageBitmap(next);
            next = next + 1 <= childCount - 1 ? next + 1 : 0;
            activity.loadPageBitmap(next);
        }
    }
}
