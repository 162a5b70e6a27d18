/*
 * A list adapter for book entries stored as ContentValues, with a cover loader that all subclasses
 * share. loadCover looks up a static soft-reference cache by a key made of store path plus cover
 * path. On a miss it shows the subclass's default cover, registers the adapter as waiting and
 * starts a BookCoverLoaderTask, unless that key is already in loadingKeys. The task decodes the
 * image with decodeSampledBitmap, fills the cache and then calls notifyDataSetChanged on every
 * waiting adapter, so the next bind finds the drawable. getCount and getItem read items, while
 * filterByPassword reads rows.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.page.common.picture.ImageUtils;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseBookAdapter extends BaseAdapter {
    /**
     * Maps a cover key to a SoftReference holding a Drawable. The collector may clear a referent
     * under memory pressure, so a present key whose referent is null counts as a miss.
     */
    protected static final Map imageCache = new HashMap();
    /**
     * Adapters that showed a default cover and wait for a load; access is synchronized on the set
     * itself.
     */
    static final Set pendingAdapters = new HashSet();
    /**
     * Keys with a load in flight, so a cover shown in several rows starts only one task. The task
     * removes its key when it ends, whether or not the load succeeded.
     */
    static final List loadingKeys = new ArrayList();
    protected boolean multiSelect;
    protected int coverWidth;
    protected Context context;
    protected LayoutInflater inflater;
    protected final List items;
    protected final List rows;

    public BaseBookAdapter(Context context, List items, List rows) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rows = rows;
    }

    /**
     * Drops a cached cover so that the next loadCover for this key decodes the file again.
     */
    public static void evictCache(String key) {
        imageCache.remove(key);
    }

    protected static boolean hasPassword(ContentValues values) {
        return !TextUtils.isEmpty(values.getAsString("password"));
    }

    /**
     * Decodes an image file scaled down so its width is near maxWidth, then applies the EXIF
     * rotation. It returns null when the path is empty, is not a regular file, or any step throws.
     */
    static Bitmap decodeSampledBitmap(String path, int maxWidth) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the dimensions and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                if (options.outWidth > maxWidth) {
                    // The sample size is the integer ratio plus one. A 1000-pixel-wide image with
                    // maxWidth 300 gives 1000/300 + 1 = 4, so it decodes at about 250 pixels wide.
                    // Widths at or below maxWidth keep the default sample size.
                    options.inSampleSize = (options.outWidth / maxWidth + 1 + 0);
                    options.outWidth = maxWidth;
                    options.outHeight /= options.inSampleSize;
                }
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                bitmap = BitmapFactory.decodeFile(path, options);
                // The rotation comes from the file's EXIF data; a non-zero angle replaces the
                // bitmap with a rotated copy.
                int rotation = ImageUtil.getExifRotation(path);
                if (rotation != 0) {
                    bitmap = ImageUtils.rotateBitmap(bitmap, rotation);
                }
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    protected abstract void bindDefaultCover(ContentValues values, ImageView view);

    /**
     * When clear is true, only clearCover runs. Otherwise an empty cover_path falls back to the
     * subclass's default cover.
     */
    protected final void loadCover(ContentValues values, ImageView view, boolean clear) {
        if (clear) {
            clearCover(view);
        } else {
            String coverPath = values.getAsString("cover_path");
            String storePath = values.getAsString("store_path");
            if (TextUtils.isEmpty(coverPath)) {
                bindDefaultCover(values, view);
            } else {
                // BookCoverLoaderTask decodes this same concatenated key as a file path, so the
                // key must name the image file.
                String key = String.valueOf(storePath) + coverPath;
                SoftReference reference = (SoftReference) imageCache.get(key);
                Drawable drawable;
                if (reference != null) {
                    drawable = (Drawable) reference.get();
                } else {
                    drawable = null;
                }
                if (drawable == null) {
                    bindDefaultCover(values, view);
                    // The adapter is registered before the duplicate check, so it is also
                    // refreshed when a task started for the same key by another adapter finishes.
                    synchronized (pendingAdapters) {
                        pendingAdapters.add(this);
                    }
                    // skip covers that are already being loaded
                    synchronized (loadingKeys) {
                        if (loadingKeys.contains(key)) {
                            return;
                        }
                        loadingKeys.add(key);
                    }
                    new BookCoverLoaderTask(this).execute(new String[]{key});
                } else {
                    view.setBackgroundDrawable(drawable);
                }
            }
        }
    }

    protected abstract void clearCover(ImageView view);

    public final void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Returns the rows whose password is non-empty when withPassword is true, and the rows whose
     * password is empty or missing otherwise. Each row therefore lands in exactly one of the two
     * results.
     */
    public final List filterByPassword(boolean withPassword) {
        List list = new ArrayList();
        for (ContentValues values : (List<ContentValues>) this.rows) {
            String password = values.getAsString("password");
            if (withPassword) {
                if (!TextUtils.isEmpty(password))
                    list.add(values);
            }
            else {
                if (TextUtils.isEmpty(password))
                    list.add(values);
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }
}
