/*
 * Feeds a grid with one padded ImageView for each face drawable in FacesConstant.FACES_ID, in
 * array order.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.util.FacesConstant;

public class FacesGridViewAdapter extends BaseAdapter {

    private int[] mFaceIds;

    private Context mContext;

    public FacesGridViewAdapter(Context context) {
        this.mContext = context;
        mFaceIds = FacesConstant.FACES_ID;
    }

    @Override
    public int getCount() {
        return mFaceIds.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, while getItemId returns the drawable resource id,
        // so a click listener can read the face straight from the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return mFaceIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is built on every call; convertView is not reused.
        ImageView image = new ImageView(mContext);
        image.setPadding(3, 3, 3, 3);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(mFaceIds[position]);
        return image;
    }

}
