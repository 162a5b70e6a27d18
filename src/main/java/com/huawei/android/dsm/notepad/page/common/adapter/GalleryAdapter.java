/*
 * Feeds a Gallery one full-size ImageView per ImageBean in the list, loading each image from the
 * base path plus the bean's own path. getView reuses recycled views through the GalleryViewHolder
 * kept in the view's tag. It checks the bitmap cache first and loads and caches a scaled bitmap
 * only when that position is missing. getBitmapCache hands callers the same cache the adapter
 * fills.
 */
package com.huawei.android.dsm.notepad.page.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.page.common.CommonActivity.ImageBean;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.util.List;
import java.util.WeakHashMap;

public final class GalleryAdapter extends BaseAdapter {
	private Context context;

	private List images;

	private String path;

	/** 图片缓存，按位置保存 */
	private WeakHashMap<Integer, Bitmap> bitmapCache = new WeakHashMap<Integer, Bitmap>();

	private boolean imageLoaded = false;

    public GalleryAdapter(Context context, List images, String path) {
		this.context = context;
		this.images = images;
		this.path = path;
	}

	public WeakHashMap<Integer, Bitmap> getBitmapCache() {
		return this.bitmapCache;
	}

	public int getCount() {
		return images.size();
	}

	public Object getItem(int position) {
		return images.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		GalleryViewHolder holder = null;
        // A view is created only on first use; its GalleryViewHolder is stored as the tag so
        // recycled views can be refilled.
        if (view == null) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new Gallery.LayoutParams(
                Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
            holder = new GalleryViewHolder(this);
            holder.image = imageView;
            imageView.setTag(holder);
            view = imageView;
		} else {
			holder = (GalleryViewHolder) view.getTag();
		}
		Bitmap scaleBitmap = bitmapCache.get(position);
		// Out-of-range positions load nothing.
		if (scaleBitmap == null && images != null && position >= 0 && position < images.size()) {
			float margin = 20.0F;
			// The subtraction happens in float and is then truncated to int; for example, 480
			// minus 20 times a scale of 1.5 gives 450.
			int dimens = (int) (AppConfig.getConnectTimeout() - margin
					* AppConfig.getScale());
			// The base path and the bean path are joined with no separator, so the base must
			// already end with one, as in "/dir/" + "a.jpg".
			final String imagePath = path + ((ImageBean) images.get(position)).getPath();
			scaleBitmap = ImageUtil.loadScaledBitmap(imagePath, dimens);
		}
		// A null bitmap clears the view's image and nothing is cached.
		if (scaleBitmap != null) {
			holder.image.setImageBitmap(scaleBitmap);
			bitmapCache.put(position, scaleBitmap);
			holder.image.setVisibility(ImageView.VISIBLE);
			imageLoaded = true;
		} else {
			holder.image.setImageBitmap(null);
		}
		return view;
	}
}
