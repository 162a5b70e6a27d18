/*
 * On each gallery selection, recycles cached bitmaps for items more than two positions outside the
 * visible range and updates the "position/total" counter.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

final class ImageSelectedListener implements AdapterView.OnItemSelectedListener {
    final VoiceImageActivity activity;

    ImageSelectedListener(VoiceImageActivity act) {
        activity = act;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int firstPos = activity.gallery.getFirstVisiblePosition();
        int lastPos = activity.gallery.getLastVisiblePosition();

        // Widens the kept window by two items on each side; e.g. visible items 5..7 keep 3..9, and
        // cached bitmaps at 0..2 and from 10 up to getCount()-1 are recycled.
        firstPos = firstPos - 2;
        lastPos = lastPos + 2;

        for (int idx = 0; idx < firstPos; idx++) {
            Bitmap keep = activity.galleryAdapter.getBitmapCache().get(idx);
            if (keep != null) {
                activity.galleryAdapter.getBitmapCache().remove(idx);
                // The entry is dropped from the cache as well as recycled, so the adapter will not
                // reuse a recycled bitmap.
                keep.recycle();
            }
        }

        for (int idx = lastPos + 1; idx < activity.galleryAdapter.getCount(); idx++) {
            Bitmap keep = activity.galleryAdapter.getBitmapCache().get(idx);
            if (keep != null) {
                activity.galleryAdapter.getBitmapCache().remove(idx);
                keep.recycle();
            }
        }
        int index = position + 1;
        // position is zero-based, so the first image shows as "1/n".
        activity.picIndexText.setText(index + "/" + activity.images.size());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

}
