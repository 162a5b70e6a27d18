/*
 * Holds a GalleryAdapter view's ImageView, stored as that view's tag.
 */
package com.huawei.android.dsm.notepad.page.common.adapter;

import android.widget.ImageView;

final class GalleryViewHolder
{
    final GalleryAdapter adapter;

    GalleryViewHolder(GalleryAdapter galleryAdapter)
    {
        adapter = galleryAdapter;
    }

    ImageView image;
}
