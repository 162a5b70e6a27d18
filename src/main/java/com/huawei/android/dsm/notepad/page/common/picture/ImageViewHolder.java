/*
 * Holds the NewTouchView of a recycled gallery item, stored as that item's view tag by
 * ImageAdapter.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

final class ImageViewHolder {

    /**
     * 布局对象
     */
    NewTouchView touchView;

    final ImageAdapter adapter;

    private ImageViewHolder(ImageAdapter imageAdapter) {
        adapter = imageAdapter;
    }

    /**
     * The marker byte is ignored; it only gives callers a non-private constructor.
     */
    ImageViewHolder(ImageAdapter imageAdapter, byte marker) {
        this(imageAdapter);
    }
}
