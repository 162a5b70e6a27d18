/*
 * Adapts a list of bitmaps for the activity's jointGrid, showing each one as an ImageView scaled
 * to the grid's width less 50 pixels. getView sizes each view from the scaled bitmap and gives the
 * first and last items 25 extra pixels, so the column has space at its top and bottom.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

final class JointPreviewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds Bitmap objects, since getView casts each element to Bitmap.
     */
    private List items;
    final JointActivity activity;

    public JointPreviewAdapter(JointActivity activity, Context context, List items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int num) {
        return this.items.get(num);
    }

    public final long getItemId(int position) {
        return ((long)position);
    }

    public final View getView(int pos, View convertView, ViewGroup parent) {
        ImageView imageView;
        if(convertView == null) {
            imageView = new ImageView(this.context);
            // The MATRIX scale type makes the view draw with the image matrix set below instead of
            // fitting the bitmap itself.
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        } else {
            imageView = (ImageView) convertView;
        }

        Bitmap img = (Bitmap) this.items.get(pos);
        imageView.setImageBitmap(img);

        // get the resizeRate
        int gridItemWidth = this.activity.jointGrid.getWidth() - 50;

        // Example: a grid width of 530 gives 480; a 960x640 bitmap then gives a rate of 0.5 and a
        // 480x320 view.
        float resizeRate = ((float)gridItemWidth) / ((float)img.getWidth());
        Matrix matrix = new Matrix();
        matrix.postScale(resizeRate, resizeRate);
        imageView.setImageMatrix(matrix);
        int width = (int)(((float)img.getWidth()) * resizeRate);
        int height = (int)((resizeRate) * ((float)img.getHeight()));

        // adjust layoutParams
        if(pos == 0) {
            // With a single item, position 0 is matched first, so that item gets top padding only.
            imageView.setPadding(0, 25, 0, 0);
        } else if(pos == this.items.size() - 1) {
            imageView.setPadding(0, 0, 0, 25);
        } else {
            // The reset is needed because a recycled view may still carry padding from an earlier
            // first or last position.
            imageView.setPadding(0, 0, 0, 0);
        }

        // Adds the padding to the height so the image keeps its full size, e.g. 320 becomes 345
        // for the first item.
        height =
                ((pos == 0) || (pos == this.items.size() - 1)) ? height
                        + 25 : height;
        imageView.setLayoutParams(new AbsListView.LayoutParams(width, height));
        return imageView;
    }
}
