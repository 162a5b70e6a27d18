/*
 * Adapter that renders DialogItem rows for FriendsListDialog, inflating friendslist_dialog_item
 * and filling its icon and label from each item's resource ids; every element of the list must be
 * a DialogItem or getView fails on the cast.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.List;

public final class FriendsListAdapter extends ArrayAdapter {
    public FriendsListAdapter(Context context, List items) {
        // The resource and field ids are 0 because getView below builds every row itself, so
        // ArrayAdapter's default view creation is never used.
        super(context, 0, 0, items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (-1 == position) {
            return null;
        }
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The row is inflated without a parent, so its root layout parameters are not taken
            // from the list.
            convertView = inflater.inflate(R.layout.friendslist_dialog_item, null);
        }
        DialogItem item = (DialogItem) getItem(position);
        if (item != null) {
            int imageId = item.getImageId();
            ImageView imageView = (ImageView) convertView.findViewById(R.id.friendslist_dialog_item_iv);
            // A non-positive id means no icon; the image is cleared so a recycled row does not
            // keep a previous icon.
            if (imageId > 0) {
                imageView.setImageResource(item.getImageId());
            } else {
                imageView.setImageBitmap(null);
            }
            ((TextView) convertView.findViewById(R.id.friendslist_dialog_item_tv)).setText(item.getTextId());
        }
        return convertView;
    }
}
