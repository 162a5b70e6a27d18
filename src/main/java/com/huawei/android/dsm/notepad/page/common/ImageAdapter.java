package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.huawei.android.dsm.notepad.page.common.picture.TouchView;
import com.huawei.android.dsm.notepad.util.FusionCode;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.util.List;
import java.util.WeakHashMap;

/**
 * public content image browsing for brush the adapter
 * 
 */
public class ImageAdapter extends BaseAdapter
{
    /**
     * Data caching
     */
    private WeakHashMap<Integer, Bitmap> mDataCache = new WeakHashMap<Integer, Bitmap>();

    private boolean mCanClick = false;

    private Context mContext;

    private List<CommonActivity.ImageBean> mPictures;

    protected TouchView.PicOnClickListener mListener;

    private Gallery mGallery;

    /**
     * TAG
     */
    private static final String TAG = "ImageAdapter";

    /**
     * scaling
     */
    private static final int SCALING = 20;

    /**
     * cut pictures index
     */
    private int mCropIndex;

    /**
     * 
     * @param c
     * @param list
     * @param listener
     * @param gallery
     */
    public ImageAdapter(Context c, List<CommonActivity.ImageBean> list, TouchView.PicOnClickListener listener,
            Gallery gallery)
    {
        mContext = c;
        mPictures = list;
        mListener = listener;
        mGallery = gallery;
    }

    /*
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount()
    {
        return mPictures.size();
    }

    /*
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position)
    {
        return mPictures.get(position);
    }

    /*
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /*
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewholder;
        Bitmap bitmap = null;
        // A TouchView is built only when the gallery has no view to recycle; recycled views carry
        // their holder in the tag.
        if (convertView == null)
        {
            convertView = new TouchView(mContext, FusionCode.screenWidth,
                    FusionCode.screenHeight - 45, mListener, mGallery);

            // use LayoutParams which receive three parameters to limit the
            // horizontal and vertical measure of the view, actually use
            // wrap_content seems like the full width and height's effect.
            // however FILL_PARENT has the effect obviously.
            convertView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            viewholder = new ViewHolder();
            viewholder.touchView = (TouchView) convertView;
            convertView.setTag(viewholder);
            Log.d(TAG, "new TouchView");
        }
        else
        {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // A cache miss falls through to decoding the file again, so an entry the weak map has
        // dropped only costs a reload, never a blank slot.
        bitmap = mDataCache.get(position);

        Log.d(TAG, "bitmap: " + bitmap);
        if (bitmap == null)
        {
            float scale = FusionCode.density;
            // Decode width is the screen width less a density-scaled margin, e.g. 480 - 1.5 * 20 =
            // 450 pixels, with -1 leaving the height to follow the aspect ratio.
            int max = (int) (FusionCode.screenWidth - scale * SCALING);
            bitmap = ImageUtil.getThumbnailFromLocalImageWithWidth(mPictures.get(position).mPath, max,
                    -1);
        }

        // If decoding fails the view is returned without a new bitmap and mCanClick keeps its
        // previous value.
        if (bitmap != null)
        {
            viewholder.touchView.setImageBitmap(bitmap);
            mDataCache.put(position, bitmap);
            viewholder.touchView.setVisibility(View.VISIBLE);
            // Once any image has been shown this stays true; nothing in this class sets it back to
            // false.
            mCanClick = true;
        }
        Log.d(TAG, "touchView: " + convertView);
        return convertView;
    }

    private class ViewHolder
    {
        private TouchView touchView;
    }

    /**
     * releaseBitmap
     */
    public void releaseBitmap()
    {
        // keys are item positions, so walk the cached bitmaps themselves
        for (Bitmap bitmap : mDataCache.values())
        {
            if (bitmap != null)
            {
                bitmap.recycle();
            }
        }
        // Clearing after recycling makes getView decode again instead of handing out a recycled
        // bitmap.
        mDataCache.clear();
    }

    /**
     * get Data form mDataCache
     * 
     * @return mDataCache;
     */
    public WeakHashMap<Integer, Bitmap> getmDataCache()
    {
        // Returns the live map, so changes made by the caller act on this adapter's cache.
        return mDataCache;
    }

    /**
     * set the index of the picture to crop
     * 
     * @param index
     */
    public void setCropIndex(int index)
    {
        mCropIndex = index;
    }

    /**
     * cut images and changed images show for imageView
     * 
     * @param bitmap
     */
    public void changCropBitmap(Bitmap bitmap)
    {
        if (mDataCache != null)
        {
            // The old bitmap at mCropIndex is recycled before the cropped one replaces it, so
            // setCropIndex must name a position that is in the cache.
            mDataCache.get(mCropIndex).recycle();
            mDataCache.put(mCropIndex, bitmap);
            // Redraws the gallery so the cropped bitmap is shown.
            notifyDataSetChanged();
        }
    }

    /**
     * get data form mCanClick
     * 
     * @return mcanclick
     */
    public boolean ismCanClick()
    {
        return mCanClick;
    }
}
