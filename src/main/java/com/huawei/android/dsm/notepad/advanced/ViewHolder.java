package com.huawei.android.dsm.notepad.advanced;

import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views on the row through setTag, so recycled rows skip findViewById.
 * AdvancedAdapter's grid rows use icon, name and tag; RecommendAdapter's rows use icon, name,
 * description and button. mButton is package-visible because ButtonListener is built from
 * holder.mButton.
 */
class ViewHolder {
    private ImageView mIcon;
    private TextView mName;
    private TextView mTag;

    private TextView mDescription;

    Button mButton;

    final BaseAdapter adapter;

    ViewHolder(AdvancedAdapter advancedAdapter) {
        adapter = advancedAdapter;
    }

    ViewHolder(RecommendAdapter recommendAdapter) {
        this.adapter = recommendAdapter;
    }

    public Button getmButton() {
        return mButton;
    }

    public TextView getmDescription() {
        return mDescription;
    }

    public ImageView getmIcon() {
        return mIcon;
    }

    public TextView getmName() {
        return mName;
    }

    public TextView getmTag() {
        return mTag;
    }

    public void setmButton(Button mButton) {
        this.mButton = mButton;
    }

    public void setmDescription(TextView mDescription) {
        this.mDescription = mDescription;
    }

    public void setmIcon(ImageView mIcon) {
        this.mIcon = mIcon;
    }

    public void setmName(TextView mName) {
        this.mName = mName;
    }

    public void setmTag(TextView mTag) {
        this.mTag = mTag;
    }
}
