/*
 * Grid tap handler that appends the tapped image to the shared selection and shows its thumbnail
 * in the strip.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final PicMultiSelectActivity activity;

    ItemClickListener(PicMultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // While the manager is enabled, a selection of 8 blocks further additions and shows a
        // toast instead.
        if ((PicSelectionManager.isEnabled()) && (PicSelectionManager.selectedPaths.size() == 8)) {
            Toast.makeText(this.activity, R.string.pintu_sel_done, Toast.LENGTH_SHORT).show();
            return;
        }
        // activity.selectedPaths is the grid's own list; the path is copied from it into the
        // manager's list.
        String path = (String) this.activity.selectedPaths.get(position);
        PicSelectionManager.selectedPaths.add(path);
        Bitmap cached = this.activity.adapter.thumbLoader.getCachedBitmap(path);
        Bitmap thumbnail = cached;
        // On a cache miss the thumbnail is decoded on the calling thread; decodeSampled may still
        // yield null.
        if (cached == null) {
            thumbnail = BitmapDecoder.decodeSampled(path, 96, 1);
        }
        this.activity.addThumbnail(thumbnail);
    }
}
