/*
 * Frees cached bitmaps for gallery positions that lie more than two places outside the visible
 * range, each time the selection changes, and then updates the position label. The label is
 * "current/total" and is read from the shared activity fields.
 */
package com.huawei.android.dsm.notepad.page.album;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    final MusicAlbumActivity activity;

    GalleryItemSelectedListener(MusicAlbumActivity act)
    {
        this.activity = act;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
    {
        // A margin of two items is kept on each side. For example, if positions 5 to 7 are
        // visible, start is 3 and end is 9, so positions 0 to 2 and from 10 onward are freed.
        int start = activity.galleryView.getFirstVisiblePosition() - 2;
        int end = activity.galleryView.getLastVisiblePosition() + 2;

        for (int i = 0; i < start; i++)
        {
            final Bitmap bitmap = activity.pictureAdapter.getBitmapCache().get(i);
            if (bitmap != null)
            {
                // The entry is removed from the cache before the bitmap is recycled, so the cache
                // never keeps a recycled bitmap under that index.
                activity.pictureAdapter.getBitmapCache().remove(Integer.valueOf(i));
                bitmap.recycle();
            }
        }
        for (int i = end + 1; i < activity.pictureAdapter.getCount(); i++)
        {
            final Bitmap bitmap = activity.pictureAdapter.getBitmapCache().get(i);
            if (bitmap != null)
            {
                activity.pictureAdapter.getBitmapCache().remove(Integer.valueOf(i));
                bitmap.recycle();
            }
        }

        // set "1/N" text
        int number = pos + 1;
        // pos is zero-based, so the first item shows as "1/N". The total comes from the pictures
        // list, while the second loop above is bounded by the adapter's count.
        final int count = activity.pictures.size();
        activity.indexLabel.setText(new StringBuilder(String.valueOf(number)).append("/")
                .append(count).toString());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}
