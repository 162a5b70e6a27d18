/*
 * Binds a list of Map items to grid cells, each showing an icon, a label and an optional numeric
 * badge. getView inflates advanced_feature_item, finds the three child views through a ViewHolder
 * and fills them from the item's map.
 */
package com.huawei.android.dsm.notepad.advanced;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdvancedAdapter extends BaseAdapter {
    /**
     * These are the map keys each item must carry: an Integer drawable id, a String label and an
     * Integer badge count.
     */
    public static final String ADV_GRID_IMG = "adv_grid_img";
    public static final String ADV_GRID_TEXT = "adv_grid_text";
    public static final String ADV_GRID_TAG = "adv_grid_tag";
    private LayoutInflater mLayoutInflater;
    private List mItemList = new ArrayList();

    /**
     * Keeps the caller's list itself, so getCount and getView read its current contents.
     */
    public AdvancedAdapter(List itemList, Context context) {
        this.mItemList = itemList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        // Each call inflates a fresh row from the layout.
        view = mLayoutInflater.inflate(R.layout.advanced_feature_item, null);
        ViewHolder vHold = new ViewHolder(this);
        vHold.setmIcon((ImageView) view.findViewById(R.id.adv_grid_img));
        vHold.setmName((TextView) view.findViewById(R.id.adv_grid_text));
        vHold.setmTag((TextView) view.findViewById(R.id.adv_grid_tag));
        if (mItemList.get(position) != null) {
            Map map = (Map) mItemList.get(position);
            vHold.getmIcon().setBackgroundResource((Integer) map.get(ADV_GRID_IMG));
            vHold.getmName().setText((String) map.get(ADV_GRID_TEXT));
            // Unboxing needs a non-null Integer here. A count of 3 shows "3", while a count of 0
            // or below hides the badge and frees its space.
            int count = (Integer) map.get(ADV_GRID_TAG);
            if (count > 0) {
                vHold.getmTag().setVisibility(View.VISIBLE);
                vHold.getmTag().setText(String.valueOf(count));
            } else {
                vHold.getmTag().setVisibility(View.GONE);
            }
        }
        return view;
    }
}
