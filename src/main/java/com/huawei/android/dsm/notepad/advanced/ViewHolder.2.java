package com.huawei.android.dsm.notepad.advanced;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views on the row through setTag, so recycled rows skip findViewById.
 * mButton is package-visible because ButtonListener is built from holder.mButton.
 */
class ViewHolder {

    private ImageView mIcon;

    private TextView mName;

    private TextView mDescription;

    Button mButton;

    final RecommendAdapter adapter;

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

}
