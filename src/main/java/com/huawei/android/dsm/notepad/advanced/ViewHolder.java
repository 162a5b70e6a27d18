package com.huawei.android.dsm.notepad.advanced;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    private ImageView mIcon;
    private TextView mName;
    private TextView mTag;
    final AdvancedAdapter adapter;

    ViewHolder(AdvancedAdapter advancedAdapter) {
        adapter = advancedAdapter;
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
