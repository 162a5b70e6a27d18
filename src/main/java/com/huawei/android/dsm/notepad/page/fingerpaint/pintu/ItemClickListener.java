package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final PicMultiSelectActivity activity;

    ItemClickListener(PicMultiSelectActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The 8-pick cap applies only while PicSelectionManager is enabled; at 8 only a toast is
        // shown.
        if ((PicSelectionManager.isEnabled()) && (PicSelectionManager.selectedPaths.size() == 8)) {
            Toast.makeText(this.activity, R.string.pintu_sel_done, 0).show();
            return;
        }
        String str = (String) this.activity.selectedPaths.get(paramInt);
        PicSelectionManager.selectedPaths.add(str);
        // A thumbnail cached by the grid is reused; otherwise the file is decoded here on the UI
        // thread.
        Bitmap localBitmap = this.activity.adapter.thumbLoader.getCachedBitmap(str);
        Bitmap thumbnail = localBitmap;
        if (localBitmap == null) {
            thumbnail = BitmapDecoder.decodeSampled(str, 96, 1);
        }
        this.activity.addThumbnail(thumbnail);
    }
}
