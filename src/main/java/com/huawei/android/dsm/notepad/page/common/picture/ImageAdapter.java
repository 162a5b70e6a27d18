/*
 * Supplies the gallery's pages. Each item is a centred, vertical LinearLayout holding a single
 * NewTouchView, reused through an ImageViewHolder stored as the view's tag. The bitmap for a
 * position comes from bitmapCache first and from the item's ImageBean second; a recycled bitmap is
 * reloaded from the bean's path, scaled to the screen. BigImageDialog reads and writes the same
 * cache for rotation. To replace a picture, call setSelectedPosition and then setBitmap: setBitmap
 * recycles the old bitmap at that index and redraws. cacheKeys holds strong references to the
 * Integer keys, because a WeakHashMap drops an entry once its key is no longer strongly reachable.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.ImageUtil;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;

import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 
 * 图片适配器。继承自BaseAdapter。
 * 
 */
public final class ImageAdapter extends BaseAdapter {

    /**
     * Activity对象
     */
    private Activity activity;

    /**
     * 已经加载完成
     */
    private boolean isLoad = false;

    /**
     * ImageGallery的回调
     */
    protected MenuToggle menuToggle;

    /**
     * 位图缓存
     */
    private WeakHashMap bitmapCache;

    /**
     * 缓存键的强引用
     */
    private HashSet cacheKeys = new HashSet();

    /**
     * 选择到的位置
     */
    private int position;

    /**
     * 集合对象
     */
    private List list;

    /**
     * Used in getView to tell whether a position is the selected one, and passed to each
     * NewTouchView.
     */
    private ImageGallery gallery;

    /**
     * 构造函数
     * 
     * @param activity
     *        Avtivity对象
     * @param list
     *        数据源
     * @param menuToggle
     *        回调
     * @param gallery
     *        ImageGallery
     */
    public ImageAdapter(Activity activity, List list, MenuToggle menuToggle, ImageGallery gallery) {
        // Keys are Integer positions and values are Bitmaps; the map starts empty.
        bitmapCache = new WeakHashMap();
        this.activity = activity;
        this.list = list;
        this.menuToggle = menuToggle;
        this.gallery = gallery;
    }

    /**
     * 清除缓存的Bitmap
     */
    public void recycleBitmaps() {
        // Every non-null cached bitmap is recycled before both collections are cleared. After this
        // call, getView falls back to each bean's bitmap, and a bean bitmap found recycled is
        // reloaded from its path.
        for (Object value : bitmapCache.values()) {
            Bitmap bitmap = (Bitmap) value;
            if (null != bitmap) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
        cacheKeys.clear();
    }

    /**
     * 设置位置
     * 
     * @param position
     *        位置
     */
    public void setSelectedPosition(int position) {
        // Sets the index that the next setBitmap call writes to. It does not change the gallery's
        // selection.
        this.position = position;
    }

    /**
     * 设置Bitmap
     * 
     * @param bitmap
     *        图片
     */
    public void setBitmap(Bitmap bitmap) {
        // 回收旧的bitmap
        if (null != bitmapCache) {
            // Uses the field set by setSelectedPosition, not a parameter, so that call must come
            // first or the bitmap lands at an earlier index.
            Bitmap oldBitmap = (Bitmap) bitmapCache.get(position);
            if (null != oldBitmap && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
            // The map keeps the key object of an existing entry, so both drop the old key and
            // hold this one.
            Integer key = position;
            bitmapCache.remove(key);
            cacheKeys.remove(key);
            cacheKeys.add(key);
            bitmapCache.put(key, bitmap);
            // Forces getView to run again so the new bitmap is shown.
            notifyDataSetChanged();
        }
    }

    /**
     * 获取缓存的Bitmap对象
     * 
     * @return WeakHashMap
     */
    public WeakHashMap getBitmapCache() {
        return bitmapCache;
    }

    /**
     * 获取条目数量
     * @return int
     */
    @Override
    public int getCount() {
        // The adapter shares the list passed to the constructor, so changes to that list change
        // the count.
        return list.size();
    }

    /**
     * 获取条目数据
     * 
     * @param position
     *        位置
     * @return object
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 获取id
     * 
     * @param position
     *        位置
     * @return int
     */
    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves.
        return position;
    }

    /**
     * 获取每个条目。
     * 
     * @param position
     *        位置。
     * 
     * @return View
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (null == convertView) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
                            Gallery.LayoutParams.FILL_PARENT));
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL);
            DsmApp.getScreenWidth();
            DsmApp.getScreenHeight();
            NewTouchView touchView = new NewTouchView(activity, menuToggle, gallery);
            touchView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
                            Gallery.LayoutParams.FILL_PARENT));
            layout.addView(touchView);
            // The byte argument only selects ImageViewHolder's package-visible constructor; its
            // value is not used.
            holder = new ImageViewHolder(this, (byte) 0);
            holder.touchView = touchView;
            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // A bitmap in the cache, for example a rotated or cropped one, takes priority over the
        // bean's own bitmap.
        Bitmap bitmap = (Bitmap) bitmapCache.get(position);
        CommonActivity.ImageBean bean = (CommonActivity.ImageBean) list.get(position);
        int mSelectdItemPosition = gallery.getSelectedItemPosition();
        boolean isSelected = mSelectdItemPosition == position;
        if (null == bitmap) {
            bitmap = bean.getBitmap();
        }
        if (null != bitmap) {
            // Example of the width limit: on a 480x800 screen with density 1.5, the limit is 480 -
            // 30 = 450 px. The reloaded bitmap is stored on the bean, not in the cache.
            if (bitmap.isRecycled()) {
                // 以屏幕宽高中较小者减去20dp作为最大宽度
                int maxWidth =
                                (int) ((DsmApp.getScreenHeight() < DsmApp.getScreenWidth()
                                                ? DsmApp.getScreenHeight()
                                                : DsmApp.getScreenWidth())
                                                - activity.getResources().getDisplayMetrics().density * 20.0F);
                final String path = bean.getPath();
                bitmap = ImageUtil.loadScaledBitmap(path, maxWidth);
                bean.setBitmap(bitmap);
            }
            // The isSelected flag passed here compares the gallery's current selection with this
            // position at the moment the view is bound.
            holder.touchView.setImage(bitmap, position, isSelected);
            holder.touchView.setVisibility(View.VISIBLE);
            isLoad = true;
            holder.touchView.setLabel(bean.getPath());
        } else {
            // Without a bitmap, the reused touchView is hidden.
            holder.touchView.setVisibility(View.INVISIBLE);
            // The toast appears each time this position is bound without a bitmap, not just once.
            Toast.makeText(activity, R.string.load_image_failed, Toast.LENGTH_SHORT).show();
        }
        return convertView;
    }
}
