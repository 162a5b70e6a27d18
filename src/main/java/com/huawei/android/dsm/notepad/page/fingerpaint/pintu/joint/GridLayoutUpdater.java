/*
 * Measures the stacked layout once the grid has a width. Each picture is scaled to the grid width
 * less both 25-pixel borders. The resulting row heights, per-picture scale matrices and total
 * height are stored on the activity and pushed to the grid before a redraw.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class GridLayoutUpdater implements Runnable {
    final JointActivity activity;

    GridLayoutUpdater(JointActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
            final int size = activity.bitmaps.size();
            final float density = activity.getResources().getDisplayMetrics().density;
            // Starts from the gaps: one 8 dp gap between each pair of rows plus the grid's
            // vertical padding. At density 2.0 a gap is (int)16.5 = 16 px, so three pictures start
            // at 32 plus padding.
            activity.totalHeight = (int)(8 * density + 0.5f) * (size - 1)
                + activity.jointGrid.getPaddingTop() + activity.jointGrid.getPaddingBottom();
            activity.scaleMatrices = new Matrix[size];
            final int defaultWidth = activity.jointGrid.getWidth() - 50;
            final int[] rowHeights = new int[size];
            for (int i = 0; i < size; ++i) {
                final Bitmap bitmap = (Bitmap)activity.bitmaps.get(i);
                // A missing bitmap leaves a zero row height and a null matrix at its index.
                if (bitmap == null) {
                    continue;
                }

                // Example: a grid width of 730 gives 680. A 1360 by 1000 picture then gets scale
                // 0.5 and a 500 px row, or 525 for the first row, which also holds the 25 px top
                // border.
                final float scale = defaultWidth / (float)bitmap.getWidth();
                final int index = (int)(bitmap.getHeight() * scale);
                rowHeights[i] = (i == 0) ? (index + 25) : index;
                activity.totalHeight += rowHeights[i];
                activity.scaleMatrices[i] = new Matrix();
                activity.scaleMatrices[i].postScale(scale, scale);
            }

            activity.jointGrid.setImagePath(activity.framePath);
            activity.jointGrid.setPicHeight(activity.totalHeight);
            activity.jointGrid.setPicWidth(activity.jointGrid.getWidth());
            activity.jointGrid.setRowHeights(rowHeights);
            activity.jointGrid.clearCache();
            activity.jointGrid.invalidate();
        
    }
}
